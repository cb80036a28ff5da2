package com.ixretia.platform.security;

import com.hp.ixretia.security.acl.DefaultAce;

/**
 * Abstraction for {@link Acl} entries. Each entry maps one 
 * principal to one set of permissions.
 * 
 * <p> The implementation of this interface can be mutable.
 *
 */
public interface AclEntry {

    /**
     * Returns the principal to which the permissions apply.
     * 
     * @return Principal to which access is granted.
     */
    public Principal getPrincipal();

    /**
     * Returns the permissions in this entry. 
     * 
     * @return the permissions corresponding to the entry.
     */
    public Permission[] getPermissions();

    /**
     * Adds the specified {@link Permission} to this entry's collection of 
     * permissions. 
     * 
     * @param permission the {@link Permission} to be added to this entry.
     * @return true if the {@link Permission} is successfully added, false 
     * if the {@link Permission} is already in this entry.
     */
    public boolean addPermission(Permission permission);

    /**
     * Remove the specified {@link Permission} from this entry's collection of 
     * permissions.
     *  
     * @param permission the {@link Permission} to be removed
     * @return returns <code>true</code> if permission was successfully
     * removed, <code>false</code> if permission wasn't in the collection.
     */
    public boolean removePermission(Permission permission);	

    /**
     * Returns <code>roleDomainId</code> for entries which apply to {@link Role}
     * {@link Principal}. Entries for {@link User} and {@link Group} {@link Principal}
     * objects can return <code>null</code>.
     * 
     * @return role domain Id or <code>null</code>
     */
    public String getRoleDomainId();

    /**
     * Return the {@link DefaultAce} of this entry.
     * 
     * @return default ACE
     */
    public DefaultAce getDefaultAce();
}

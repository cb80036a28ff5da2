package com.ixretia.platform.security;

import com.ixretia.platform.RepositoryException;

import java.security.acl.NotOwnerException;
import java.util.Iterator;

/**
 * A simple API for manipulating Access Control Lists (AcL).
 * The entries correspond to the access permissions that are applied 
 * to the associated object.
 * 
 * <p> The access permissions can be applied to 
 * the object by using an {@link AclEntry} object, comprising 
 * the {@link Principal} to whom permission 
 * is granted and the permissions that are being granted.</p>
 *
 */
public interface Acl {
		
    /**
     * Returns an iterator over the set of AclEntry objects
     * contained in this Acl.
     * 
     * @return an iterator over the set of AclEntry objects.
     */
    public Iterator getAclEntries();

    /**
     * Creates a new AclEntry and assigns to the entry the specified 
     * Permissions.
     * 
     * @param subject the Principal to whom permission is granted. 
     * @param permissions the list of permissions that are being granted. 
     * @throws RepositoryException
     * @throws NotOwnerException
     */
    public void createAclEntry(Principal subject, Permission[] permissions) throws RepositoryException, NotOwnerException;

    /**
     * Creates a new AclEntry and assigns to the entry the specified 
     * Permissions. Role domain specific permissions are included into the created
     * {@link AclEntry}.
     * 
     * @param subject <b>[in]</b> the {@link Role} to whom permissions are granted.
     * @param roleDomainId <b>[in]</b> the role domain for the {@link Role}
     * @param permissions <b>[in]</b> new permissions. 
     * @throws RepositoryException
     * @throws NotOwnerException
     */
    public void createAclEntry(Principal subject, String roleDomainId, Permission[] permissions) 
        throws RepositoryException, NotOwnerException;

    /**
     * Returns the AclEntry with the specified Principal.
     * 
     * @param subject the Principal associated with the entry 
     * 				to be retrieved.
     * @return The AclEntry with the specified Principal as <code>subject</code>
     * 		or <code>null</code> if such an AclEntry does not exist.
     */
    public AclEntry getAclEntry(Principal subject);

    /**
     * Removes from this Acl the AclEntry for the specified Principal. 
     * 
     * @param subject the principal for which the AclEntry 
     * 				is to be removed.
     * @return true if the specified entry is successfully removed from 
     *         the Acl.
     * @throws NotOwnerException
     */
    public boolean removeAclEntry(Principal subject) throws NotOwnerException;

    /**
     * Remove all ACL entries.
     * 
     * @throws NotOwnerException
     */
    public void removeAll() throws NotOwnerException;
}

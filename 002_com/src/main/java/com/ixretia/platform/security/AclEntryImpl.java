package com.ixretia.platform.security;

import com.hp.ixretia.lang.StringUtil;
import com.hp.ixretia.security.acl.DefaultAce;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Entry object for {@link Acl}. {@link Permission} object in {@link AclEntry}
 * is of type  {@link PermissionImpl} and {@link Principal} of type {@link User},
 * {@link Group} or {@link Role}.
 * 
 * @see AclImpl
 * @see PermissionImpl
 *
 */
public final class AclEntryImpl implements AclEntry {
    /** {@link Principal} of the entry. */
    private final Principal principal;
    /** {@link Permission} objects in the entry. */
    private Permission[] permissions;
    /** {@link DefaultAce} object for the entry. */ 
    private DefaultAce defaultAce;
    /** Role domain id. */
    private String roleDomainId;

    /**
     * Create entry with principal and permissions.
     * @param principal {@link Principal} object, <b>[in]</b> cannot be <code>null</code>
     * @param permissions {@link Permission} objects. <b>[in]</b> cannot be <code>null</code>
     * or empty.
     */
    public AclEntryImpl(Principal principal, Permission[] permissions) {
        this(principal, permissions , null, null);
    }

    /**
     * Create entry from different implementation of {@link AclEntry}.
     * @param acle {@link AclEntry} to create, <b>[in]</b> cannot be <code>null</code>
     */
    public AclEntryImpl(AclEntry acle) {
        this(acle == null ? null : acle.getPrincipal(), 
            acle == null ? null : acle.getPermissions(), 
            acle == null ? null : acle.getDefaultAce(), 
            acle == null ? null : acle.getRoleDomainId());
    }

    /**
     * Create entry with principal, permissions and {@link DefaultAce}.
     * @param principal {@link Principal} object, <b>[in]</b> cannot be <code>null</code>.
     * @param permissions {@link Permission} objects. <b>[in]</b> cannot be <code>null</code>
     * or empty.
     * @param defaultAce {@link DefaultAce} object. Can be <code>null</code>.
     */
    public AclEntryImpl(Principal principal, Permission[] permissions, DefaultAce defaultAce) {
        this(principal, permissions, defaultAce, 
            defaultAce == null ? null : defaultAce.getRoleDomainId());
    }

    /**
     * Create entry with principal, permissions and {@link DefaultAce}.
     * @param principal {@link Principal} object, <b>[in]</b> cannot be <code>null</code>.
     * @param permissions {@link Permission} objects. <b>[in]</b> cannot be <code>null</code>
     * or empty.
     * @param defaultAce {@link DefaultAce} object. Can be <code>null</code>.
     * @param roleID role domain ID, used only for {@link Role} principals.
     */
    public AclEntryImpl(Principal principal, Permission[] permissions, DefaultAce defaultAce, String roleID) {
        // Copies the principal into the local User, Role or Group implementation; any principal
        // that is neither user nor role is cast to Group.
        Validator.notNull(principal, "principal");
        if (principal.isUser()) {
            this.principal = new UserImpl((User)principal);
        } else if (principal.isRole()) {
            this.principal = new RoleImpl((Role)principal);
            // The role domain is kept only for Role principals and is dropped for users and
            // groups.
            roleDomainId = roleID;
        } else {
            this.principal = new GroupImpl((Group)principal);
        }
        // Duplicates are removed through the set, for example three permissions of which two are
        // equal give an array of two, in no fixed order.
        Validator.notEmpty(permissions, "permissions");
        Set l = new HashSet(permissions.length);
        for (int i = 0; i < permissions.length; i++) {
            l.add(new PermissionImpl(permissions[i]));
        }
        // The second emptiness check is on the de-duplicated set.
        Validator.notEmpty(l, "permissions");
        this.permissions = (Permission[]) l.toArray(new Permission[l.size()]);
        this.defaultAce = defaultAce;
    }
    
    /**
     * Gets the {@link Principal} object.
     * 
     * @return {@link Principal} object.
     */
    public Principal getPrincipal() {
        return this.principal;
    }

    /**
     * Gets array of {@link Permission} objects.
     * 
     * @return array of {@link Permission} objects.
     */
    public Permission[] getPermissions() {
        return this.permissions;
    }

    /**
     * Adds {@link Permission} to this entry.
     * 
     * @param permission {@link Permission} object, <b>[in]</b> cannot be <code>null</code>.
     * @return <code>true</code> if the {@link Permission} wasn't in the entry otherwise <code>false</code>
     */
    public boolean addPermission(Permission permission) {
        Validator.notNull(permission, "permission");
        return doAddPermission(permission);
    }

    /**
     * Rebuilds the array from a set, so the order of permissions can change after every successful
     * add.
     */
    private boolean doAddPermission(Permission permission) {
        // Assumes the stored entries are PermissionImpl, so the wrapped argument compares equal to
        // an existing entry.
        Set s = new HashSet(Arrays.asList(permissions));
        if (! s.add(new PermissionImpl(permission))) {
            return false;
        }
        permissions = (Permission[]) s.toArray(new Permission[s.size()]);
        return true;
    }

    /**
     * Remove {@link Permission} from this entry.
     * 
     * @param permission {@link Permission} object to remove, <b>[in]</b> cannot be <code>null</code>.
     * @return <code>true</code> if the {@link Permission} was in the entry otherwise <code>false</code>
     * @throws IllegalStateException if such removing cause that entry become empty (without permissions).
     */
    public boolean removePermission(Permission permission) {
        Validator.notNull(permission, "permission");
        Set s = new HashSet(Arrays.asList(permissions));
        if (! s.remove(new PermissionImpl(permission))) {
            return false;
        }
        // An entry must keep at least one permission, so removing the last one throws and leaves
        // the array unchanged.
        if (s.isEmpty()) {
            throw new IllegalStateException(RepositoryBundle.getString(
                "com.ixretia.platform.security.AclEntryImpl.cannotRemoveAllPermissions"));
        }
        permissions = (Permission[]) s.toArray(new Permission[s.size()]);
        return true;
    }

    /**
     * Returns <code>roleDomainId</code> for entries which apply to {@link Role}
     * {@link Principal}. Entries for {@link User} and {@link Group} {@link Principal}
     * objects can return <code>null</code>.
     * 
     * @return role domain Id or <code>null</code>
     */
    public String getRoleDomainId() {
        return roleDomainId;
    }

    /**
     * Set <code>roleDomainId</code> in this entry. <code>roleDomainId</code>
     * makes sense only for entries which apply to {@link Role} {@link Principal}.
     * 
     * @param roleDomainId
     */
    public void setRoleDomainId(String roleDomainId) {
        this.roleDomainId = roleDomainId;
    }

    /**
     * Returns {@link DefaultAce} for the entry.
     * 
     * @return {@link DefaultAce} for the entry.
     */
    public DefaultAce getDefaultAce() {
        return defaultAce;
    }

    /**
     * Returns a string representation of the entry.
     * 
     * @return string representation of the entry.
     */
    public String toString() {
        return StringUtil.createToString(this);
    }

    /**
     * Checks if delegated object is equal to this one.
     * @param obj object to check
     * @return <code>true</code> if delegated object is equal to this one, otherwise <code>false</code>
     */ 
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        AclEntry entry = (AclEntry) obj;
        // The permission arrays are compared element by element in order, so two entries with the
        // same permissions in a different order may be unequal.
        return new EqualsBuilder()
            .append(principal, entry.getPrincipal())
            .append(permissions, entry.getPermissions())
            .append(roleDomainId, entry.getRoleDomainId())
            .append(defaultAce, entry.getDefaultAce()).isEquals();
    }

    /**
     * Returns a hash code value for the delegated object. 
     *
     * @return a hash code value for this object. 
     */ 
    public int hashCode() {
        // The hash uses the same fields as equals, including the ordered permission array.
        return new HashCodeBuilder().append(principal).append(permissions)
                .append(roleDomainId).append(defaultAce).toHashCode();
    }
}

package com.ixretia.platform.security;

import com.hp.ixretia.security.acl.DefaultAce;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.Validator;

import java.security.acl.NotOwnerException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * {@link Acl} implementation holding an array of {@link AclEntry} objects.
 *
 */
public final class AclImpl implements Acl {

    /**
     * Entries in this AcL. Set to empty array. Cannot be <code>null</code>.
     */
    private AclEntry[] acle; 

    /**
     * Creates AcL with entries.
     * 
     * @param acle ACLs to create, <b>[in-out]</b> cannot be <code>null</code>.
     */
    public AclImpl(AclEntry[] acle) {
        Validator.notNull(acle, "acle");
        // Entries with the same principal, role domain and default ACE are merged into one, with
        // the union of their permissions.
        Map<AclEntryKey, AclEntry> m = new HashMap<AclEntryKey, AclEntry>(acle.length);
        for (int i = 0; i < acle.length; i++) {
        		// Each entry is copied first, so the caller's entries are never modified by the
        		// merge below.
        		AclEntry aclEntry = new AclEntryImpl(acle[i]);
        		AclEntryKey aclEntryKey = new AclEntryKey(aclEntry);
        			
        		if (m.containsKey(aclEntryKey)) {
        			//entry already in in map, just add the permissions
        			Permission[] permissions = m.get(aclEntryKey).getPermissions();
        			for (Permission permission : permissions) {
	        			aclEntry.addPermission(permission);
					}
        		}
        		// The merged entry replaces the earlier one under the same key; the resulting
        		// order follows the HashMap, not the input.
        		m.put(new AclEntryKey(aclEntry), aclEntry);
        }                
        this.acle = m.values().toArray(new AclEntry[m.size()]);
    }    

    /**
     * Convert {@link Acl} to array of {@link AclEntry}. Has to be no null members in the array.
     */
    private static AclEntry[] toArray(Acl acl) {
        Validator.notNull(acl, "acl");
        List l = new ArrayList();
        Iterator i = acl.getAclEntries();
        while (i.hasNext()) {
            l.add(i.next());
        }
        return (AclEntry[]) l.toArray(new AclEntry[l.size()]);
    }

    /**
     * Create new {@link Acl} from different implementation.
     * @param acl {@link Acl} object to copy
     */
    public AclImpl(Acl acl) {
        this(toArray(acl));
    }

    /**
     * Return iterator for access to entries.
     * 
     * @return iterator over entries in the ACL. 
     * {@link AclEntryImpl} objects are returned.
     */
    public Iterator getAclEntries() {
        // Returns the internal entries directly, so callers can change the permissions of entries
        // held by this ACL.
        return Arrays.asList(acle).iterator();
    }

    /**
     * Creates new {@link AclEntryImpl} with given {@link Principal} and permissions
     * and add to this ACL.
     * 
     * @param subject {@link Principal} for the new entry, <b>[in]</b> cannot be <code>null</code>.
     * @param permissions Permission objects, <b>[in]</b>. Cannot be <code>null</code>, <code>Permission</code>
     * objects in the array can not be <code>null</code>
     * @throws RepositoryException
     * @throws NotOwnerException
     */
    public void createAclEntry(Principal subject, Permission[] permissions) throws RepositoryException, NotOwnerException {
        createAclEntry(subject, null, permissions);
    }

    /**
     * Creates new {@link AclEntryImpl} with given {@link Principal}, roleDomain and
     * permissions. Newly created entry is added to this ACL.
     * 
     * @param subject {@link Principal} for the new entry, <b>[in]</b> cannot be <code>null</code>.
     * @param roleDomainId roleDomainId for the new entry, <b>[in]</b>
     * @param permissions Permission objects, <b>[in]</b>. Cannot be <code>null</code>, <code>Permission</code>
     * objects in the array can not be <code>null</code>
     * @throws RepositoryException
     * @throws NotOwnerException
     */
    public void createAclEntry(Principal subject, String roleDomainId, Permission[] permissions) 
        throws RepositoryException, NotOwnerException {
            // The new entry is put in the map first; a matching existing entry then takes the new
            // permissions and replaces it under the same key.
            AclEntry aclEntry = new AclEntryImpl(subject, permissions, null, roleDomainId);
            Map<AclEntryKey, AclEntry> m = new HashMap<AclEntryKey, AclEntry>();
            m.put(new AclEntryKey(aclEntry), aclEntry);
            
            for (AclEntry e : acle) {
            	AclEntryKey key = new AclEntryKey(e);
            	if (m.containsKey(key)) {
            		//entry already in in map, just add the permissions
            		Permission[] ps = m.get(key).getPermissions();
            		for (Permission p1 : ps) {
    						// Unlike the constructor, existing entries are changed in place here,
    						// not copied.
    						e.addPermission(p1);
    					}
            	}
    			m.put(key, e);
    		}
            
            
            acle = m.values().toArray(new AclEntry[0]); 
    }
    

    /**
     * Returns the AclEntry with the specified Principal.
     * 
     * @param subject specified {@link Principal}, <b>[in]</b> cannot be <code>null</code>
     * @return entry for the given {@link Principal} or <code>null</code>
     */
    public AclEntry getAclEntry(Principal subject) {
        Validator.notNull(subject, "principal");
        for (int i = 0; i < acle.length; i++) {
            // Entries are matched by principal only, so the first of several entries with the same
            // principal but different role domains is returned.
            if (acle[i].getPrincipal().equals(subject)) {
                return acle[i];
            }
        }
        return null;
    }

    /**
     * Removes from this Acl the Entry for the specified Principal. 
     * 
     * @param p {@link Principal} for which the entry is to be removed, <b>[in]</b> cannot be <code>null</code>.
     * @return <code>true</code> if the specified entry was successfully removed, otherwise <code>false</code>
     * @throws NotOwnerException
     */
    public boolean removeAclEntry(Principal p) throws NotOwnerException {
        Validator.notNull(p, "principal");
        // Wraps the argument in the same implementation type the entries hold, so the comparison
        // below uses matching equals.
        if (p.isUser()) {
            p = new UserImpl((User)p);
        } else if (p.isRole()) {
            p = new RoleImpl((Role)p);
        } else {
            p = new GroupImpl((Group)p);
        }
        // All entries of the given principal are removed, whatever their role domain; entries of
        // other principals are kept.
        List m = new ArrayList(acle.length);
        boolean removed = false;
        for (int i = 0; i < acle.length; i++) {
            AclEntry acleImpl = new AclEntryImpl(acle[i]);
            if (p.equals(acleImpl.getPrincipal())) {
                removed = true;
            } else {
                m.add(acleImpl);
            }
        }
        if (!removed) {
            return false;
        }
        acle = (AclEntry[]) m.
                toArray(new AclEntry[0]);
        return true;
    }

    /**
     * Remove all ACL entries.
     * 
     * @throws NotOwnerException
     */
    public void removeAll() throws NotOwnerException {
        acle = new AclEntry[0];
    }

    /**
     * Merge both exiting {@link Acl}s.
     * @param acl1 {@link Acl}, <b>[in]</b> can be <code>null</code>
     * @param acl2 {@link Acl}, <b>[in]</b> can be <code>null</code>
     * @return merged acl
     */
    public static Acl mergeAcl(Acl acl1, Acl acl2) {
        // When one side is null the other ACL object is returned as is, not copied.
        if (acl1 == null) {
            return acl2;
        }
        if (acl2 == null) {
            return acl1;
        }
        List l = new ArrayList();
        Iterator i = acl1.getAclEntries();
        while (i.hasNext()) {
            l.add(i.next());
        }
        i = acl2.getAclEntries();
        while (i.hasNext()) {
            l.add(i.next());
        }
        return new AclImpl((AclEntry[])l.toArray(new AclEntry[0]));
    }

    /**
     * Returns a string representation of the ACL.
     * 
     * @return string representation of the ACL.
     */
    public String toString() {
        String s = "Acl:";
        for (int i = 0; i < acle.length; i++) {
            if (i > 0) {
                s += ",";
            }
            s += " " + acle[i];
        }
        return s;
    }

    /**
     * Checks if delegated object is equal to this one.
     * @param o object to check
     * @return <code>true</code> if delegated object is equal to this one, otherwise <code>false</code>
     */
    public boolean equals(Object o) {
        if (!(o instanceof Acl)) {
            return false;
        }
        // The other ACL is normalized through the constructor first, so its duplicate entries are
        // merged before the sets are compared.
        AclImpl acl = new AclImpl((Acl) o);
        Set e1 = new HashSet(Arrays.asList(acle));
        Set e2 = new HashSet(Arrays.asList(acl.acle));
        return e1.equals(e2);
    }

    /**
     * Returns a hash code value for the delegated object. 
     *
     * @return a hash code value for this object. 
     */
    public int hashCode() {
        // The hash is based on the set of entries, so it does not depend on entry order.
        return new HashSet(Arrays.asList(acle)).hashCode();
    }
    
    /**
     * The merge key groups entries by principal, role domain and default ACE, leaving permissions
     * out so they can be combined.
     */
    private class AclEntryKey {
    	
    	private Principal principal;
    	
    	private String roleDomainId;
    	
    	private DefaultAce defaultAce;

		private AclEntryKey(AclEntry aclEntry) {
			super();
			this.principal = aclEntry.getPrincipal();
			this.roleDomainId = aclEntry.getRoleDomainId();
			this.defaultAce = aclEntry.getDefaultAce();
		}
		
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
	        AclEntryKey key = (AclEntryKey) obj;	        
	        return new EqualsBuilder()
	            .append(principal, key.principal)	        	
	            .append(roleDomainId, key.roleDomainId)
	            .append(defaultAce, key.defaultAce).isEquals();
	    }

	    public int hashCode() {
	        return new HashCodeBuilder().append(principal)
                .append(roleDomainId).append(defaultAce).toHashCode();
	    }
    }
}

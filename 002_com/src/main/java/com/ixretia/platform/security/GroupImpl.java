package com.ixretia.platform.security;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.util.Iterator;

/**
 * Implementation of {@link Group} Group interface.
 * 
 * Member operations are not supported.
 * 
 * <p> Immutable type.
 * 
 */
public final class GroupImpl implements Group {
    /**
     * Immutable group identified only by its name; all member operations throw
     * UnsupportedOperationException.
     */
    private final String name;

    /**
     * Create group object with name provided.
     * @param name group name, <b>[in]</b> cannot be <code>null</code> or empty
     */
    public GroupImpl(String name) {
        Validator.notEmpty(name , "name");
        this.name = name;
    }

    /**
     * Create new group object from different implementation.
     * @param group group object to copy
     */
    public GroupImpl(Group group) {
        Validator.notNull(group, "group");
        // The name is not checked for emptiness here, unlike the String constructor.
        this.name = group.getName();
    }

    /**
     * Not supported.
     * @throws UnsupportedOperationException always
     */
    public Iterator getMembers() {
        throw new UnsupportedOperationException();
    }

    /**
     * Not supported.
     * @throws UnsupportedOperationException always
     */
    public boolean isMember(Principal user) {
        throw new UnsupportedOperationException();	// Not supported operation
    }

    public void addMember(Principal subject) throws RepositoryException {
        throw new UnsupportedOperationException();	
    }

    public boolean removeMember(Principal subject) {
        throw new UnsupportedOperationException();	// Not supported operation
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return name;
    }	    

    /**
     * Check if two group have the same name.
     * @param name name
     * @return <code>true</code> if it is group with the same name
     * otherwise <code>false</code>
     */
    public boolean equals(String name) {
        // Overload for a name string; equals(Object) uses it, and passing a String as an Object
        // still goes to the Object version.
        return this.name.equals(name);
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object o) {
        // Any Group implementation with the same name is equal, regardless of its class.
        return o instanceof Group  && equals(((Group)o).getName());
    }

    /** 
     * Implementation of object's hashCode method. Returns 
     * hash code for object. 
     * @return hash code
     */ 
    public int hashCode() {
        // The hash comes from the localized toString text; it stays consistent with equals only
        // while the bundle formats equal names to equal strings.
        return toString().hashCode();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isUser() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isRole() {
        return false;
    }    

    /**
     * For debugging.
     * @return group name in debug format
     */
    public String toString() {
        return RepositoryBundle.getString("com.ixretia.platform.security.GroupImpl.toString", name);
    }
}

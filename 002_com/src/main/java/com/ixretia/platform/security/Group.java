package com.ixretia.platform.security;

import com.ixretia.platform.RepositoryException;

import java.util.Iterator;

/**
 * {@link Principal} which represents group of {@link User users}.
 * <p>Group objects are not {@link Role roles}.</p>
 * <p>It is used as part of {@link AclEntry}.</p>
 *
 */
public interface Group extends Principal {
    /*
     * Management groups.
     */
    public static final String GROUP_ADMINISTRATORS = "system#administrators";
    /**
     * Fixed group names; GroupImpl compares groups by name, so these strings identify the groups.
     */
    public static final String GROUP_REGISTERED = "system#registered";
    public static final String GROUP_EVERYONE = "system#everyone";

    /**
     * Returns an iterator over members of this Group. This
     * Group contains a list of the Users which belong to this
     * Group (members).
     * This iterator can contain only User objects.
     * 
     * @return an iterator that contains only User objects.
     * @throws RepositoryException 
     * 
     */
    public Iterator getMembers() throws RepositoryException;

    /**
     * Checks if the specified user is a member of the group 
     * represented by the receiver.
     * 
     * @param user the user to check for membership.
     * @return true if <code>user</code> is a member of the Group pointed
     *         to by the receiver, false otherwise.
     * @throws RepositoryException
     */
    public boolean isMember(Principal user) throws RepositoryException;
       
    /**
     * Adds the specified User to the list of 
     * members of Group pointed to by the receiver.
     *  
     * @param user the User to add.
     * @throws RepositoryException
     */
    public void addMember(Principal user) throws RepositoryException;
           
    /**
     * Removes the specified User from the list of 
     * members of Group pointed to by the receiver.
     *  
     * @param user the User to remove.
     * @return true if the specified user is removed
     * @throws RepositoryException
     */
    public boolean removeMember(Principal user) throws RepositoryException;
    
    /**
     * Implementations compare by group name, as GroupImpl does.
     */
    public boolean equals(Object o);
    
    /** 
     * Implementation of object's hashCode method. Returns 
     * hash code for object. 
     * @return hash code
     */ 
    public int hashCode();
}

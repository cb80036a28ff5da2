package com.ixretia.platform.security;

import com.ixretia.platform.RepositoryException;

import java.util.Iterator;

/**
 * SPI interface that can be used by administration tools to manage user accounts.
 *
 * @see SecurityManager
 */
public interface UserManager {

    /**
     * Returns list of all user accounts.
     */
    public Iterator getUsers() throws RepositoryException;

    /**
     * Returns user with given name.
     * @return <code>User</code> with given name.
     */
    public User getUser(String name) throws RepositoryException;

    /**
     * Creates a new user with given name and password.
     * @return newly created user.
     */
    public User addUser(String name, String password) throws RepositoryException;

    /**
     * Removes user with given name.
     */
    public void removeUser(String name) throws RepositoryException;

}

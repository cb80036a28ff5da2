/*
 * In-memory group made of a name and a list of member principals that only the add and remove
 * methods change, with nothing saved by itself. Two groups are equal when their names match
 * exactly, whatever Group implementation the other one is.
 */
package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.Group;
import com.ixretia.platform.security.Principal;

import java.util.ArrayList;
import java.util.Iterator;

public class GroupImpl implements Group {
    protected String name;
    protected ArrayList members;

    public GroupImpl(String name) {
        this.members = new ArrayList();
        this.name = name;
    }

    public Iterator getMembers() throws RepositoryException {
        return members.iterator();
    }

    public boolean isMember(Principal user) throws RepositoryException {
        return members.contains(user);
    }

    public void addMember(Principal user) throws RepositoryException {
        members.add(user);
    }

    public boolean removeMember(Principal user) throws RepositoryException {
        return members.remove(user);
    }

    public String getName() {
        return name;
    }

    /**
     * Compares against a raw group name with case kept, so "Admins" and "admins" differ.
     */
    public boolean equals(String another) {
        return name.equals(another);
    }

    public boolean equals(Object o) {
        return (o instanceof Group) && equals(((Group) o).getName());
    }

    public int hashCode() {
        // Hashes the bundle-formatted text of the name in upper case, so groups with equal names
        // always get the same hash.
        return toString().toUpperCase().hashCode();
    }

    public String toString() {
        return RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.GroupImpl.group", name);
    }

    public boolean isUser() {
        return false;
    }

    public boolean isRole() {
        return false;
    }
}

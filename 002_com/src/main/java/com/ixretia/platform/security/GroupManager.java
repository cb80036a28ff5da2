package com.ixretia.platform.security;

import com.ixretia.platform.RepositoryException;

import java.util.Iterator;

/**
 * Group lookup and maintenance for the repository. Every method may throw RepositoryException, and
 * iterators hold untyped elements, so callers cast each element to Group.
 */
public interface GroupManager
{

  /**
   * Returns an iterator over all the groups in the user manager. The elements in the
   * iterator are instances of {@link Group}.  If there are no groups an empty
   * iterator is returned. Never returns null.
   *
   * @return iterator over groups
   * @throws RepositoryException in case of repository specific error
   */
  Iterator getGroups() throws RepositoryException;

  /**
   * Returns an iterator over the member groups of given user. The elements in the
   * iterator are instances of {@link Group}. If given user is a memeber of no
   * group, then an empty iterator is returned.
   *
   * @param forUser user for witch to return its member groups
   * @return iterator over member groups
   * @throws RepositoryException in case of repository specific error
   */
  Iterator getMemberGroups(User forUser) throws RepositoryException;

  /**
   * Returns a group with associated user object of given groupname. If a group
   * with given name doesnot exist, then null is returned.
   *
   * @param groupName the name of the group to return
   * @return group with specified name or null if group doesnot exist
   * @throws RepositoryException in case of repository specific error
   */
  Group getGroup(String groupName)
          throws RepositoryException;

  /**
   * Adds a group with associated attribute-value pairs.
   *
   * @param groupName name of the new group
   * @param groupProperties properties to be set to new group
   * @return newly created group
   * @throws RepositoryException in case of repository specific error
   */
  Group addGroup(String groupName, Iterator groupProperties)
          throws RepositoryException;

  /**
   * Gets rid of an existing group.
   *
   * @param groupName name of group to remove
   * @throws RepositoryException in case of repository specific error
   */
  void removeGroup(String groupName)
          throws RepositoryException;
}

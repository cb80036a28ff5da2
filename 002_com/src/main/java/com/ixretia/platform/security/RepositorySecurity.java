package com.ixretia.platform.security;

import com.ixretia.platform.RepositoryException;

/**
 * Entry point to the user and group managers and to the per-path security properties.
 * getSecurityProperties may return null.
 */
public interface RepositorySecurity
{

  /**
   * Returns  user manager.
   *
   * @return user manager instance
   * @throws RepositoryException in case of repository specific error
   */
  UserManager getUserManager () throws RepositoryException;

  /**
   * Returns  group manager.
   *
   * @return group manager instance
   * @throws RepositoryException in case of repository specific error
   */
  GroupManager getGroupManager () throws RepositoryException;


  /**
   * Returns SecurityProperties for the given collection path.
   *
   * @param repoPath collection path for which Security properties are returned
   * @return SecurityProperties object, null if such properties don't exist
   * @throws RepositoryException in case of repository specific error
   */
  SecurityProperties getSecurityProperties( String repoPath )
          throws RepositoryException;

}

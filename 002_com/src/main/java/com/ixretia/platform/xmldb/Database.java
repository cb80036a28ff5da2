/*
 * Abstract entry point that hands out a DbSession for a security context, leaving creation to
 * doGetSession in subclasses, and declares close.
 */
package com.ixretia.platform.xmldb;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;

public abstract class Database {

  protected Database() {
  }

  public DbSession getSession(SecurityContext securityContext)
      throws RepositoryException {
    return doGetSession(securityContext);
  } // getSession

  protected abstract DbSession doGetSession(SecurityContext securityContext)
      throws RepositoryException;

  public abstract void close();
}

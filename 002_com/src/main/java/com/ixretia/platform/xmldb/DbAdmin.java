/*
 * Declares administration of full-text search: a flag that can be read and toggled, plus create,
 * synchronize and drop operations for its index.
 */
package com.ixretia.platform.xmldb;

import com.ixretia.platform.RepositoryException;

public interface DbAdmin {

  boolean isFulltextSearchEnabled();

  void enableFulltextSearch(boolean fulltextEnabled);

  boolean isIndexManipulationSupported();

  void createFulltextSearchIndex() throws RepositoryException;

  void synchronizeFulltextSearchIndex() throws RepositoryException;

  void dropFulltextSearchIndex() throws RepositoryException;

}

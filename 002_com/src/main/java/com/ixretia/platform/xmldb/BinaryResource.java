/*
 * Declares a repository resource whose content is read and replaced as a byte stream.
 */
package com.ixretia.platform.xmldb;

import com.ixretia.platform.RepositoryException;

import java.io.InputStream;

public interface BinaryResource extends Resource {

  InputStream getContent();

  void replaceContent(InputStream content) throws RepositoryException;
}

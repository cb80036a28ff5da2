package com.ixretia.platform.tools.expimp;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.tools.CmdToolsBundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Input interface for image correctly representing collections.
 * @see CollectionImageOutput
 */
public abstract class CollectionImageInput extends ResourceImageInput {

  protected CollectionImageInput(String fileName) {
    super(fileName);
  }

  /*
  * Lines mapping local document names to their original names
  * */
  protected abstract InputStream getDocumentNames() throws IOException;

   /*
  * Lines mapping local collection names to their original names
  * */
  protected abstract InputStream getCollectionNames() throws IOException;


  /**
   * Verifies names of collection and link resource returned by getCollectionNames and
   * getDocumentNames methods
   * @param localName local name of resource
   * @param originalName original name of the resource
   * @throws java.lang.IllegalArgumentException
   */
  static void checkNames(String localName, String originalName) throws IllegalArgumentException {
    // Blank names are rejected before the slash checks, so an all-space name gives the empty-name
    // error.
    if (localName.trim().length() == 0) {
      throw new IllegalArgumentException(CmdToolsBundle.getString("CollectionImageInput.error.emptyImageName"));
    }

    if (originalName.trim().length() == 0) {
      throw new IllegalArgumentException(CmdToolsBundle.getString("CollectionImageInput.error.emptyRepositoryName"));
    }

    // A slash is not allowed because each name stands for one path segment.
    if (localName.indexOf('/') != -1) {
      throw new IllegalArgumentException(CmdToolsBundle.getString("CollectionImageInput.error.imageNameHasSlash") + localName);
    }

    if (originalName.indexOf('/') != -1) {
      throw new IllegalArgumentException(CmdToolsBundle.getString("CollectionImageInput.error.repositoryNameHasSlash") + originalName);
    }

  }



  public abstract Iterator getCollections() throws IOException;


  public abstract Iterator getDocuments() throws IOException, RepositoryException;

}

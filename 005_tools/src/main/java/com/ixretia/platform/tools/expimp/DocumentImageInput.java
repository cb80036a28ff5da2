/*
 * Abstract input for one document of an image, adding access to its content on top of
 * ResourceImageInput, which receives the destination.
 */
package com.ixretia.platform.tools.expimp;

import java.io.IOException;
import java.io.InputStream;

public abstract class DocumentImageInput extends ResourceImageInput {

  protected DocumentImageInput(String destination) {
    super(destination);
  }

 /**
   * @return Document content.
   * @throws java.io.IOException
   */
  public abstract InputStream getContent() throws IOException;
}

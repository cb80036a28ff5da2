/*
 * Abstract output for one document of an image. Subclasses call init to set the public content
 * stream and supply security, name and close, and CollectionImageOutput.putDocument records
 * getName against the destination.
 */
package com.ixretia.platform.tools.expimp;

import java.io.IOException;
import java.io.OutputStream;

public abstract class DocumentImageOutput {


  public OutputStream content;


  protected DocumentImageOutput() {
  }


  protected final void init(OutputStream content) throws IOException {
    this.content = content;
  }



  /*
   * Returns the stream receiving the security data of the document.
   */
  public abstract OutputStream getSecurity() throws IOException;

  public abstract String getName();

  public abstract void close() throws IOException;
}

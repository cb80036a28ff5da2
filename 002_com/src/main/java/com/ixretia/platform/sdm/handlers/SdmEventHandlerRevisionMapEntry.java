/*
 * Plain holder of four public, mutable string fields with no behaviour.
 */
package com.ixretia.platform.sdm.handlers;

class SdmEventHandlerRevisionMapEntry {
  public String xpointer;

  public String propertyLocalName;

  public String target;

  public String href;
}

package org.ixretia.platform.rest;

/**
 * MT_ values are bare MIME types. CT_ values are full Content-Type headers, and most of them fix
 * UTF-8 as the charset.
 */
public interface ContentType {
  // XML-based mime type and corresponding content-type for resource
  // data
  public final static String MT_XMLDOC = "text/xml";
  public final static String CT_XMLDOC_UTF_8 = "text/xml; charset=utf-8";

  
  // Plain-text mime type and corresponding content-type for resource
  // data
  public final static String MT_TEXTDOC = "text/plain";
  public final static String CT_TEXTDOC_UTF_8  =  "text/plain; charset=utf-8";
  
  // Binary mime type and corresponding content-type
  public final static String MT_BINARY = "application/octet-stream";
  /**
   * No charset is given for binary content, so it is the same as the bare type.
   */
  public final static String CT_BINARY = "application/octet-stream";

  // rest xml serialization
  public final static String MT_REST_XML_SERIALIZATION = "application/xml";
  public final static String CT_REST_XML_SERIALIZATION_UTF_8 = "application/xml; charset=utf-8";

}

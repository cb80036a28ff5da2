/*
 * A plain bean holding a piece of non-XML content with its content type, encoding and a base
 * string; each accessor reads or writes one field with no conversion or check.
 */
package org.ixretia.platform.rest.schema.model.xsd;

/**
 * Non-XML content: the text itself, or its base64 form when the encoding is base64 (a null\nencoding means plain text).
 */
public class BinaryData {
    protected java.lang.String value;
    protected java.lang.String contentType;
    protected org.ixretia.platform.rest.schema.model.xsd.Encoding encoding;
    protected java.lang.String base;


    public java.lang.String getValue() {
        return value;
    }
    public void setValue(java.lang.String value) {
         this.value = value;
    }


    public java.lang.String getContentType() {
        return contentType;
    }
    public void setContentType(java.lang.String contentType) {
         this.contentType = contentType;
    }


    public org.ixretia.platform.rest.schema.model.xsd.Encoding getEncoding() {
        return encoding;
    }
    /**
     * The setter does not re-encode value, so changing the encoding alone leaves value in its old
     * form; set both together.
     */
    public void setEncoding(org.ixretia.platform.rest.schema.model.xsd.Encoding encoding) {
         this.encoding = encoding;
    }


    public java.lang.String getBase() {
        return base;
    }
    public void setBase(java.lang.String base) {
         this.base = base;
    }


}

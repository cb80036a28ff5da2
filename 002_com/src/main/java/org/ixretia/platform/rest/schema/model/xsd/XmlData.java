/*
 * Holds one DOM element together with a contentType string and a base string, all stored as given
 * and null until set. Data carries one of these in its xmlData field.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class XmlData {
    protected org.w3c.dom.Element any;
    protected java.lang.String contentType;
    protected java.lang.String base;


    public org.w3c.dom.Element getAny() {
        return any;
    }
    public void setAny(org.w3c.dom.Element any) {
         this.any = any;
    }


    public java.lang.String getContentType() {
        return contentType;
    }
    public void setContentType(java.lang.String contentType) {
         this.contentType = contentType;
    }


    public java.lang.String getBase() {
        return base;
    }
    public void setBase(java.lang.String base) {
         this.base = base;
    }


}

/*
 * Holds a single DOM element as its only content, stored and returned as given.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Descriptor {
    protected org.w3c.dom.Element any;


    public org.w3c.dom.Element getAny() {
        return any;
    }
    public void setAny(org.w3c.dom.Element any) {
         this.any = any;
    }


}

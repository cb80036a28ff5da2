/*
 * Holds an array of DOM elements, stored and returned without copying.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Extensions {
    protected org.w3c.dom.Element[] any;


    public org.w3c.dom.Element[] getAny() {
        return any;
    }
    public void setAny(org.w3c.dom.Element[] any) {
         this.any = any;
    }



}

/*
 * Holds one DOM element; XqueryResult uses it for its node alternative.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class NodeResult {
    protected org.w3c.dom.Element any;

    public org.w3c.dom.Element getAny() {
        return any;
    }
    public void setAny(org.w3c.dom.Element any) {
         this.any = any;
    }

}

/*
 * Reference to another document by href, with an optional use type and two Boolean flags.
 * Subclasses such as Definition and Endpoint only add constructors that set href.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * Relationship to another repository document (xlink:href).
 */
public class DocumentRelationshipPropertyType {
    protected java.lang.String href;
    protected java.lang.String useType;
    /**
     * deleted and outgoing are Boolean objects, so null (unset) is distinct from false; unboxing a
     * null one throws.
     */
    protected java.lang.Boolean deleted;
    protected java.lang.Boolean outgoing;

    public DocumentRelationshipPropertyType() {
    }

    /**
     * Sets only href; useType and both flags stay null.
     */
    public DocumentRelationshipPropertyType(java.lang.String href) {
        this.href = href;
    }


    public java.lang.String getHref() {
        return href;
    }
    public void setHref(java.lang.String href) {
         this.href = href;
    }


    public java.lang.String getUseType() {
        return useType;
    }
    public void setUseType(java.lang.String useType) {
         this.useType = useType;
    }


    public java.lang.Boolean getDeleted() {
        return deleted;
    }
    public void setDeleted(java.lang.Boolean deleted) {
         this.deleted = deleted;
    }


    public java.lang.Boolean getOutgoing() {
        return outgoing;
    }
    public void setOutgoing(java.lang.Boolean outgoing) {
         this.outgoing = outgoing;
    }

}

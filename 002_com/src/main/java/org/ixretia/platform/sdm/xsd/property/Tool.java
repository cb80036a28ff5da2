package org.ixretia.platform.sdm.xsd.property;

/**
 * The property tool of the SDM model.
 */
public class Tool extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public Tool() {
    }

    /**
     * Sets only href; the other relationship fields remain null until set.
     */
    public Tool(java.lang.String href) {
        this.href = href;
    }

}

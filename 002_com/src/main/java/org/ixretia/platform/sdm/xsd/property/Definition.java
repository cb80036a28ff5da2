package org.ixretia.platform.sdm.xsd.property;

/**
 * The property definition of the SDM model.
 */
public class Definition extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public Definition() {
    }

    /**
     * Sets the inherited href directly; useType, deleted and outgoing stay null.
     */
    public Definition(java.lang.String href) {
        this.href = href;
    }

}

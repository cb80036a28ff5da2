package org.ixretia.platform.sdm.xsd.property;

/**
 * The property task of the SDM model.
 */
public class Task extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public Task() {
    }

    /**
     * Sets only href; the other relationship fields remain null until set.
     */
    public Task(java.lang.String href) {
        this.href = href;
    }

}

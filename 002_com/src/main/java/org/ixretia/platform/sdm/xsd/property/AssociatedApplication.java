/*
 * Category-typed property whose three-argument constructor fills the inherited name, taxonomyUri
 * and value fields in one step. The no-argument form leaves them for later assignment.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property associatedApplication of the SDM model.
 */
public class AssociatedApplication extends org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType {

    public AssociatedApplication() {
    }

    public AssociatedApplication(java.lang.String name, java.lang.String taxonomyUri, java.lang.String value) {
        this.name = name;
        this.taxonomyUri = taxonomyUri;
        this.value = value;
    }

}

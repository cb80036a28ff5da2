/*
 * Category property envi: the three-argument constructor fills the inherited name, taxonomyUri and
 * value fields of CategoryPropertyType directly.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property envi of the SDM model.
 */
public class Envi extends org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType {

    public Envi() {
    }

    public Envi(java.lang.String name, java.lang.String taxonomyUri, java.lang.String value) {
        this.name = name;
        this.taxonomyUri = taxonomyUri;
        this.value = value;
    }

}

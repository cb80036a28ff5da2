/*
 * Category property reportCategory: the three-argument constructor assigns the inherited name,
 * taxonomyUri and value fields of CategoryPropertyType directly.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property reportCategory of the SDM model.
 */
public class ReportCategory extends org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType {

    public ReportCategory() {
    }

    public ReportCategory(java.lang.String name, java.lang.String taxonomyUri, java.lang.String value) {
        this.name = name;
        this.taxonomyUri = taxonomyUri;
        this.value = value;
    }

}

/*
 * Category property reportStatus: the three-argument constructor assigns the inherited name,
 * taxonomyUri and value fields of CategoryPropertyType directly.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property reportStatus of the SDM model.
 */
public class ReportStatus extends org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType {

    public ReportStatus() {
    }

    public ReportStatus(java.lang.String name, java.lang.String taxonomyUri, java.lang.String value) {
        this.name = name;
        this.taxonomyUri = taxonomyUri;
        this.value = value;
    }

}

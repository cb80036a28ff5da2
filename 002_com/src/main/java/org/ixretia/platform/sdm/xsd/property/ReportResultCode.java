/*
 * Category property reportResultCode: the three-argument constructor assigns the inherited name,
 * taxonomyUri and value fields of CategoryPropertyType directly, in that order.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property reportResultCode of the SDM model.
 */
public class ReportResultCode extends org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType {

    public ReportResultCode() {
    }

    public ReportResultCode(java.lang.String name, java.lang.String taxonomyUri, java.lang.String value) {
        this.name = name;
        this.taxonomyUri = taxonomyUri;
        this.value = value;
    }

}

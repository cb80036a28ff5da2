package org.ixretia.platform.sdm.xsd.property;

/**
 * The property reportRendererId of the SDM model.
 */
public class ReportRendererId extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public ReportRendererId() {
    }

    /**
     * Sets the inherited value directly; any string, including null, is kept.
     */
    public ReportRendererId(java.lang.String value) {
        this.value = value;
    }

}

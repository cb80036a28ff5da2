package org.ixretia.platform.sdm.xsd.property;

/**
 * The property description of the SDM model.
 */
public class Description extends org.ixretia.platform.sdm.xsd.property.type.TextareaPropertyType {

    public Description() {
    }

    /**
     * Takes lang before value; both go straight into inherited fields, and null is accepted.
     */
    public Description(java.lang.String lang, java.lang.String value) {
        this.lang = lang;
        this.value = value;
    }

}

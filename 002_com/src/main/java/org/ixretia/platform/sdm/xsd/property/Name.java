package org.ixretia.platform.sdm.xsd.property;

/**
 * The property name of the SDM model.
 */
public class Name extends org.ixretia.platform.sdm.xsd.property.type.TextPropertyType {

    public Name() {
    }

    /**
     * Takes lang before value; both go straight into inherited fields.
     */
    public Name(java.lang.String lang, java.lang.String value) {
        this.lang = lang;
        this.value = value;
    }

}

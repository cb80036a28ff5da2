package org.ixretia.platform.sdm.xsd.property;

/**
 * The property accessPoint of the SDM model.
 */
public class AccessPoint extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public AccessPoint() {
    }

    /**
     * Assigns the inherited value field directly, without calling a setter.
     */
    public AccessPoint(java.lang.String value) {
        this.value = value;
    }

}

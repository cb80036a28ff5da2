package org.ixretia.platform.sdm.xsd.property;

/**
 * The property loginName of the SDM model.
 */
public class LoginName extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public LoginName() {
    }

    /**
     * Sets the inherited value directly; any string, including null, is kept.
     */
    public LoginName(java.lang.String value) {
        this.value = value;
    }

}

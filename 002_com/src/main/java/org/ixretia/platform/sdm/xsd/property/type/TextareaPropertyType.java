/*
 * Adds no fields to TextPropertyType; its constructor assigns the inherited lang and value exactly
 * as the parent's constructor does.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * Long text value with its language.
 */
public class TextareaPropertyType extends org.ixretia.platform.sdm.xsd.property.type.TextPropertyType {

    public TextareaPropertyType() {
    }

    public TextareaPropertyType(java.lang.String lang, java.lang.String value) {
        this.lang = lang;
        this.value = value;
    }

}

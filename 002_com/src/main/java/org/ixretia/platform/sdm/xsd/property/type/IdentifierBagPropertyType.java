/*
 * Holds identifiers as an array of CategoryPropertyType, so each one carries its own name,
 * taxonomy URI and value. The array is stored and returned by reference and is null when never
 * set.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * Bag of identifiers (taxonomy URI, name, value).
 */
public class IdentifierBagPropertyType {
    protected org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] identifier;

    public IdentifierBagPropertyType() {
    }

    public IdentifierBagPropertyType(org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] identifier) {
        this.identifier = identifier;
    }


    public org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] getIdentifier() {
        return identifier;
    }
    public void setIdentifier(org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] identifier) {
         this.identifier = identifier;
    }

}

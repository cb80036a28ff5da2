/*
 * Identifier bag property whose constructor stores the given CategoryPropertyType array reference
 * itself in the inherited identifier field.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property identifierBag of the SDM model.
 */
public class IdentifierBag extends org.ixretia.platform.sdm.xsd.property.type.IdentifierBagPropertyType {

    public IdentifierBag() {
    }

    public IdentifierBag(org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] identifier) {
        this.identifier = identifier;
    }

}

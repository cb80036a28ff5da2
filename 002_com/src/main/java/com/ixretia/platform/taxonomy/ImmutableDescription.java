/*
 * Copies a Description. The value and language are set once in the constructor, and afterwards the
 * overridden setters throw UnsupportedOperationException.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.struct.Description;

final class ImmutableDescription extends Description {

    public ImmutableDescription(Description o) {
        try {
            // Calling through super reaches Description's own setter rather than the throwing
            // override. A checked InvalidParameterException is rethrown unchecked, keeping its
            // message.
            super.setValue(o.getValue());
        } catch (InvalidParameterException e) {
           throw new IllegalArgumentException(e.getMessage());
        }
        super.setLang(o.getLang());
    }

    public void setLang(String lang) {
        throw new UnsupportedOperationException();
    }

    public void setValue(String value) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }
}

/*
 * Copies a Name. The value and language are set once in the constructor, and afterwards the
 * overridden setters throw UnsupportedOperationException.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.struct.Name;

final class ImmutableName extends Name {

    public ImmutableName(Name o) {
        try {
            // Calling through super bypasses the throwing override. InvalidParameterException
            // becomes IllegalArgumentException, keeping the same message.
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

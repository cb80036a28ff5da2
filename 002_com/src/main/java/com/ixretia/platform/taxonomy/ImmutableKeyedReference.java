/*
 * Copies the tModel key, key name and key value of a KeyedReference; all three setters throw
 * UnsupportedOperationException. ImmutableCategory uses it for its keyed reference.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.struct.KeyedReference;

final class ImmutableKeyedReference extends KeyedReference {

    public ImmutableKeyedReference(KeyedReference o) {
        // The fields are assigned directly, so the throwing setters below are not reached and no
        // InvalidParameterException can arise.
        super.tModelKey = o.getTModelKey();
        super.keyName = o.getKeyName();
        super.keyValue = o.getKeyValue();
    }

    public void setKeyName(String keyName) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }

    public void setKeyValue(String keyValue) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }

    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }
}

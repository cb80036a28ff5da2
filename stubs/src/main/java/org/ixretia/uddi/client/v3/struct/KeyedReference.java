/* Stand-in for the registry client's org.ixretia.uddi.client.v3.struct.KeyedReference (outside code): a UDDI keyed reference (tModel key, key value, key name). */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterException;

public class KeyedReference {

    protected String tModelKey;
    protected String keyName;
    protected String keyValue;

    public KeyedReference() {
    }

    public KeyedReference(String tModelKey, String keyValue, String keyName) {
        this.tModelKey = tModelKey;
        this.keyValue = keyValue;
        this.keyName = keyName;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        this.tModelKey = tModelKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) throws InvalidParameterException {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) throws InvalidParameterException {
        this.keyValue = keyValue;
    }
}

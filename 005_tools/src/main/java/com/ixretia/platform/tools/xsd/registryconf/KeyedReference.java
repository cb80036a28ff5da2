/*
 * Holds one keyed reference as four unchecked string properties, each with a getter and a setter,
 * so any of them may be null. tModelKey and tModelKeyV2 are stored side by side, and a MapProperty
 * holds one of these as its keyedReference.
 */
package com.ixretia.platform.tools.xsd.registryconf;

/**
 * A UDDI keyed reference of the registry integration configuration.
 */
public class KeyedReference {
    protected String keyName;
    protected String keyValue;
    protected String tModelKey;
    protected String tModelKeyV2;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String value) {
        this.keyName = value;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String value) {
        this.keyValue = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

    public String getTModelKeyV2() {
        return tModelKeyV2;
    }

    public void setTModelKeyV2(String value) {
        this.tModelKeyV2 = value;
    }
}

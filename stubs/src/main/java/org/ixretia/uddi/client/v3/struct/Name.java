/* Stand-in for the registry client's org.ixretia.uddi.client.v3.struct.Name (outside code): a UDDI name with its language. */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterException;

public class Name {

    protected String lang;
    protected String value;

    public Name() {
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) throws InvalidParameterException {
        this.value = value;
    }
}

/* Stand-in for the registry client's org.ixretia.uddi.client.v3.struct.Description (outside code): a UDDI description with its language. */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterException;

public class Description {

    protected String lang;
    protected String value;

    public Description() {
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

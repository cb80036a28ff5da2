/*
 * Name and value pair for a typed property, stored in ryt_nameValuePair. Its value part is named
 * val, so a column val is read by getVal.
 */
package com.hp.ixretia.repository.sdm.propertytypes;

import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;

/**
 * Typed property value: a name with a value.
 */
public class NameValuePair extends SinglePropertyValue {

    private String name;
    private String val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * @return the parts joined by ", "
     */
    public String getStringValue() {
        // Both parts null give an empty string; one null part gives the other alone, with no
        // separator.
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(name);
        }
        if (val != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(val);
        }
        return sb.toString();
    }
}

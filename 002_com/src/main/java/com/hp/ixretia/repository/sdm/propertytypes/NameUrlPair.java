/*
 * Name and URL value for a typed property, stored in ryt_nameUrlPair. Its name and url columns are
 * read through getName and getUrl.
 */
package com.hp.ixretia.repository.sdm.propertytypes;

import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;

/**
 * Typed property value: a name with a URL.
 */
public class NameUrlPair extends SinglePropertyValue {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the parts joined by ", "
     */
    public String getStringValue() {
        // Returns just the name, or just the url, when the other is null, and an empty string when
        // both are null.
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(name);
        }
        if (url != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(url);
        }
        return sb.toString();
    }
}

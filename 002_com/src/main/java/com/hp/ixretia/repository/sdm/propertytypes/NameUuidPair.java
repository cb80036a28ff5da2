/*
 * Name and uuid value for a typed property, stored in ryt_nameUuidPair. PropertiesService fills
 * each column from the getter of that name.
 */
package com.hp.ixretia.repository.sdm.propertytypes;

import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;

/**
 * Typed property value: a name with the uuid of an artifact.
 */
public class NameUuidPair extends SinglePropertyValue {

    private String name;
    private String uuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the parts joined by ", "
     */
    public String getStringValue() {
        // With name A and uuid null the text is "A"; the separator appears only when both parts
        // are present.
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(name);
        }
        if (uuid != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(uuid);
        }
        return sb.toString();
    }
}

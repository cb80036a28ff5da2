package com.ixretia.platform.tools.xsd.registryconf;

/**
 * Maps a property of an artifact to the registry: by name, of a type (text, taxonomy, relationship or integer).
 */
public class MapProperty {
    protected KeyedReference keyedReference;
    protected String name;
    /**
     * The type is not checked against the four kinds named above; any string, or null, is kept.
     */
    protected String type;
    /**
     * Held as text as read; nothing here parses it.
     */
    protected String multiple;

    public KeyedReference getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReference value) {
        this.keyedReference = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String value) {
        this.multiple = value;
    }
}

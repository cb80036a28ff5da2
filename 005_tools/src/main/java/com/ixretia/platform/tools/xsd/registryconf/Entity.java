/*
 * Data bean for one mapping entry: a MapType, an array of MapProperty, and type, cacheContent,
 * direction and label values. Setters store the given references, so arrays are shared with the
 * caller, and cacheContent is a Boolean that stays null until set.
 */
package com.ixretia.platform.tools.xsd.registryconf;

public class Entity {

    protected MapType mapType;
    protected MapProperty[] mapProperty;
    protected String type;
    protected Boolean cacheContent;
    protected String direction;
    protected String label;

    public MapType getMapType() {
        return mapType;
    }

    public void setMapType(MapType value) {
        this.mapType = value;
    }

    public MapProperty[] getMapProperty() {
        return mapProperty;
    }

    public void setMapProperty(MapProperty[] value) {
        this.mapProperty = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public Boolean getCacheContent() {
        return cacheContent;
    }

    public void setCacheContent(Boolean value) {
        this.cacheContent = value;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String value) {
        this.direction = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }
}

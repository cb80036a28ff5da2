/*
 * Holds one registry instance's mapping as two MapType settings, an Entity array and an href, each
 * with a getter and setter that do no checks.
 */
package com.ixretia.platform.tools.xsd.registryconf;

/**
 * One registry the repository is integrated with, and how its entities map to artifacts.
 */
public class RegistryInstance {
    protected MapType decorateBinding;
    protected MapType decorateBusinessService;
    protected Entity[] entity;
    protected String href;

    public MapType getDecorateBinding() {
        return decorateBinding;
    }

    public void setDecorateBinding(MapType value) {
        this.decorateBinding = value;
    }

    public MapType getDecorateBusinessService() {
        return decorateBusinessService;
    }

    public void setDecorateBusinessService(MapType value) {
        this.decorateBusinessService = value;
    }

    public Entity[] getEntity() {
        return entity;
    }

    /**
     * The array is stored exactly as passed, and getEntity returns that same array, so element
     * changes made by either side show in both.
     */
    public void setEntity(Entity[] value) {
        this.entity = value;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }
}

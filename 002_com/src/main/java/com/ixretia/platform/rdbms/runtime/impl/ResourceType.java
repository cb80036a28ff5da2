package com.ixretia.platform.rdbms.runtime.impl;

/**
 * Class to better distinguish a particular resource type when applying
 * different filtering techniques on full types.
 */
public final class ResourceType
{
    /** where type is collection */
    public final static ResourceType COLLECTION = new ResourceType("collection");

    /** where there is XML binary data type */
    public final static ResourceType XML_RESOURCE = new ResourceType("XML resource");

    /** where there is non XML binary data type */
    public final static ResourceType BINARY_RESOURCE = new ResourceType("binary resource");

    /**
     * Used only by toString; equality does not look at it.
     */
    private String id;

    private ResourceType(final String id)
    {
        this.id = id;
    }

    /**
     * Identity equality holds because the constructor is private and only the three constants
     * exist. The inherited identity hashCode stays consistent with it.
     */
    @Override
    public boolean equals(Object o)
    {
        return o == this;
    }

    @Override
    public String toString()
    {
        return id;
    }
    
}

/*
 * Type-safe enumeration of collection (0), document (1) and service (2); Resource stores one of
 * these in its type field.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class ResourceType {
    public static final ResourceType collection   = new ResourceType("collection", (int)0);

    public static final int DISC_collection = 0;
    public static final ResourceType document   = new ResourceType("document", (int)1);

    public static final int DISC_document = 1;
    public static final ResourceType service   = new ResourceType("service", (int)2);

    public static final int DISC_service = 2;
    private java.lang.String value;
    protected int discriminator;

    /**
     * The constructor is private, so the three constants are the only instances and == compares
     * them correctly.
     */
    private ResourceType(java.lang.String value, int discriminator) {
       this.value=value;
       this.discriminator = discriminator;
    }

    public java.lang.String getValue(){
        return this.value;
    }

    public int getDiscriminator(){
        return this.discriminator;
    }

    /**
     * Shows both parts, for example enum:service[2].
     */
    public java.lang.String toString() {
        return "enum:"+this.value+"["+this.discriminator+"]";
    }

 }

/*
 * Type-safe enumeration of read (0) and write (1). Each constant pairs a string value with an int
 * equal to its DISC_ constant, so getDiscriminator can be switched on against those constants, and
 * toString renders, for example, enum:write[1].
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Permission {
    public static final Permission read   = new Permission("read", (int)0);

    public static final int DISC_read = 0;
    public static final Permission write   = new Permission("write", (int)1);

    public static final int DISC_write = 1;
    private java.lang.String value;
    protected int discriminator;

    private Permission(java.lang.String value, int discriminator) {
       this.value=value;
       this.discriminator = discriminator;
    }

    public java.lang.String getValue(){
        return this.value;
    }

    public int getDiscriminator(){
        return this.discriminator;
    }

    public java.lang.String toString() {
        return "enum:"+this.value+"["+this.discriminator+"]";
    }

 }

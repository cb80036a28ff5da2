/*
 * Type-safe enumeration of group (0), user (1) and role (2), each pairing a string value with an
 * int that matches its DISC_ constant.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Type {
    public static final Type group   = new Type("group", (int)0);

    public static final int DISC_group = 0;
    public static final Type user   = new Type("user", (int)1);

    public static final int DISC_user = 1;
    public static final Type role   = new Type("role", (int)2);

    public static final int DISC_role = 2;
    private java.lang.String value;
    protected int discriminator;

    /**
     * The private constructor limits instances to the three constants, so == is a valid
     * comparison.
     */
    private Type(java.lang.String value, int discriminator) {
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
     * Yields, for example, enum:role[2] for the role constant.
     */
    public java.lang.String toString() {
        return "enum:"+this.value+"["+this.discriminator+"]";
    }

 }

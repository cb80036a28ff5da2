/*
 * Type-safe enumeration with a single value, base64, whose discriminator is 0. The private
 * constructor keeps instances to that constant, so == compares them, and toString gives
 * enum:base64[0].
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Encoding {
    public static final Encoding base64   = new Encoding("base64", (int)0);

    public static final int DISC_base64 = 0;
    private java.lang.String value;
    protected int discriminator;

    private Encoding(java.lang.String value, int discriminator) {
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

/*
 * Type-safe enumeration of six kinds, FTSResult through xqueryResult, numbered 0 to 5 in
 * declaration order. Data holds one of them in its representation field.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Representation {
    /**
     * Each instance is built before its DISC_ constant is declared. Because DISC_ values are
     * compile-time constants, the pair still match; for example, data has discriminator 1 and
     * DISC_data is 1.
     */
    public static final Representation FTSResult   = new Representation("FTSResult", (int)0);

    public static final int DISC_FTSResult = 0;
    public static final Representation data   = new Representation("data", (int)1);

    public static final int DISC_data = 1;
    public static final Representation history   = new Representation("history", (int)2);

    public static final int DISC_history = 2;
    public static final Representation list   = new Representation("list", (int)3);

    public static final int DISC_list = 3;
    public static final Representation xmldata   = new Representation("xmldata", (int)4);

    public static final int DISC_xmldata = 4;
    public static final Representation xqueryResult   = new Representation("xqueryResult", (int)5);

    public static final int DISC_xqueryResult = 5;
    /**
     * Holds the exact string given at construction, including case, so FTSResult.getValue()
     * returns "FTSResult".
     */
    private java.lang.String value;
    protected int discriminator;

    private Representation(java.lang.String value, int discriminator) {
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
     * Diagnostic form only, for example enum:history[2]; use getValue for the bare string.
     */
    public java.lang.String toString() {
        return "enum:"+this.value+"["+this.discriminator+"]";
    }

 }

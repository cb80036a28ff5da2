/*
 * A bean pairing a principal kind with a value string, both read and written as given.
 */
package org.ixretia.platform.rest.schema.model.xsd;

/**
 * A user, group or role named in an access control entry.
 */
public class Principal {
    /**
     * The kind is a Type object; the value is checked against nothing here, so any string is kept.
     */
    protected org.ixretia.platform.rest.schema.model.xsd.Type type;
    protected java.lang.String value;


    public org.ixretia.platform.rest.schema.model.xsd.Type getType() {
        return type;
    }
    public void setType(org.ixretia.platform.rest.schema.model.xsd.Type type) {
         this.type = type;
    }


    public java.lang.String getValue() {
        return value;
    }
    public void setValue(java.lang.String value) {
         this.value = value;
    }


}

/*
 * Stand-alone name and value pair for the r_jobParameter property, derived from no shared property
 * type. Both strings start null and change only through the two-argument constructor or the
 * setters.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property r_jobParameter of the SDM model.
 */
public class R_jobParameter {
    protected java.lang.String name;
    protected java.lang.String value;

    public R_jobParameter() {
    }

    public R_jobParameter(java.lang.String name, java.lang.String value) {
        this.name = name;
        this.value = value;
    }


    public java.lang.String getName() {
        return name;
    }
    public void setName(java.lang.String name) {
         this.name = name;
    }


    public java.lang.String getValue() {
        return value;
    }
    public void setValue(java.lang.String value) {
         this.value = value;
    }

}

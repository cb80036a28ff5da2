/*
 * Holds one Date for the created property, set through the constructor or the setter and returned
 * as stored; null until set.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property created of the SDM model.
 */
public class Created {
    protected java.util.Date value;

    public Created() {
    }

    public Created(java.util.Date value) {
        this.value = value;
    }


    public java.util.Date getValue() {
        return value;
    }
    public void setValue(java.util.Date value) {
         this.value = value;
    }

}

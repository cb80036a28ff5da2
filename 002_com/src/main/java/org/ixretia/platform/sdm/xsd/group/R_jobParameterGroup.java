/*
 * Wraps an array of R_jobParameter values as one property group. The constructor and setter keep
 * the given array reference as is, and the getter returns it unchanged. Element edits made through
 * any holder are therefore seen by all.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group r_jobParameterGroup of the SDM model.
 */
public class R_jobParameterGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.R_jobParameter[] r_jobParameter;

    public R_jobParameterGroup() {
    }

    public R_jobParameterGroup(org.ixretia.platform.sdm.xsd.property.R_jobParameter[] r_jobParameter) {
        this.r_jobParameter = r_jobParameter;
    }


    public org.ixretia.platform.sdm.xsd.property.R_jobParameter[] getR_jobParameter() {
        return r_jobParameter;
    }
    public void setR_jobParameter(org.ixretia.platform.sdm.xsd.property.R_jobParameter[] r_jobParameter) {
         this.r_jobParameter = r_jobParameter;
    }

}

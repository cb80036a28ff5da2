/*
 * Instance details value for a typed property. PropertiesService writes it to ryt_instanceDetail
 * and takes each non-key column from the getter of the same name.
 */
package com.hp.ixretia.repository.sdm.propertytypes;

import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;

/**
 * Typed property value: instance details of a UDDI binding: the tModel, its parameters and overview document.
 */
public class InstanceDetail extends SinglePropertyValue {

    private String tmodelKey;
    private String instanceParms;
    private String overviewdoc;

    /**
     * Getter names decide which column they fill: a column tmodelKey maps to getTmodelKey, and a
     * column with no matching getter is stored as null.
     */
    public String getTmodelKey() {
        return tmodelKey;
    }

    public void setTmodelKey(String tmodelKey) {
        this.tmodelKey = tmodelKey;
    }

    public String getInstanceParms() {
        return instanceParms;
    }

    public void setInstanceParms(String instanceParms) {
        this.instanceParms = instanceParms;
    }

    public String getOverviewdoc() {
        return overviewdoc;
    }

    public void setOverviewdoc(String overviewdoc) {
        this.overviewdoc = overviewdoc;
    }

    /**
     * @return the parts joined by ", "
     */
    public String getStringValue() {
        // Null parts are left out, so with only tmodelKey and overviewdoc set the result is "key,
        // doc", with no empty slot between them.
        StringBuilder sb = new StringBuilder();
        if (tmodelKey != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(tmodelKey);
        }
        if (instanceParms != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(instanceParms);
        }
        if (overviewdoc != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(overviewdoc);
        }
        return sb.toString();
    }
}

package org.ixretia.platform.sdm.xsd.property;

/**
 * The property taskReports of the SDM model.
 */
public class TaskReports extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public TaskReports() {
    }

    /**
     * Sets the inherited href directly; useType, deleted and outgoing stay null.
     */
    public TaskReports(java.lang.String href) {
        this.href = href;
    }

}

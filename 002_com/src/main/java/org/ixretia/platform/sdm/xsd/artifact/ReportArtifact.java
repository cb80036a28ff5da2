/*
 * A bean for a report artifact: name and description groups, status, result code, category,
 * associated application, renderer id, source artifact, task, location and creation properties,
 * and progress through phases. Each getter returns one field and each setter replaces it; nothing
 * ties the phase fields or the flags to one another, so keeping them consistent is up to the
 * caller.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact reportArtifact of the SDM model.
 */
public class ReportArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    protected org.ixretia.platform.sdm.xsd.property.ReportStatus reportStatus;
    protected org.ixretia.platform.sdm.xsd.property.ReportResultCode reportResultCode;
    protected org.ixretia.platform.sdm.xsd.property.ReportCategory reportCategory;
    protected org.ixretia.platform.sdm.xsd.property.AssociatedApplication associatedApplication;
    /**
     * The renderer id is an object of its own type, held by reference like the other property
     * fields.
     */
    protected org.ixretia.platform.sdm.xsd.property.ReportRendererId reportRendererId;
    /**
     * sourceArtifact and task are objects from the property package, each set only through its own
     * setter.
     */
    protected org.ixretia.platform.sdm.xsd.property.SourceArtifact sourceArtifact;
    protected org.ixretia.platform.sdm.xsd.property.Task task;
    protected org.ixretia.platform.sdm.xsd.property.Location location;
    protected org.ixretia.platform.sdm.xsd.property.Created created;
    /**
     * reportPhase and reportPhaseCount are BigInteger, so they have no upper bound and may be
     * null; no check keeps the phase at or below the count, so phase 5 with count 3 is stored as
     * is.
     */
    protected java.math.BigInteger reportPhase;
    protected java.math.BigInteger reportPhaseCount;
    /**
     * closed and reportPhaseComplete are primitive booleans: unlike the boxed isCached of other
     * artifacts they cannot be unset, and both read false on a new instance.
     */
    protected boolean closed;
    protected boolean reportPhaseComplete;

    /**
     * A new instance has every object field null and both flags false.
     */
    public ReportArtifact() {
    }

    /**
     * Sets the two groups; all other object fields stay null and both flags false.
     */
    public ReportArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
        this.nameGroup = nameGroup;
        this.descriptionGroup = descriptionGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.NameGroup getNameGroup() {
        return nameGroup;
    }
    public void setNameGroup(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup) {
         this.nameGroup = nameGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.DescriptionGroup getDescriptionGroup() {
        return descriptionGroup;
    }
    public void setDescriptionGroup(org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
         this.descriptionGroup = descriptionGroup;
    }


    public org.ixretia.platform.sdm.xsd.property.ReportStatus getReportStatus() {
        return reportStatus;
    }
    public void setReportStatus(org.ixretia.platform.sdm.xsd.property.ReportStatus reportStatus) {
         this.reportStatus = reportStatus;
    }


    public org.ixretia.platform.sdm.xsd.property.ReportResultCode getReportResultCode() {
        return reportResultCode;
    }
    public void setReportResultCode(org.ixretia.platform.sdm.xsd.property.ReportResultCode reportResultCode) {
         this.reportResultCode = reportResultCode;
    }


    public org.ixretia.platform.sdm.xsd.property.ReportCategory getReportCategory() {
        return reportCategory;
    }
    public void setReportCategory(org.ixretia.platform.sdm.xsd.property.ReportCategory reportCategory) {
         this.reportCategory = reportCategory;
    }


    public org.ixretia.platform.sdm.xsd.property.AssociatedApplication getAssociatedApplication() {
        return associatedApplication;
    }
    public void setAssociatedApplication(org.ixretia.platform.sdm.xsd.property.AssociatedApplication associatedApplication) {
         this.associatedApplication = associatedApplication;
    }


    public org.ixretia.platform.sdm.xsd.property.ReportRendererId getReportRendererId() {
        return reportRendererId;
    }
    public void setReportRendererId(org.ixretia.platform.sdm.xsd.property.ReportRendererId reportRendererId) {
         this.reportRendererId = reportRendererId;
    }


    public org.ixretia.platform.sdm.xsd.property.SourceArtifact getSourceArtifact() {
        return sourceArtifact;
    }
    public void setSourceArtifact(org.ixretia.platform.sdm.xsd.property.SourceArtifact sourceArtifact) {
         this.sourceArtifact = sourceArtifact;
    }


    public org.ixretia.platform.sdm.xsd.property.Task getTask() {
        return task;
    }
    public void setTask(org.ixretia.platform.sdm.xsd.property.Task task) {
         this.task = task;
    }


    public org.ixretia.platform.sdm.xsd.property.Location getLocation() {
        return location;
    }
    public void setLocation(org.ixretia.platform.sdm.xsd.property.Location location) {
         this.location = location;
    }


    public org.ixretia.platform.sdm.xsd.property.Created getCreated() {
        return created;
    }
    public void setCreated(org.ixretia.platform.sdm.xsd.property.Created created) {
         this.created = created;
    }


    public java.math.BigInteger getReportPhase() {
        return reportPhase;
    }
    /**
     * Stores the value without comparing it to reportPhaseCount and without changing
     * reportPhaseComplete.
     */
    public void setReportPhase(java.math.BigInteger reportPhase) {
         this.reportPhase = reportPhase;
    }


    public java.math.BigInteger getReportPhaseCount() {
        return reportPhaseCount;
    }
    public void setReportPhaseCount(java.math.BigInteger reportPhaseCount) {
         this.reportPhaseCount = reportPhaseCount;
    }


    /**
     * Primitive boolean getters use the is prefix, so bean introspection names these properties
     * closed and reportPhaseComplete.
     */
    public boolean isClosed() {
        return closed;
    }
    public void setClosed(boolean closed) {
         this.closed = closed;
    }


    public boolean isReportPhaseComplete() {
        return reportPhaseComplete;
    }
    /**
     * Setting this flag does not advance reportPhase; the phase number must be set separately.
     */
    public void setReportPhaseComplete(boolean reportPhaseComplete) {
         this.reportPhaseComplete = reportPhaseComplete;
    }

}

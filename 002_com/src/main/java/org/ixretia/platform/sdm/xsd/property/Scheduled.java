/*
 * Scheduling state of a task, held as plain fields with getters and setters and no logic between
 * them. The schedulingDetails object is stored by reference and may be null.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property scheduled of the SDM model.
 */
public class Scheduled {
    /**
     * Primitive flags, so enabled and running read false until set and cannot express unset.
     */
    protected boolean enabled;
    protected boolean running;
    protected org.ixretia.platform.sdm.xsd.property.type.SchedulingDetails schedulingDetails;
    /**
     * Boolean wrapper, unlike the two flags above: it stays null until set, so callers must tell
     * null from false.
     */
    protected java.lang.Boolean temporary;

    public Scheduled() {
    }


    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
         this.enabled = enabled;
    }


    public boolean isRunning() {
        return running;
    }
    public void setRunning(boolean running) {
         this.running = running;
    }


    public org.ixretia.platform.sdm.xsd.property.type.SchedulingDetails getSchedulingDetails() {
        return schedulingDetails;
    }
    public void setSchedulingDetails(org.ixretia.platform.sdm.xsd.property.type.SchedulingDetails schedulingDetails) {
         this.schedulingDetails = schedulingDetails;
    }


    /**
     * Returns null when never set; unboxing the result directly would throw a
     * NullPointerException.
     */
    public java.lang.Boolean getTemporary() {
        return temporary;
    }
    public void setTemporary(java.lang.Boolean temporary) {
         this.temporary = temporary;
    }

}

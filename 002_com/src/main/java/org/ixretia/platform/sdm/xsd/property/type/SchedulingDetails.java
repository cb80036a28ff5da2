/*
 * Timing of a scheduled task: a first time, the next scheduled run, the last run, a restart flag
 * and an optional Recurrence. The class only holds these values. It never derives scheduledRunTime
 * from time or recurrence, so nothing here keeps the three dates consistent with each other.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * When a task runs: first time, next and last run, recurrence, and whether it runs right after a restart.
 */
public class SchedulingDetails {
    protected java.util.Date time;
    protected java.util.Date scheduledRunTime;
    protected java.util.Date lastRunTime;
    /**
     * Primitive boolean, so it defaults to false and cannot be unset, unlike the Boolean flags on
     * DocumentRelationshipPropertyType.
     */
    protected boolean runImmediatelyAfterRestart;
    /**
     * May be null; getRecurrence then returns null.
     */
    protected org.ixretia.platform.sdm.xsd.property.type.Recurrence recurrence;

    public SchedulingDetails() {
    }


    /**
     * Each Date getter here returns the stored object itself, not a copy.
     */
    public java.util.Date getTime() {
        return time;
    }
    public void setTime(java.util.Date time) {
         this.time = time;
    }


    public java.util.Date getScheduledRunTime() {
        return scheduledRunTime;
    }
    public void setScheduledRunTime(java.util.Date scheduledRunTime) {
         this.scheduledRunTime = scheduledRunTime;
    }


    public java.util.Date getLastRunTime() {
        return lastRunTime;
    }
    public void setLastRunTime(java.util.Date lastRunTime) {
         this.lastRunTime = lastRunTime;
    }


    public boolean isRunImmediatelyAfterRestart() {
        return runImmediatelyAfterRestart;
    }
    public void setRunImmediatelyAfterRestart(boolean runImmediatelyAfterRestart) {
         this.runImmediatelyAfterRestart = runImmediatelyAfterRestart;
    }


    public org.ixretia.platform.sdm.xsd.property.type.Recurrence getRecurrence() {
        return recurrence;
    }
    public void setRecurrence(org.ixretia.platform.sdm.xsd.property.type.Recurrence recurrence) {
         this.recurrence = recurrence;
    }

}

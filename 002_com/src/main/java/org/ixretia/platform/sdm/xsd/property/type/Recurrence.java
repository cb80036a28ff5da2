/*
 * Repeat settings of a scheduled task. Every field is a wrapper or reference type, so each one
 * stays null until set. Nothing here computes a next run; the values are only stored and returned.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * How a scheduled task repeats.
 */
public class Recurrence {
    protected java.lang.String type;
    /**
     * Kept as a String, unlike the Integer count in repeated; no conversion happens in this class.
     */
    protected java.lang.String repeatMax;
    /**
     * Long wrapper; unboxing it while null throws a NullPointerException.
     */
    protected java.lang.Long customRepeatTime;
    protected java.lang.Integer repeated;
    /**
     * Date object stored by reference, so mutating the returned Date changes this record.
     */
    protected java.util.Date repeatUntil;

    public Recurrence() {
    }


    public java.lang.String getType() {
        return type;
    }
    public void setType(java.lang.String type) {
         this.type = type;
    }


    public java.lang.String getRepeatMax() {
        return repeatMax;
    }
    public void setRepeatMax(java.lang.String repeatMax) {
         this.repeatMax = repeatMax;
    }


    public java.lang.Long getCustomRepeatTime() {
        return customRepeatTime;
    }
    public void setCustomRepeatTime(java.lang.Long customRepeatTime) {
         this.customRepeatTime = customRepeatTime;
    }


    public java.lang.Integer getRepeated() {
        return repeated;
    }
    public void setRepeated(java.lang.Integer repeated) {
         this.repeated = repeated;
    }


    public java.util.Date getRepeatUntil() {
        return repeatUntil;
    }
    public void setRepeatUntil(java.util.Date repeatUntil) {
         this.repeatUntil = repeatUntil;
    }

}

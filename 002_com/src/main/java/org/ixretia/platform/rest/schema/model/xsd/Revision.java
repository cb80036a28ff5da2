/*
 * A bean describing one revision; its four fields are independent and stored without checks.
 */
package org.ixretia.platform.rest.schema.model.xsd;

/**
 * One revision of a resource: its number, time stamp (xsd:dateTime text), creator and label.
 */
public class Revision {
    /**
     * The number is boxed, so it can be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    protected java.lang.Integer number;
    /**
     * The time stamp stays text and is never parsed here, so a malformed value passes through
     * unchanged.
     */
    protected java.lang.String timestamp;
    protected java.lang.String creator;
    protected java.lang.String label;


    public java.lang.Integer getNumber() {
        return number;
    }
    public void setNumber(java.lang.Integer number) {
         this.number = number;
    }


    public java.lang.String getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(java.lang.String timestamp) {
         this.timestamp = timestamp;
    }


    public java.lang.String getCreator() {
        return creator;
    }
    public void setCreator(java.lang.String creator) {
         this.creator = creator;
    }


    public java.lang.String getLabel() {
        return label;
    }
    public void setLabel(java.lang.String label) {
         this.label = label;
    }


}

/*
 * Wraps an array of Relationship objects; the array is stored and returned by reference, and null
 * means none was set.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Relationships {
    protected org.ixretia.platform.rest.schema.model.xsd.Relationship[] relationship;

    public org.ixretia.platform.rest.schema.model.xsd.Relationship[] getRelationship() {
        return relationship;
    }
    public void setRelationship(org.ixretia.platform.rest.schema.model.xsd.Relationship[] relationship) {
         this.relationship = relationship;
    }

}

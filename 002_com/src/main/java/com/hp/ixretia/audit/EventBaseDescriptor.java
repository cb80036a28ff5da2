package com.hp.ixretia.audit;

/**
 * A family of audit events: its category and the id its first event type gets; the other types
 * of the family are numbered on from there in declaration order.
 */
public class EventBaseDescriptor {

    /**
     * Base 12200 with types CREATE, UPDATE, DELETE gives ids 12200 to 12202; bases closer than a
     * family's size collide.
     */
    private final long baseId;

    private final String category;

    public EventBaseDescriptor(long baseId, String category) {
        this.baseId = baseId;
        this.category = category;
    }

    public long getBaseId() {
        return baseId;
    }

    public String getCategory() {
        return category;
    }
}

/*
 * A fixed set of three relation states, held as singletons behind a private constructor. toString
 * gives each state's lowercase name, and valueOf maps exactly "open", "exact" or "closed" back to
 * its constant. Any other text, including null, makes valueOf return null.
 */
package com.ixretia.platform;

public class RelationState {
    public final static RelationState OPEN = new RelationState("open");
    public final static RelationState EXACT = new RelationState("exact");
    public final static RelationState CLOSED = new RelationState("closed");

    private final String myName;

    private RelationState(String name) {
        myName = name;
    }

    public String toString() {
        return myName;
    }

    public static RelationState valueOf(String value) {
        if (OPEN.myName.equals(value)) {
            return OPEN;
        } else if (EXACT.myName.equals(value)) {
            return EXACT;
        } else if (CLOSED.myName.equals(value)) {
            return CLOSED;
        } else {
            return null;
        }
    }
}

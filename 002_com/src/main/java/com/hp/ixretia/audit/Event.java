/*
 * Holds one audit event in final fields. EventFactory builds it, and EventDispatcher reads its
 * category, result and log text.
 */
package com.hp.ixretia.audit;

/**
 * One audit event.
 */
public class Event {

    private final long id;
    private final String category;
    private final String type;
    private final EventResult result;
    private final String target;
    private final String detail;

    /**
     * Only the audit package can build events; EventFactory passes base id plus type ordinal as
     * id.
     */
    Event(long id, String category, String type, EventResult result, String target, String detail) {
        this.id = id;
        this.category = category;
        this.type = type;
        this.result = result;
        this.target = target;
        this.detail = detail;
    }

    public String getCategory() {
        return category;
    }

    public EventResult getResult() {
        return result;
    }

    /**
     * @return e.g. "12200 platform.repository.legacy.artifact CREATE INFO /a/b.xml: detail"
     */
    public String toString() {
        // The ": detail" tail appears only when detail is set; any other null field prints as
        // "null".
        return id + " " + category + " " + type + " " + result + " " + target + (detail != null ? ": " + detail : "");
    }
}

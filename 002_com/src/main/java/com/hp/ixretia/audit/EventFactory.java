package com.hp.ixretia.audit;

/**
 * Makes audit events.
 */
public class EventFactory {

    private static final EventFactory instance = new EventFactory();

    public static EventFactory getInstance() {
        return instance;
    }

    /**
     * @param type the event type; its position in its enum, added to the base id, gives the
     *        event id
     * @param target what the operation worked on (e.g. a repository path)
     * @param detail free text, may be null
     */
    public Event createEvent(EventBaseDescriptor base, Enum<?> type, EventResult result, String target, String detail) {
        // Ordinal follows declaration order, so inserting or reordering constants renumbers later
        // types; base 12200 plus ordinal 2 gives 12202.
        return new Event(base.getBaseId() + type.ordinal(), base.getCategory(), type.name(), result, target, detail);
    }
}

package com.ixretia.platform.publishing;

/**
 * Class to represent an event during publishing document to SOA Repository.
 * For example when starting to process document, when beginning storing to database and after document is stored.
 */
public class PublishingEvent {

    /**
     * The select action event is generated before an artifact is stored in the
     * repository to choose a particular action for it.
     */
    public static final PublishingEvent SELECT_ACTION = new PublishingEvent();
    /**
     * Instances are compared by identity only; the private constructor keeps this set closed.
     */
    public static final PublishingEvent BEFORE_SAVE = new PublishingEvent();
    public static final PublishingEvent AFTER_SAVE = new PublishingEvent();
    public static final PublishingEvent ITEM_PROCESSING_START = new PublishingEvent();
    public static final PublishingEvent ITEM_PROCESSING_FINISH = new PublishingEvent();

    private PublishingEvent() {}
}

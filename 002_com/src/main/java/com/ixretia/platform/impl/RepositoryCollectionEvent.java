package com.ixretia.platform.impl;

import com.hp.ixretia.audit.EventBaseDescriptor;

/**
 * Repository collection audit categories.
 */
public enum RepositoryCollectionEvent {
    /**
     * Five categories, each used as the event category together with the shared base descriptor
     * below; the artifact side uses RepositoryArtifactEvent.
     */
    CREATE, DELETE, PURGE, UPDATE, SECURITY_PROPERTIES;

    /**
     * Base ID for repository collection event
     */
    public static final long BASE_ID = 12230;

    /**
     * Key for repository collection event
     */
    public static final String CATEGORY = "platform.repository.legacy.collection";

    /**
     * Event descriptor
     */
    private static final EventBaseDescriptor BASE = new EventBaseDescriptor(BASE_ID, CATEGORY);

    /**
     * Returns desriptor of category
     * @return event base descriptor
     */
    public static EventBaseDescriptor getBaseDescriptor() {
        // Returns the single shared descriptor built once at class load from BASE_ID and CATEGORY.
        return BASE;
    }
}

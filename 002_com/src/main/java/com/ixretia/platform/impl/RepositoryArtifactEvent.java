/*
 * Names the audit event kinds for legacy repository artifacts, all sharing one base descriptor
 * built from the category and base id below.
 */
package com.ixretia.platform.impl;

import com.hp.ixretia.audit.EventBaseDescriptor;

/**
 * Audit events of legacy repository artifacts.
 */
public enum RepositoryArtifactEvent {

    CREATE, UPDATE, DELETE, REMOVE, UNDELETE, PURGE,
    SECURITY_PROPERTIES;

    public static final String CATEGORY = "platform.repository.legacy.artifact";
    public static final long BASE_ID = 12200;

    /**
     * Built once when the enum loads, so getBaseDescriptor returns this same instance on every
     * call.
     */
    private static final EventBaseDescriptor BASE = new EventBaseDescriptor(BASE_ID, CATEGORY);

    public static EventBaseDescriptor getBaseDescriptor() {
        return BASE;
    }
}

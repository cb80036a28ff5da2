package com.hp.ixretia.audit;

/**
 * Outcome of an audited operation.
 */
public enum EventResult {
    /**
     * Only ERROR goes to error level in EventDispatcher; anything else logs as info.
     */
    INFO, ERROR
}

package com.ixretia.platform.rdbms.runtime.query.provider;

/**
 * Placeholder names that appear in query text for the lock appendices.
 */
public interface QueryMarkers {

    /**
     * Marker of the row exclusive lock appendix of a query.
     */
    String LOCK_ROW_EXCLUSIVE_APENDIX = ":LOCK_ROW_EXCLUSIVE_APENDIX";

    /**
     * Marker of the row exclusive lock appendix of the FROM clause of a query.
     */
    String LOCK_ROW_EXCLUSIVE_FROM_APENDIX = ":LOCK_ROW_EXCLUSIVE_FROM_APENDIX";

}

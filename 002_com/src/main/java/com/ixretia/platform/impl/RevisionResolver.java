package com.ixretia.platform.impl;

import com.ixretia.platform.RevisionHolder;

/**
 * Defines revision resolver.
 *
 */
public interface RevisionResolver {
    /**
     * Resolve revision.
     * @param revisionHolder revision holder
     * @param path
     * @return resolved revision
     */
    int resolveRevision(RevisionHolder revisionHolder, String path);

    /**
     * Create SQL query for get relation.
     * @param resourceMonitorId monitor id
     * @param resourceId resource internal id
     * @param resolver revision holder
     * @return sql query
     */
    String getAllRelationsQuery(long resourceMonitorId, long resourceId,
                                RevisionHolder resolver);
}

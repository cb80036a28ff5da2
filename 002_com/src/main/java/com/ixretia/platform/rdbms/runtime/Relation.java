/*
 * Declares storage operations for relations: create, update and delete by relation id, and lookups
 * by source path, source or target uuid, revision and use type, including history and stale
 * variants. Each call takes a Session rather than the SecurityContext used by the Collection and
 * Resource contracts.
 */
package com.ixretia.platform.rdbms.runtime;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;

public interface Relation {
    
    /**
     * Inside this interface the simple name Relation means the interface itself, so the platform's
     * relation type must be written fully qualified throughout.
     */
    long createRelation(com.ixretia.platform.Relation relation, Session session) throws RepositoryException;
    void updateRelation(long relationId, com.ixretia.platform.Relation relation, Session session) throws RepositoryException;

    void deleteRelation(long relationId, boolean hard, Session session) throws RepositoryException;

    com.ixretia.platform.Relation getRelation(long relationId, Session session) throws RepositoryException;

    com.ixretia.platform.Relation[] getRelations(String sourceRegPath, String sourceUuid, String targetUuid, Session session) throws RepositoryException;
    com.ixretia.platform.Relation[] getRelationsFrom(String sourceUuid, long revision, Session session) throws RepositoryException;
    com.ixretia.platform.Relation[] getStaleRelationsTo(String targetUuid, Session session) throws RepositoryException;
    com.ixretia.platform.Relation[] getRelationsHistoryFrom(String sourceUuid, Session session) throws RepositoryException;
    com.ixretia.platform.Relation[] getRelationsHistoryTo(String targetUuid, Session session) throws RepositoryException;

    com.ixretia.platform.Relation[] getRelationsTo(String targetUuid, long targetRevision, int useType, Session session) throws RepositoryException;
    com.ixretia.platform.Relation[] getAllRelations(long relationId, long linkId, int state, Session session) throws RepositoryException;

    /**
     * Differs from the overload above only by the extra RevisionHolder parameter.
     */
    com.ixretia.platform.Relation[] getAllRelations(long relationId, long linkId, int state, Session session, RevisionHolder revisionHolder) throws RepositoryException;
}

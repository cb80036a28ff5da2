package com.ixretia.platform.impl;

import com.idoox.debug.Category;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RelationState;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.HandlerRegistry;
import com.ixretia.platform.handlers.RelationChangedEvent;
import com.ixretia.platform.rdbms.runtime.Relation;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.core.IdGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.ixretia.platform.ClientExceptionCodes;

/**
 * Manages relations.
 * 
 * Relations are supposed to be copied on resource based basis but this manager doesn't worry about this. Revisions are used with the goal of constructing "versioned"
 * relations.
 */

class RelationManager {

    private SessionImpl session;
    /**
     * Not read or written by any method in this class.
     */
    private long counter;

    private static final String PROPERTY_ELEMENT_NAME = "com-ixretia-soa-model-util-property";

    private Relation dbRelation;

    private static Category log = Category.getCategory(RelationManager.class.getName());

    // -------------------------------------------------------------------------------------------

    RelationManager(SessionImpl session) throws RepositoryException {
        // The session is used as the default transaction context for every database call that does
        // not switch to the admin session.
        Validator.notNull(session, "session");

        this.session = session;

        // Retrieve an instance of DB relation manager.
        // Singleton.
        try {
            // Shared database handler; the same instance is used across all RelationManager
            // objects.
            dbRelation = (Relation) HandlerFactory.getInstance(Relation.class.getName());
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    // -------------------------------------------------------------------------------------------

    /**
     * Drop all incoming relations that are connected to source deleted resources.
     */
    public void dropStaleRelations(String path) throws RepositoryException {

        Validator.notEmpty(path, "path");

        // A null or empty result means there is nothing to drop, so no admin transaction is
        // opened.
        com.ixretia.platform.Relation[] rels = getStaleIncomingRelations(path);
        if (rels == null || rels.length == 0) {
            return;
        }

        SessionImpl adminSession = null;
        try {
            // Deletion runs under the admin session so that relations from sources the caller
            // cannot access are removed too.
            adminSession = (SessionImpl) com.ixretia.platform.security.SecurityManager.getAdminSession();

            adminSession.beginTransaction();

            int size = rels.length;
            for (int i = 0; i < size; i++) {
                com.ixretia.platform.Relation rel = rels[i];
                // The true flag is passed consistently for hard removal (purge, dangling cleanup);
                // deleteOutgoingRelations passes false.
                dbRelation.deleteRelation(rel.getId(), true, adminSession);
            }

            adminSession.commit();
        } finally {
            if (adminSession != null) {
                adminSession.finishTransaction();
                adminSession.close();
            }
        }

    }

    // -------------------------------------------------------------------------------------------

    private com.ixretia.platform.Relation doCreateRelation(com.ixretia.platform.Relation rel, int sourceRevision, List resourcesToUpdate,
            Date createDatetime) throws RepositoryException {

        // Type is appended to the source and target messages to identify the failing relation,
        // which may make the message read "null" when the type is missing.
        Validator.notEmpty(rel.getSource(), "rel.getSource() - " + rel.getType());
        Validator.notEmpty(rel.getTarget(), "rel.getTarget() - " + rel.getType());
        Validator.notEmpty(rel.getType(), "rel.getType()");

        // Check if the target exists.
        if (!session.getRevisionMgr().containsResource(rel.getTarget())) {
            throw new RepositoryException(ClientExceptionCodes.DOCUMENT_NOT_FOUND, RepositoryBundle.getString(
                    "com.ixretia.platform.impl.RelationManager.TargetRelResNotFound", rel.getTarget()));
        }

        HandlerRegistry.forwardEvent(new RelationChangedEvent(Event.Type.BEFORE_ADD_RELATION, rel, session));

        InternalRelation inRel = new InternalRelation(rel);

        // A target revision of 0 means "follow the target": the relation binds to its current
        // revision and stays OPEN. Any other value pins an EXACT revision, and its target end is
        // closed at that same revision.
        if (inRel.getTargetRevision() == 0) {
            // Handle the case when target revision isn't set.

            // Retrieve the target meta
            Meta targetMeta = session.getRevisionMgr().getMetaOnly(inRel.getTarget());
            int targetRevision = targetMeta.getRevision().getNumber();

            // Set the target revision in the relation object.
            inRel.setTargetRevision(targetRevision);

            // Set the target UUID if it would have not been already set.
            if (inRel.getTargetUuid() == null) {
                inRel.setTargetUuid(targetMeta.getUuid());
            }

            // Set new relation state
            inRel.setState(RelationState.OPEN);

        } else {
            // Revisions are completely set, with respect the From direction only.
            inRel.setSourceRevision(sourceRevision);
            // 0 for the "to" revision marks the relation as current; removeRelation only touches
            // relations with this value.
            inRel.setSourceRevisionTo(0);

            inRel.setTargetRevisionTo(inRel.getTargetRevision());

            // Set new relation state
            inRel.setState(RelationState.EXACT);
        }

        try {
            // The ID is assigned only after the BEFORE_ADD event, so handlers of that event see
            // the relation without an ID.
            inRel.setId(IdGenerator.nextValue());
        } catch (RdbmsCoreException e) {
            log.warn("", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }

        inRel.setCreatedOn(createDatetime);

        // Create relation in the DB.
        inRel.setSourceRevision(sourceRevision);
        dbRelation.createRelation(inRel, session);

        HandlerRegistry.forwardAfterEvent(new RelationChangedEvent(Event.Type.AFTER_ADD_RELATION, inRel, session));

        return inRel;
    }

    // -------------------------------------------------------------------------------------------

    /**
     * Mark a relation as obsolete, using the "rel" object and revisions.
     * 
     * @param rel
     *            object carrying the information about source & target, relation type, source and target revisions...
     * @param sourceRevision
     *            scheduled nr of outgoing source revision; it can have any value
     * @param removeDatetime
     *            obsoletedOn at which this relation got removed at
     */

    public void removeRelation(com.ixretia.platform.Relation rel, int sourceRevision, Date removeDatetime) throws RepositoryException {

        // The target may already be gone; -1 is then recorded as the target's closing revision.
        Validator.notNull(rel, "rel");

        int targetRevision = -1;
        if (session.getRevisionMgr().containsResource(rel.getTarget())) {
            Meta m = session.getRevisionMgr().getMetaOnly(rel.getTarget());
            targetRevision = m.getRevision().getNumber();
        }

        com.ixretia.platform.Relation rels[] = getRelation(rel);

        for (int i = 0; i < rels.length; i++) {
            com.ixretia.platform.Relation r = rels[i];

            // handle only actual ones; previous revisions (> 0) are
            // somewhere in the history and MUST not be touched

            // a null use type matches only a null use type
            if (r.getSourceRevisionTo() == 0
                    && (r.getUseType() != null ? r.getUseType().equals(rel.getUseType()) : (rel.getUseType() == null))) {
                doRemoveRelation(r, sourceRevision, targetRevision, removeDatetime);
            }
        }
    }

    /**
     * Compares the wanted relations against those valid at the previous revision (sourceRevision -
     * 1). Relations present in both are left alone, missing ones are closed, and new ones are
     * created at sourceRevision.
     */
    public void updateRelations(String sourcePath, int sourceRevision, com.ixretia.platform.Relation[] relations, List updatedResources,
            Date metaUpdateDatetime) throws RepositoryException {

        Validator.notNull(sourcePath, "sourcePath");

        com.ixretia.platform.Relation[] existingRels = getRelationsFrom(sourcePath, new RevisionHolder(sourceRevision - 1));
        List created = new LinkedList();
        List existing = new LinkedList(Arrays.asList(existingRels));

        for (int i = 0; i < relations.length; i++) {
            com.ixretia.platform.Relation relation = relations[i];
            relation.addUseTypeToFromExtension();

            // skip collection -> member relation
            if (sourcePath.equals(relation.getSource()) || !sourcePath.equals(relation.getTarget())) {
                if (relation.getSource() == null) {
                    relation.setSource(sourcePath);
                } else if (!sourcePath.equals(relation.getSource())) {
                    // Illegal relation has been specified.
                    throw new RepositoryException(ClientExceptionCodes.INVALID_RELATION, RepositoryBundle.getString(
                            "com.ixretia.platform.impl.RelationManager.InvalidSpecifiedRes"));
                }
                // The implementation uses overloaded equal since relation ID
                // isn't available here.
                if (!existing.contains(relation)) {
                    created.add(relation);
                } else {
                    existing.remove(relation);
                }
            }
        }

        // Obsolete relations are closed before new ones are created, so a changed relation never
        // appears twice as current.
        for (Iterator i = existing.iterator(); i.hasNext();) {
            com.ixretia.platform.Relation relation = (com.ixretia.platform.Relation) i.next();
            // Closed at the previous revision, the last revision in which the relation was valid.
            removeRelation(relation, sourceRevision - 1, metaUpdateDatetime);
        }

        for (Iterator j = created.iterator(); j.hasNext();) {
            com.ixretia.platform.Relation relation = (com.ixretia.platform.Relation) j.next();
            doCreateRelation(relation, sourceRevision, updatedResources, metaUpdateDatetime);
        }
    }

    /**
     * Add relations to a source. No check if previous relations exist takes place.
     * 
     * @param sourcePath
     *            path from which the relation starts
     * @param relations
     *            relations to add
     * @param updatedResources
     *            list of resources participating in relations
     * @param metaCreateDatetime
     *            this is the time when the meta creation happens (soon)
     */
    public void addRelations(String sourcePath, com.ixretia.platform.Relation[] relations, List updatedResources, Date metaCreateDatetime)
            throws RepositoryException {
        Validator.notEmpty(sourcePath, "sourcePath");
        Validator.notNull(relations, "relations");

        for (int i = 0; i < relations.length; i++) {
            com.ixretia.platform.Relation relation = relations[i];
            relation.addUseTypeToFromExtension();

            if (relation.getSource() == null) {
                relation.setSource(sourcePath);
            } else if (!sourcePath.equals(relation.getSource())) {
                // Illegal relation has been specified.
                throw new RepositoryException(ClientExceptionCodes.INVALID_RELATION, RepositoryBundle.getString(
                        "com.ixretia.platform.impl.RelationManager.InvalidSpecifiedRes"));
            }

            // A new resource starts at revision 1, so relations are created against source
            // revision 1. There is no duplicate check.
            doCreateRelation(relation, 1, updatedResources, metaCreateDatetime);
        }
    }

    public void deleteOutgoingRelations(String sourcePath) throws RepositoryException {
        com.ixretia.platform.Relation[] existingRels = getRelationsHistory(sourcePath);

        for (int i = 0; i < existingRels.length; i++) {
            InternalRelation relation = new InternalRelation(existingRels[i]);
            // Soft delete (false); undeleteOutgoingRelations can later restore these.
            dbRelation.deleteRelation(relation.getId(), false, session);
        }
    }

    public void deleteIncomingRelations(String path) throws RepositoryException {

        com.ixretia.platform.Relation[] incomingRels = getIncomingRelationsHistory(path);
        if (incomingRels == null || incomingRels.length == 0) {
            return;
        }

        SessionImpl adminSession = null;
        try {
            adminSession = (SessionImpl) com.ixretia.platform.security.SecurityManager.getAdminSession();

            adminSession.beginTransaction();

            for (int i = 0; i < incomingRels.length; i++) {

                InternalRelation relation = new InternalRelation(incomingRels[i]);

                relation.setDeleted(true);
                relation.setTargetDeleted(true);

                // Updated within the admin transaction opened around the loop.
                dbRelation.updateRelation(incomingRels[i].getId(), relation, adminSession);
            }

            adminSession.commit();
        } finally {
            if (adminSession != null) {
                adminSession.finishTransaction();
                adminSession.close();
            }
        }
    }

    public void undeleteOutgoingRelations(String sourcePath) throws RepositoryException {

        RevisionManager rm = session.getRevisionMgr();
        com.ixretia.platform.Relation[] existingRels = getRelationsHistory(sourcePath);

        for (int i = 0; i < existingRels.length; i++) {
            InternalRelation relation = new InternalRelation(existingRels[i]);

            String target = relation.getTarget();
            // Relations whose target no longer exists cannot be restored and are hard-deleted
            // instead.
            if (rm.containsResource(target)) {
                relation.setDeleted(false);
                dbRelation.updateRelation(relation.getId(), relation, session);

            } else {
                // The target was deleted (or permanently removed). Since we
                // can't restore dangling relations, we delete it.
                dbRelation.deleteRelation(relation.getId(), true, session);
            }
        }

    }

    public void undeleteIncomingRelations(String path) throws RepositoryException {

        RevisionManager rm = session.getRevisionMgr();
        com.ixretia.platform.Relation[] incomingRels = getStaleIncomingRelations(path);
        List toRemove = new ArrayList();
        List toUpdate = new ArrayList();

        if (incomingRels == null || incomingRels.length == 0) {
            return;
        }

        for (int i = 0; i < incomingRels.length; i++) {
            com.ixretia.platform.Relation relation = incomingRels[i];

            String source = relation.getSource();
            if (rm.containsResource(source)) {
                Meta meta = rm.getMetaOnly(source);
                // Relations from sources that still exist but are themselves deleted are left
                // stale, neither restored nor removed.
                if (!meta.isDeleted()) {
                    toUpdate.add(relation);
                }
            } else {
                toRemove.add(relation);
            }
        }

        // Avoids opening an admin transaction when there is nothing to write.
        if (toUpdate.isEmpty() && toRemove.isEmpty()) {
            return;
        }

        SessionImpl adminSession = null;
        try {
            adminSession = (SessionImpl) com.ixretia.platform.security.SecurityManager.getAdminSession();

            adminSession.beginTransaction();

            for (int i = 0; i < toUpdate.size(); i++) {
                InternalRelation relation = new InternalRelation((com.ixretia.platform.Relation) toUpdate.get(i));

                relation.setDeleted(false);
                relation.setTargetDeleted(false);

                dbRelation.updateRelation(relation.getId(), relation, session);
            }

            for (int i = 0; i < toRemove.size(); i++) {
                com.ixretia.platform.Relation relation = (com.ixretia.platform.Relation) toRemove.get(i);
                dbRelation.deleteRelation(relation.getId(), true, session);
            }

            adminSession.commit();
        } finally {
            if (adminSession != null) {
                adminSession.finishTransaction();
                adminSession.close();
            }
        }

    }

    public void purgeOutgoingRelations(String sourcePath) throws RepositoryException {
        com.ixretia.platform.Relation[] existingRels = getRelationsHistory(sourcePath);

        for (int i = 0; i < existingRels.length; i++) {
            com.ixretia.platform.Relation relation = existingRels[i];
            dbRelation.deleteRelation(relation.getId(), true, session);
        }
    }

    // -------------------------------------------------------------------------------------------

    /**
     * Mark a relation as obsolete.
     */

    private void doRemoveRelation(com.ixretia.platform.Relation r, int sourceRevision, int targetRevision, Date removeDatetime)
            throws RepositoryException {

        HandlerRegistry.forwardEvent(new RelationChangedEvent(Event.Type.BEFORE_REMOVE_RELATION, r, session));

        InternalRelation ir = new InternalRelation(r);

        // if relation has an open end, its state needs to be set to CLOSED now
        if (r.getState() == RelationState.OPEN) {
            // An OPEN relation tracks the latest target; once removed it is frozen as CLOSED.
            // EXACT relations keep their state.
            ir.setState(RelationState.CLOSED);
        }

        ir.setObsolete(true);
        ir.setObsoletedOn(removeDatetime);

        // record to and new "obsolete" revisions
        ir.setSourceRevisionTo(sourceRevision);
        // EXACT relations already have a target "to" revision, which must not be overwritten.
        if (ir.getTargetRevisionTo() == 0) {
            // hasn't been set up yet, do it now
            ir.setTargetRevisionTo(targetRevision);
        }

        dbRelation.updateRelation(ir.getId(), ir, session);

        // Uses forwardEvent, not forwardAfterEvent as doCreateRelation does for AFTER_ADD.
        HandlerRegistry.forwardEvent(new RelationChangedEvent(Event.Type.AFTER_REMOVE_RELATION, ir, session));
    }

    Object[] convertRevisionToDatetime(String resourcePath, RevisionHolder revisionHolder) throws RepositoryException {
        return convertRevisionToDatetime(resourcePath, revisionHolder, false);
    }

    /**
     * Convert the revision to a timestamp, relying on the intervals from the versions DB table.
     * 
     * TODO optimize, avoid calling getMetaOnly()!
     * 
     * @param dateOnly
     *            only a strict date is requested; e.g. revision number INvalid is OK
     * 
     * @return a pair (Date, Integer) describing the date + revision of the document, appropriate to the {@code revHolder}
     *         (the timestamp is not necessarily the one contained in meta's revision, but it shouldn't differ by more than 1 ms, so that it can be queried
     *         correctly with intervals stored in db); the design behind this is that relations are resolved with respect to some correlating time point in the doc
     *         history, with sort of last 'update' of the document; here, we make sure that this inner datetime value matches the revision holder best (e.g., when
     *         asked for specific revision 2, the datetime value would belong into revision's 2 time interval {@code <datetime value from doc revision #2,
     *         pickup datetime of doc revision #3 - 1ms>})
     */

    private Object[] convertRevisionToDatetime(String resourcePath, RevisionHolder revisionHolder, boolean dateOnly)
            throws RepositoryException {

        // "Last" resolves to now, and the revision number is looked up for that moment.
        if (revisionHolder.isLastRevision()) {
            // it means: the latest revision

            Date retDate = new Date();

            // resolve the revision to a number
            RevisionHolder myRH = new RevisionHolder(revisionHolder.number, XMLUtils.dateToStringXML(retDate));
            int revNum = session.getRevisionMgr().convertRevision2Number(resourcePath, myRH);

            return new Object[] { retDate, new Integer(revNum) };
        }

        Date retDate;
        if (revisionHolder.number == null) {
            // easy case: datetime
            retDate = revisionHolder.datetimeDate;
            Validator.notNull(retDate, RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.RelationManager.RevAndDateTimeIsNull"));

        } else {
            Meta latestMeta = session.getRevisionMgr().getMetaOnly(resourcePath);
            int lastRev = latestMeta.getRevision().getNumber();

            // Revision 0 or the current number both mean the latest revision. A supplied datetime
            // can only move the point later, never before the revision began.
            if (revisionHolder.numberInt == 0 || revisionHolder.numberInt == lastRev) {
                // it means: resolve to the latest document revision
                if (revisionHolder.datetimeDate == null) {
                    retDate = new Date();
                } else {
                    // take the later of the latest revision timestamp and the requested datetime
                    Date revTimestamp = XMLUtils.stringXMLToDate(latestMeta.getRevision().getTimestamp());

                    if (revTimestamp.after(revisionHolder.datetimeDate)) {
                        retDate = revTimestamp;
                    } else {
                        retDate = revisionHolder.datetimeDate;
                    }
                }

            } else {
                // it means: we have to pickup the correlated datetime from the document;
                // the timestamp of the next revision gives an upper bound for the requested revision

                Meta nextRevMeta = (lastRev == revisionHolder.numberInt + 1 ? latestMeta : session.getRevisionMgr().getMetaOnly(resourcePath,
                        revisionHolder.numberInt + 1));

                retDate = XMLUtils.stringXMLToDate(nextRevMeta.getRevision().getTimestamp());

                // put one millisecond off the timestamp so that the datetime
                // would match the appropriate version record
                retDate = new Date(retDate.getTime() - 1L);

                // A user datetime inside the revision's interval [start, next - 1 ms] is kept; one
                // earlier than the start falls back to the interval's end.
                if (revisionHolder.datetimeDate != null && !revisionHolder.datetimeDate.after(retDate)) {
                    // get the current revision, see if datetime goes after it, choose the greater value
                    Meta revMeta = session.getRevisionMgr().getMetaOnly(resourcePath, revisionHolder.numberInt);

                    Date revBeginTimestamp = XMLUtils.stringXMLToDate(revMeta.getRevision().getTimestamp());

                    // even in this case, we have to grab the datetime supplied from the user query
                    // as it will be later used to resolve revision, from the point of view of relations.
                    if (revisionHolder.datetimeDate.after(revBeginTimestamp)) {
                        retDate = revisionHolder.datetimeDate;
                    }
                }

            }
        }

        // the "LAST" case has already been handled above
        RevisionHolder myRH = revisionHolder;

        // fix the revision for Document requests having no revision and no datetime:
        // the latest datetime is used
        if (revisionHolder.numberInt == 0 && revisionHolder.datetime == null) {
            myRH = new RevisionHolder(revisionHolder.number, XMLUtils.dateToStringXML(new Date()));
        }

        // if asked to create a strict date from (date, revision) pair, we do not ask for a revision number anymore
        int revNum = dateOnly ? -1 : session.getRevisionMgr().convertRevision2Number(resourcePath, myRH);

        return new Object[] { retDate,
                new Integer(revNum) };
    }

    // -------------------------------------------------------------------------------------------

    public com.ixretia.platform.Relation[] getRelationsFrom(String source, RevisionHolder revisionHolder) throws RepositoryException {

        Validator.notEmpty(source, "source");

        Date dateTime = (Date) convertRevisionToDatetime(source, revisionHolder, true)[0];
        // Database paths are stored with a leading "/", so every lookup normalizes the path first.
        source = Path.concatPath("/", source);

        return dbRelation.getRelationsFrom(source, dateTime.getTime(), session);
    }

    /**
     * Return all relations from source, both obsolete and current.
     * 
     * @param source a resource whose relations should be returned
     * 
     * @return all relations starting from the source, both obsolete and current, aggregated in one array
     * 
     * @throws RepositoryException failure when accessing the back-end
     */
    private com.ixretia.platform.Relation[] getRelationsHistory(String source) throws RepositoryException {
        Validator.notEmpty(source, "source");

        source = Path.concatPath("/", source);

        return dbRelation.getRelationsHistoryFrom(source, session);
    }

    /**
     * Get history of all incoming relations, both dropped and valid.
     * 
     * @param path the document path for which the incoming relations should be returned
     * 
     * @return array of incoming relations, both valid and stale, null if there are not such
     *         relations
     * 
     * @throws RepositoryException failure when accessing the back-end
     */
    public com.ixretia.platform.Relation[] getIncomingRelationsHistory(String path) throws RepositoryException {

        Validator.notEmpty(path, "path");

        path = Path.concatPath("/", path);

        return dbRelation.getRelationsHistoryTo(path, session);
    }

    /**
     * Get history of incoming relations, only those which are actually stale.
     * 
     * @param path the document path for which the stale incoming relations should be returned
     * 
     * @return array of stale incoming relations, null if there are not such relations
     * 
     * @throws RepositoryException failure when accessing the back-end
     */
    private com.ixretia.platform.Relation[] getStaleIncomingRelations(String path) throws RepositoryException {

        Validator.notEmpty(path, "path");

        path = Path.concatPath("/", path);

        return dbRelation.getStaleRelationsTo(path, session);
    }

    public com.ixretia.platform.Relation[] getRelationsTo(String target, RevisionHolder revisionHolder) throws RepositoryException {

        Validator.notEmpty(target, "target");

        Object[] rhRet = convertRevisionToDatetime(target, revisionHolder);
        Date dateTime = (Date) rhRet[0];
        int revision = ((Integer) rhRet[1]).intValue();

        target = Path.concatPath("/", target);
        return dbRelation.getRelationsTo(target, dateTime.getTime(), revision, session);
    }

    private com.ixretia.platform.Relation[] getRelation(com.ixretia.platform.Relation r) throws RepositoryException {

        String source = Path.concatPath("/", r.getSource());
        String target = Path.concatPath("/", r.getTarget());

        return dbRelation.getRelations(source, target, r.getType(), session);
    }

    public com.ixretia.platform.Relation[] getAllRelations(String resPath, long resourceId, Revision revision, RevisionHolder revisionHolder)
            throws RepositoryException {
        if (Path.isCollection(resPath)) {
            // TODO: support collections
            log.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.RelationManager.NotCurrentlySupportedCol", resPath));

            return new com.ixretia.platform.Relation[0];
        }

        Date dateTime;
        int revisionNumber;

        // Without a concrete (datetime, revision) pair in the holder, the pair is derived from the
        // given revision or resolved from the database; only a holder with both set is used
        // directly.
        if (revisionHolder.isLastRevision() || revisionHolder.datetimeDate == null || revisionHolder.numberInt == -1
                || revisionHolder.numberInt == 0) {
            if (revision == null) {
                // Getting revision from timestamp. DB access is performed.
                Object[] rhRet = convertRevisionToDatetime(resPath, revisionHolder);
                dateTime = (Date) rhRet[0];
                revisionNumber = ((Integer) rhRet[1]).intValue();
            } else {
                // In this branch a consistent {dateTime, revision} pair should
                // exist. Therefore the revision number can be taken directly
                // from the revision parameter.
                dateTime = XMLUtils.stringToDateErrorProne(revision.getTimestamp());
                revisionNumber = revision.getNumber();
            }

        } else {
            // Using revision info from revision holder.
            dateTime = revisionHolder.datetimeDate;
            revisionNumber = revisionHolder.numberInt;
        }

        // The resource ID, not the path, keys this query.
        return dbRelation.getAllRelations(resourceId, dateTime.getTime(), revisionNumber, session, revisionHolder);
    }

}

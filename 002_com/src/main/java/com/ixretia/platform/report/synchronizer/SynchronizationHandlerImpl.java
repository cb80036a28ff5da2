/*
 * Reacts to publishing status events by choosing an Action and recording sync state in the
 * synchronization extension of the resource's meta, according to the configured policy.
 * selectAction is the entry point: it dispatches on the status through selectStatusAction, then
 * appends the URLs of unreachable referenced children to the same meta. The rootOutOfSync field
 * builds up across calls whenever a resource is marked out of sync or a new resource waits for
 * approval; beforeSave later uses it to mark the top-level meta. setReportPath must be called
 * before events arrive, or setReport logs an error and stores no report path.
 */
package com.ixretia.platform.report.synchronizer;

import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.publishing.AbstractHandler;
import com.ixretia.platform.publishing.Action;
import com.ixretia.platform.publishing.EventParams;
import com.ixretia.platform.publishing.PublisherRecord;
import com.ixretia.platform.publishing.ResourceStatus;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class SynchronizationHandlerImpl extends AbstractHandler {
    
    Log log = LogFactory.getLog(SynchronizationHandlerImpl.class
                    .getName());

    /**
     * Null when built with the no-arg constructor and never set; then every branch that checks the
     * policy returns IGNORE, while access-denied and unexpected-content events still rewrite the
     * extension.
     */
    private SynchronizationAssertion synchronizationAssertion;

    /**
     * Set by each branch that marks a resource out of sync, by a new resource under USER_APPROVE
     * and by each unreachable child; only reset clears it, which the constructor and the policy
     * setter also call.
     */
    private boolean rootOutOfSync = false;
    
    /**
     * Copied into the extension by setReport; while null, no report path is recorded and each
     * setReport call logs an error.
     */
    private String reportPath = null;
	
    public SynchronizationHandlerImpl() {
	}

    public SynchronizationHandlerImpl(SynchronizationAssertion synchronizationAssertion) {
        Validator.notNull(synchronizationAssertion, "synchronizationAssertion");
        
        this.synchronizationAssertion = synchronizationAssertion;

        reset();
    }

    public SynchronizationAssertion getSynchronizationAssertion() {
        return synchronizationAssertion;
    }

    /**
     * Changing the policy clears rootOutOfSync, so a flag raised under the old policy does not
     * carry over; null is accepted here, unlike in the constructor.
     */
    public void setSynchronizationAssertion(
            SynchronizationAssertion synchronizationAssertion) {
        this.synchronizationAssertion = synchronizationAssertion;

        reset();
    }

    /**
     * AUTO takes the new resource in at once with UPDATE_ALL; USER_APPROVE leaves it alone but
     * raises the root flag, so beforeSave marks the top-level meta. The extension is not touched
     * in either case.
     */
    private Action onNewResource(EventParams param) throws RepositoryException {
        if (synchronizationAssertion == SynchronizationAssertion.AUTO) {
            return Action.UPDATE_ALL;
        } else if (synchronizationAssertion == SynchronizationAssertion.USER_APPROVE) {
            // mark that there was a change in dependent resource 
            rootOutOfSync = true;
            return Action.IGNORE;
        } else {
            return Action.IGNORE;
        }
    }

    /**
     * An identical resource clears any earlier out-of-sync mark and its list of unreachable
     * children, then stamps lastChecked; only the meta is rewritten.
     */
    private Action onIdentical(EventParams param) throws RepositoryException {
        // don't do anything if sync assertion doesn't require check
        if ( synchronizationAssertion != SynchronizationAssertion.AUTO  
            && synchronizationAssertion != SynchronizationAssertion.USER_APPROVE ) {
            return Action.IGNORE;
        }

        long time = System.currentTimeMillis();
        SynchronizationMetaExtension syncMeta = getSynchronizationMetaExtension(param.getMeta());
        
        syncMeta.setLastChecked(time);
        
        if ( syncMeta.isOutOfSync() ) {
            syncMeta.setOutOfSync(false);
            syncMeta.cleanUnreachableChilds();
        }
        // Seeds lastUpdated from the revision timestamp only when the extension still holds 0.
        setLastUpdateIfNotSet(syncMeta, param.getMeta());
       
        setReport(syncMeta);
        
        // The extension is a detached object parsed from the meta, so its changes reach the meta
        // only by setting it back here.
        param.getMeta().setExtension(syncMeta);
        
        return Action.UPDATE_META;
    }
    
    /**
     * Local, remote and merge changes all land here. AUTO stamps lastUpdated with the current time
     * and returns UPDATE_ALL; USER_APPROVE marks the resource out of sync, keeps the old
     * lastUpdated and returns UPDATE_META.
     */
    private Action onResourceChanged(EventParams param) throws RepositoryException {
        SynchronizationMetaExtension syncMeta = getSynchronizationMetaExtension(param.getMeta());
        long time = System.currentTimeMillis();
        
        // With no policy the lastChecked stamp set here is never written back, because the IGNORE
        // branch does not call setExtension.
        syncMeta.setLastChecked(time);
    	if (synchronizationAssertion == SynchronizationAssertion.AUTO) {
            syncMeta.setLastUpdated(time);
            syncMeta.setOutOfSync(false);
            syncMeta.cleanUnreachableChilds();
            setReport(syncMeta);
            param.getMeta().setExtension(syncMeta);
            return Action.UPDATE_ALL;
        } else if ( synchronizationAssertion == SynchronizationAssertion.USER_APPROVE ) {
            syncMeta.setOutOfSync(true);
            syncMeta.cleanUnreachableChilds();
            rootOutOfSync = true;
            setLastUpdateIfNotSet(syncMeta, param.getMeta());
            setReport(syncMeta);
            param.getMeta().setExtension(syncMeta);
            return Action.UPDATE_META;
        } else {
            return Action.IGNORE;
        }
    }

    
    /**
     * Runs under any policy, null included: unexpected content always marks the resource out of
     * sync, raises the root flag and returns UPDATE_META.
     */
    private Action onResourceUnexpectedContent(EventParams param) throws RepositoryException {
        SynchronizationMetaExtension syncMeta = getSynchronizationMetaExtension(param.getMeta());
        long time = System.currentTimeMillis();
        
        syncMeta.setLastChecked(time);
        syncMeta.setOutOfSync(true);
        syncMeta.cleanUnreachableChilds();
        rootOutOfSync = true;
        setLastUpdateIfNotSet(syncMeta, param.getMeta());
        setReport(syncMeta);
        param.getMeta().setExtension(syncMeta);
        return Action.UPDATE_META;
    }

    /**
     * Does the same as the unexpected-content branch under any policy, but returns UPDATE_ALL
     * instead of UPDATE_META.
     */
    private Action onResourceAccessDenied(EventParams param) throws RepositoryException {
        SynchronizationMetaExtension syncMeta = getSynchronizationMetaExtension(param.getMeta());
        long time = System.currentTimeMillis();
        
        syncMeta.setLastChecked(time);
        syncMeta.setOutOfSync(true);
        syncMeta.cleanUnreachableChilds();
        rootOutOfSync = true;
        setLastUpdateIfNotSet(syncMeta, param.getMeta());
        setReport(syncMeta);
        param.getMeta().setExtension(syncMeta);
        return Action.UPDATE_ALL;
    }


    /**
     * The only branch that checks for a null meta, ignoring the event in that case; it also
     * records lastUnreachable next to lastChecked.
     */
    private Action onUnreachable(EventParams param) throws RepositoryException {
        final Meta meta= param.getMeta();
        if ( meta == null ) {
            return Action.IGNORE;
        }
        
        // don't do anything if sync assertion doesn't require check
        if ( synchronizationAssertion != SynchronizationAssertion.AUTO 
            && synchronizationAssertion != SynchronizationAssertion.USER_APPROVE ) {
            return Action.IGNORE;
        }

        long time = System.currentTimeMillis();
        
        SynchronizationMetaExtension syncMeta = getSynchronizationMetaExtension(meta);
        syncMeta.setLastChecked(time);
        syncMeta.setLastUnreachable(time);
        syncMeta.setOutOfSync(true);
        syncMeta.cleanUnreachableChilds();
        rootOutOfSync = true;
        setLastUpdateIfNotSet(syncMeta, meta);
        setReport(syncMeta);
        
        meta.setExtension(syncMeta);
        
        return Action.UPDATE_META;
    }
    
    /**
     * Parses the meta's existing synchronization element, or starts an empty extension (in sync,
     * all times 0, no reports) when there is none. Each call returns a new detached object, so
     * callers must hand it back to setExtension.
     */
    public static SynchronizationMetaExtension getSynchronizationMetaExtension(Meta meta)  throws RepositoryException {
        Element elSynchExtension = meta.getExtension(
                SynchronizationMetaExtension.NAMESPACE,
                SynchronizationMetaExtension.ELEMENT_NAME);
        SynchronizationMetaExtension syncMeta;
        if (elSynchExtension != null) {
            syncMeta = new SynchronizationMetaExtension(elSynchExtension);
        } else {
            syncMeta = new SynchronizationMetaExtension();
        }
        return syncMeta;
    }

    /**
     * Extension changes made here are written to the parent meta at once; they are added after the
     * status handler has run, so its cleanup does not remove the child URLs.
     */
    private Action onUnreachableChild(Meta parentMeta, String unreachableChildUrl) throws RepositoryException {
        // Re-reads the extension from parentMeta on every call, so each URL is appended to what
        // earlier calls stored; the same URL can be added more than once.
        SynchronizationMetaExtension syncMeta = getSynchronizationMetaExtension(parentMeta);
        syncMeta.addUnreachableChild(unreachableChildUrl);
        rootOutOfSync = true;
        parentMeta.setExtension(syncMeta);
        return Action.UPDATE_META;
    }
    
    /**
     * Only the top-level resource is marked, and only after some event since the last reset raised
     * rootOutOfSync, so a change found in a dependent resource shows up on the root.
     */
    public void beforeSave(EventParams param) throws RepositoryException {
        if (param.isTopLevel() && isRootOutOfSync()) {
            Meta meta = param.getMeta();
            SynchronizationMetaExtension syncMeta = getSynchronizationMetaExtension(meta);
            syncMeta.setOutOfSync(true);
            meta.setExtension(syncMeta);
        }
    }

    /**
     * The returned Action is always the one from the status branch; recording unreachable children
     * does not change it.
     */
    public Action selectAction(ResourceStatus status, EventParams param)
            throws RepositoryException {
        
        // Unreachable children are recorded after the status dispatch, so a status branch that
        // calls cleanUnreachableChilds does not wipe them.
        return recordUnreachableChilds(param, selectStatusAction(status, param));
    }

    /**
     * REMOTE_CHANGE, LOCAL_CHANGE and NEEDS_MERGE share one branch; any status not listed throws a
     * RepositoryException with INTERNAL_SERVER_ERROR.
     */
    private Action selectStatusAction(ResourceStatus status, EventParams param)
            throws RepositoryException {
        if (status == ResourceStatus.NEW) {
            return onNewResource(param);
        } else if (status == ResourceStatus.IDENTICAL) {
            return onIdentical(param);
        } else if (status == ResourceStatus.REMOTE_CHANGE) {
            return onResourceChanged(param);
        } else if (status == ResourceStatus.LOCAL_CHANGE) {
            return onResourceChanged(param);
        } else if (status == ResourceStatus.NEEDS_MERGE) {
        	return onResourceChanged(param);
        } else if (status == ResourceStatus.UNREACHABLE) {
            return onUnreachable(param);
        } else if (status == ResourceStatus.ACCESS_DENIED) {
            return onResourceAccessDenied(param);
        } else if (status == ResourceStatus.UNEXPECTED_CONTENT) {
            return onResourceUnexpectedContent(param);
        } else {
            //global trap for unhandled resource statuses - the exception names the status 
            //the handler has to be extended with
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR,
                    RepositoryBundle.getString(
                            "com.ixretia.platform.report.synchronizer.SynchronizationHandlerImpl.UnhandledResourceStatus", status.getValue()));
        } 
    } 

    /**
     * Casts each reference to PublisherRecord and records every child whose status is UNREACHABLE
     * on the event's own meta; a null list changes nothing. Example: three children, the second
     * unreachable, adds one URL and sets rootOutOfSync.
     */
    private Action recordUnreachableChilds(EventParams param, Action action) throws RepositoryException {
        List references = param.getReferences();
        
        if ( references != null ) {
            for ( int i=0; i<references.size(); i++) {
                PublisherRecord child = (PublisherRecord) references.get(i);
                if ( child.getStatus() == ResourceStatus.UNREACHABLE ) {
                    onUnreachableChild(param.getMeta(), child.getUrlLocation());
                }
            }
        }
        return action;
    }

    public void reset() {
        rootOutOfSync = false;
    }

    public boolean isRootOutOfSync() {
        return rootOutOfSync;
    }

    /**
     * 0 is the unset marker, matching toXml, which omits the attribute, and fromXml, which reads
     * it back as 0. The fallback is the revision timestamp, not the current time.
     */
    private void setLastUpdateIfNotSet(
            SynchronizationMetaExtension syncMeta,
            Meta meta) throws RepositoryException {
        if ( syncMeta.getLastUpdated() == 0 ) {
            // no last update recorded yet, take it from the revision timestamp
            Date lastUpdated = XMLUtils.stringXMLToDate( meta.getRevision().getTimestamp());
            syncMeta.setLastUpdated( lastUpdated.getTime() );
        }
    }

    /**
     * AUTO stores the report path as both last-updated and last-checked report; USER_APPROVE
     * stores it only as last-checked; any other policy stores nothing. A null path only logs, and
     * the event carries on.
     */
    private void setReport(SynchronizationMetaExtension syncMeta)  {
        if(reportPath != null) {
            //save sync report only in case of UpdatedAutomatically and UpdatedWithUserAproval                        
            if (synchronizationAssertion == SynchronizationAssertion.AUTO) {                
                syncMeta.setLastUpdatedReport(reportPath);
                syncMeta.setLastCheckedReport(reportPath);

            } else if (synchronizationAssertion == SynchronizationAssertion.USER_APPROVE) {
                syncMeta.setLastCheckedReport(reportPath);
            }
        } else {
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.synchronizer.SynchronizationHandlerImpl.ReportPathNotSet"));
        }
        
    }

    public String getReportPath() {
        return reportPath;
    }

    public void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }
    
}

/*
 * Gives tools a skeleton that runs one subclass step for each resource path a selector yields.
 * prepare must come before execute: a new instance starts stopped, so execute returns at once
 * until prepare clears the flag. execute evaluates the selector, then hands each path to
 * processItem and each failure to handleError. It stops early when stop is requested. stop sets
 * the flag under the shared lock and blocks until a running execute finishes and notifies.
 * processResource runs the same per-item step on a single path.
 */
package com.ixretia.platform.tool;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.report.Utils;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;

public abstract class AbstractTool implements Tool {

    /**
     * Starts true, so execute does nothing until prepare has reset it.
     */
    protected boolean stopped = true;
    protected boolean executing = false;
    /**
     * Guards both flags; stop waits on this monitor and execute notifies it when it leaves.
     */
    protected Object lock = new Object();

    protected AbstractTool() {}

    public void prepare(String userName, Selector selector, String toolArtifactPath, ReportArtifact reportArtifact) throws ToolException {
        synchronized(lock) {
            stopped = false;
            executing = false;
        }
    }

    /**
     * Hook for per-run state: the map returned here is passed to every processItem and handleError
     * call of the same run.
     */
    protected Map prepareProcess(String userName, Selector selector, String toolArtifactPath, String indexReportArtifactPath) throws ToolException {
         return new HashMap();
     }

    public void execute(String userName, Selector selector, String taskArtifactPath, String toolArtifactPath, String indexReportArtifactPath) throws ToolException {
        try {
            synchronized(lock) {
                if (stopped) return;
                executing = true;
            }

            if (selector == null) {
                throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.tool.AbstractTool.NullSelector"));
            }

            Map properties = prepareProcess(userName, selector, toolArtifactPath, indexReportArtifactPath);

            Session session = null;
            Iterator iterator = null;
            try {
                // The session is held only while the selector is evaluated and is closed before
                // any item is processed.
                session = com.ixretia.platform.security.SecurityManager.getSessionForCurrentUser();
                iterator = selector.evaluate(session);
            } finally {
                Utils.closeSession(session);
            }

            // The stop flag is checked before each item, so a stop request takes effect between
            // items, not inside one.
            while (iterator.hasNext() && !isStopped()) {
                String resourcePath = (String)iterator.next();
                try {
                    processItem(userName, resourcePath, toolArtifactPath, indexReportArtifactPath, properties);
                } catch (Exception e) {
                    // A failing item does not end the loop; only an exception thrown by
                    // handleError itself aborts the run.
                    handleError(userName, resourcePath, toolArtifactPath, indexReportArtifactPath, e, properties);
                }
            }
        } catch (Exception e) {
            // A ToolException passes through as is; anything else, including the
            // IllegalArgumentException for a null selector, is wrapped in a ToolException.
            if (e instanceof ToolException)
                throw (ToolException) e;
            throw new ToolException(e);
        } finally {
            // Runs on every exit, including the early return when stopped, so a caller blocked in
            // stop is woken.
            synchronized(lock) {
                executing = false;
                lock.notifyAll();
            }
        }
    }

    public boolean isStopped() {
        synchronized(lock) {
            return stopped;
        }
    }

    public void stop() throws InterruptedException {
        synchronized(lock) {
            stopped = true;
            // wait releases the lock while blocked, which lets execute take it, clear executing
            // and notify.
            if (executing) lock.wait();
        }
    }

    public String processResource(String userName, String resourcePath, String toolArtifactPath) throws ToolException {
        Map properties = null;
        try {
            properties = prepareProcess(userName, null, toolArtifactPath, null);
            return processItem(userName, resourcePath, toolArtifactPath, null, properties);
        } catch (Exception e) {
            try {
                // properties is still null here if prepareProcess itself threw. A
                // RepositoryException from handleError is wrapped; a ToolException is rethrown
                // unchanged.
                return handleError(userName, resourcePath, toolArtifactPath, null, e, properties);
            } catch (ToolException cause) {
                throw cause;
            } catch (RepositoryException cause) {
                throw new ToolException(cause);
            }
        }
    }

    protected abstract String processItem(String userName, String resourcePath, String toolArtifactPath, String indexReportArtifactPath, Map properties) throws RepositoryException;

    protected String handleError(String userName, String resourcePath, String toolArtifactPath, String indexReportArtifactPath, Exception e, Map properties) throws RepositoryException {
        return null;
    }

    public String getReportRenderID() {
        return null;
    }

    protected ToolInfo toolInfo;

    public void setToolInfo(ToolInfo toolInfo) {
        this.toolInfo = toolInfo;
    }
}

package com.hp.ixretia.security;

import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.auth.SecurityContextImpl;
import com.hp.ixretia.security.usergroup.GroupApi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.struct.GroupInfoArrayListIterator;
import org.ixretia.uddi.group.struct.GroupList;

/**
 * Keeps the security contexts of each thread on a stack: the top one is
 * {@link SecurityContext#current()}. Callers push a context before they work for somebody and pop
 * it in a finally block.
 */
public final class SecurityManagerImpl {

    private static final Log log = LogFactory.getLog(SecurityManagerImpl.class.getName());

    /**
     * A single instance; the group store set on it applies to all threads.
     */
    private static final SecurityManagerImpl INSTANCE = new SecurityManagerImpl();

    /**
     * Each thread has its own stack and never sees another's contexts. A context that is not
     * popped stays on its thread's stack, including on a reused thread.
     */
    private final ThreadLocal<LinkedList<SecurityContext>> stack = new ThreadLocal<LinkedList<SecurityContext>>() {
        protected LinkedList<SecurityContext> initialValue() {
            return new LinkedList<SecurityContext>();
        }
    };

    /**
     * Null until setGroupApi is called; while null, synchronizeSecurityContextWithDb does nothing.
     */
    private GroupApi groupApi;

    private SecurityManagerImpl() {
    }

    public static SecurityManagerImpl instance() {
        return INSTANCE;
    }

    /**
     * Sets the group store the contexts are synchronized with; without one, contexts keep their
     * built-in groups only.
     */
    public void setGroupApi(GroupApi groupApi) {
        this.groupApi = groupApi;
    }

    public void pushSecurityContext(SecurityContext securityContext) {
        // addFirst makes the newest context the top; pop and the current lookup read the same end.
        stack.get().addFirst(securityContext);
    }

    /**
     * Removes the top context of this thread and returns it.
     *
     * @throws IllegalStateException when nothing was pushed
     */
    public SecurityContext popSecurityContext() {
        LinkedList<SecurityContext> contexts = stack.get();
        // Popping more than was pushed fails instead of returning null.
        if (contexts.isEmpty()) {
            throw new IllegalStateException("No security context to pop.");
        }
        return contexts.removeFirst();
    }

    /**
     * Returns the top context of this thread, or null when there is none.
     */
    public SecurityContext getCurrentSecurityContext() {
        LinkedList<SecurityContext> contexts = stack.get();
        // Null rather than an exception, so callers can test for a missing context.
        return contexts.isEmpty() ? null : contexts.getFirst();
    }

    /**
     * Adds the groups the group store lists for the user to a user's context, once per context.
     * Other contexts (admin, anonymous) are left as they are.
     */
    public void synchronizeSecurityContextWithDb(SecurityContext securityContext) {
        if (!(securityContext instanceof SecurityContextImpl) || groupApi == null) {
            return;
        }
        SecurityContextImpl context = (SecurityContextImpl) securityContext;
        // A context already marked as synchronized is not queried again.
        if (context.isSynchronizedWithDb()) {
            return;
        }
        GroupList groupList = groupApi.where_amI(context.getName());
        List<String> groups = new ArrayList<String>();
        GroupInfoArrayListIterator it = groupList.getGroupInfoArrayList().groupInfoArrayListIterator();
        while (it.hasNext()) {
            GroupInfo groupInfo = it.next();
            groups.add(groupInfo.getName());
        }
        // The check keeps the message from being built when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("groups of " + context.getName() + ": " + groups);
        }
        // An empty list is still handed over when the store lists no groups for the user.
        context.setGroupsFromDb(groups);
    }
}

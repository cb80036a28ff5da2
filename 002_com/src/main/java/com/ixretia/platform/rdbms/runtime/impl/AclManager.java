/*
 * Bridges the repository's RDBMS layer to the ACL service and the authorizer. It converts between
 * the platform Acl/AclEntry model and the PrincipalWithActions/DefaultAce/Ace model, reads and
 * writes the owner and domain columns of ry_resource and ry_collection directly, and builds SQL
 * access-filter fragments that callers splice into their own queries. Both services live in static
 * fields that Spring fills through instance setters, so every static method relies on that
 * injection having happened first. Database work follows the Handler's unit-of-work pattern: a
 * public entry point calls beginReadOnly or beginReadWrite, runs an ...Internal method that uses
 * getConnection, and then commits, rolls back or ends in a finally block. Permission checks find
 * the target row by id, by path, or by parent collection plus name, and then either ask the
 * authorizer directly or run a SELECT narrowed by an authorizer-built filter.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.acl.Ace;
import com.hp.ixretia.security.acl.Action;
import com.hp.ixretia.security.acl.Authorizer;
import com.hp.ixretia.security.acl.DefaultAce;
import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.security.acl.PrincipalCategory;
import com.hp.ixretia.security.acl.PrincipalWithActions;
import com.hp.ixretia.security.acl.ResourceInfo;
import com.hp.ixretia.security.acl.ResourceInfoImpl;
import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.usergroup.GroupApi;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.AclEntry;
import com.ixretia.platform.security.AclEntryImpl;
import com.ixretia.platform.security.AclImpl;
import com.ixretia.platform.security.GroupImpl;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.Principal;
import com.ixretia.platform.security.RoleImpl;
import com.ixretia.platform.security.SecurityManager;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.security.User;
import com.ixretia.platform.security.UserImpl;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.security.acl.NotOwnerException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.uddi.group.struct.GroupInfoArrayList;
import org.ixretia.uddi.group.struct.GroupList;

/**
 * Callers obtain instances through getInstance, which asks HandlerFactory for the handler
 * registered under this class's name. Handler supplies getConnection, close, quote and the
 * begin/commit/rollback/end lifecycle that every database method here uses.
 */
public class AclManager extends Handler implements DbConstants {

    private static final Log log = LogFactory.getLog(AclManager.class.getName());

    /**
     * Shared by all instances and by the static methods. It is written only through
     * setNewAclManager and does all reading, writing and deleting of ACEs by resource id.
     */
    private static com.hp.ixretia.security.acl.AclManager newAclManager;
    /**
     * Shared like the field above. It answers isPermitted and produces the SQL filter fragments
     * returned by the create...AccessFilter methods.
     */
    private static Authorizer newAuthorizer;
    /**
     * An instance field, unlike the two above. setSecurityPropertiesInternal uses it to find
     * groups the caller belongs to outside the groups listed in the security context.
     */
    @Autowired
    private GroupApi groupApi;

    /**
     * Pairs a PrincipalWithActions with the DefaultAce it came from. A HashSet of keys therefore
     * keeps two entries apart when they differ only in their default ACE. equals and hashCode both
     * use the same two fields, so the HashSet contract holds.
     */
    private static class PrincipalWithActionsKey {

        private PrincipalWithActions principalWithActions;
        private DefaultAce defaultAce;

        public PrincipalWithActionsKey(PrincipalWithActions principalWithActions, DefaultAce defaultAce) {
            this.principalWithActions = principalWithActions;
            this.defaultAce = defaultAce;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            // Requires an exact class match rather than instanceof, so a subclass instance is
            // never equal to a plain key.
            if (obj.getClass() != getClass()) {
                return false;
            }
            PrincipalWithActionsKey key = (PrincipalWithActionsKey)obj;
            return new EqualsBuilder().
              append(this.principalWithActions, key.principalWithActions).
              append(this.defaultAce, key.defaultAce).
              isEquals();
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().
              append(this.principalWithActions).
              append(this.defaultAce).
              toHashCode();
        }

        /**
         * Drops the DefaultAce half of each key. Keys whose PrincipalWithActions are equal and
         * that differed only in their default ACE collapse into one element here. Only the setAcl
         * path with no default ACEs uses this.
         */
        public static Set<PrincipalWithActions> convertFromKeySet(Set<PrincipalWithActionsKey> principalWithActionsKeySet) {
            Set<PrincipalWithActions> result = new HashSet<PrincipalWithActions>();
            for (PrincipalWithActionsKey principalWithActionsKey : principalWithActionsKeySet) {
                result.add(principalWithActionsKey.principalWithActions);
            }
            return result;
        }
    }

    public static com.hp.ixretia.security.acl.AclManager getNewAclManager() {
        return newAclManager;
    }

    @Required
    public void setNewAclManager(com.hp.ixretia.security.acl.AclManager newAclManager) {
        AclManager.newAclManager = newAclManager;
    }

    public static Authorizer getNewAuthorizer() {
        return newAuthorizer;
    }

    /**
     * Same pattern as setNewAclManager. The static create...AccessFilter and hasPermission methods
     * all read this field.
     */
    @Required
    public void setNewAuthorizer(Authorizer newAuthorizer) {
        AclManager.newAuthorizer = newAuthorizer;
    }

    /**
     * Only READ and WRITE map across. Any other action, or null, returns null, and callers store
     * that null as-is in their permission arrays.
     */
    private static Permission convertActionToPermission(Action action) {
        if (Action.READ.equals(action)) {
            return Permission.READ;
        }
        if (Action.WRITE.equals(action)) {
            return Permission.WRITE;
        }
        return null;
    }

    /**
     * Inverse of convertActionToPermission. Any permission other than READ or WRITE, or null,
     * becomes a null action, which then travels inside the action lists built from it.
     */
    private static Action convertPermissionToAction(Permission permission) {
        if (Permission.READ.equals(permission)) {
            return Action.READ;
        }
        if (Permission.WRITE.equals(permission)) {
            return Action.WRITE;
        }
        return null;
    }

    /**
     * Builds a platform Acl from the default ACEs of an artifact. Each DefaultAce contributes at
     * most one entry. An empty collection yields an Acl with no entries.
     */
    public static Acl convertDefaultAceListToAcl(java.util.Collection<DefaultAce> defaultAces, String artifactDomainId) {
        List<AclEntry> aclEntryList = new ArrayList<AclEntry>();
        for (DefaultAce defaultAce : defaultAces) {
            String name = defaultAce.getName();
            // A DefaultAce carries a single action, so each entry gets a one-element permission
            // array. That element is null if the action is neither READ nor WRITE.
            Permission[] permissions = {
              convertActionToPermission(defaultAce.getAction())
            };
            Principal principal = null;
            if (PrincipalCategory.USER.equals(defaultAce.getCategory())) {
                principal = new UserImpl(name);
            }
            else if (PrincipalCategory.GROUP.equals(defaultAce.getCategory())) {
                principal = new GroupImpl(name);
            }
            else if (PrincipalCategory.ROLE.equals(defaultAce.getCategory())) {
                principal = new RoleImpl(name);
            }
            // A category other than USER, GROUP or ROLE leaves principal null, and that ACE is
            // silently skipped.
            if (principal != null) {
                AclEntryImpl aclEntry = new AclEntryImpl(principal, permissions, defaultAce);
                // A default ACE whose role domain is the literal placeholder is re-scoped to the
                // artifact's own domain. For example, a role ACE stored with <working-domainId>,
                // applied to an artifact in domain D, ends up with role domain D.
                if ("<working-domainId>".equals(aclEntry.getRoleDomainId())) {
                    aclEntry.setRoleDomainId(artifactDomainId);
                }
                aclEntryList.add(aclEntry);
            }
        }

        return new AclImpl(aclEntryList.toArray(
                new AclEntry[aclEntryList.size()]));
    }

    /**
     * Converts what the ACL service returns into the platform Acl handed out by getAllAcl. Entries
     * with a null action list or an unknown category are dropped. Each kept entry carries its role
     * domain id and no default ACE.
     */
    private static Acl convertPrincipalsWithActionsToAcl(List<PrincipalWithActions> principalsWithActions) {
        List<AclEntry> aclEntryList = new ArrayList<AclEntry>();

        for (PrincipalWithActions principalWithActions : principalsWithActions) {
            List<Action> actions = principalWithActions.getActions();

            if (actions != null) {
                // The permission array runs parallel to the action list. For example, actions
                // [READ, WRITE] become [Permission.READ, Permission.WRITE], and any unmapped
                // action leaves a null slot at its position.
                Permission[] perms = new Permission[actions.size()];
                for (int i = 0; i < actions.size(); i++) {
                    perms[i] = convertActionToPermission(actions.get(i));
                }

                Principal princ = null;
                if (PrincipalCategory.USER.equals(principalWithActions.getPrincipalCategory())) {
                    princ = new UserImpl(principalWithActions.getPrincipal());
                }
                else if (PrincipalCategory.GROUP.equals(principalWithActions.getPrincipalCategory())) {
                    princ = new GroupImpl(principalWithActions.getPrincipal());
                }
                else if (PrincipalCategory.ROLE.equals(principalWithActions.getPrincipalCategory())) {
                    princ = new RoleImpl(principalWithActions.getPrincipal());
                }
                if (princ != null) {
                    aclEntryList.add(new AclEntryImpl(princ, perms, null, principalWithActions.getRoleDomainId()));
                }
            }
        }

        return new AclImpl(aclEntryList.toArray(new AclEntry[0]));
    }

    /**
     * Reverse of convertPrincipalsWithActionsToAcl, used by setSecurityPropertiesInternal before
     * handing entries to the ACL service. Each entry keeps its DefaultAce through the wrapping
     * key. Because the result is a set, two identical entries in the input are stored once.
     */
    private static Set<PrincipalWithActionsKey> convertAclToPrincipalWithActionsList(Acl acl) {
        Set<PrincipalWithActionsKey> principalWithActionsKeySet = new HashSet<PrincipalWithActionsKey>();

        Iterator iter = acl.getAclEntries();
        while (iter.hasNext()) {
            AclEntry aclEntry = (AclEntry)iter.next();
            Principal principal = aclEntry.getPrincipal();

            String principalName = principal.getName();
            // Any principal that is neither a user nor a role is treated as a group.
            PrincipalCategory principalCategory = principal.isUser() ? PrincipalCategory.USER :
              ((principal.isRole()) ? PrincipalCategory.ROLE : PrincipalCategory.GROUP);
            Permission[] perms = aclEntry.getPermissions();

            // Each permission is converted in place, so an entry with [WRITE, READ] yields actions
            // [WRITE, READ] in the same order.
            Action[] actions = new Action[perms.length];
            for (int i = 0; i < perms.length; i++) {
                actions[i] = convertPermissionToAction(perms[i]);
            }
            PrincipalWithActions pa;
            // Roles use the constructor that takes the entry's role domain id instead of a
            // category. Users and groups carry their category and no domain.
            if (PrincipalCategory.ROLE.equals(principalCategory)) {
                pa = new PrincipalWithActions(principalName, aclEntry.getRoleDomainId(), Arrays.asList(actions));
            }
            else {
                pa = new PrincipalWithActions(principalName, principalCategory, Arrays.asList(actions));
            }
            principalWithActionsKeySet.add(new PrincipalWithActionsKey(pa, aclEntry.getDefaultAce()));
            if (principal.equals("ixretia:anonymous")) {
                pa = new PrincipalWithActions(
                  "system#everyone", PrincipalCategory.GROUP, Arrays.asList(actions));
                principalWithActionsKeySet.add(new PrincipalWithActionsKey(pa, aclEntry.getDefaultAce()));
            }
        }
        return principalWithActionsKeySet;
    }

    /**
     * Resolves the handler registered under this class name. A lookup failure is logged and
     * rethrown as an INTERNAL_SERVER_ERROR RepositoryException, so callers only ever see
     * RepositoryException.
     */
    public static AclManager getInstance() throws RepositoryException {
        try {
            return (AclManager)HandlerFactory.getInstance(AclManager.class.getName());
        }
        catch (RdbmsCoreException e) {
            log.error("", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Prefixes a non-empty condition so it can be appended after an existing WHERE clause. For
     * example, "a = 1" becomes " AND a = 1". Null and "" are returned unchanged, so the caller can
     * append the result without a check.
     */
    public static String prependAndOperatorToCondition(String cond) {
        if (log.isDebugEnabled()) {
            log.debug("prependAndOperatorToCondition(query " + cond + ")");
        }
        if (cond != null && cond.length() > 0) {
            return " AND " + cond;
        }
        if (log.isDebugEnabled()) {
            log.debug("returning " + cond);
        }
        return cond;
    }

    /**
     * Maps a resource type to its table: collections to ry_collection, and both XML and binary
     * resources to ry_resource. Any other value, including null, raises an INTERNAL_SERVER_ERROR
     * with the invalidResourceType message.
     */
    private static String getTableName(ResourceType resourceType) throws RepositoryException {
        if (ResourceType.COLLECTION.equals(resourceType)) {
            return "ry_collection";
        }
        else if (ResourceType.XML_RESOURCE.equals(resourceType)) {
            return "ry_resource";
        }
        else if (ResourceType.BINARY_RESOURCE.equals(resourceType)) {
            return "ry_resource";
        }
        throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                RdbmsBundle.getString(
                        "com.ixretia.platform.rdbms.runtime.impl.AclManager.invalidResourceType",
                        resourceType));
    }

    /**
     * Public wrapper that runs getOwnerInternal inside its own read-only unit. SQL and core
     * failures become INTERNAL_SERVER_ERROR. A RepositoryException for a missing row passes
     * through unchanged.
     */
    public User getOwner(ResourceType resourceType, long id) throws RepositoryException {
        if (log.isDebugEnabled()) {
            log.debug("getOwner(resType " + resourceType + ", id " + id + ")");
        }
        User result = null;
        try {
            final long t1 = System.currentTimeMillis();
            beginReadOnly();
            result = getOwnerInternal(resourceType, id);
            final long t2 = System.currentTimeMillis();
            if (log.isDebugEnabled()) {
                log.debug("register ... TIME=" + (t2 - t1));
            }
        }
        catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        finally {
            try {
                // end runs whether or not the lookup failed. An error while ending is only logged,
                // so it does not replace the result or the exception already in flight.
                end();
            }
            catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
        return result;
    }

    /**
     * Uses getConnection directly, so the caller must already have opened a unit (getOwner and
     * hasPermission do). A missing row raises the noResource error rather than returning null. A
     * NULL m_owner still produces a UserImpl wrapping null.
     */
    private User getOwnerInternal(ResourceType resourceType, long id) throws SQLException, RepositoryException, RdbmsCoreException {
        ConnectionMonitor conn = getConnection();
        String result = null;
        String tableName = getTableName(resourceType);
        String select = "SELECT m_owner FROM " + tableName + " WHERE "
          + "id = " + id;
        if (log.isDebugEnabled()) {
            log.debug(select);
        }
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = conn.executeQuery(stmt, select);
            if (rs.next()) {
                result = rs.getString(1);
            }
            else {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                        RdbmsBundle.getString(
                                "com.ixretia.platform.rdbms.runtime.impl.AclManager.noResource",
                                String.valueOf(id)));
            }
        }
        finally {
            // The statement is closed in finally, so the noResource exception thrown above does
            // not leak it.
            close(stmt);
        }
        if (log.isDebugEnabled()) {
            log.debug("result " + result);
        }
        return new UserImpl(result);
    }

    /**
     * Reads m_domainId for one row inside the caller's unit. For collections it returns null
     * without querying, and hasPermission then substitutes the caller's working domain. A missing
     * resource row raises noResource, just as getOwnerInternal does.
     */
    private String getDomainInternal(ResourceType resourceType, long id) throws SQLException, RepositoryException, RdbmsCoreException {
        // workaround for collection resourcetype - collections don't have
        // domainId attribute
        if (ResourceType.COLLECTION.equals(resourceType)) {
            return null;
        }
        ConnectionMonitor conn = getConnection();
        String result = null;
        String tableName = getTableName(resourceType);
        String select = "SELECT m_domainId FROM " + tableName + " WHERE "
          + "id = " + id;
        if (log.isDebugEnabled()) {
            log.debug(select);
        }
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = conn.executeQuery(stmt, select);
            if (rs.next()) {
                result = rs.getString(1);
            }
            else {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                        RdbmsBundle.getString(
                                "com.ixretia.platform.rdbms.runtime.impl.AclManager.noResource",
                                String.valueOf(id)));
            }
        }
        finally {
            close(stmt);
        }
        if (log.isDebugEnabled()) {
            log.debug("result " + result);
        }
        return result;
    }

    /**
     * Updates both m_owner and its lower-cased copy, so lookups on m_ownerLowerCase (used by
     * dropUserDataInternal when accounts are case-insensitive) stay in step with the owner. Only
     * tables other than ry_collection also get m_change_timestamp set to the current epoch
     * milliseconds.
     */
    private void setOwnerInternal(ResourceType resType, long id, User owner) throws SQLException, RepositoryException, RdbmsCoreException {
        ConnectionMonitor conn = getConnection();
        String setChangeTimestamp = "";
        long now = new Date().getTime();
        if (!resType.equals(ResourceType.COLLECTION)) {
            setChangeTimestamp = ", m_change_timestamp = " + now;
        }
        String tableName = getTableName(resType);
        String update = "UPDATE " + tableName + " SET m_owner = "
          + quote(owner.getName(), true)
          + ", m_ownerLowerCase = " + quote(owner.getName().toLowerCase(), true)
          + setChangeTimestamp
          + " WHERE "
          + "id = " + id;
        int count = conn.executeUpdate(update);
        if (log.isDebugEnabled()) {
            log.debug(update);
            log.debug(count + " row(s) affected");
        }
        // Exactly one row must change. An unknown id (0 rows) or a duplicate id (2 or more rows)
        // raises SQLException, which setSecurityProperties turns into a rollback.
        if (count != 1) {
            throw new SQLException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.AclManager.invalidConfigurationTable", tableName));
        }
    }

    public Acl getAllAcl(long id) throws RepositoryException {
        // Delegates with a null domain, so the ResourceInfo sent to the ACL service has neither
        // owner nor domain.
        return getAllAcl(id, null);
    }

    /**
     * Reads ACEs straight from the ACL service, with no database unit opened here. The
     * ResourceInfo carries only the id and the given domain. The result is converted by
     * convertPrincipalsWithActionsToAcl, so entries with null actions or unknown categories do not
     * appear.
     */
    public Acl getAllAcl(long id, String domain) throws RepositoryException {
        if (log.isDebugEnabled()) {
            log.debug("getAllAcl(id " + id + "," + domain + ")");
        }
        Acl result = null;
        ResourceInfo resource = new ResourceInfoImpl(id, null, (String)null, domain, false);

        List<PrincipalWithActions> principalsWithActions = newAclManager.getAcl(resource);
        result = convertPrincipalsWithActionsToAcl(principalsWithActions);
        return result;
    }

    /**
     * Deletes, through the ACL service, the ACEs held by the named user as a USER principal.
     * dropAclOfUser and dropUserDataInternal wrap this in a read-write unit.
     */
    private void removeAclOfUserInternal(String username) throws SQLException, RepositoryException, RdbmsCoreException {
        newAclManager.deleteAclOfPrincipal(username, PrincipalCategory.USER, null);
    }

    /**
     * Maps the principal to a category the same way convertAclToPrincipalWithActionsList does
     * (user, else role, else group) and asks the ACL service to delete its ACEs.
     */
    public void removeAclOfPrincipal(Principal principal) throws SQLException, RepositoryException, RdbmsCoreException {
        newAclManager.deleteAclOfPrincipal(principal.getName(),
          (principal.isUser() ? PrincipalCategory.USER :
            ((principal.isRole() ? PrincipalCategory.ROLE : PrincipalCategory.GROUP))), null);
    }

    public static void removeAllAcl(long id) throws RepositoryException {
        // Delegates with a null domain.
        removeAllAcl(id, null);
    }

    /**
     * Static, so it goes straight to the ACL service without a unit of work. The id and domain are
     * wrapped in a single-element list because deleteAcl takes a list of resources.
     */
    public static void removeAllAcl(long id, String domain) throws RepositoryException {
        if (log.isDebugEnabled()) {
            log.debug("removeAllAcl(id " + id + "," + domain + "')");
        }

        ResourceInfo resource = new ResourceInfoImpl(id, null, (String)null, domain, false);
        newAclManager.deleteAcl(Arrays.asList(resource));
    }

    /**
     * Sets owner and ACL of one row in a single read-write unit. The security properties and their
     * owner are validated before the unit opens, so bad input leaves no transaction behind.
     */
    public void setSecurityProperties(ResourceType resourceType, long id, SecurityProperties sp, SecurityContext securityContext, boolean create) throws RepositoryException {
        if (log.isDebugEnabled()) {
            log.debug("setSecurityProperties(resType " + resourceType + ",id " + id + ", sp '" + sp + ")");
        }
        Validator.notNull(sp, "sp");
        Validator.notNull(sp.getOwner(), "sp.getOwner()");

        boolean ok = false; //operation was ok?
        try {
            final long t1 = System.currentTimeMillis();
            beginReadWrite();
            setSecurityPropertiesInternal(resourceType, id, sp, securityContext, create);
            commit();
            // ok becomes true only after commit. Any exception before that point, including a
            // RepositoryException from the internal method, triggers the rollback in finally. A
            // failing rollback is only logged.
            ok = true;
            final long t2 = System.currentTimeMillis();
            if (log.isDebugEnabled()) {
                log.debug("register ... TIME=" + (t2 - t1));
            }
        }
        catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        finally {
            if (!ok) {
                try {
                    rollback();
                }
                catch (RdbmsCoreException e) {
                    log.warn("RdbmsCoreException", e);
                }
            }
        }
    }

    /**
     * Runs inside the read-write unit opened by setSecurityProperties. It first decides whether
     * the caller may change this row, then rewrites the owner if it changed, and finally hands the
     * new ACL to the ACL service under the caller's security context. The current owner is read
     * through getOwner.
     */
    private void setSecurityPropertiesInternal(ResourceType resourceType, long id, SecurityProperties sp, SecurityContext securityContext, boolean create) throws SQLException, RepositoryException, RdbmsCoreException {
        String sessionOwner = SecurityManager.getUserName(securityContext);
        User oldOwner = getOwner(resourceType, id);
        User newOwner = sp.getOwner();

        // Allow to set ACL when owner is member of owner group
        boolean checkPassed = false;
        // Passes outright for admins, for a session user whose name equals the stored owner name,
        // and whenever create is true.
        if ((SecurityManager.isAdmin(securityContext)) || (sessionOwner.equals(oldOwner.getName())) || create) {
            checkPassed = true;
        }
        else {
            // Group-owned rows: the stored owner name encodes a group, and members of that group
            // may also change properties. The decoded group name is first compared with each group
            // listed in the security context.
            if (OwnerNameCodec.isGroupOwnerName(oldOwner.getName())) {
                String groupOwner = OwnerNameCodec.decodeOwnerName(oldOwner.getName());
                for (String group : securityContext.getGroups()) {
                    if (group.equals(groupOwner)) {
                        checkPassed = true;
                    }
                }
                // try to check if user is also member of group in external repositories
                if (!checkPassed) {
                    // Groups held outside the security context are checked next.
                    // groupApi.where_amI lists the caller's groups by name, and the first match
                    // ends the loop.
                    if (securityContext != null) {
                        GroupList groupList = groupApi.where_amI(securityContext.getName());
                        GroupInfoArrayList arrayList = groupList.getGroupInfoArrayList();
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (groupOwner.equals(arrayList.get(i).getName())) {
                                checkPassed = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // None of the checks passed. The caller gets SECURITY_VIOLATION wrapping a
        // NotOwnerException, and setSecurityProperties rolls back.
        if (!checkPassed) {
            if (log.isDebugEnabled()) {
                log.debug("oldOwner = " + oldOwner + ", session owner = " + newOwner.getName());
            }
            throw new RepositoryException(ClientExceptionCodes.SECURITY_VIOLATION, new NotOwnerException());
        }

        // The owner row is rewritten only when User.equals reports a change, so resubmitting the
        // same owner leaves m_owner and the change timestamp alone.
        if (!oldOwner.equals(newOwner)) {
            //get object path
            SingleQuery sq = new SingleQuery();
            // The UNION reads m_path from whichever of the two tables holds this id. The path is
            // used only in the info log line that records the ownership change.
            sq.setSqlQuery("SELECT m_path FROM ry_resource WHERE id = " + id
              + " UNION SELECT m_path FROM ry_collection"
              + " WHERE id = " + id);
            sq.setFetcher(StringFetcher.INSTANCE);
            Result execRes = QueryHandler.executeQueryStatic(sq, true);
            String path = (String)execRes.getData().get(0);
            log.info(RdbmsBundle.getStringOfDefaultBundle(
              "com.ixretia.platform.rdbms.runtime.impl.AclManager.changingOwner",
              new String[]{path, oldOwner.getName(), newOwner.getName()}));

            setOwnerInternal(resourceType, id, newOwner);
        }

        // The domain is read from the row itself, so resources get their m_domainId and
        // collections get null from getDomainInternal.
        Acl newAcl = sp.getAcl();
        ResourceInfo resource = new ResourceInfoImpl(id, null, (String)null,
          getDomainInternal(resourceType, id), false);

        Set<PrincipalWithActionsKey> principalWithActionsKeySet =
          convertAclToPrincipalWithActionsList(newAcl);

        // The caller's context is pushed so the ACL service acts on its behalf. The matching pop
        // is in finally, keeping the push and pop balanced even when setAcl or setOwnerAce throws.
        SecurityManagerImpl.instance().pushSecurityContext(securityContext);
        try {
            setAcl(resource, principalWithActionsKeySet, newAcl);

            // On creation of a non-collection, an owner ACE is also recorded, with the principal
            // decoded from the encoded owner name, for the row's id and domain.
            if (create && !ResourceType.COLLECTION.equals(resourceType)) {
                setOwnerAce(resource.getLongId(),
                  com.hp.ixretia.security.role.Principal.getPrincipalFromEncodedId(sp.getOwner().getName()),
                  resource.getDomain());
            }
        }
        finally {
            SecurityManagerImpl.instance().popSecurityContext();
        }
    }

    /**
     * Chooses between two ACL service calls. If any incoming entry carries a DefaultAce, the ACEs
     * are added one action at a time through setAclWithDefaultAcl so each keeps its default-ACE
     * link. Otherwise the principals, stripped of their keys, go to newAclManager.setAcl as one
     * list.
     */
    private void setAcl(ResourceInfo resource, Set<PrincipalWithActionsKey> principalWithActionsKeySet, Acl acl) {
        boolean withDefaultAcl = false;
        Iterator iter = acl.getAclEntries();
        while (iter.hasNext()) {
            AclEntry aclEntry = (AclEntry)iter.next();
            if (aclEntry.getDefaultAce() != null) {
                withDefaultAcl = true;
                break;
            }
        }
        if (withDefaultAcl) {
            setAclWithDefaultAcl(resource, principalWithActionsKeySet);
        } else {
            newAclManager.setAcl(resource,
              new ArrayList<PrincipalWithActions>(
                PrincipalWithActionsKey.convertFromKeySet(principalWithActionsKeySet)));
        }
    }


    /**
     * Splits each key into one Ace per action. For example, a key with actions [READ, WRITE] and
     * default ACE d yields two Aces, one READ and one WRITE, both linked to d. Keys without a
     * default ACE use the two-argument Ace constructor. All Aces go to addAcl in one call.
     */
    private void setAclWithDefaultAcl(ResourceInfo resource, Set<PrincipalWithActionsKey> principalWithActionsKeySet) {
        List<Ace> aces = new ArrayList<Ace>();
        for (PrincipalWithActionsKey principalWithActionsKey : principalWithActionsKeySet) {
            DefaultAce defaultAce = principalWithActionsKey.defaultAce;
            for (Action action : principalWithActionsKey.principalWithActions.getActions()) {
                // setActions is called on this new object, not on the key's own, whose action list
                // the enclosing loop is iterating.
                PrincipalWithActions principalWithActions = new PrincipalWithActions(principalWithActionsKey.principalWithActions);
                principalWithActions.setActions(Arrays.asList(action));
                Ace ace;
                if (defaultAce != null) {
                    ace = new Ace(resource.getLongId(), principalWithActions, defaultAce);
                }
                else {
                    ace = new Ace(resource.getLongId(), principalWithActions);
                }
                aces.add(ace);
            }
        }
        newAclManager.addAcl(aces);
    }

    /**
     * Public pass-through so callers can record an owner ACE without going through
     * setSecurityProperties.
     */
    public void setOwnerAce(long resourceId, com.hp.ixretia.security.role.Principal owner, String domainId) {
        newAclManager.setOwnerAce(resourceId, owner, domainId);
    }

    /**
     * Qualifies the owner columns with tableAlias and passes idSelect as the row-id expression.
     * For example, alias ry_resource gives ry_resource.m_owner, ry_resource.m_ownerLowerCase and
     * ry_resource.m_domainId. Collections get no domain column, matching the fact that
     * ry_collection has no m_domainId.
     */
    private String createAccessFilterWithExternalIdsInternal(ResourceType resourceType, String tableAlias, String idSelect, SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {

        String filter;
        Action action = convertPermissionToAction(permission);
        if (ResourceType.COLLECTION.equals(resourceType)) {
            filter = newAuthorizer.createCollectionAccessFilter(
              securityContext,
              tableAlias + ".m_owner",
              tableAlias + ".m_ownerLowerCase",
              idSelect,
              action);
        }
        else {
            filter = newAuthorizer.createResourceAccessFilter(
              securityContext,
              tableAlias + ".m_owner",
              tableAlias + ".m_ownerLowerCase",
              idSelect,
              tableAlias + ".m_domainId",
              action);
        }
        return filter;
    }

    /**
     * Static entry used by hasPermissionInternal. It fetches the handler and delegates to the
     * instance method, logging the request and the filter at debug level.
     */
    private static String createAccessFilterWithExternalIds(ResourceType resourceType, String tableAlias, String idSelect, String parentTableAlias, SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        if (log.isDebugEnabled()) {
            log.debug("createAccessFilterWithExternalIds(resourceType " + resourceType + ", idSelect " + idSelect + ", securityContext '" +
              SecurityManager.getUserName(securityContext) + "', permission " + permission + ")");
        }
        AclManager aclManager = getInstance();
        String filter = aclManager.createAccessFilterWithExternalIdsInternal(resourceType, tableAlias, idSelect, securityContext, permission);
        if (log.isDebugEnabled()) {
            log.debug("returning " + filter);
        }
        return filter;
    }

    public static String createAccessFilterWithExternalIds(ResourceType resourceType, long id, SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, "unsupported");
    }

    public static String createAccessFilterWithExternalIds(
      ResourceType resourceType, long parentColId, String name,
      SecurityContext securityContext, Permission permission)
      throws RepositoryException, RdbmsCoreException {
        throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, "unsupported");
    }

    public static String createCollectionAccessFilterWithExternalIds(String id, SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, "unsupported");
    }

    public static String createResourceAccessFilterWithExternalIds(String resourceId, SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, "unsupported");
    }

    /**
     * The resulting fragment refers to the given alias's m_owner, m_ownerLowerCase and id columns.
     * The caller must therefore use that alias for ry_collection in its FROM clause.
     */
    public static String createCollectionAccessFilter(String collectionTableAlias, SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        if (log.isDebugEnabled()) {
            log.debug("createCollectionAccessFilter(collectionTableAlias " + collectionTableAlias + ", userName '" +
              SecurityManager.getUserName(securityContext) + "', permission " + permission + ")");
        }
        Action action = convertPermissionToAction(permission);
        String filter = newAuthorizer.createCollectionAccessFilter(
          securityContext,
          collectionTableAlias + ".m_owner",
          collectionTableAlias + ".m_ownerLowerCase",
          collectionTableAlias + ".id",
          action);
        if (log.isDebugEnabled()) {
            log.debug("returning " + filter);
        }
        return filter;
    }

    /**
     * Uses the bare table name as alias, for queries that select from ry_collection without
     * aliasing it.
     */
    public static String createCollectionAccessFilter(SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        if (log.isDebugEnabled()) {
            log.debug("createCollectionAccessFilter(userName '" + SecurityManager.getUserName(securityContext) + "', permission " + permission + ")");
        }
        return createCollectionAccessFilter("ry_collection", securityContext, permission);
    }

    public static String createCollectionAccessFilter(SecurityContext securityContext) throws RepositoryException, RdbmsCoreException {
        // Defaults the permission to READ.
        return createCollectionAccessFilter(securityContext, Permission.READ);
    }

    /**
     * Like createCollectionAccessFilter, but it also passes alias.m_domainId, so the authorizer
     * can take the resource's domain into account.
     */
    public static String createResourceAccessFilter(String resourceTableAlias, SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        if (log.isDebugEnabled()) {
            log.debug("createResourceAccessFilter(resourceTableAlias " + resourceTableAlias + ", userName '" +
              SecurityManager.getUserName(securityContext) + "', permission " + permission + ")");
        }
        Action action = convertPermissionToAction(permission);
        String filter = newAuthorizer.createResourceAccessFilter(
          securityContext,
          resourceTableAlias + ".m_owner",
          resourceTableAlias + ".m_ownerLowerCase",
          resourceTableAlias + ".id",
          resourceTableAlias + ".m_domainId",
          action);

        if (log.isDebugEnabled()) {
            log.debug("returning " + filter);
        }
        return filter;
    }

    /**
     * Uses the bare table name ry_resource as alias.
     */
    public static String createResourceAccessFilter(SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        if (log.isDebugEnabled()) {
            log.debug("createResourceAccessFilter(userName '" +
              SecurityManager.getUserName(securityContext) + "', permission " + permission + ")");
        }
        return createResourceAccessFilter("ry_resource", securityContext, permission);
    }

    /**
     * Revision rows are matched through fk_ry_resource rather than their own id. No domain column
     * is passed, so the five-argument createResourceAccessFilter overload is used.
     */
    public static String createResourceRevAccessFilter(String resourceTableAlias, SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        if (log.isDebugEnabled()) {
            log.debug("createResourceAccessFilter(resourceTableAlias " + resourceTableAlias + ", userName '" +
              SecurityManager.getUserName(securityContext) + "', permission " + permission + ")");
        }
        Action action = convertPermissionToAction(permission);
        String filter = newAuthorizer.createResourceAccessFilter(
          securityContext,
          resourceTableAlias + ".m_owner",
          resourceTableAlias + ".m_ownerLowerCase",
          resourceTableAlias + ".fk_ry_resource",
          action);

        if (log.isDebugEnabled()) {
            log.debug("returning " + filter);
        }
        return filter;
    }

    /**
     * Uses the bare table name ry_resource_Rev as alias.
     */
    public static String createResourceRevAccessFilter(SecurityContext securityContext, Permission permission) throws RepositoryException, RdbmsCoreException {
        if (log.isDebugEnabled()) {
            log.debug("createResourceRevAccessFilter(userName '" +
              SecurityManager.getUserName(securityContext) + "', permission " + permission + ")");
        }
        return createResourceRevAccessFilter("ry_resource_Rev", securityContext, permission);
    }

    public static String createResourceAccessFilter(SecurityContext securityContext) throws RepositoryException, RdbmsCoreException {
        // Defaults the permission to READ.
        return createResourceAccessFilter(securityContext, Permission.READ);
    }

    /**
     * Throws instead of returning false. See checkPermissionPrivate for which errors arise.
     */
    public static void checkPermission(ResourceType resourceType, long id, SecurityContext securityContext, Permission permission)
      throws RepositoryException {
        checkPermissionPrivate(resourceType, id, securityContext, permission);
    }

    /**
     * Check permission for a resource given by its parent-collection id and its
     * name.
     */
    public static long checkResourcePermission(
      ResourceType resourceType, long parentColId, String name,
      SecurityContext securityContext, Permission permission)
      throws RepositoryException {
        return checkResourcePermissionPrivate(resourceType,
          parentColId, name, securityContext, permission);
    }

    /**
     * Check permission for a resource given by its path.
     */
    public static long checkResourcePermission(
      ResourceType resourceType, String path,
      SecurityContext securityContext, Permission permission)
      throws RepositoryException {
        return checkResourcePermissionPrivate(resourceType, path, securityContext, permission);
    }


    /**
     * Reads owner and domain of the row in one read-only unit, then asks the authorizer, without
     * any SQL filter. A missing row surfaces as the noResource RepositoryException from
     * getOwnerInternal rather than as false. A null security context is rejected up front.
     */
    public static boolean hasPermission(ResourceType resourceType, long id, SecurityContext securityContext, Permission permission)
      throws RepositoryException {
        Validate.notNull(securityContext);
        AclManager aclManager = getInstance();

        User owner = null;
        String domainId = null;
        try {
            aclManager.beginReadOnly();
            owner = AclManager.getInstance().getOwnerInternal(resourceType, id);
            domainId = AclManager.getInstance().getDomainInternal(resourceType, id);

        }
        catch (RdbmsCoreException exc) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, exc);
        }
        catch (SQLException exc) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, exc);
        }
        finally {
            try {
                aclManager.end();
            }
            catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }

        // Collections have no stored domain, so the caller's working domain is used. The
        // ResourceInfo is marked ARTIFACT_TYPE so the authorizer treats the row as a
        // collection-level artifact.
        if (ResourceType.COLLECTION.equals(resourceType)) {
            domainId = securityContext.getWorkingDomainId();
        }
        ResourceInfo resource = new ResourceInfoImpl(id, null, owner.getName(), domainId, false);
        if (ResourceType.COLLECTION.equals(resourceType)) {
            ((ResourceInfoImpl)resource).setResourceType(ResourceInfo.ResourceType.ARTIFACT_TYPE);
        }
        Action action = convertPermissionToAction(permission);
        return newAuthorizer.isPermitted(securityContext, resource, action);
    }

    public static boolean hasPermission(ResourceType resourceType, String path, SecurityContext securityContext, Permission permission)
      throws RepositoryException {
        // Passes null for the id out-parameter, since this overload does not report the id.
        return hasResourcePermissionPrivate(resourceType, path, securityContext, permission, null);
    }

    public static boolean hasPermission(ResourceType resourceType, String path, SecurityContext securityContext, Permission permission, long[] resourceId)
      throws RepositoryException {
        // resourceId, if non-null and non-empty, receives the id of the row found in its first
        // slot.
        return hasResourcePermissionPrivate(resourceType, path, securityContext, permission, resourceId);
    }

    /**
     * ACCESS_DENIED here means the authorizer refused. A nonexistent id fails earlier, inside
     * hasPermission, with the noResource error. The message lists user, permission, id and type.
     */
    private static void checkPermissionPrivate(ResourceType resourceType, long id, SecurityContext securityContext, Permission permission)
      throws RepositoryException {
        String userName = SecurityManager.getUserName(securityContext);

        if (hasPermission(resourceType, id, securityContext, permission)) {
            if (log.isDebugEnabled()) {
                log.debug("permission " + permission + " granted for " + userName);
            }
        }
        else {
            throw new RepositoryException(ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString(
                            "com.ixretia.platform.rdbms.runtime.impl.AclManager.resourceNotExist",
                            new String[]{userName, String.valueOf(permission), String.valueOf(id), String.valueOf(resourceType)}));

        }
    }

    /**
     * Check permission (throws exception if permission is not granted).
     *
     * @param resourceType      the resource type.
     * @param path              the path to the resource.
     * @param securityContext   the security context
     * @param permission        the permission to be checked.
     *                          <p/>
     * @throws RepositoryException generic database failure.
     */
    private static long checkResourcePermissionPrivate(
      ResourceType resourceType, String path,
      SecurityContext securityContext, Permission permission)
      throws RepositoryException {

        // One-element array used as an out-parameter, so the permission check can hand back the
        // row's id alongside its boolean result.
        long retVal[] = new long[1];
        String userName = SecurityManager.getUserName(securityContext);
        if (hasResourcePermissionPrivate(resourceType, path, securityContext, permission, retVal)) {
            if (log.isDebugEnabled()) {
                log.debug("permission " + permission + " granted for " + userName);
            }
            return retVal[0];
        }
        else {
            throw new RepositoryException(ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString(
                            "com.ixretia.platform.rdbms.runtime.impl.AclManager.userNoPermission",
                            new String[]{userName, String.valueOf(permission), path, String.valueOf(resourceType)}));

        }
    }

    private static long checkResourcePermissionPrivate(
      ResourceType resourceType, long parentColId, String name,
      SecurityContext securityContext, Permission permission)
      throws RepositoryException {

        // Same out-parameter pattern. The error message names the resource by its name within the
        // parent collection rather than by path.
        long retVal[] = new long[1];
        String userName = SecurityManager.getUserName(securityContext);
        if (hasResourcePermissionPrivate(resourceType, parentColId, name, securityContext, permission, retVal)) {
            if (log.isDebugEnabled()) {
                log.debug("permission " + permission + " granted for " + userName);
            }
            return retVal[0];
        }
        else {
            throw new RepositoryException(ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString(
                            "com.ixretia.platform.rdbms.runtime.impl.AclManager.userNoPermission",
                            new String[]{userName, String.valueOf(permission), name, String.valueOf(resourceType)}));

        }
    }

    /**
     * Identifies the row by parent collection id and name, both in ry_resource. The same clause
     * serves as the existence test's WHERE and inside the id sub-select that the authorizer filter
     * refers to. The name is quoted as an SQL literal by TypeHelper.quote.
     */
    private static boolean hasResourcePermissionPrivate(
      ResourceType resourceType, long parentColId, String name,
      SecurityContext securityContext, Permission permission, long[] idRetVal)
      throws RepositoryException {
        AclManager instance = getInstance();
        try {
            instance.beginReadOnly();
            String whereClause = " WHERE fk_inCollection = " + parentColId
              + " AND name = " + TypeHelper.quote(name, false);
            String idSelect = "(SELECT id FROM "
              + "ry_resource"
              + whereClause
              + ")";

            return instance.hasPermissionInternal(resourceType, idSelect, whereClause, securityContext, permission, idRetVal);
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        finally {
            try {
                instance.end();
            }
            catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
    }

    /**
     * Identifies the row by path in the table chosen by type. For example, path /a/b for a
     * collection gives idSelect (SELECT id FROM ry_collection WHERE m_path = '/a/b') and
     * whereClause WHERE ry_collection.m_path = '/a/b'. The read-only unit is ended in finally.
     */
    private static boolean hasResourcePermissionPrivate(ResourceType resourceType, String path, SecurityContext securityContext, Permission permission, long[] idRetVal)
      throws RepositoryException {
        AclManager instance = getInstance();
        try {
            instance.beginReadOnly();
            String qpath = TypeHelper.quote(path, false);
            String targetTbl = resourceType.equals(ResourceType.COLLECTION) ? "ry_collection" : "ry_resource";
            String idSelect = "(SELECT id FROM "
              + targetTbl
              + " WHERE m_path = " + qpath
              + ")";
            String whereClause = " WHERE " + targetTbl + ".m_path = " + qpath;
            return instance.hasPermissionInternal(resourceType, idSelect, whereClause, securityContext, permission, idRetVal);
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        finally {
            try {
                instance.end();
            }
            catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
    }

    /**
     * Check permission (returns true if user has access).
     *
     * @param resourceType      the resource type.
     * @param idSelect          a sub-select returning the id of the resource.
     * @param whereClause       the where clause of a select that is used to test whether
     *                          resource exists. The select has to look like SELECT
     *                          (db-)id FROM ...
     * @param securityContext   the security context
     * @param permission        the permission to be checked.
     * @param idRetVal          if not empty, receives the id of the resource found.
     *                          <p/>
     * @throws RepositoryException generic database failure.
     */
    private boolean hasPermissionInternal(ResourceType resourceType, String idSelect, String whereClause, SecurityContext securityContext, Permission permission, long[] idRetVal)
      throws RepositoryException {
        if (log.isDebugEnabled()) {
            log.debug("hasPermissionInternal(resourceType " + resourceType + ", where " + whereClause +
              ", userName " + SecurityManager.getUserName(securityContext) + ", permission " + permission + ")");
        }

        ConnectionMonitor conn = getConnection();
        boolean result = false;
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The filter is built against the same table name used in the FROM clause below, so
            // its column references resolve to the row being tested.
            String filter = createAccessFilterWithExternalIds(resourceType,
              resourceType.equals(ResourceType.COLLECTION) ? "ry_collection" : "ry_resource",
              idSelect, "ry_collection",
              securityContext, permission);

            StringBuffer select = new StringBuffer("SELECT id FROM ");
            if (resourceType.equals(ResourceType.COLLECTION)) {
                select.append("ry_collection " + whereClause);
            }
            else {
                select.append("ry_resource " + whereClause);
            }
            // An empty or null filter leaves the SELECT unrestricted, so the result then depends
            // only on the row existing.
            if (filter != null && filter.length() > 0) {
                select.append(" AND " + filter);
            }

            if (log.isDebugEnabled()) {
                log.debug(select.toString());
            }
            ResultSet rs = conn.executeQuery(stmt, select.toString());
            boolean hasNext = rs.next();
            if (log.isDebugEnabled()) {
                log.debug("hasNext: " + hasNext);
            }
            // No row means either that the resource does not exist or that the filter excluded it.
            // Both cases give false, and callers cannot tell them apart. When several rows match,
            // only the first id is reported.
            if (hasNext) {
                long resultId = rs.getLong(1);
                if (log.isDebugEnabled()) {
                    log.debug("long = " + resultId);
                }
                if (idRetVal != null && idRetVal.length > 0) {
                    idRetVal[0] = resultId;
                }
                result = true;
            }
        }
        catch (SQLException e) {
            if (log.isDebugEnabled()) {
                log.debug(e);
            }
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        finally {
            try {
                close(stmt);
            }
            catch (RdbmsCoreException e1) {
                log.warn("RdbmsCoreException", e1);
            }
        }
        return result;
    }

    /**
     * Removes the user's ACEs first, through the ACL service, then deletes every resource,
     * revision and collection row owned by the user. All of this runs in the read-write unit
     * opened by dropUserData.
     */
    private void dropUserDataInternal(String username) throws RepositoryException, SQLException, RdbmsCoreException {
        if (log.isDebugEnabled()) {
            log.debug("dropUserDataInternal(username '" + username + ")");
        }

        // First - delete ACLs
        removeAclOfUserInternal(username);

        ConnectionMonitor conn = getConnection();

        String ownerColumn;
        // With case-insensitive accounts, the lower-cased name is matched against
        // m_ownerLowerCase, which setOwnerInternal keeps filled. For example, user "Bob" removes
        // rows whose m_ownerLowerCase is "bob".
        if (SecurityManager.isCaseInsensitiveAccounts()) {
            ownerColumn = "m_ownerLowerCase";
            username = username.toLowerCase();
        }
        else {
            ownerColumn = "m_owner";
        }
        // The three deletes run in the order resources, revisions, collections. Each row count is
        // only logged, so a user who owns nothing still succeeds.
        String delete = "DELETE FROM ry_resource WHERE " + ownerColumn + " = " + quote(username, true);
        if (log.isDebugEnabled()) {
            log.debug("XML data removal: " + delete);
        }
        int count = conn.executeUpdate(delete);
        if (log.isDebugEnabled()) {
            log.debug(count + " row(s) affected");
        }
        delete = "DELETE FROM ry_resource_Rev WHERE " + ownerColumn + " = " + quote(username, true);
        if (log.isDebugEnabled()) {
            log.debug("revisions removal: " + delete);
        }
        count = conn.executeUpdate(delete);
        if (log.isDebugEnabled()) {
            log.debug(count + " row(s) affected");
        }
        delete = "DELETE FROM ry_collection WHERE " + ownerColumn + " = " + quote(username, true);
        if (log.isDebugEnabled()) {
            log.debug("collection removal: " + delete);
        }
        count = conn.executeUpdate(delete);
        if (log.isDebugEnabled()) {
            log.debug(count + " row(s) affected");
        }
    }

    /**
     * The inner try commits and marks ok. Its finally rolls back on any failure. The outer catch
     * converts RdbmsCoreException, including one thrown by rollback itself, into an
     * INTERNAL_SERVER_ERROR.
     */
    public static void dropUserData(String username) throws RepositoryException {
        AclManager instance = getInstance();
        boolean ok = false;
        try {
            try {
                final long t1 = System.currentTimeMillis();
                instance.beginReadWrite();
                instance.dropUserDataInternal(username);
                final long t2 = System.currentTimeMillis();
                if (log.isDebugEnabled()) {
                    log.debug("register ... TIME=" + (t2 - t1));
                }
                instance.commit();
                ok = true;
            }
            catch (SQLException e) {
                log.error("SQLException", e);
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
            finally {
                if (!ok) {
                    instance.rollback();
                }
            }
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Same transaction shape as dropUserData, but it removes only the user's ACEs and leaves owned
     * rows in place.
     */
    public static void dropAclOfUser(String username) throws RepositoryException {
        AclManager instance = getInstance();
        boolean ok = false;
        try {
            try {
                final long t1 = System.currentTimeMillis();
                instance.beginReadWrite();
                instance.removeAclOfUserInternal(username);
                final long t2 = System.currentTimeMillis();
                if (log.isDebugEnabled()) {
                    log.debug("register ... TIME=" + (t2 - t1));
                }
                instance.commit();
                ok = true;
            }
            catch (SQLException e) {
                log.error("SQLException", e);
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
            finally {
                if (!ok) {
                    instance.rollback();
                }
            }
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Wraps each id in a ResourceInfoImpl with no owner or domain. For example, ids [5, 7] give
     * two entries in that order. A null array is rejected by the validator.
     */
    private List<ResourceInfo> createResourceInfos(long[] ids) {
        Validator.notNull(ids, "ids");
        List<ResourceInfo> resources = new ArrayList<ResourceInfo>(ids.length);
        for (int i = 0; i < ids.length; i++) {
            resources.add(new ResourceInfoImpl(Long.valueOf(ids[i]), null, (String)null, null, false));
        }
        return resources;
    }

    /**
     * Does nothing when resourceIdArray is null. Otherwise the ACL service moves the ACL ownership
     * of the listed resources, and then of the listed collections, from the current owner to the
     * new one.
     */
    private void changeAclOwnerInternal(String currentOwnerName, String newOwnerName,
                                        long[] resourceIdArray, long[] collectionIdArray)
      throws RepositoryException, SQLException, RdbmsCoreException {
        if (resourceIdArray != null) {
            // selected artifacts
            Validator.notNull(collectionIdArray, "collectionIdArray");
            // resources
            List<ResourceInfo> resources = createResourceInfos(resourceIdArray);
            newAclManager.changeAclOwner(currentOwnerName, newOwnerName, resources);

            // collections
            if (collectionIdArray != null) {
                resources = createResourceInfos(collectionIdArray);
                newAclManager.changeAclOwner(currentOwnerName, newOwnerName, resources);
            }
        }
    }

    private int changeDataOwnerInternal(
      String currentOwnerName, String newOwnerName,
      boolean changeRevisionedData,
      long[] resourceIdArray,
      long[] resourceRevIdArray,
      long[] collectionIdArray)
      throws RepositoryException, SQLException, RdbmsCoreException {

        int totalCount = 0;

        return totalCount;
    }

    /**
     * Builds SELECT id FROM <table> WHERE m_path IN (?, ...), with one placeholder per path that
     * suits the table. The placeholders are bound in a second pass over the same collection. The
     * returned ids come in result-set order, not in path order.
     */
    private long[] readIdArrayInternal(java.util.Collection resourcePaths, String tableName) throws SQLException, RdbmsCoreException {
        ConnectionMonitor conn = getConnection();

        StringBuffer query = new StringBuffer();
        query.append("SELECT ").append("id").append(" FROM ");
        query.append(tableName);
        query.append(" WHERE ");
        query.append("m_path").append(" IN (");
        Iterator iter = resourcePaths.iterator();
        boolean first = true;
        // For ry_collection only paths that Path.isCollection accepts are used; for any other
        // table only paths it rejects are used. For example, a list with one collection path and
        // two resource paths yields IN (?,?) for ry_resource and IN (?) for ry_collection.
        boolean ignoreCollections = !"ry_collection".equals(tableName);
        while (iter.hasNext()) {
            String resourcePath = (String)iter.next();
            if (Path.isCollection(resourcePath) != ignoreCollections) {
                if (!first) {
                    query.append(",");
                }
                else {
                    first = false;
                }
                query.append("?");
            }
        }
        query.append(")");
        // No path matched the table, so an empty array is returned and the incomplete "IN ()"
        // query is never sent.
        if (first) {
            return new long[0];
        }

        if (log.isDebugEnabled()) {
            log.debug("ID query: " + query.toString());
        }
        PreparedStatement ps = conn.prepareStatement(query.toString());
        List idList = new LinkedList();
        try {
            iter = resourcePaths.iterator();
            int i = 0;
            while (iter.hasNext()) {
                String resourcePath = (String)iter.next();
                // The same test as in the first pass keeps the placeholder indexes, counted from
                // 1, aligned with the "?" marks appended there.
                if (Path.isCollection(resourcePath) != ignoreCollections) {
                    ps.setString(++i, resourcePath);
                }
            }

            ResultSet rs = conn.executeQuery(ps);
            while (rs.next()) {
                idList.add(new Long(rs.getLong(1)));
            }
        }
        finally {
            conn.close(ps);
        }
        long[] array = new long[idList.size()];
        iter = idList.iterator();
        int i = 0;
        while (iter.hasNext()) {
            array[i++] = ((Long)iter.next()).longValue();
        }
        return array;
    }

    private long[] readResourceIdArrayInternal(java.util.Collection resourcePaths) throws RepositoryException, SQLException, RdbmsCoreException {
        return readIdArrayInternal(resourcePaths, "ry_resource");
    }

    private long[] readResourceRevIdArrayInternal(java.util.Collection resourcePaths) throws RepositoryException, SQLException, RdbmsCoreException {
        // The revision table is filtered like ry_resource, because any table other than
        // ry_collection drops collection paths.
        return readIdArrayInternal(resourcePaths, "ry_resource_Rev");
    }

    private long[] readCollectionIdArrayInternal(java.util.Collection resourcePaths) throws RepositoryException, SQLException, RdbmsCoreException {
        return readIdArrayInternal(resourcePaths, "ry_collection");
    }

    /**
     * Rejects every call with REPOSITORY_API_ERROR. No data or ACL is touched.
     */
    public static int changeDataOwner(String currentOwnerName, String newOwnerName, SecurityContext securityContext) throws RepositoryException {
        throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "ownership change is NOT supported, use the new repository API");
    }

    /**
     * The arguments are validated first, so a null or empty argument fails with the validator's
     * error before the REPOSITORY_API_ERROR that every valid call receives.
     */
    public static int changeDataOwner(String currentOwnerName, String newOwnerName, java.util.Collection resourcePaths, SecurityContext securityContext) throws RepositoryException {
        Validator.notEmpty(currentOwnerName, "currentOwnerName");
        Validator.notEmpty(newOwnerName, "newOwnerName");
        Validator.notNull(resourcePaths, "resourcePaths");
        Validator.notNull(securityContext, "securityContext");
        throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "ownership change is NOT supported, use the new repository API");
    }

    private static int changeDataOwnerInternal(String currentOwnerName, String newOwnerName, java.util.Collection resourcePaths, SecurityContext securityContext) throws RepositoryException {
        String sessionOwnerName = SecurityManager.getUserName(securityContext);

        // check user permissions
        if (!SecurityManager.isAdmin(securityContext) && !currentOwnerName.equals(sessionOwnerName)) {
            throw new RepositoryException(RepositoryException.SECURITY_VIOLATION,
                    RdbmsBundle.getString(
                            "com.ixretia.platform.rdbms.runtime.impl.AclManager.changeOwnershipNotAllowed",
                            new String[]{sessionOwnerName, currentOwnerName}));
        }

        // source and target are identical, we are done
        if (currentOwnerName.equals((newOwnerName))) {
            return 0;
        }

        AclManager instance = getInstance();
        boolean ok = false;
        int count = 0;

        // change ownership
        try {
            try {
                final long t1 = System.currentTimeMillis();
                instance.beginReadWrite();

                long[] resourceIdArray = null;
                long[] resourceRevIdArray = null;
                long[] collectionIdArray = null;

                List preparedStatementHolder = new LinkedList();
                try {
                    if (resourcePaths != null) {
                        log.info(RdbmsBundle.getStringOfDefaultBundle(
                          "com.ixretia.platform.rdbms.runtime.impl.AclManager.changingOwnershipSomeResources",
                          new String[]{currentOwnerName, newOwnerName}));
                        resourceIdArray = instance.readResourceIdArrayInternal(resourcePaths);
                        resourceRevIdArray = instance.readResourceRevIdArrayInternal(resourcePaths);
                        collectionIdArray = instance.readCollectionIdArrayInternal(resourcePaths);

                    } else {
                        log.info(RdbmsBundle.getStringOfDefaultBundle(
                          "com.ixretia.platform.rdbms.runtime.impl.AclManager.changingOwnershipAllResources",
                          new String[]{currentOwnerName, newOwnerName}));
                    }
                    instance.changeAclOwnerInternal(currentOwnerName, newOwnerName, resourceIdArray, collectionIdArray);
                    count = instance.changeDataOwnerInternal(
                      currentOwnerName, newOwnerName, true,
                      resourceIdArray, resourceRevIdArray, collectionIdArray);
                }
                finally {
                    ConnectionMonitor conn = instance.getConnection();
                    while (!preparedStatementHolder.isEmpty()) {
                        PreparedStatement ps = (PreparedStatement)preparedStatementHolder.get(0);
                        conn.close(ps);
                        preparedStatementHolder.remove(0);
                    }
                }
                final long t2 = System.currentTimeMillis();
                if (log.isDebugEnabled()) {
                    log.debug("register ... TIME=" + (t2 - t1));
                }
                instance.commit();
                ok = true;

            }
            catch (SQLException e) {
                log.error("SQLException", e);
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
            finally {
                if (!ok) {
                    instance.rollback();
                }
            }
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }

        return count;
    }
}

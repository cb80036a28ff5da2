package com.hp.ixretia.security.acl;

import com.hp.ixretia.security.auth.AnonymousSecurityContext;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.rdbms.runtime.query.provider.QueryChecker;
import com.ixretia.uddi.account.config.AccountConfiguration;

import java.util.Collection;
import java.util.List;

/**
 * Decides who may act on a resource. The administrator may do anything; the owner (the user, or
 * a group of the user) may do anything with what it owns; anybody else needs an entry in
 * {@code shared_ace} giving the action to the user or to one of the user's groups.
 * <p>
 * The access filters are SQL conditions for the WHERE clause of a query on a resource or
 * collection table. Each holds either the sub-select {@code SELECT 0 FROM shared_ace} or, for the
 * administrator, the mark of {@link QueryChecker#getAclCheckPerformedMark()}, so that the query
 * checker counts the query as secured. Names are put into the SQL as quoted literals.
 */
public class Authorizer {

    private AclManager aclManager;

    public void setAclManager(AclManager aclManager) {
        this.aclManager = aclManager;
    }

    public String createCollectionAccessFilter(SecurityContext securityContext, String ownerColumn,
                                               String ownerLowerCaseColumn, String idSelect, Action action) {
        return createFilter(securityContext, ownerColumn, ownerLowerCaseColumn, idSelect, action);
    }

    public String createResourceAccessFilter(SecurityContext securityContext, String ownerColumn,
                                             String ownerLowerCaseColumn, String idSelect, Action action) {
        return createFilter(securityContext, ownerColumn, ownerLowerCaseColumn, idSelect, action);
    }

    /**
     * @param domainColumn the domain column of the resource; not used, as role entries are not
     *                     granted through the security context
     */
    public String createResourceAccessFilter(SecurityContext securityContext, String ownerColumn,
                                             String ownerLowerCaseColumn, String idSelect,
                                             String domainColumn, Action action) {
        return createFilter(securityContext, ownerColumn, ownerLowerCaseColumn, idSelect, action);
    }

    /**
     * @param idSelect column or parenthesized sub-select giving the id of the resource
     */
    private String createFilter(SecurityContext securityContext, String ownerColumn,
                                String ownerLowerCaseColumn, String idSelect, Action action) {
        // A missing context is checked as anonymous.
        SecurityContext sc = securityContext != null ? securityContext : new AnonymousSecurityContext();
        if (sc.isAdmin()) {
            // The administrator gets the mark alone, with no condition, so every row matches.
            return QueryChecker.getAclCheckPerformedMark();
        }
        boolean caseInsensitive = AccountConfiguration.isCaseInsensitiveLoginName();
        // In case-insensitive mode the name is lower-cased and compared with the lower-case owner
        // column and LOWER(shared_ace.name).
        String userName = caseInsensitive ? sc.getName().toLowerCase() : sc.getName();
        Collection<String> groups = sc.getGroups();

        // Example for user "bob", group "dev", READ and id column "a.id": "(a.m_owner = 'bob' OR
        // a.m_owner IN ('group:dev') OR EXISTS (SELECT 0 FROM shared_ace WHERE
        // shared_ace.resourceId = a.id AND shared_ace.action = 'READ' AND ((shared_ace.category =
        // 'USER' AND shared_ace.name = 'bob') OR (shared_ace.category = 'GROUP' AND
        // shared_ace.name IN ('dev')))))".
        StringBuilder filter = new StringBuilder("(");
        // owner
        filter.append(caseInsensitive ? ownerLowerCaseColumn : ownerColumn).append(" = ").append(literal(userName));
        // Without groups the IN list is left out, because "IN ()" is not valid SQL.
        if (!groups.isEmpty()) {
            filter.append(" OR ").append(ownerColumn).append(" IN (");
            boolean first = true;
            for (String group : groups) {
                // Group owners are stored with the group prefix, while group entries below use the
                // plain name.
                filter.append(first ? "" : ", ").append(literal(OwnerNameCodec.encodeGroupAsOwnerName(group)));
                first = false;
            }
            filter.append(")");
        }
        // entries
        filter.append(" OR EXISTS (SELECT 0 FROM shared_ace WHERE shared_ace.resourceId = ").append(idSelect);
        filter.append(" AND shared_ace.action = ").append(literal(action.name()));
        filter.append(" AND ((shared_ace.category = ").append(literal(PrincipalCategory.USER.name()));
        filter.append(" AND ").append(caseInsensitive ? "LOWER(shared_ace.name)" : "shared_ace.name");
        filter.append(" = ").append(literal(userName)).append(")");
        if (!groups.isEmpty()) {
            filter.append(" OR (shared_ace.category = ").append(literal(PrincipalCategory.GROUP.name()));
            filter.append(" AND shared_ace.name IN (");
            boolean first = true;
            for (String group : groups) {
                filter.append(first ? "" : ", ").append(literal(group));
                first = false;
            }
            filter.append("))");
        }
        // Closes the user/group alternative, the EXISTS and the opening parenthesis. Role entries
        // are never matched here.
        filter.append(")))");
        return filter.toString();
    }

    private static String literal(String value) {
        // Single quotes are doubled: O'Neil becomes 'O''Neil'.
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * Tells whether the caller may do the action on the resource, whose owner must be given.
     */
    public boolean isPermitted(SecurityContext securityContext, ResourceInfo resource, Action action) {
        SecurityContext sc = securityContext != null ? securityContext : new AnonymousSecurityContext();
        if (sc.isAdmin()) {
            return true;
        }
        Collection<String> groups = sc.getGroups();
        String owner = resource.getOwner();
        // A null owner matches neither test, and the ACL decides alone.
        if (isUser(sc, owner)
            || (OwnerNameCodec.isGroupOwnerName(owner) && groups.contains(OwnerNameCodec.decodeOwnerName(owner)))) {
            return true;
        }
        // The ACL is read only when ownership did not already decide.
        List<PrincipalWithActions> acl = aclManager.getAcl(resource);
        for (PrincipalWithActions pwa : acl) {
            if (!pwa.getActions().contains(action)) {
                continue;
            }
            // Role entries are never matched, as in the filter.
            if (PrincipalCategory.USER.equals(pwa.getPrincipalCategory()) && isUser(sc, pwa.getPrincipal())) {
                return true;
            }
            if (PrincipalCategory.GROUP.equals(pwa.getPrincipalCategory()) && groups.contains(pwa.getPrincipal())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isUser(SecurityContext sc, String name) {
        // The context must have a name; a null name throws NullPointerException.
        return AccountConfiguration.isCaseInsensitiveLoginName()
            ? sc.getName().equalsIgnoreCase(name) : sc.getName().equals(name);
    }
}

package com.hp.ixretia.security.acl;

import com.hp.ixretia.security.role.Principal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.datasource.DataSourceUtils;

/**
 * The store of access control entries: table {@code shared_ace}, one row per resource, principal
 * and action (columns id, resourceId, name, category, action, roleDomainId). Category and action
 * hold the names of {@link PrincipalCategory} and {@link Action}; a new row takes the next id after
 * the highest one, as the rows the database init data writes are numbered. User principals are named by
 * their owner name ("ixretia:john"), groups by their group name ("system#everyone").
 * <p>
 * Connections come from {@link DataSourceUtils}, so the statements join the transaction the
 * repository runs on that data source. Default entries of the domains are configured in
 * {@link #setDefaultAces(List)}.
 */
public class AclManager {

    private static final Log log = LogFactory.getLog(AclManager.class.getName());

    private DataSource dataSource;
    private List<DefaultAce> defaultAces = Collections.emptyList();

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setDefaultAces(List<DefaultAce> defaultAces) {
        this.defaultAces = defaultAces;
    }

    /**
     * Returns the entries of the resource, one per principal with all its actions.
     */
    public List<PrincipalWithActions> getAcl(ResourceInfo resource) {
        // Keyed by name, category and role domain, so one principal collects every action it has.
        // Arrays.asList compares element by element, and a null role domain is a valid key
        // element. The map keeps the order in which principals first appear, so the result follows
        // the ORDER BY.
        Map<List<Object>, PrincipalWithActions> result = new LinkedHashMap<List<Object>, PrincipalWithActions>();
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            PreparedStatement ps = conn.prepareStatement(
                "SELECT name, category, action, roleDomainId FROM shared_ace WHERE resourceId = ? ORDER BY name, category, action");
            try {
                ps.setLong(1, resource.getLongId());
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    String name = rs.getString(1);
                    // Upper-casing in English keeps an i from becoming a dotted capital in some
                    // locales. A value that names no constant throws IllegalArgumentException,
                    // which is not caught below.
                    PrincipalCategory category = PrincipalCategory.valueOf(rs.getString(2).toUpperCase(Locale.ENGLISH));
                    Action action = Action.valueOf(rs.getString(3).toUpperCase(Locale.ENGLISH));
                    String roleDomainId = rs.getString(4);
                    // The role domain belongs to the key, so one role name in two domains gives
                    // two principals.
                    List<Object> key = Arrays.<Object>asList(name, category, roleDomainId);
                    PrincipalWithActions pwa = result.get(key);
                    if (pwa == null) {
                        // Only roles keep their domain; users and groups are built with a null
                        // role domain.
                        pwa = PrincipalCategory.ROLE.equals(category)
                            ? new PrincipalWithActions(name, roleDomainId, new ArrayList<Action>())
                            : new PrincipalWithActions(name, category, new ArrayList<Action>());
                        result.put(key, pwa);
                    }
                    pwa.getActions().add(action);
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read the ACL of " + resource, e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
        // A resource without rows gives an empty list, never null.
        return new ArrayList<PrincipalWithActions>(result.values());
    }

    /**
     * Replaces the entries of the resource.
     */
    public void setAcl(ResourceInfo resource, List<PrincipalWithActions> acl) {
        // Old rows go first. If adding then fails, the resource keeps no entries unless a
        // surrounding transaction rolls the delete back.
        deleteAcl(Collections.singletonList(resource));
        List<Ace> aces = new ArrayList<Ace>();
        for (PrincipalWithActions pwa : acl) {
            aces.add(new Ace(resource.getLongId(), pwa));
        }
        addAcl(aces);
    }

    /**
     * Adds the entries; an action a principal already has on the resource is not added twice.
     */
    public void addAcl(List<Ace> aces) {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            for (Ace ace : aces) {
                PrincipalWithActions pwa = ace.getPrincipalWithActions();
                // A principal without an action list adds nothing.
                if (pwa.getActions() == null) {
                    continue;
                }
                for (Action action : pwa.getActions()) {
                    // Each insert runs on the same connection before the next check, so an action
                    // listed twice is written only once.
                    if (action != null && !exists(conn, ace.getResourceId(), pwa, action)) {
                        insert(conn, ace.getResourceId(), pwa, action);
                    }
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot add ACL entries", e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    private boolean exists(Connection conn, long resourceId, PrincipalWithActions pwa, Action action) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(
            "SELECT roleDomainId FROM shared_ace WHERE resourceId = ? AND name = ? AND category = ? AND action = ?");
        try {
            ps.setLong(1, resourceId);
            ps.setString(2, pwa.getPrincipal());
            ps.setString(3, pwa.getPrincipalCategory().name());
            ps.setString(4, action.name());
            ResultSet rs = ps.executeQuery();
            // Role domains are compared here rather than in SQL, because "roleDomainId = ?" never
            // matches NULL. Null therefore matches null.
            while (rs.next()) {
                if (ObjectUtils.equals(rs.getString(1), pwa.getRoleDomainId())) {
                    return true;
                }
            }
            return false;
        } finally {
            ps.close();
        }
    }

    private void insert(Connection conn, long resourceId, PrincipalWithActions pwa, Action action) throws SQLException {
        // The aggregate without GROUP BY always yields one row, so the insert works on an empty
        // table. There the first id is 1; with highest id 7 the new row gets 8.
        PreparedStatement ps = conn.prepareStatement(
            "INSERT INTO shared_ace (id, resourceId, name, category, action, roleDomainId)"
            + " SELECT COALESCE(MAX(id), 0) + 1, ?, ?, ?, ?, ? FROM shared_ace");
        try {
            ps.setLong(1, resourceId);
            ps.setString(2, pwa.getPrincipal());
            ps.setString(3, pwa.getPrincipalCategory().name());
            ps.setString(4, action.name());
            ps.setString(5, pwa.getRoleDomainId());
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /**
     * Removes all entries of the resources.
     */
    public void deleteAcl(List<ResourceInfo> resources) {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            // One statement serves every resource; an empty list runs no delete.
            PreparedStatement ps = conn.prepareStatement("DELETE FROM shared_ace WHERE resourceId = ?");
            try {
                for (ResourceInfo resource : resources) {
                    ps.setLong(1, resource.getLongId());
                    ps.executeUpdate();
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot delete ACL entries", e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    /**
     * Removes every entry of the principal; for a role with a domain only the entries of that
     * domain.
     */
    public void deleteAclOfPrincipal(String name, PrincipalCategory category, String roleDomainId) {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            PreparedStatement ps = conn.prepareStatement("DELETE FROM shared_ace WHERE name = ? AND category = ?"
                + (roleDomainId != null ? " AND roleDomainId = ?" : ""));
            try {
                ps.setString(1, name);
                ps.setString(2, category.name());
                if (roleDomainId != null) {
                    ps.setString(3, roleDomainId);
                }
                int count = ps.executeUpdate();
                if (log.isDebugEnabled()) {
                    log.debug(count + " ACL entries of " + category + " " + name + " removed");
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot delete ACL entries of " + name, e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    /**
     * Gives the owner of a new resource read and write entries.
     *
     * @param domainId domain of the resource; the entries hold in every domain
     */
    public void setOwnerAce(long resourceId, Principal owner, String domainId) {
        // The owner must be a user or a group. A user's entry name is its owner name, a group's is
        // its plain name, as toAceName makes them.
        PrincipalWithActions pwa = new PrincipalWithActions(toAceName(owner), owner.getCategory(),
            Arrays.asList(Action.READ, Action.WRITE));
        addAcl(Collections.singletonList(new Ace(resourceId, pwa)));
    }

    /**
     * Moves the entries of the old owner on the resources to the new owner; both are owner names.
     */
    public void changeAclOwner(String oldOwnerName, String newOwnerName, List<ResourceInfo> resources) {
        Principal oldOwner = Principal.getPrincipalFromEncodedId(oldOwnerName);
        Principal newOwner = Principal.getPrincipalFromEncodedId(newOwnerName);
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            PreparedStatement ps = conn.prepareStatement(
                "UPDATE shared_ace SET name = ?, category = ? WHERE resourceId = ? AND name = ? AND category = ?");
            try {
                // The same values are bound on every pass; only the resource id differs.
                for (ResourceInfo resource : resources) {
                    ps.setString(1, toAceName(newOwner));
                    ps.setString(2, newOwner.getCategory().name());
                    ps.setLong(3, resource.getLongId());
                    ps.setString(4, toAceName(oldOwner));
                    ps.setString(5, oldOwner.getCategory().name());
                    ps.executeUpdate();
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot change the ACL owner " + oldOwnerName, e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    /**
     * Users are named by their owner name in the entries, groups by their plain name.
     */
    private static String toAceName(Principal principal) {
        // A group keeps its plain name, unlike in m_owner, where it carries the group prefix.
        return PrincipalCategory.USER.equals(principal.getCategory())
            ? OwnerNameCodec.encodePrincipalAsOwnerName(principal) : principal.getName();
    }

    /**
     * Returns the configured default entries of the given domains.
     *
     * @param resourceTypes not used: the entries are matched to artifact types by the caller
     * @param domainIds     the domains
     */
    public List<DefaultAce> getDefaultAcl(List resourceTypes, List<String> domainIds) {
        List<DefaultAce> result = new ArrayList<DefaultAce>();
        // Configuration order is kept. A default entry with a null domain matches only when the
        // domain list holds null.
        for (DefaultAce defaultAce : defaultAces) {
            if (domainIds.contains(defaultAce.getDomainId())) {
                result.add(defaultAce);
            }
        }
        return result;
    }
}

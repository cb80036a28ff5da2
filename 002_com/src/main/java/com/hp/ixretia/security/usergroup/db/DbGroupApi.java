/*
 * Stores groups over JDBC, taking connections through Spring's DataSourceUtils so that a
 * connection bound to a running Spring-managed transaction is reused and released rather than
 * opened and closed anew. find_group and where_amI both read through queryGroups into a GroupList
 * of name and owner pairs; save_group updates or inserts each group row and then replaces its
 * member rows; delete_group removes member rows before the group row. SQL failures become a
 * LocalizedGroupException with code 14005 via storeError, except in where_amI, which throws
 * IllegalStateException. setDataSource must be called before any other method.
 */
package com.hp.ixretia.security.usergroup.db;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.security.usergroup.GroupApi;
import com.hp.ixretia.um.group.LocalizedGroupException;
import com.hp.ixretia.um.l10n.L10nUserManagement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.account.struct.UserInfoArrayListIterator;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.group.struct.FindQualifier;
import org.ixretia.uddi.group.struct.Find_group;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupArrayList;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.struct.GroupList;
import org.ixretia.uddi.group.struct.Groups;
import org.springframework.jdbc.datasource.DataSourceUtils;

/**
 * Groups in table {@code shared_group} (name, owner) with their members in
 * {@code shared_groupMember} (groupName, member). Members are kept as user owner names; a plain
 * login name given for a member or user is taken as such ("john" as "ixretia:john").
 */
public class DbGroupApi implements GroupApi {

    /**
     * Code carried by every exception storeError builds; it also appears in the message key used
     * there.
     */
    public static final int ERROR_GROUP_STORE = 14005;

    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Uses the cause's message as the message argument and keeps the cause itself, so the original
     * SQL error stays in the stack trace.
     */
    private static LocalizedGroupException storeError(Exception e) {
        return new LocalizedGroupException(ERROR_GROUP_STORE,
            new L10nUserManagement("ERROR_14005_GroupStoreError_P1", e.getMessage()), e);
    }

    /**
     * Runs the query with one string parameter and lists the groups of its rows (name, owner).
     */
    private GroupList queryGroups(Connection conn, String sql, String parameter) throws SQLException, InvalidParameterException {
        GroupList result = new GroupList();
        // Closed in finally even when executeQuery or row reading fails; under JDBC, closing the
        // statement also closes its result set.
        PreparedStatement ps = conn.prepareStatement(sql);
        try {
            ps.setString(1, parameter);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Columns are read by position, so every query passed in must select the name
                // first and the owner second.
                result.getGroupInfoArrayList().add(new GroupInfo(rs.getString(1), rs.getString(2)));
            }
        } finally {
            ps.close();
        }
        return result;
    }

    /**
     * With the qualifier approximateMatch the name is a LIKE pattern, otherwise the exact name.
     */
    public GroupList find_group(Find_group findGroup) throws LocalizedGroupException {
        // With approximateMatch the wildcards must be in the name itself: "dev%" then matches
        // "developers", while without it "dev%" matches only a group literally named so.
        boolean approximate = findGroup.getFindQualifiers().contains(FindQualifier.approximateMatch);
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            // Only the operator changes; the name is always bound as a parameter, and rows come
            // back sorted by name.
            return queryGroups(conn, "SELECT name, owner FROM shared_group WHERE name"
                + (approximate ? " LIKE ?" : " = ?") + " ORDER BY name", findGroup.getName());
        } catch (SQLException e) {
            throw storeError(e);
        } catch (InvalidParameterException e) {
            throw storeError(e);
        } finally {
            // Released rather than closed, so a connection bound to a transaction stays open until
            // that transaction ends.
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    /**
     * Groups are handled in order on one connection and nothing here commits or rolls back, so
     * when a later group fails, whether earlier groups persist depends on the surrounding
     * transaction.
     */
    public Groups save_group(GroupArrayList groups) throws LocalizedGroupException {
        GroupArrayList saved = new GroupArrayList();
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            for (Group group : groups) {
                String name = group.getGroupInfo().getName();
                // Update first; when no row has this name, zero rows are updated and the group is
                // inserted instead.
                PreparedStatement ps = conn.prepareStatement("UPDATE shared_group SET owner = ? WHERE name = ?");
                try {
                    ps.setString(1, group.getGroupInfo().getOwner());
                    ps.setString(2, name);
                    if (ps.executeUpdate() == 0) {
                        // The update statement is closed here because ps is reassigned; the
                        // finally then closes the insert statement.
                        ps.close();
                        ps = conn.prepareStatement("INSERT INTO shared_group (owner, name) VALUES (?, ?)");
                        ps.setString(1, group.getGroupInfo().getOwner());
                        ps.setString(2, name);
                        ps.executeUpdate();
                    }
                } finally {
                    ps.close();
                }
                // Old members are always deleted, even when the new member list is null, so saving
                // a group with a null list leaves it without members.
                deleteMembers(conn, name);
                UserInfoArrayList members = new UserInfoArrayList();
                if (group.getUserInfoArrayList() != null) {
                    ps = conn.prepareStatement("INSERT INTO shared_groupMember (groupName, member) VALUES (?, ?)");
                    try {
                        UserInfoArrayListIterator it = group.getUserInfoArrayList().userInfoArrayListIterator();
                        while (it.hasNext()) {
                            UserInfo member = it.next();
                            ps.setString(1, name);
                            // Stored as a user owner name: "john" becomes "ixretia:john", and an
                            // already encoded name is kept.
                            ps.setString(2, toMember(member.getLoginName()));
                            ps.executeUpdate();
                            // The returned list holds the UserInfo objects as given, not the
                            // encoded names that were stored.
                            members.add(member);
                        }
                    } finally {
                        ps.close();
                    }
                }
                // The result shares the caller's GroupInfo object; only the member list is new.
                Group result = new Group();
                result.setGroupInfo(group.getGroupInfo());
                result.setUserInfoArrayList(members);
                saved.add(result);
            }
        } catch (SQLException e) {
            throw storeError(e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
        return new Groups(saved);
    }

    /**
     * Encodes only when the name is not yet a user owner name, so an encoded name is never encoded
     * a second time.
     */
    private static String toMember(String userName) {
        return OwnerNameCodec.isUserOwnerName(userName) ? userName : OwnerNameCodec.encodeUserAsOwnerName(userName);
    }

    /**
     * A group without member rows deletes nothing and raises no error.
     */
    private static void deleteMembers(Connection conn, String groupName) throws SQLException {
        PreparedStatement ps = conn.prepareStatement("DELETE FROM shared_groupMember WHERE groupName = ?");
        try {
            ps.setString(1, groupName);
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /**
     * Member rows go first, then the group row; an unknown name updates zero rows and is skipped
     * silently.
     */
    public void delete_group(StringArrayList groupNames) throws LocalizedGroupException {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            for (String name : groupNames) {
                deleteMembers(conn, name);
                PreparedStatement ps = conn.prepareStatement("DELETE FROM shared_group WHERE name = ?");
                try {
                    ps.setString(1, name);
                    ps.executeUpdate();
                } finally {
                    ps.close();
                }
            }
        } catch (SQLException e) {
            throw storeError(e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    /**
     * The user name is normalized as in save_group, so "john" and "ixretia:john" find the same
     * groups.
     */
    public GroupList where_amI(String userName) {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            return queryGroups(conn, "SELECT g.name, g.owner FROM shared_group g, shared_groupMember m"
                + " WHERE m.groupName = g.name AND m.member = ? ORDER BY g.name", toMember(userName));
        } catch (SQLException e) {
            // where_amI declares no checked exception, so store failures surface as unchecked
            // exceptions here.
            throw new IllegalStateException("Cannot read the groups of " + userName, e);
        } catch (InvalidParameterException e) {
            throw new IllegalStateException("Cannot read the groups of " + userName, e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }
}

/*
 * Checks AclManager's permission checks against an H2 database set up through a Spring context,
 * for the owner, another user, an unknown user, an admin and a group member. Permission is checked
 * both through the path-based access filter and through the check by document id. The tables are
 * created once per class and emptied before each test, which then inserts one document owned by
 * alice. ACLs are written through setSecurityProperties, which must refuse a caller who is not the
 * owner, and the filter text built for a context must pass QueryChecker. A group ACE applies only
 * after the member's security context has been synchronized with the group store.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.auth.SecurityContextImpl;
import com.hp.ixretia.security.usergroup.GroupApi;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.provider.QueryChecker;
import com.ixretia.platform.security.AclEntry;
import com.ixretia.platform.security.AclEntryImpl;
import com.ixretia.platform.security.AclImpl;
import com.ixretia.platform.security.GroupImpl;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.Principal;
import com.ixretia.platform.security.SecurityPropertiesImpl;
import com.ixretia.platform.security.UserImpl;

import javax.sql.DataSource;

import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupArrayList;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * ACL checks of the runtime's AclManager handler on H2 in MS SQL Server mode, with the ACE store
 * (table shared_ace) and the group store behind it. A document of ry_resource is owned by alice;
 * the tables are created here with the columns the code uses.
 */
public class AclManagerAccessTest {

    /**
     * DOC_ID and DOC_PATH name the same row, so the checks by path and by id address one document.
     */
    private static final long DOC_ID = 7;
    private static final String DOC_PATH = "/data/a.xml";

    private static JdbcTemplate db;

    private final SecurityContext alice = new SecurityContextImpl("alice");
    private final SecurityContext bob = new SecurityContextImpl("bob");
    private final SecurityContext admin = new AdminSecurityContext();

    @BeforeClass
    public static void setUpDatabase() {
        // Loading the context makes its beans available through ApplicationContextHelper, from
        // which the data source and the group API are fetched; the context itself is not kept.
        new ClassPathXmlApplicationContext("com/ixretia/platform/rdbms/runtime/impl/aclTestContext.xml");
        db = new JdbcTemplate((DataSource) ApplicationContextHelper.getBean("dataSource"));
        // Only the columns the access code reads are created; rows of shared_ace are written by
        // setSecurityProperties.
        db.execute("CREATE TABLE ry_resource (id BIGINT PRIMARY KEY, m_path NVARCHAR(255), m_owner NVARCHAR(255),"
            + " m_ownerLowerCase NVARCHAR(255), m_domainId NVARCHAR(255), m_change_timestamp BIGINT)");
        db.execute("CREATE TABLE shared_ace (id BIGINT PRIMARY KEY, resourceId BIGINT, name NVARCHAR(255),"
            + " category VARCHAR(10), action VARCHAR(10), roleDomainId NVARCHAR(255))");
        db.execute("CREATE TABLE shared_group (name NVARCHAR(255) PRIMARY KEY, owner NVARCHAR(255))");
        db.execute("CREATE TABLE shared_groupMember (groupName NVARCHAR(255), member NVARCHAR(255))");
    }

    @Before
    public void setUp() {
        db.execute("DELETE FROM ry_resource");
        db.execute("DELETE FROM shared_ace");
        // Members are deleted before their groups, so the dependent table is emptied first.
        db.execute("DELETE FROM shared_groupMember");
        db.execute("DELETE FROM shared_group");
        // the document as alice creates it: owned by her owner name
        db.update("INSERT INTO ry_resource (id, m_path, m_owner, m_ownerLowerCase, m_domainId) VALUES (?, ?, ?, ?, ?)",
            new Object[] {DOC_ID, DOC_PATH, alice.getName(), alice.getName().toLowerCase(), "defaultDomain"});
    }

    /** Through the SQL access filter. */
    private static boolean canRead(SecurityContext sc) throws RepositoryException {
        // This check goes by path, unlike the checks by DOC_ID below.
        return AclManager.hasPermission(ResourceType.XML_RESOURCE, DOC_PATH, sc, Permission.READ);
    }

    private static void setAcl(SecurityContext sc, Principal principal, Permission permission) throws RepositoryException {
        // The ACL has a single entry granting one permission to one principal.
        AclImpl acl = new AclImpl(new AclEntry[] {new AclEntryImpl(principal, new Permission[] {permission})});
        // The owner passed is always alice; only sc, the caller, changes between calls, and the
        // ownership check is made against it.
        AclManager.getInstance().setSecurityProperties(ResourceType.XML_RESOURCE, DOC_ID,
            new SecurityPropertiesImpl(new UserImpl(new SecurityContextImpl("alice").getName()), acl), sc, false);
    }

    @Test
    public void ownerReadsOtherUserNeedsAnAceAdminAlwaysReads() throws Exception {
        assertTrue(canRead(alice));
        assertFalse(canRead(bob));
        assertTrue(canRead(admin));
        // An admin gets WRITE although no ACE grants it.
        assertTrue(AclManager.hasPermission(ResourceType.XML_RESOURCE, DOC_ID, admin, Permission.WRITE));

        // only the owner (or an admin) may change the ACL
        try {
            // bob is not the owner, so the call must fail with SECURITY_VIOLATION.
            setAcl(bob, new UserImpl(bob.getName()), Permission.READ);
            fail("bob changed the ACL of alice's document");
        } catch (RepositoryException e) {
            assertEquals(ClientExceptionCodes.SECURITY_VIOLATION, e.getCode());
        }
        // The refused call must have left no ACE behind.
        assertFalse(canRead(bob));

        setAcl(alice, new UserImpl(bob.getName()), Permission.READ);

        assertTrue(canRead(bob));
        assertTrue(AclManager.hasPermission(ResourceType.XML_RESOURCE, DOC_ID, bob, Permission.READ));
        // The ACE grants only READ, so WRITE stays denied.
        assertFalse(AclManager.hasPermission(ResourceType.XML_RESOURCE, DOC_ID, bob, Permission.WRITE));
        // carol is neither the owner nor named in an ACE.
        assertFalse(canRead(new SecurityContextImpl("carol")));

        for (SecurityContext sc : new SecurityContext[] {bob, admin}) {
            // The filter is a WHERE fragment, and the full query must be accepted as secured for a
            // plain user as well as for an admin.
            String query = "SELECT id FROM ry_resource WHERE "
                + AclManager.createResourceAccessFilter(sc, Permission.READ);
            assertTrue(query, new QueryChecker().isSecured(query));
        }
    }

    /**
     * An ACE of a group applies to its members once the session's context is synchronized with
     * the group store (as SessionImpl does).
     */
    @Test
    public void groupAceAppliesToMembersFromTheGroupStore() throws Exception {
        // The group is saved with admin as its owner and bob as its only member.
        Group reviewers = new Group();
        reviewers.setGroupInfo(new GroupInfo("reviewers", admin.getName()));
        UserInfoArrayList members = new UserInfoArrayList();
        members.add(new UserInfo(bob.getName()));
        reviewers.setUserInfoArrayList(members);
        ((GroupApi) ApplicationContextHelper.getBean("groupApi")).save_group(new GroupArrayList(reviewers));
        // An admin may set the ACL of a document owned by alice.
        setAcl(admin, new GroupImpl("reviewers"), Permission.READ);

        // bob's context does not yet hold the group membership, so the group ACE does not apply.
        assertFalse(canRead(bob));
        // Reloads bob's groups from the group store into his context, after which the group ACE
        // applies.
        SecurityManagerImpl.instance().synchronizeSecurityContextWithDb(bob);
        assertTrue(canRead(bob));
        assertTrue(AclManager.hasPermission(ResourceType.XML_RESOURCE, DOC_ID, bob, Permission.READ));
    }
}

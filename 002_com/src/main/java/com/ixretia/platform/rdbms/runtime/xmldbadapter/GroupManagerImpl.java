/*
 * Manages groups stored through the UDDI group API, turning its structures into Group objects and
 * back. A GroupApi is fetched lazily per manager, and every store call goes through getGroupApi.
 * Groups from getGroups and getGroup are plain in-memory copies, while addGroup returns a
 * HotGroupImpl whose member changes are written back to the store at once. Store failures are
 * wrapped in RepositoryException with the user-store error code.
 */
package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.usergroup.GroupApi;
import com.hp.ixretia.um.group.LocalizedGroupException;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.Group;
import com.ixretia.platform.security.GroupManager;
import com.ixretia.platform.security.Principal;
import com.ixretia.platform.security.SecurityManager;
import com.ixretia.platform.security.User;
import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.account.struct.UserInfoArrayListIterator;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.group.struct.FindQualifier;
import org.ixretia.uddi.group.struct.Find_group;
import org.ixretia.uddi.group.struct.GroupArrayList;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.struct.GroupInfoArrayListIterator;
import org.ixretia.uddi.group.struct.GroupList;
import org.ixretia.uddi.group.struct.Groups;

/**
 * Group management backed by the UDDI group API; every operation except getGroup refuses sessions
 * opened as "ixretia:admin".
 */
public class GroupManagerImpl implements GroupManager {


    private static final Log log = LogFactory.getLog(GroupManagerImpl.class.getName());

    /**
     * Null until the first getGroupApi call, which fills it and then reuses it for the life of
     * this manager.
     */
    GroupApi groupApi;

    //user of the context
    private String user;

    private SecurityContext securityContext;

    /**
     * Synchronized so that concurrent first calls create only one API handle; if the lookup
     * throws, the field stays null and the next call tries again.
     */
    private synchronized GroupApi getGroupApi() throws RepositoryException {
        if (groupApi == null) {
            try {
                groupApi = SecurityManager.getUDDIGroupAPI(securityContext);
            } catch (SOAPException e) {
                log.error(ClientExceptionCodes.SECURITY_USER_STORE_ERROR, e);
                throw new RepositoryException(ClientExceptionCodes.SECURITY_USER_STORE_ERROR, e);
            }
        }
        return groupApi;
    }

    /**
     * Extended Group Implementation, which also saves member changes
     * to the group store immediately.
     */
    class HotGroupImpl extends GroupImpl {

        public HotGroupImpl(String name) {
            super(name);
        }

        /**
         * Adds to the local list only, without saving, so addUserList can fill a hot group from
         * store data without writing each member back.
         */
        public void initializeAddMember(Principal user) throws RepositoryException {
            super.addMember(user);
        }

        /**
         * Saves the whole member list, with the new principal in it, rather than just the new
         * entry. For example, adding a third member sends a group of three.
         */
        public void addMember(Principal user) throws RepositoryException {
            super.addMember(user);
            boolean saved = false;
            try {
                GroupArrayList g = createSaveGroup(getName(), getMembers());
                // If the save fails, the member is taken out of the local list again.
                getGroupApi().save_group(g);
                saved = true;
            } catch (LocalizedGroupException e) {
                throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e);
            } finally {
                if (!saved) {
                    super.removeMember(user);
                }
            }
        }

        public boolean removeMember(Principal user) throws RepositoryException {
            // Talks to the store only when the principal really was a member; otherwise nothing is
            // sent and false is returned.
            boolean contained = super.removeMember(user);
            if (contained) {
                GroupArrayList g = createSaveGroup(getName(), getMembers());
                try {
                    getGroupApi().save_group(g);
                } catch (LocalizedGroupException e) {
                    throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e);
                }
            }
            return contained;
        }

    }

    protected boolean isSessionLocal() {
        // A local admin session is recognised only by the exact user name "ixretia:admin".
        return SecurityManager.getUserName(securityContext).equals("ixretia:admin");
    }

    /**
     * Throws if the session was opened under the "ixretia:admin" name.
     *
     * @throws RepositoryException SECURITY_VIOLATION if the session is local
     */
    protected void checkSessionIsNotLocal() throws RepositoryException {
        if (isSessionLocal()) {
            throw new RepositoryException(RepositoryException.SECURITY_VIOLATION, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.GroupManagerImpl.incorrectlyLocalAdminSession"));
        }
    }

    /**
     * Creates session for group work.
     *
     * @param secCtx
     */
    public GroupManagerImpl(SecurityContext secCtx) {
        this.securityContext = secCtx;
        // The name is captured once here and used as the owner of every group this manager builds
        // for saving.
        this.user = SecurityManager.getUserName(secCtx);
        this.groupApi = null; // lazy load
    }

    /**
     * Returns all groups, without members.
     *
     * @return
     * @throws RepositoryException
     */
    public Iterator getGroups() throws RepositoryException {
        checkSessionIsNotLocal();

        ArrayList result = new ArrayList();

        Find_group find_group = new Find_group();
        try {
            // "%" combined with approximateMatch acts as a wildcard, so the search returns every
            // group visible to this context.
            find_group.setName("%");
            find_group.addFindQualifier(FindQualifier.approximateMatch);
            GroupList uddiGroups = getGroupApi().find_group(find_group);

            GroupInfoArrayListIterator groupInfoArrayListIterator = uddiGroups.getGroupInfoArrayList().groupInfoArrayListIterator();
            while (groupInfoArrayListIterator.hasNext()) {
                GroupInfo groupInfo = (GroupInfo) groupInfoArrayListIterator.next();
                // A null user list gives a plain group with no members, so later changes to it are
                // not saved.
                result.add(createGroup(groupInfo.getName(), null));
            }

            return result.iterator();
        } catch (LocalizedGroupException e) {
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e);
        } catch (InvalidParameterException e) {
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e.getMessage());
        }
    }

    /**
     * @param user User for which groups are returned.
     * @return Iterator of Strings of all groups, 'user' is member of.
     */
    public Iterator getMemberGroups(User user) throws RepositoryException {
        // Checked before the local-session test, so a null user fails even for a local session.
        Validator.notNull(user, "user");
        checkSessionIsNotLocal();

        List result = new ArrayList();
        // Returns the group names as Strings, not Group objects.
        GroupList groupList = getGroupApi().where_amI(user.getName());

        GroupInfoArrayListIterator groupInfoArrayListIterator = groupList.getGroupInfoArrayList().groupInfoArrayListIterator();
        while (groupInfoArrayListIterator.hasNext()) {
            GroupInfo groupInfo = (GroupInfo) groupInfoArrayListIterator.next();
            result.add(groupInfo.getName());
        }

        return result.iterator();
    }

    /**
     * Gets Group with 'groupName' from repository without members.
     *
     * @param groupName Name of group you want to obtain
     * @return group object
     */
    public Group getGroup(String groupName) throws RepositoryException {
        // Builds the group locally without any store call, so the group's existence is not checked
        // and no local-session test applies.
        Validator.notEmpty(groupName, "name");

        return createGroup(groupName, null);
    }

    /**
     * Adds a new <code>Group</code> to the repository with an optional
     * list of members.
     *
     * @param groupName Name of newly added group
     * @param members   <code>Users</code> to add to this group
     * @return Newly added group
     * @throws RepositoryException
     */
    public Group addGroup(String groupName, Iterator members) throws RepositoryException {
        Validator.notEmpty(groupName, "name");
        checkSessionIsNotLocal();

        try {
            // The session user is recorded as the owner of the new group.
            GroupInfo groupInfo = new GroupInfo(groupName, this.user);

            org.ixretia.uddi.group.struct.Group group = new org.ixretia.uddi.group.struct.Group();
            group.setGroupInfo(groupInfo);

            UserInfoArrayList uddiMembers = new UserInfoArrayList();

            // A null iterator is allowed and saves a group with no members; each element must be a
            // User.
            if (members != null) {
                while (members.hasNext()) {
                    User user = (User) members.next();
                    uddiMembers.add(new UserInfo(user.getName()));
                }
            }

            group.setUserInfoArrayList(uddiMembers);

            GroupArrayList groups = new GroupArrayList(group);

            Groups uddiGroups = getGroupApi().save_group(groups);
            // Only the first entry of the reply is read, since exactly one group was sent.
            org.ixretia.uddi.group.struct.Group uddiGroup = (org.ixretia.uddi.group.struct.Group) uddiGroups.getGroupArrayList().get(0);

            // Built from the name and members the store returned rather than from the input, and
            // as a hot group so later member changes are saved.
            Group result = createHotGroup(uddiGroup.getGroupInfo().getName(), uddiGroup.getUserInfoArrayList());

            return result;
        } catch (LocalizedGroupException e) {
            log.debug("", e);
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e);
        } catch (InvalidParameterException e) {
            log.error("", e);
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e.getMessage());
        }
    }

    /**
     * Converts a name and a User iterator into the one-group list that save_group expects. It is
     * used by HotGroupImpl to resend the full member list on each change.
     */
    private GroupArrayList createSaveGroup(String groupName, Iterator members) throws RepositoryException {
        try {

            GroupInfo groupInfo = new GroupInfo(groupName, this.user);

            org.ixretia.uddi.group.struct.Group group = new org.ixretia.uddi.group.struct.Group();
            group.setGroupInfo(groupInfo);

            UserInfoArrayList uddiMembers = new UserInfoArrayList();

            if (members != null) {
                while (members.hasNext()) {
                    User user = (User) members.next();
                    uddiMembers.add(new UserInfo(user.getName()));
                }
            }

            group.setUserInfoArrayList(uddiMembers);

            GroupArrayList groups = new GroupArrayList(group);

            return groups;
        } catch (InvalidParameterException e) {
            log.error("", e);
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e.getMessage());
        }
    }

    private void addUserList(Group group, UserInfoArrayList userList) throws RepositoryException {
        if (userList != null) {
            UserInfoArrayListIterator userInfoArrayListIterator = userList.userInfoArrayListIterator();
            while (userInfoArrayListIterator.hasNext()) {
                UserInfo userInfo = (UserInfo) userInfoArrayListIterator.next();

                // Hot groups must bypass their saving addMember here, or loading members from the
                // store would write the group back once per member.
                if (group instanceof HotGroupImpl) {
                    ((HotGroupImpl) group).initializeAddMember(new UserImpl(userInfo.getLoginName(), null));
                } else {
                    // Members are rebuilt from login names only, with no further user data.
                    group.addMember(new UserImpl(userInfo.getLoginName(), null));
                }
            }
        }
    }

    private Group createGroup(String groupName, UserInfoArrayList userList) throws RepositoryException {
        Group result = new GroupImpl(groupName);
        addUserList(result, userList);
        return result;
    }

    private Group createHotGroup(String groupName, UserInfoArrayList userList) throws RepositoryException {
        Group result = new HotGroupImpl(groupName);
        addUserList(result, userList);
        return result;
    }

    /**
     * Removes a <code>Group</code> from the repository.
     *
     * @param groupName Name of group you want to remove
     * @throws RepositoryException
     */
    public void removeGroup(String groupName) throws RepositoryException {
        Validator.notEmpty(groupName, "name");
        checkSessionIsNotLocal();

        try {
            // The API deletes by a list of names, so the single name is wrapped in a one-element
            // list.
            StringArrayList names = new StringArrayList(groupName);
            getGroupApi().delete_group(names);
        } catch (LocalizedGroupException e) {
            log.debug("", e);
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e);
        }
    }
}

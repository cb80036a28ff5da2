/* Stand-in for the registry client's org.ixretia.uddi.group.struct.Group (outside code): a group with its members. */
package org.ixretia.uddi.group.struct;

import org.ixretia.uddi.account.struct.UserInfoArrayList;

public class Group {

    private GroupInfo groupInfo;
    private UserInfoArrayList userInfoArrayList;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public UserInfoArrayList getUserInfoArrayList() {
        return userInfoArrayList;
    }

    public void setUserInfoArrayList(UserInfoArrayList userInfoArrayList) {
        this.userInfoArrayList = userInfoArrayList;
    }
}

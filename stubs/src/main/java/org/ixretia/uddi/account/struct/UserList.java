/* Stand-in for the registry client's org.ixretia.uddi.account.struct.UserList (outside code): the result of an account search. */
package org.ixretia.uddi.account.struct;

public class UserList {

    private UserInfoArrayList userInfoArrayList = new UserInfoArrayList();

    public UserInfoArrayList getUserInfoArrayList() {
        return userInfoArrayList;
    }

    public void setUserInfoArrayList(UserInfoArrayList userInfoArrayList) {
        this.userInfoArrayList = userInfoArrayList;
    }
}

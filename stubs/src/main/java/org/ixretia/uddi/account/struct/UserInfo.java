/* Stand-in for the registry client's org.ixretia.uddi.account.struct.UserInfo (outside code): the login name of a listed user. */
package org.ixretia.uddi.account.struct;

public class UserInfo {

    private final String loginName;

    public UserInfo(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return loginName;
    }
}

/* Stand-in for the registry client's org.ixretia.uddi.account.struct.Enable_userAccount (outside code): a request to unblock or block an account. */
package org.ixretia.uddi.account.struct;

public class Enable_userAccount {

    private String loginName;
    private boolean enable;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

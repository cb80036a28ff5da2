/* Stand-in for the registry's com.ixretia.uddi.account.struct.UserAccountExt (outside code): an editable copy of a user account. */
package com.ixretia.uddi.account.struct;

import org.ixretia.uddi.account.struct.UserAccount;

public class UserAccountExt extends UserAccount {

    public UserAccountExt(UserAccount account) {
        this.loginName = account.getLoginName();
        this.password = account.getPassword();
        this.email = account.getEmail();
        this.fullName = account.getFullName();
        this.languageCode = account.getLanguageCode();
        this.blocked = account.getBlocked();
    }
}

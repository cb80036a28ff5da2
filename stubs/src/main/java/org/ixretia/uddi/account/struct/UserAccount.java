/* Stand-in for the registry client's org.ixretia.uddi.account.struct.UserAccount (outside code): a user account record. */
package org.ixretia.uddi.account.struct;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

public class UserAccount {

    protected String loginName;
    protected String password;
    protected String email;
    protected String fullName;
    protected String languageCode;
    protected Boolean blocked;

    public String getLoginName() {
        return loginName;
    }

    /**
     * The login name is required.
     */
    public void setLoginName(String loginName) throws InvalidParameterException {
        if (loginName == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "loginName"));
        }
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }
}

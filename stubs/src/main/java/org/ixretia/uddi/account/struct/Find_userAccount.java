/* Stand-in for the registry client's org.ixretia.uddi.account.struct.Find_userAccount (outside code): an account search by login name. */
package org.ixretia.uddi.account.struct;

import java.util.ArrayList;
import java.util.List;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

public class Find_userAccount {

    private String name;
    private final List<String> findQualifiers = new ArrayList<String>();

    public String getName() {
        return name;
    }

    public void setName(String name) throws InvalidParameterException {
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "name"));
        }
        this.name = name;
    }

    public void addFindQualifier(String findQualifier) {
        findQualifiers.add(findQualifier);
    }

    public List<String> getFindQualifiers() {
        return findQualifiers;
    }
}

/* Stand-in for the registry client's org.ixretia.uddi.group.struct.GroupInfo (outside code): a group's name and owner. */
package org.ixretia.uddi.group.struct;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

public class GroupInfo {

    private final String name;
    private final String owner;

    /**
     * The name is required.
     */
    public GroupInfo(String name, String owner) throws InvalidParameterException {
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "name"));
        }
        this.name = name;
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }
}

/* Stand-in for the registry client's org.ixretia.uddi.group.struct.GroupArrayList (outside code): a list of groups. */
package org.ixretia.uddi.group.struct;

import java.util.ArrayList;

public class GroupArrayList extends ArrayList<Group> {

    public GroupArrayList() {
    }

    public GroupArrayList(Group group) {
        add(group);
    }
}

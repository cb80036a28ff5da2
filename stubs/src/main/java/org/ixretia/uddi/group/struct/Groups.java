/* Stand-in for the registry client's org.ixretia.uddi.group.struct.Groups (outside code): the groups a save returns. */
package org.ixretia.uddi.group.struct;

public class Groups {

    private final GroupArrayList groupArrayList;

    public Groups(GroupArrayList groupArrayList) {
        this.groupArrayList = groupArrayList;
    }

    public GroupArrayList getGroupArrayList() {
        return groupArrayList;
    }
}

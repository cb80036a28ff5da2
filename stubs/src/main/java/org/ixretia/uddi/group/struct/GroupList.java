/* Stand-in for the registry client's org.ixretia.uddi.group.struct.GroupList (outside code): the result of a group search. */
package org.ixretia.uddi.group.struct;

public class GroupList {

    private final GroupInfoArrayList groupInfoArrayList = new GroupInfoArrayList();

    public GroupInfoArrayList getGroupInfoArrayList() {
        return groupInfoArrayList;
    }
}

/* Stand-in for the registry client's org.ixretia.uddi.group.struct.GroupInfoArrayList (outside code): a list of group infos. */
package org.ixretia.uddi.group.struct;

import java.util.ArrayList;

public class GroupInfoArrayList extends ArrayList<GroupInfo> {

    public GroupInfoArrayListIterator groupInfoArrayListIterator() {
        return new GroupInfoArrayListIterator(iterator());
    }
}

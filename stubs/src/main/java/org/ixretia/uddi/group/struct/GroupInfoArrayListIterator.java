/* Stand-in for the registry client's org.ixretia.uddi.group.struct.GroupInfoArrayListIterator (outside code): iterator over a group info list. */
package org.ixretia.uddi.group.struct;

import java.util.Iterator;

public class GroupInfoArrayListIterator {

    private final Iterator<GroupInfo> iterator;

    GroupInfoArrayListIterator(Iterator<GroupInfo> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public GroupInfo next() {
        return iterator.next();
    }
}

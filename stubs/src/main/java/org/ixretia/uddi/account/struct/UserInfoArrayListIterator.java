/* Stand-in for the registry client's org.ixretia.uddi.account.struct.UserInfoArrayListIterator (outside code): iterator over a user info list. */
package org.ixretia.uddi.account.struct;

import java.util.Iterator;

public class UserInfoArrayListIterator {

    private final Iterator<UserInfo> iterator;

    UserInfoArrayListIterator(Iterator<UserInfo> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public UserInfo next() {
        return iterator.next();
    }
}

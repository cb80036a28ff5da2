/* Stand-in for the registry client's org.ixretia.uddi.account.struct.UserInfoArrayList (outside code): a list of user infos. */
package org.ixretia.uddi.account.struct;

import java.util.ArrayList;

public class UserInfoArrayList extends ArrayList<UserInfo> {

    public UserInfoArrayListIterator userInfoArrayListIterator() {
        return new UserInfoArrayListIterator(iterator());
    }
}

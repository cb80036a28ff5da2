/* Stand-in for the registry client's org.ixretia.uddi.client.base.StringArrayList (outside code): a list of strings. */
package org.ixretia.uddi.client.base;

import java.util.ArrayList;

public class StringArrayList extends ArrayList<String> {

    public StringArrayList() {
    }

    public StringArrayList(String item) {
        add(item);
    }
}

/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList (outside code): a list of compatibilities. */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import org.ixretia.uddi.client.v3.struct.StructArrayList;

public class CompatibilityArrayList extends StructArrayList<Compatibility, CompatibilityArrayList> {

    public CompatibilityArrayList() {
    }

    public CompatibilityArrayList(Compatibility[] items) {
        super(items);
    }
}

/* Stand-in for the registry client's org.ixretia.uddi.client.v3.struct.DescriptionArrayList (outside code): a list of descriptions. */
package org.ixretia.uddi.client.v3.struct;

public class DescriptionArrayList extends StructArrayList<Description, DescriptionArrayList> {

    public DescriptionArrayList() {
    }

    public DescriptionArrayList(Description[] items) {
        super(items);
    }
}

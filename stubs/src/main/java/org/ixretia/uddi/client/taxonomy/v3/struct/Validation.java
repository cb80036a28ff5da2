/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.Validation (outside code): the category tree a checked taxonomy validates values against. */
package org.ixretia.uddi.client.taxonomy.v3.struct;

public class Validation {

    protected CategoryArrayList categoryArrayList;

    public CategoryArrayList getCategoryArrayList() {
        return categoryArrayList;
    }
}

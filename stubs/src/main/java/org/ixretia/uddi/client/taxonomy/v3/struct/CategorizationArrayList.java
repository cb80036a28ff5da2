/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList (outside code): a list of categorizations. */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import org.ixretia.uddi.client.v3.struct.StructArrayList;

public class CategorizationArrayList extends StructArrayList<Categorization, CategorizationArrayList> {
}

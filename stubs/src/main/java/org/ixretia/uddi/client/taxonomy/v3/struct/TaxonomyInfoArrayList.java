/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayList (outside code): a list of taxonomy infos. */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import org.ixretia.uddi.client.v3.struct.StructArrayList;

public class TaxonomyInfoArrayList extends StructArrayList<TaxonomyInfo, TaxonomyInfoArrayList> {
}

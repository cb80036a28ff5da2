/* Stand-in for the registry client's org.ixretia.uddi.client.category.v3.struct.CategoryArrayList (outside code): a list of categories. */
package org.ixretia.uddi.client.category.v3.struct;

import org.ixretia.uddi.client.v3.struct.StructArrayList;

public class CategoryArrayList extends StructArrayList<Category, CategoryArrayList> {
}

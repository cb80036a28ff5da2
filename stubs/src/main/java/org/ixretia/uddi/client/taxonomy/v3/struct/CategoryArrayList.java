/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList (outside code): the categories of one level of a taxonomy's category tree. */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import org.ixretia.uddi.client.v3.struct.StructArrayList;

public class CategoryArrayList extends StructArrayList<Category, CategoryArrayList> {

    public CategoryArrayListIterator categoryArrayListIterator() {
        return new CategoryArrayListIterator(iterator());
    }
}

/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayListIterator (outside code): a typed iterator over a CategoryArrayList. */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.util.Iterator;

public class CategoryArrayListIterator {

    private final Iterator<Category> iterator;

    CategoryArrayListIterator(Iterator<Category> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Category next() {
        return iterator.next();
    }
}

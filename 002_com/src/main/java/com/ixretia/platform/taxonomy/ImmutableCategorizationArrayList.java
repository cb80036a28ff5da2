/*
 * Gives a read-only view of a CategorizationArrayList. The constructor takes the source's list
 * once through toList(). Each mutator overridden here throws UnsupportedOperationException, so the
 * object can be read but not changed through these methods. Unlike the category and description
 * wrappers, the Categorization elements are not wrapped. Whether the backing list is shared with
 * the source depends on what toList() returns. ImmutableTaxonomyInfo uses this class for its
 * categorization list.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;

final class ImmutableCategorizationArrayList extends CategorizationArrayList {

    public ImmutableCategorizationArrayList(CategorizationArrayList o) {
        // A null source throws NullPointerException here.
        super.list = o.toList();
    }

    /**
     * Read methods are not overridden and come from CategorizationArrayList.
     */
    public boolean add(Categorization obj) {
        throw new UnsupportedOperationException();
    }

    public void add(int pos, Categorization obj) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(CategorizationArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(int pos, CategorizationArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    public void fromArray(Categorization[] objs) {
        throw new UnsupportedOperationException();
    }

    public boolean remove(Categorization obj) {
        throw new UnsupportedOperationException();
    }

    public Categorization remove(int pos) {
        throw new UnsupportedOperationException();
    }

    public boolean removeAll(CategorizationArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean retainAll(CategorizationArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public Categorization set(int pos, Categorization obj) {
        throw new UnsupportedOperationException();
    }

}

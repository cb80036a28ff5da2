/*
 * Gives a read-only view of a CompatibilityArrayList. The constructor takes the source's list once
 * through toList(), and each mutator overridden here throws UnsupportedOperationException. The
 * Compatibility elements are kept as returned and are not wrapped. Whether the backing list is
 * shared with the source depends on toList(). ImmutableTaxonomyInfo uses this class for its
 * compatibility list.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList;

final class ImmutableCompatibilityArrayList extends CompatibilityArrayList {

    public ImmutableCompatibilityArrayList(CompatibilityArrayList o) {
        // A null source throws NullPointerException here.
        super.list = o.toList();
    }

    /**
     * Read methods are not overridden and come from CompatibilityArrayList.
     */
    public boolean add(Compatibility obj) {
        throw new UnsupportedOperationException();
    }

    public void add(int pos, Compatibility obj) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(CompatibilityArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(int pos, CompatibilityArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    public void fromArray(Compatibility[] objs) {
        throw new UnsupportedOperationException();
    }

    public boolean remove(Compatibility obj) {
        throw new UnsupportedOperationException();
    }

    public Compatibility remove(int pos) {
        throw new UnsupportedOperationException();
    }

    public boolean removeAll(CompatibilityArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean retainAll(CompatibilityArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public Compatibility set(int pos, Compatibility obj) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Builds a read-only copy of a TaxonomyInfoArrayList. Each TaxonomyInfo is wrapped in
 * ImmutableTaxonomyInfo and added to a new list. That list is sealed with
 * Collections.unmodifiableList, and each mutator overridden here throws
 * UnsupportedOperationException. ImmutableTaxonomyList uses it for its taxonomy entries.
 */
package com.ixretia.platform.taxonomy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayList;

final class ImmutableTaxonomyInfoArrayList extends TaxonomyInfoArrayList {

    public ImmutableTaxonomyInfoArrayList(TaxonomyInfoArrayList o) {
        // The new list is presized to o.size(); an empty source gives an empty unmodifiable list.
        List l = new ArrayList(o.size());
        for (Iterator i = o.iterator(); i.hasNext();) {
            // The cast expects TaxonomyInfo elements; any other element throws ClassCastException.
            TaxonomyInfo t = (TaxonomyInfo) i.next();
            // An entry with a null name, or with a rejected name or description value, throws here
            // and aborts the whole copy.
            l.add(new ImmutableTaxonomyInfo(t));
        }
        // Because l is a fresh list, later changes to o do not show here.
        super.list = Collections.unmodifiableList(l);
    }

    public void add(int pos, TaxonomyInfo obj) {
        throw new UnsupportedOperationException();
    }

    public boolean add(TaxonomyInfo obj) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(int pos, TaxonomyInfoArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(TaxonomyInfoArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    public void fromArray(TaxonomyInfo[] objs) {
        throw new UnsupportedOperationException();
    }

    public TaxonomyInfo remove(int pos) {
        throw new UnsupportedOperationException();
    }

    public boolean remove(TaxonomyInfo obj) {
        throw new UnsupportedOperationException();
    }

    public boolean removeAll(TaxonomyInfoArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean retainAll(TaxonomyInfoArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public TaxonomyInfo set(int pos, TaxonomyInfo obj) {
        throw new UnsupportedOperationException();
    }

}

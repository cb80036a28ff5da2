/*
 * Builds a read-only copy of a DescriptionArrayList. Each Description is wrapped in
 * ImmutableDescription and added to a new list. That list is sealed with
 * Collections.unmodifiableList, and each mutator overridden here throws
 * UnsupportedOperationException. ImmutableTaxonomyInfo uses it for its description list.
 */
package com.ixretia.platform.taxonomy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;

final class ImmutableDescriptionArrayList extends DescriptionArrayList {

    public ImmutableDescriptionArrayList(DescriptionArrayList o) {
        // The new list is presized to o.size(); an empty source gives an empty unmodifiable list.
        List l = new ArrayList(o.size());
        for (Iterator i = o.iterator(); i.hasNext();) {
            // The cast expects Description elements; any other element throws ClassCastException.
            Description d = (Description) i.next();
            // If a value is rejected, the ImmutableDescription constructor throws
            // IllegalArgumentException and the whole copy fails.
            l.add(new ImmutableDescription(d));
        }
        // Because l is a fresh list, later changes to o do not show here.
        super.list = Collections.unmodifiableList(l);
    }

    public boolean add(Description obj) {
        throw new UnsupportedOperationException();
    }

    public void add(int pos, Description obj) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(DescriptionArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(int pos, DescriptionArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    public void fromArray(Description[] objs) {
        throw new UnsupportedOperationException();
    }

    public boolean remove(Description obj) {
        throw new UnsupportedOperationException();
    }

    public Description remove(int pos) {
        throw new UnsupportedOperationException();
    }

    public boolean removeAll(DescriptionArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean retainAll(DescriptionArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public Description set(int pos, Description obj) {
        throw new UnsupportedOperationException();
    }

}

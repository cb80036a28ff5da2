/*
 * Builds a read-only copy of a CategoryArrayList. Each Category is wrapped in ImmutableCategory
 * and added to a new list. That list is sealed with Collections.unmodifiableList, and each mutator
 * overridden here throws UnsupportedOperationException. ImmutableCategoryList uses it for its
 * category array.
 */
package com.ixretia.platform.taxonomy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryArrayList;

final class ImmutableCategoryArrayList extends CategoryArrayList {

    public ImmutableCategoryArrayList(CategoryArrayList o) {
        // The new list is presized to o.size(); an empty source gives an empty unmodifiable list.
        List l = new ArrayList(o.size());
        for (Iterator i = o.iterator(); i.hasNext();) {
            // The cast expects the iterator to yield Category objects; any other element throws
            // ClassCastException.
            Category c = (Category) i.next();
            l.add(new ImmutableCategory(c));
        }
        // Because l is a fresh list, later changes to o do not show here. The unmodifiable wrapper
        // also blocks changes made through inherited methods that write to the list.
        super.list = Collections.unmodifiableList(l);
    }

    public boolean add(Category obj) {
        throw new UnsupportedOperationException();
    }

    public void add(int pos, Category obj) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(CategoryArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(int pos, CategoryArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    public void fromArray(Category[] objs) {
        throw new UnsupportedOperationException();
    }

    public boolean remove(Category obj) {
        throw new UnsupportedOperationException();
    }

    public Category remove(int pos) {
        throw new UnsupportedOperationException();
    }

    public boolean removeAll(CategoryArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public boolean retainAll(CategoryArrayList collection) {
        throw new UnsupportedOperationException();
    }

    public Category set(int pos, Category obj) {
        throw new UnsupportedOperationException();
    }

}

/*
 * Makes a read-only copy of a CategoryList. The category array and the list description go into
 * their immutable wrappers, truncated is copied as is, and the four mutators throw
 * UnsupportedOperationException.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.category.v3.struct.CategoryList;
import org.ixretia.uddi.client.v3.struct.ListDescription;

final class ImmutableCategoryList extends CategoryList {

    public ImmutableCategoryList(CategoryList o) {
        // Neither part is null-checked. A null category array or list description from o makes the
        // wrapper constructor throw NullPointerException.
        super.categoryArrayList = new ImmutableCategoryArrayList(o.getCategoryArrayList());
        super.listDescription = new ImmutableListDescription(o.getListDescription());
        super.truncated = o.getTruncated();
    }

    public void addCategory(Category item) {
        throw new UnsupportedOperationException();
    }

    public void setCategoryArrayList(CategoryArrayList categoryArrayList) {
        throw new UnsupportedOperationException();
    }

    public void setListDescription(ListDescription listDescription) {
        throw new UnsupportedOperationException();
    }

    public void setTruncated(Boolean truncated) {
        throw new UnsupportedOperationException();
    }
}

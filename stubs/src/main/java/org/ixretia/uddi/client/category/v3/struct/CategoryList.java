/* Stand-in for the registry client's org.ixretia.uddi.client.category.v3.struct.CategoryList (outside code): the result of a category query (categories, paging data, truncated flag). */
package org.ixretia.uddi.client.category.v3.struct;

import org.ixretia.uddi.client.v3.struct.ListDescription;

public class CategoryList {

    protected CategoryArrayList categoryArrayList;
    protected ListDescription listDescription;
    protected Boolean truncated;

    /** Adds the category, creating the list on the first one. */
    public void addCategory(Category item) {
        if (categoryArrayList == null) {
            categoryArrayList = new CategoryArrayList();
        }
        categoryArrayList.add(item);
    }

    public CategoryArrayList getCategoryArrayList() {
        return categoryArrayList;
    }

    public void setCategoryArrayList(CategoryArrayList categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }

    public Boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }
}

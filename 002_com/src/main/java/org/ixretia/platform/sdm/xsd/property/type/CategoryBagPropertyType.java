/*
 * Holds two independent arrays: loose categories, each carrying its own taxonomy URI, and groups
 * that share one URI across their categories. Either array may be null or empty; the class neither
 * merges nor checks them.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * Bag of categories and category groups.
 */
public class CategoryBagPropertyType {
    protected org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] category;
    protected org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyGroupType[] categoryGroup;

    public CategoryBagPropertyType() {
    }

    /**
     * Stores both array references as given, so later writes into the caller's arrays show through
     * the getters.
     */
    public CategoryBagPropertyType(org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] category, org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyGroupType[] categoryGroup) {
        this.category = category;
        this.categoryGroup = categoryGroup;
    }


    /**
     * Returns the stored array itself; writing into it alters this bag.
     */
    public org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] getCategory() {
        return category;
    }
    public void setCategory(org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] category) {
         this.category = category;
    }


    public org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyGroupType[] getCategoryGroup() {
        return categoryGroup;
    }
    public void setCategoryGroup(org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyGroupType[] categoryGroup) {
         this.categoryGroup = categoryGroup;
    }

}

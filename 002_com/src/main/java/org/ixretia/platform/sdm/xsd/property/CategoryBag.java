/*
 * Category bag property whose constructor stores the given arrays of categories and category
 * groups into the inherited fields by reference; either may be null.
 */
package org.ixretia.platform.sdm.xsd.property;

/**
 * The property categoryBag of the SDM model.
 */
public class CategoryBag extends org.ixretia.platform.sdm.xsd.property.type.CategoryBagPropertyType {

    public CategoryBag() {
    }

    public CategoryBag(org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] category, org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyGroupType[] categoryGroup) {
        this.category = category;
        this.categoryGroup = categoryGroup;
    }

}

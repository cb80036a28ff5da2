/*
 * Groups categories under one taxonomy URI held once on the group. Nothing here checks that the
 * contained entries leave their own taxonomyUri null or equal to the group's.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * Group of categories of one taxonomy.
 */
public class CategoryPropertyGroupType {
    /**
     * Array reference stored and returned as is; null when unset.
     */
    protected org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] category;
    protected java.lang.String taxonomyUri;

    public CategoryPropertyGroupType() {
    }

    /**
     * Array first, then the URI; both are stored without copying.
     */
    public CategoryPropertyGroupType(org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] category, java.lang.String taxonomyUri) {
        this.category = category;
        this.taxonomyUri = taxonomyUri;
    }


    public org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] getCategory() {
        return category;
    }
    public void setCategory(org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType[] category) {
         this.category = category;
    }


    public java.lang.String getTaxonomyUri() {
        return taxonomyUri;
    }
    public void setTaxonomyUri(java.lang.String taxonomyUri) {
         this.taxonomyUri = taxonomyUri;
    }

}

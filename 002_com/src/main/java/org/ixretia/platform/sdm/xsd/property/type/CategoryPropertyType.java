/*
 * Base for category properties: name, taxonomyUri and value as plain strings, protected so
 * subclasses such as Envi and ReportStatus assign them in their constructors. It is also the
 * element type of identifier bags and category groups.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * Category of a taxonomy: taxonomy URI, category value and its name.
 */
public class CategoryPropertyType {
    protected java.lang.String name;
    protected java.lang.String taxonomyUri;
    protected java.lang.String value;

    public CategoryPropertyType() {
    }

    /**
     * Argument order is name, taxonomyUri, value; all three are Strings, so swapping them compiles
     * without warning.
     */
    public CategoryPropertyType(java.lang.String name, java.lang.String taxonomyUri, java.lang.String value) {
        this.name = name;
        this.taxonomyUri = taxonomyUri;
        this.value = value;
    }


    public java.lang.String getName() {
        return name;
    }
    public void setName(java.lang.String name) {
         this.name = name;
    }


    public java.lang.String getTaxonomyUri() {
        return taxonomyUri;
    }
    public void setTaxonomyUri(java.lang.String taxonomyUri) {
         this.taxonomyUri = taxonomyUri;
    }


    public java.lang.String getValue() {
        return value;
    }
    public void setValue(java.lang.String value) {
         this.value = value;
    }

}

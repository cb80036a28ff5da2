package com.ixretia.platform.sdm.xsd;

/**
 * Java class for artifactsTaxonomy complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="artifactsTaxonomy">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="categories" type="categories" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class ArtifactsTaxonomy {

    /**
     * Optional in the schema (minOccurs 0); null when the element is absent.
     */
    protected Categories categories;

    /**
     * Leaves categories null, the same as an absent element.
     */
    public ArtifactsTaxonomy() {
    }

    /**
     * Accepts null, which stands for no categories element.
     */
    public ArtifactsTaxonomy(Categories categories) {
        this.categories = categories;
    }

    /**
     * Gets the value of the categories property.
     * 
     * @return possible object is {@link Categories }
     * 
     */
    public Categories getCategories() {
        return categories;
    }

    /**
     * Sets the value of the categories property.
     * 
     * @param value allowed object is {@link Categories }
     * 
     */
    public void setCategories(Categories value) {
        this.categories = value;
    }

}

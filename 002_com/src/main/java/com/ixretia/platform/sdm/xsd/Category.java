package com.ixretia.platform.sdm.xsd;

/**
 * Java class for category complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="category">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="category" type="category" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/all>
 *       &lt;attribute name="artifactType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Category {

    /**
     * Nested categories of the same type form a tree; null means a leaf.
     */
    protected Category[] category;
    /**
     * Corresponds to the schema attribute named artifactType, although the field is named
     * artifactUri.
     */
    protected String artifactUri;

    public Category() {
    }

    public Category(String artifactUri, Category[] category) {
        this.artifactUri = artifactUri;
        this.category = category;
    }

    /**
     * Gets the value of the category property.
     * 
     * @return array of {@link Category }
     * 
     */
    public Category[] getCategory() {
        return category;
    }

    public void setCategory(Category[] category) {
        this.category = category;
    }

    /**
     * Gets the value of the artifactUri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getArtifactUri() {
        return artifactUri;
    }

    /**
     * Sets the value of the artifactUri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setArtifactUri(String value) {
        this.artifactUri = value;
    }

}

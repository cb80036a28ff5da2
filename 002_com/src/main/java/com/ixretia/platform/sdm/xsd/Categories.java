package com.ixretia.platform.sdm.xsd;

/**
 * Java class for categories complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="categories">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="category" type="category"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Categories {

    /**
     * The single root category of the artifact taxonomy.
     */
    protected Category category;

    /**
     * Leaves the category null, although the schema requires exactly one.
     */
    public Categories() {
    }

    /**
     * The schema requires this element, but a null category is accepted without a check.
     */
    public Categories(Category category) {
        this.category = category;
    }

    /**
     * Gets the value of the category property.
     * 
     * @return possible object is {@link Category }
     * 
     */
    public Category getCategory() {
        return category;
    }

    /**
     * Sets the value of the category property.
     * 
     * @param value allowed object is {@link Category }
     * 
     */
    public void setCategory(Category value) {
        this.category = value;
    }

}

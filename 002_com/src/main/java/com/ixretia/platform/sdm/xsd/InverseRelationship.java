package com.ixretia.platform.sdm.xsd;

/**
 * Java class for inverseRelationship complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="inverseRelationship">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="propertyUri" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class InverseRelationship {

    /**
     * Required anyURI in the schema, held as a String that is not validated.
     */
    protected String propertyUri;

    public InverseRelationship() {
    }

    /**
     * Accepts null even though the schema requires the element.
     */
    public InverseRelationship(String propertyUri) {
        this.propertyUri = propertyUri;
    }

    /**
     * Gets the value of the propertyUri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPropertyUri() {
        return propertyUri;
    }

    /**
     * Sets the value of the propertyUri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPropertyUri(String value) {
        this.propertyUri = value;
    }

}

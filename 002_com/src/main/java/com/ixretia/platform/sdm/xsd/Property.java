package com.ixretia.platform.sdm.xsd;

/**
 * Java class for property complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="property">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="uri" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="cardinality" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="deprecated" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Property {

    /**
     * Required anyURI in the schema; optional fields below stay null when absent.
     */
    protected String uri;
    /**
     * One of "optional", "required" or "multiple".
     */
    protected String cardinality;
    /**
     * Label and description are optional in the schema and are null when absent.
     */
    protected String label;
    protected String description;
    /**
     * Boolean wrapper, so an absent element stays null and is not read as false.
     */
    protected Boolean deprecated;

    public Property() {
    }

    /**
     * Parameters are in alphabetical order, not schema order: cardinality, deprecated,
     * description, label, uri. Four of them are Strings, so passing them in the wrong order still
     * compiles and silently stores wrong values.
     */
    public Property(String cardinality, Boolean deprecated, String description, String label, String uri) {
        this.cardinality = cardinality;
        this.deprecated = deprecated;
        this.description = description;
        this.label = label;
        // Stored without checking it as a URI or checking the cardinality value.
        this.uri = uri;
    }

    /**
     * Gets the value of the uri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUri(String value) {
        this.uri = value;
    }

    /**
     * Gets the value of the cardinality property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCardinality() {
        return cardinality;
    }

    /**
     * Sets the value of the cardinality property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCardinality(String value) {
        this.cardinality = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the deprecated property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getDeprecated() {
        // May return null; a caller that unboxes it in a condition must check for null first, or
        // it gets a NullPointerException.
        return deprecated;
    }

    /**
     * Sets the value of the deprecated property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setDeprecated(Boolean value) {
        this.deprecated = value;
    }

}

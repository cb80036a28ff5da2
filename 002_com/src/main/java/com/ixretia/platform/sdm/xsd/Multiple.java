package com.ixretia.platform.sdm.xsd;

/**
 * Java class for multiple complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="multiple">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="defaultValue" type="defaultValue" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" default="" />
 *       &lt;attribute name="minOccurs" type="{http://www.w3.org/2001/XMLSchema}string" default="0" />
 *       &lt;attribute name="maxOccurs" type="{http://www.w3.org/2001/XMLSchema}string" default="1" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Multiple {

    protected String label;
    /**
     * Bounds are kept as strings, not numbers, and are never parsed here; the schema defaults of
     * "0" and "1" are not applied, so an unset field stays null.
     */
    protected String minOccurs;
    protected String maxOccurs;
    protected DefaultValue defaultValue;

    public Multiple() {
    }

    /**
     * Argument order is alphabetical and places maxOccurs before minOccurs, unlike the field
     * order.
     */
    public Multiple(DefaultValue defaultValue, String label, String maxOccurs, String minOccurs) {
        this.defaultValue = defaultValue;
        this.label = label;
        this.maxOccurs = maxOccurs;
        this.minOccurs = minOccurs;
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
     * Gets the value of the minOccurs property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMinOccurs() {
            return minOccurs;
    }

    /**
     * Sets the value of the minOccurs property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMinOccurs( String value) {
        this.minOccurs = value;
    }

    /**
     * Gets the value of the maxOccurs property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMaxOccurs() {
        return maxOccurs;
    }

    /**
     * Sets the value of the maxOccurs property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMaxOccurs(String value) {
        this.maxOccurs = value;
    }

    /**
     * Gets the value of the defaultValue property.
     * 
     * @return possible object is {@link DefaultValue }
     * 
     */
    public DefaultValue getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     * 
     * @param value allowed object is {@link DefaultValue }
     * 
     */
    public void setDefaultValue(DefaultValue value) {
        this.defaultValue = value;
    }

}

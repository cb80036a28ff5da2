package com.ixretia.platform.sdm.xsd;

/**
 * Java class for propertyGroup complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="propertyGroup">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="property" type="property" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="uri" type="{http://www.w3.org/2001/XMLSchema}anyURI" use="required" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class PropertyGroup {

    /**
     * Required in the schema, unchecked here.
     */
    protected String label;
    /**
     * Held by reference, not copied; null means the group lists no properties.
     */
    protected Property[] property;
    /**
     * Written as a required XML attribute, not as a child element like label and property.
     */
    protected String uri;

    public PropertyGroup() {
    }

    /**
     * Parameters follow the field order label, property array, uri. Label and uri are both
     * Strings, so swapping them compiles unnoticed.
     */
    public PropertyGroup(String label, Property[] property, String uri) {
        this.label = label;
        this.property = property;
        this.uri = uri;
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
     * Gets the value of the property property.
     * 
     * @return array of {@link Property }
     * 
     */
    public Property[] getProperty() {
        // Returns the held array, not a copy, and may return null.
        return property;
    }

    public void setProperty(Property[] value) {
        // Stores the given array by reference; null means no properties.
        this.property = value;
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

}

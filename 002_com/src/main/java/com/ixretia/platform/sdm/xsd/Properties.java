package com.ixretia.platform.sdm.xsd;

/**
 * Java class for properties complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="properties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="includePropertyGroups" type="uri" minOccurs="0"/>
 *         &lt;element name="property" type="property" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Properties {

    /**
     * A single Uri object, although its name is plural.
     */
    protected Uri includePropertyGroups;
    /**
     * Held by reference and not copied; null means no properties are listed.
     */
    protected Property[] property;

    public Properties() {
    }

    public Properties(Uri includePropertyGroups, Property[] property) {
        this.includePropertyGroups = includePropertyGroups;
        this.property = property;
    }

    /**
     * Gets the value of the includePropertyGroups property.
     * 
     * @return possible object is {@link Uri }
     * 
     */
    public Uri getIncludePropertyGroups() {
        return includePropertyGroups;
    }

    /**
     * Sets the value of the includePropertyGroups property.
     * 
     * @param value allowed object is {@link Uri }
     * 
     */
    public void setIncludePropertyGroups(Uri value) {
        this.includePropertyGroups = value;
    }

    /**
     * Gets the value of the property property.
     * 
     * @return array of {@link Property }
     * 
     */
    public Property[] getProperty() {
        return property;
    }

    public void setProperty(Property[] value) {
        this.property = value;
    }

}

package com.ixretia.platform.sdm.xsd;

/**
 * Java class for propertyType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="propertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="xmlSchema" type="xmlSchema" minOccurs="0"/>
 *         &lt;element name="annotations" type="annotations" minOccurs="0"/>
 *         &lt;element name="uri" type="uri" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class PropertyType {

    protected String description;
    protected XmlSchema xmlSchema;
    protected Annotations annotations;
    /**
     * Held as a String, although the schema element is of type uri.
     */
    protected String uri;

    public PropertyType() {
    }

    /**
     * Arguments follow alphabetical order, not the field order, so uri comes before xmlSchema.
     */
    public PropertyType(Annotations annotations, String description, String uri, XmlSchema xmlSchema) {
        this.annotations = annotations;
        this.description = description;
        this.uri = uri;
        this.xmlSchema = xmlSchema;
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
     * Gets the value of the xmlSchema property.
     * 
     * @return possible object is {@link XmlSchema }
     * 
     */
    public XmlSchema getXmlSchema() {
        return xmlSchema;
    }

    /**
     * Sets the value of the xmlSchema property.
     * 
     * @param value allowed object is {@link XmlSchema }
     * 
     */
    public void setXmlSchema(XmlSchema value) {
        this.xmlSchema = value;
    }

    /**
     * Gets the value of the annotations property.
     * 
     * @return possible object is {@link Annotations }
     * 
     */
    public Annotations getAnnotations() {
        return annotations;
    }

    /**
     * Sets the value of the annotations property.
     * 
     * @param value allowed object is {@link Annotations }
     * 
     */
    public void setAnnotations(Annotations value) {
        this.annotations = value;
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
    public void setUri( String value) {
        this.uri = value;
    }

}

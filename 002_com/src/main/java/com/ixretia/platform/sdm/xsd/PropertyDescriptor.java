package com.ixretia.platform.sdm.xsd;

/**
 * Java class for propertyDescriptor complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="propertyDescriptor">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="xmlSchema" type="xmlSchema" minOccurs="0"/>
 *         &lt;element name="annotations" type="annotations" minOccurs="0"/>
 *         &lt;element name="range" type="range" minOccurs="0"/>
 *         &lt;element name="relationship" type="relationship" minOccurs="0"/>
 *         &lt;element name="defaultValue" type="defaultValue" minOccurs="0"/>
 *         &lt;element name="multiple" type="multiple" minOccurs="0"/>
 *         &lt;element name="deprecated" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="system" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="uri" type="uri" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class PropertyDescriptor {

    protected String label;
    protected String description;
    protected XmlSchema xmlSchema;
    protected Annotations annotations;
    protected Range range;
    protected Relationship relationship;
    protected DefaultValue defaultValue;
    protected Multiple multiple;
    protected Boolean deprecated;
    /**
     * Boolean wrappers let an absent element stay null instead of becoming false.
     */
    protected Boolean system;
    /**
     * Held as a String, although the schema element is of type uri.
     */
    protected String uri;

    public PropertyDescriptor() {
    }

    /**
     * Xml schema, relationship, system and uri are not set here and stay null until their setters
     * are called.
     */
    public PropertyDescriptor(Annotations annotations, DefaultValue defaultValue, Boolean deprecated, String description, String label, Multiple multiple, Range range) {
        this.annotations = annotations;
        this.defaultValue = defaultValue;
        this.deprecated = deprecated;
        this.description = description;
        this.label = label;
        this.multiple = multiple;
        this.range = range;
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
     * Gets the value of the range property.
     * 
     * @return possible object is {@link Range }
     * 
     */
    public Range getRange() {
        return range;
    }

    /**
     * Sets the value of the range property.
     * 
     * @param value allowed object is {@link Range }
     * 
     */
    public void setRange(Range value) {
        this.range = value;
    }

    /**
     * Gets the value of the relationship property.
     * 
     * @return possible object is {@link Relationship }
     * 
     */
    public Relationship getRelationship() {
        return relationship;
    }

    /**
     * Sets the value of the relationship property.
     * 
     * @param value allowed object is {@link Relationship }
     * 
     */
    public void setRelationship(Relationship value) {
        this.relationship = value;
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

    /**
     * Gets the value of the multiple property.
     * 
     * @return possible object is {@link Multiple }
     * 
     */
    public Multiple getMultiple() {
        return multiple;
    }

    /**
     * Sets the value of the multiple property.
     * 
     * @param value allowed object is {@link Multiple }
     * 
     */
    public void setMultiple(Multiple value) {
        this.multiple = value;
    }

    /**
     * Gets the value of the deprecated property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getDeprecated() {
        return deprecated;
    }

    /**
     * Sets the value of the deprecated property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setDeprecated( Boolean value) {
        this.deprecated = value;
    }

    /**
     * Gets the value of the system property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getSystem() {
        return system;
    }

    /**
     * Sets the value of the system property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setSystem(Boolean value) {
        this.system = value;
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

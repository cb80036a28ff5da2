package com.ixretia.platform.sdm.xsd;

/**
 * Java class for artifactDescriptor complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="artifactDescriptor">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="element" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="properties" type="properties" minOccurs="0"/>
 *         &lt;element name="multiple" type="multiple" minOccurs="0"/>
 *         &lt;element name="collection" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="annotations" type="annotations" minOccurs="0"/>
 *         &lt;element name="attachment" type="attachment" minOccurs="0"/>
 *         &lt;element name="deprecated" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isAbstract" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="uri" type="uri" minOccurs="0"/>
 *         &lt;element name="extends" type="uri" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class ArtifactDescriptor {

    protected String label;
    protected String description;
    /**
     * Typed as Element although the schema declares a plain string for this element.
     */
    protected Element element;
    protected Properties properties;
    protected Multiple multiple;
    protected String collection;
    protected Annotations annotations;
    protected Attachment attachment;
    /**
     * Boolean wrappers keep null distinct from false, so an absent element is not read as a false
     * value.
     */
    protected Boolean deprecated;
    protected Boolean isAbstract;
    protected String uri;
    /**
     * Holds the schema element named "extends", which is a reserved word in Java.
     */
    protected String extendsArtifact;

    public ArtifactDescriptor() {
    }

    /**
     * Label, properties, multiple, isAbstract and uri are not set here and stay null until their
     * setters are called.
     */
    public ArtifactDescriptor(Annotations annotations, Attachment attachment, String collection, Boolean deprecated, String description, Element element, String extendsArtifact) {
        this.annotations = annotations;
        this.attachment = attachment;
        this.collection = collection;
        this.deprecated = deprecated;
        this.description = description;
        this.element = element;
        this.extendsArtifact = extendsArtifact;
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
     * Gets the value of the element property.
     * 
     * @return possible object is {@link Element }
     * 
     */
    public Element getElement() {
        return element;
    }

    /**
     * Sets the value of the element property.
     * 
     * @param value allowed object is {@link Element }
     * 
     */
    public void setElement(Element value) {
        this.element = value;
    }

    /**
     * Gets the value of the properties property.
     * 
     * @return possible object is {@link Properties }
     * 
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value allowed object is {@link Properties }
     * 
     */
    public void setProperties(Properties value) {
        this.properties = value;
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
     * Gets the value of the collection property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCollection() {
        return collection;
    }

    /**
     * Sets the value of the collection property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCollection(String value) {
        this.collection = value;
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
     * Gets the value of the attachment property.
     * 
     * @return possible object is {@link Attachment }
     * 
     */
    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Sets the value of the attachment property.
     * 
     * @param value allowed object is {@link Attachment }
     * 
     */
    public void setAttachment(Attachment value) {
        this.attachment = value;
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
    public void setDeprecated(Boolean value) {
        this.deprecated = value;
    }


    /**
     * Gets the value of the isAbstract property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getIsAbstract() {
        return isAbstract;
    }

    /**
     * Sets the value of the isAbstract property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setIsAbstract(Boolean value) {
        this.isAbstract = value;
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
     * Gets the value of the extendsArtifact property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExtendsArtifact() {
        return extendsArtifact;
    }

    /**
     * Sets the value of the extendsArtifact property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setExtendsArtifact(String value) {
        this.extendsArtifact = value;
    }

}

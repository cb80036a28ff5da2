package com.ixretia.platform.sdm.xsd;

/**
 * Java class for xmlSchema complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="xmlSchema">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="basedOnPropertyType" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
 *         &lt;element name="path" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="element" type="element"/>
 *       &lt;/sequence>
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class XmlSchema {

    /**
     * Optional in the schema; null when absent.
     */
    protected String basedOnPropertyType;
    /**
     * Path and element are required in the schema, though null is accepted.
     */
    protected String path;
    protected Element element;
    /**
     * Held as an optional XML attribute rather than a child element; null when absent.
     */
    protected String type;

    public XmlSchema() {
    }

    /**
     * Parameters are in alphabetical order: basedOnPropertyType, element, path, type. This is not
     * the schema order. The three Strings can be swapped without a compile error, so match
     * positions carefully.
     */
    public XmlSchema(String basedOnPropertyType, Element element, String path, String type) {
        this.basedOnPropertyType = basedOnPropertyType;
        this.element = element;
        this.path = path;
        this.type = type;
    }

    /**
     * Gets the value of the basedOnPropertyType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBasedOnPropertyType() {
        return basedOnPropertyType;
    }

    /**
     * Sets the value of the basedOnPropertyType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBasedOnPropertyType(String value) {
        this.basedOnPropertyType = value;
    }

    /**
     * Gets the value of the path property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the value of the path property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Gets the value of the element property.
     * 
     * @return possible object is {@link Element }
     * 
     */
    public Element getElement() {
        // Returns the nested Element object itself, not a copy.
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
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        this.type = value;
    }

}

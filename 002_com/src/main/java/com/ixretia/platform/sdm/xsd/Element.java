package com.ixretia.platform.sdm.xsd;

/**
 * Java class for element complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="element">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="localName" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="namespace" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Element {

    /**
     * Required NCName in the schema; stored unchecked.
     */
    protected String localName;
    /**
     * Optional in the schema; null means no namespace element was given.
     */
    protected String namespace;

    public Element() {
    }

    /**
     * Local name comes first and namespace second. Both are Strings, so swapping them still
     * compiles.
     */
    public Element(String localName, String namespace) {
        this.localName = localName;
        this.namespace = namespace;
    }

    /**
     * Gets the value of the localName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLocalName() {
        return localName;
    }

    /**
     * Sets the value of the localName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLocalName(String value) {
        this.localName = value;
    }

    /**
     * Gets the value of the namespace property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Sets the value of the namespace property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNamespace(String value) {
        this.namespace = value;
    }

}

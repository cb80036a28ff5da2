package com.ixretia.platform.sdm.xsd;

/**
 * Java class for taxonomyDescriptor complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="taxonomyDescriptor">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="uddiV2Key" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="uri" type="uri" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class TaxonomyDescriptor {

    protected String uddiV2Key;
    protected String uri;

    public TaxonomyDescriptor() {
    }

    /**
     * Both values are stored as given with no check; either may be null, since both schema
     * elements are optional.
     */
    public TaxonomyDescriptor(String uddiV2Key, String uri) {
        this.uddiV2Key = uddiV2Key;
        this.uri = uri;
    }

    /**
     * Gets the value of the uddiV2Key property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUddiV2Key() {
        return uddiV2Key;
    }

    /**
     * Sets the value of the uddiV2Key property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUddiV2Key(String value) {
        this.uddiV2Key = value;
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

package com.ixretia.platform.sdm.xsd;

/**
 * Java class for attachment complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="attachment">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="renderer" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Attachment {

    /**
     * Required anyURI in the schema, held as a plain String and not parsed or checked.
     */
    protected String renderer;

    public Attachment() {
    }

    /**
     * Accepts any string, including null.
     */
    public Attachment(String renderer) {
        this.renderer = renderer;
    }

    /**
     * Gets the value of the renderer property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRenderer() {
        return renderer;
    }

    /**
     * Sets the value of the renderer property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRenderer(String value) {
        this.renderer = value;
    }

}

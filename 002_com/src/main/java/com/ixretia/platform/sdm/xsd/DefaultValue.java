package com.ixretia.platform.sdm.xsd;

/**
 * Java class for defaultValue complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="defaultValue">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class DefaultValue {

    /**
     * Holds arbitrary XML content, so the default may be any element; null when the value is
     * absent.
     */
    protected org.w3c.dom.Element any;

    public DefaultValue() {
    }

    public DefaultValue(org.w3c.dom.Element any) {
        this.any = any;
    }

    /**
     * Gets the value of the any property.
     * 
     * @return possible object is {@link org.w3c.dom.Element }
     * 
     */
    public org.w3c.dom.Element getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param any allowed object is {@link org.w3c.dom.Element }
     * 
     */
    public void setAny( org.w3c.dom.Element any) {
        this.any = any;
    }

}

package com.ixretia.platform.sdm.xsd;

/**
 * Java class for predefinedPropertyTypes complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="predefinedPropertyTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="propertyType" type="propertyType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class PredefinedPropertyTypes {

    /**
     * Held by reference, not copied; null means no predefined types.
     */
    protected PropertyType[] propertyType;

    public PredefinedPropertyTypes() {
    }

    public PredefinedPropertyTypes(PropertyType[] propertyType) {
        this.propertyType = propertyType;
    }

    /**
     * Gets the value of the propertyType property.
     * 
     * @return array of {@link PropertyType }
     * 
     */
    public PropertyType[] getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(PropertyType[] value) {
        this.propertyType = value;
    }

}

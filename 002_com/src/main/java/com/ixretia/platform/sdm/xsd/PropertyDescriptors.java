package com.ixretia.platform.sdm.xsd;

/**
 * Java class for propertyDescriptors complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="propertyDescriptors">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="predefinedPropertyTypes" type="predefinedPropertyTypes" minOccurs="0"/>
 *         &lt;element name="propertyDescriptor" type="propertyDescriptor" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class PropertyDescriptors {

    protected PredefinedPropertyTypes predefinedPropertyTypes;
    /**
     * Held by reference and not copied; null means no descriptors.
     */
    protected PropertyDescriptor[] propertyDescriptor;

    public PropertyDescriptors() {
    }

    /**
     * A null predefinedPropertyTypes is accepted, since the schema element is optional.
     */
    public PropertyDescriptors(PredefinedPropertyTypes predefinedPropertyTypes, PropertyDescriptor[] propertyDescriptor) {
        this.predefinedPropertyTypes = predefinedPropertyTypes;
        this.propertyDescriptor = propertyDescriptor;
    }

    /**
     * Gets the value of the predefinedPropertyTypes property.
     * 
     * @return possible object is {@link PredefinedPropertyTypes }
     * 
     */
    public PredefinedPropertyTypes getPredefinedPropertyTypes() {
        return predefinedPropertyTypes;
    }

    /**
     * Sets the value of the predefinedPropertyTypes property.
     * 
     * @param value allowed object is {@link PredefinedPropertyTypes }
     * 
     */
    public void setPredefinedPropertyTypes(PredefinedPropertyTypes value) {
        this.predefinedPropertyTypes = value;
    }

    /**
     * Gets the value of the propertyDescriptor property.
     * 
     * @return array of {@link PropertyDescriptor }
     * 
     */
    public PropertyDescriptor[] getPropertyDescriptor() {
        return propertyDescriptor;
    }

    public void setPropertyDescriptor(PropertyDescriptor[] value) {
        this.propertyDescriptor = value;
    }

}

package com.ixretia.platform.sdm.xsd;

/**
 * Java class for taxonomyDescriptors complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="taxonomyDescriptors">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="taxonomyDescriptor" type="taxonomyDescriptor" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class TaxonomyDescriptors {

    /**
     * Held by reference, not copied; null means no taxonomy descriptors are listed.
     */
    protected TaxonomyDescriptor[] taxonomyDescriptor;

    public TaxonomyDescriptors() {
    }

    public TaxonomyDescriptors(TaxonomyDescriptor[] taxonomyDescriptor) {
        this.taxonomyDescriptor = taxonomyDescriptor;
    }

    /**
     * Gets the value of the taxonomyDescriptor property.
     * 
     * @return array of {@link TaxonomyDescriptor }
     * 
     */
    public TaxonomyDescriptor[] getTaxonomyDescriptor() {
            return taxonomyDescriptor;
    }

    public void setTaxonomyDescriptor( TaxonomyDescriptor[] value) {
        this.taxonomyDescriptor = value;
    }

}

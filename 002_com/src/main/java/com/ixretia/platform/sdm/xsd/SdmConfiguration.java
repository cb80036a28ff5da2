package com.ixretia.platform.sdm.xsd;

/**
 * Java class for sdmConfiguration complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="sdmConfiguration">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="taxonomyDescriptors" type="taxonomyDescriptors" minOccurs="0"/>
 *         &lt;element name="propertyDescriptors" type="propertyDescriptors" minOccurs="0"/>
 *         &lt;element name="artifactDescriptors" type="artifactDescriptors" minOccurs="0"/>
 *         &lt;element name="artifactsTaxonomy" type="artifactsTaxonomy" minOccurs="0"/>
 *       &lt;/all>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="readOnly" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class SdmConfiguration {

    protected TaxonomyDescriptors taxonomyDescriptors;
    protected PropertyDescriptors propertyDescriptors;
    protected ArtifactDescriptors artifactDescriptors;
    protected ArtifactsTaxonomy artifactsTaxonomy;
    protected String version;
    /**
     * Null until set; the schema default of false is not applied by this class.
     */
    protected Boolean readOnly;

    public SdmConfiguration() {
    }

    /**
     * Arguments are in alphabetical order, so readOnly sits between propertyDescriptors and
     * taxonomyDescriptors.
     */
    public SdmConfiguration(ArtifactDescriptors artifactDescriptors, ArtifactsTaxonomy artifactsTaxonomy, PropertyDescriptors propertyDescriptors, Boolean readOnly, TaxonomyDescriptors taxonomyDescriptors, String version) {
        this.artifactDescriptors = artifactDescriptors;
        this.artifactsTaxonomy = artifactsTaxonomy;
        this.propertyDescriptors = propertyDescriptors;
        this.readOnly = readOnly;
        this.taxonomyDescriptors = taxonomyDescriptors;
        this.version = version;
    }

    /**
     * Gets the value of the taxonomyDescriptors property.
     * 
     * @return possible object is {@link TaxonomyDescriptors }
     * 
     */
    public TaxonomyDescriptors getTaxonomyDescriptors() {
        return taxonomyDescriptors;
    }

    /**
     * Sets the value of the taxonomyDescriptors property.
     * 
     * @param value allowed object is {@link TaxonomyDescriptors }
     * 
     */
    public void setTaxonomyDescriptors(TaxonomyDescriptors value) {
        this.taxonomyDescriptors = value;
    }

    /**
     * Gets the value of the propertyDescriptors property.
     * 
     * @return possible object is {@link PropertyDescriptors }
     * 
     */
    public PropertyDescriptors getPropertyDescriptors() {
        return propertyDescriptors;
    }

    /**
     * Sets the value of the propertyDescriptors property.
     * 
     * @param value allowed object is {@link PropertyDescriptors }
     * 
     */
    public void setPropertyDescriptors(PropertyDescriptors value) {
        this.propertyDescriptors = value;
    }

    /**
     * Gets the value of the artifactDescriptors property.
     * 
     * @return possible object is {@link ArtifactDescriptors }
     * 
     */
    public ArtifactDescriptors getArtifactDescriptors() {
        return artifactDescriptors;
    }

    /**
     * Sets the value of the artifactDescriptors property.
     * 
     * @param value allowed object is {@link ArtifactDescriptors }
     * 
     */
    public void setArtifactDescriptors(ArtifactDescriptors value) {
        this.artifactDescriptors = value;
    }

    /**
     * Gets the value of the artifactsTaxonomy property.
     * 
     * @return possible object is {@link ArtifactsTaxonomy }
     * 
     */
    public ArtifactsTaxonomy getArtifactsTaxonomy() {
        return artifactsTaxonomy;
    }

    /**
     * Sets the value of the artifactsTaxonomy property.
     * 
     * @param value allowed object is {@link ArtifactsTaxonomy }
     * 
     */
    public void setArtifactsTaxonomy(ArtifactsTaxonomy value) {
        this.artifactsTaxonomy = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the readOnly property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getReadOnly() {
        return readOnly;
    }

    /**
     * Sets the value of the readOnly property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setReadOnly(Boolean value) {
        this.readOnly = value;
    }

}

package com.ixretia.platform.sdm.xsd;

/**
 * Java class for range complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="range">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="artifact" type="uri" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="propertyGroup" type="uri" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="taxonomy" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Range {

    /**
     * Both arrays hold URI strings and are kept by reference; null means no entries.
     */
    protected String[] artifact;
    protected String[] propertyGroup;
    protected String taxonomy;

    public Range() {
    }

    public Range(String[] artifact, String[] propertyGroup, String taxonomy) {
        this.artifact = artifact;
        this.propertyGroup = propertyGroup;
        this.taxonomy = taxonomy;
    }

    /**
     * Gets the value of the artifact property.
     * 
     * @return array of String
     * 
     */
    public String[] getArtifact() {
        return artifact;
    }

    public void setArtifact( String[] value) {
        this.artifact = value;
    }

    /**
     * Gets the value of the propertyGroup property.
     * 
     * @return array of String
     * 
     */
    public String[] getPropertyGroup() {
        return propertyGroup;
    }

    public void setPropertyGroup( String[] value) {
        this.propertyGroup = value;
    }

    /**
     * Gets the value of the taxonomy property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTaxonomy() {
        return taxonomy;
    }

    /**
     * Sets the value of the taxonomy property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTaxonomy(String value) {
        this.taxonomy = value;
    }

}

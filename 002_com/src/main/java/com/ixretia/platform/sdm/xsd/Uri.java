package com.ixretia.platform.sdm.xsd;

/**
 * Java class for uri complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="uri">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="uri" type="{http://www.w3.org/2001/XMLSchema}anyURI" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Uri {

    /**
     * Held by reference, not copied; null means no URIs are listed.
     */
    protected String[] uri;

    /**
     * Leaves the array null, which reads as no URIs.
     */
    public Uri() {
    }

    public Uri(String[] uri) {
        this.uri = uri;
    }

    /**
     * Gets the value of the uri property.
     * 
     * @return array of {@link String }
     * 
     */
    public String[] getUri() {
        // Returns the held array itself; callers share it with this object.
        return uri;
    }

    public void setUri(String[] value) {
        this.uri = value;
    }

}

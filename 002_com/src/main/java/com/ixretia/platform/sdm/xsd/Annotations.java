package com.ixretia.platform.sdm.xsd;

/**
 * Java class for annotations complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="annotations">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="annotation" type="annotation" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Annotations {

    /**
     * Held by reference, not copied; null means no annotations are listed.
     */
    protected Annotation[] annotation;

    /**
     * Leaves the array null, which reads as no annotations.
     */
    public Annotations() {
    }

    public Annotations(Annotation[] annotation) {
        this.annotation = annotation;
    }

    /**
     * Gets the value of the annotation property.
     * 
     * @return array of {@link Annotation }
     * 
     */
    public Annotation[] getAnnotation() {
        // Returns the held array itself, so changes to its elements are visible in this object.
        return annotation;
    }

    public void setAnnotation(Annotation[] value) {
        this.annotation = value;
    }

}

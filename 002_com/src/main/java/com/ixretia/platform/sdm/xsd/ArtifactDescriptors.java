package com.ixretia.platform.sdm.xsd;

/**
 * Java class for artifactDescriptors complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="artifactDescriptors">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="propertyGroup" type="propertyGroup" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="artifactDescriptor" type="artifactDescriptor" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class ArtifactDescriptors {

    protected PropertyGroup[] propertyGroup;
    /**
     * Arrays are held by reference and not copied, so a caller changing the passed array changes
     * this object too; null means no entries.
     */
    protected ArtifactDescriptor[] artifactDescriptor;

    public ArtifactDescriptors() {
    }

    /**
     * Argument order differs from field order; artifact descriptors come first here.
     */
    public ArtifactDescriptors(ArtifactDescriptor[] artifactDescriptor, PropertyGroup[] propertyGroup) {
        this.artifactDescriptor = artifactDescriptor;
        this.propertyGroup = propertyGroup;
    }

    /**
     * Gets the value of the propertyGroup property.
     * 
     * @return array of {@link PropertyGroup }
     * 
     */
    public PropertyGroup[] getPropertyGroup() {
        return propertyGroup;
    }

    public void setPropertyGroup(PropertyGroup[] value) {
        this.propertyGroup = value;
    }


    /**
     * Gets the value of the artifactDescriptor property.
     * 
     * @return array of {@link ArtifactDescriptor }
     * 
     */
    public ArtifactDescriptor[] getArtifactDescriptor() {
        return artifactDescriptor;
    }

    public void setArtifactDescriptor( ArtifactDescriptor[] value) {
        this.artifactDescriptor = value;
    }

}

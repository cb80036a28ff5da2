/*
 * A bean for an endpoint artifact, holding name and description groups plus an access point, a
 * port name and an Envi value, on top of the inherited location fields.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact endpointArtifact of the SDM model.
 */
public class EndpointArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    /**
     * The access point is an AccessPoint object kept by reference; no address form is checked
     * here.
     */
    protected org.ixretia.platform.sdm.xsd.property.AccessPoint accessPoint;
    /**
     * portName is independent of accessPoint; setting one never changes the other.
     */
    protected org.ixretia.platform.sdm.xsd.property.PortName portName;
    /**
     * Like the other properties, envi is null until its setter runs.
     */
    protected org.ixretia.platform.sdm.xsd.property.Envi envi;

    /**
     * Leaves all five fields null.
     */
    public EndpointArtifact() {
    }

    /**
     * Only the name and description groups are filled; accessPoint, portName and envi start null.
     */
    public EndpointArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
        this.nameGroup = nameGroup;
        this.descriptionGroup = descriptionGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.NameGroup getNameGroup() {
        return nameGroup;
    }
    public void setNameGroup(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup) {
         this.nameGroup = nameGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.DescriptionGroup getDescriptionGroup() {
        return descriptionGroup;
    }
    public void setDescriptionGroup(org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
         this.descriptionGroup = descriptionGroup;
    }


    public org.ixretia.platform.sdm.xsd.property.AccessPoint getAccessPoint() {
        return accessPoint;
    }
    public void setAccessPoint(org.ixretia.platform.sdm.xsd.property.AccessPoint accessPoint) {
         this.accessPoint = accessPoint;
    }


    public org.ixretia.platform.sdm.xsd.property.PortName getPortName() {
        return portName;
    }
    public void setPortName(org.ixretia.platform.sdm.xsd.property.PortName portName) {
         this.portName = portName;
    }


    public org.ixretia.platform.sdm.xsd.property.Envi getEnvi() {
        return envi;
    }
    public void setEnvi(org.ixretia.platform.sdm.xsd.property.Envi envi) {
         this.envi = envi;
    }

}

/*
 * Holds one web service artifact as a mutable bean on Artifact: name and description groups, a
 * definition group, the service name and namespace, and an endpoint group. Multi-valued parts sit
 * in group objects, each wrapping an array, while the service name and namespace are single
 * property objects. Nothing is validated or derived, and every getter returns the reference last
 * stored, or null.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact webServiceArtifact of the SDM model.
 */
public class WebServiceArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    /**
     * Null here means no group was set, which differs from a set group whose array is empty or
     * null.
     */
    protected org.ixretia.platform.sdm.xsd.group.DefinitionGroup definitionGroup;
    protected org.ixretia.platform.sdm.xsd.property.ServiceName serviceName;
    protected org.ixretia.platform.sdm.xsd.property.ServiceNamespace serviceNamespace;
    protected org.ixretia.platform.sdm.xsd.group.EndpointGroup endpointGroup;

    public WebServiceArtifact() {
    }

    /**
     * Fills only name and description; definitionGroup, serviceName, serviceNamespace and
     * endpointGroup stay null.
     */
    public WebServiceArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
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


    public org.ixretia.platform.sdm.xsd.group.DefinitionGroup getDefinitionGroup() {
        return definitionGroup;
    }
    public void setDefinitionGroup(org.ixretia.platform.sdm.xsd.group.DefinitionGroup definitionGroup) {
         this.definitionGroup = definitionGroup;
    }


    public org.ixretia.platform.sdm.xsd.property.ServiceName getServiceName() {
        return serviceName;
    }
    public void setServiceName(org.ixretia.platform.sdm.xsd.property.ServiceName serviceName) {
         this.serviceName = serviceName;
    }


    public org.ixretia.platform.sdm.xsd.property.ServiceNamespace getServiceNamespace() {
        return serviceNamespace;
    }
    public void setServiceNamespace(org.ixretia.platform.sdm.xsd.property.ServiceNamespace serviceNamespace) {
         this.serviceNamespace = serviceNamespace;
    }


    public org.ixretia.platform.sdm.xsd.group.EndpointGroup getEndpointGroup() {
        return endpointGroup;
    }
    /**
     * Stores the group by reference, so replacing or editing the array inside that group later is
     * visible through this artifact.
     */
    public void setEndpointGroup(org.ixretia.platform.sdm.xsd.group.EndpointGroup endpointGroup) {
         this.endpointGroup = endpointGroup;
    }

}

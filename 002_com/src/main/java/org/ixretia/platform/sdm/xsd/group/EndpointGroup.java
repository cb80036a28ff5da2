/*
 * Wraps an array of Endpoint values for the web service artifact. No copy is made on set or get,
 * so changing an element of the returned array changes the group itself.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group endpointGroup of the SDM model.
 */
public class EndpointGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.Endpoint[] endpoint;

    public EndpointGroup() {
    }

    public EndpointGroup(org.ixretia.platform.sdm.xsd.property.Endpoint[] endpoint) {
        this.endpoint = endpoint;
    }


    public org.ixretia.platform.sdm.xsd.property.Endpoint[] getEndpoint() {
        return endpoint;
    }
    public void setEndpoint(org.ixretia.platform.sdm.xsd.property.Endpoint[] endpoint) {
         this.endpoint = endpoint;
    }

}

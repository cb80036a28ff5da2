/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.ServiceEndpoint (outside code): a deployed endpoint (only path and context are read). */
package org.ixretia.wasp.webservice;

public abstract class ServiceEndpoint {
    public ServiceEndpoint() {
    }

    public abstract String getPath();

    public abstract ServiceEndpointContext getContext();
}

/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.ServiceEndpointContext (outside code). */
package org.ixretia.wasp.webservice;

import java.util.Map;

public interface ServiceEndpointContext {
    ServiceEndpoint getServiceEndpoint();

    Map getContextData();
}

/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.ServiceInstanceContext (outside code). */
package org.ixretia.wasp.webservice;

import java.util.Map;

public interface ServiceInstanceContext {
    ServiceInstance getServiceInstance();

    Map getContextData();
}

/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.ServiceClientContext (outside code): data of the current client call. */
package org.ixretia.wasp.webservice;

import java.util.Map;

public interface ServiceClientContext {
    Map getContextData();
}

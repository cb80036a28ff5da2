/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.ServiceEndpointListener (outside code): named only in signatures. */
package org.ixretia.wasp.webservice;

public interface ServiceEndpointListener {
}

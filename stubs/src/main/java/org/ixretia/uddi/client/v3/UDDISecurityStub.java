/* Stand-in for the registry client's org.ixretia.uddi.client.v3.UDDISecurityStub (outside code): client proxy of the security port bound to a service client. */
package org.ixretia.uddi.client.v3;

import org.ixretia.wasp.webservice.ServiceClient;

public class UDDISecurityStub implements UDDI_Security_PortType {

    private final ServiceClient serviceClient;

    private UDDISecurityStub(ServiceClient serviceClient) {
        this.serviceClient = serviceClient;
    }

    public static UDDI_Security_PortType getInstance(ServiceClient serviceClient) {
        return new UDDISecurityStub(serviceClient);
    }
}

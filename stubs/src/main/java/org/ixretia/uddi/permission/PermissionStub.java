/* Stand-in for the registry client's org.ixretia.uddi.permission.PermissionStub (outside code): client proxy of the permission port bound to a service client. */
package org.ixretia.uddi.permission;

import org.ixretia.wasp.webservice.ServiceClient;

public class PermissionStub implements PermissionApi {

    private final ServiceClient serviceClient;

    private PermissionStub(ServiceClient serviceClient) {
        this.serviceClient = serviceClient;
    }

    public static PermissionApi getInstance(ServiceClient serviceClient) {
        return new PermissionStub(serviceClient);
    }
}

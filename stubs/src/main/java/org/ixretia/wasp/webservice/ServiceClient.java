/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.ServiceClient (outside code): the settings of a
 * SOAP client for one service (WSDL, port, service URL), read by the stubs built on it. */
package org.ixretia.wasp.webservice;

import javax.wsdl.Definition;

public class ServiceClient {
    private String wsdlLocation;
    private Definition wsdl;
    private String wsdlPortName;
    private String serviceURL;

    protected ServiceClient() {
    }

    public static ServiceClient create() {
        return new ServiceClient();
    }

    public static ServiceClient create(String wsdlLocation) {
        ServiceClient client = new ServiceClient();
        client.wsdlLocation = wsdlLocation;
        return client;
    }

    public String getWSDLLocation() {
        return wsdlLocation;
    }

    public Definition getWSDL() {
        return wsdl;
    }

    public void setWSDL(Definition wsdl) {
        this.wsdl = wsdl;
    }

    public String getWSDLPortName() {
        return wsdlPortName;
    }

    public void setWSDLPortName(String portName) {
        this.wsdlPortName = portName;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }
}

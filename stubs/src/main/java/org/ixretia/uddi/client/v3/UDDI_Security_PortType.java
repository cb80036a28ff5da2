/* Stand-in for the registry client's org.ixretia.uddi.client.v3.UDDI_Security_PortType (outside code): the registry's security port; no operation of it is called. */
package org.ixretia.uddi.client.v3;

public interface UDDI_Security_PortType {
}

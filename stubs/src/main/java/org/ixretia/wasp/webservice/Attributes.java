/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.Attributes (outside code): named only in signatures. */
package org.ixretia.wasp.webservice;

public interface Attributes {
}

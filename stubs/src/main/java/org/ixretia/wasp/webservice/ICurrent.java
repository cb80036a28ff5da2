/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.ICurrent (outside code): key of the per-call state in the Context. */
package org.ixretia.wasp.webservice;

public interface ICurrent {
}

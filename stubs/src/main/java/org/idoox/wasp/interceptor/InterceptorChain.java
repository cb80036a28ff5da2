/* Stand-in for the web-services runtime's org.idoox.wasp.interceptor.InterceptorChain (outside code): named only in signatures. */
package org.idoox.wasp.interceptor;

public interface InterceptorChain {
}

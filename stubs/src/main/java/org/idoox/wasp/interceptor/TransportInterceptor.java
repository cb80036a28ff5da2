/* Stand-in for the web-services runtime's org.idoox.wasp.interceptor.TransportInterceptor (outside code): sees each connection of a call. */
package org.idoox.wasp.interceptor;

import org.idoox.config.Configurable;
import org.idoox.transport.Connection;

public interface TransportInterceptor {
    void intercept(Connection connection, InterceptorChain chain, int direction);

    void load(Configurable configurable);

    void destroy();
}

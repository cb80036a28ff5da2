/*
 * Adds single sign-on parameters to each outgoing transport message: intercept reads a Map.Entry
 * array stored under SSO_PARAMS_KEY in the current service client context and sets each key and
 * value as a string header.
 */
package com.ixretia.platform.security;

import java.util.Map;

import org.idoox.config.Configurable;
import org.idoox.transport.Connection;
import org.idoox.wasp.interceptor.InterceptorChain;
import org.idoox.wasp.interceptor.TransportInterceptor;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;

public class SsoInterceptor implements TransportInterceptor {
    static final String SSO_PARAMS_KEY = "com.ixretia.platform.security.SsoInterceptor.params";

    public void intercept(Connection connection, InterceptorChain interceptorChain, int i) {
        ServiceClientContext context = Current.getServiceClientContext();
        if (context != null) {
            // Keys and values must be Strings for the casts to succeed; a missing context or a
            // missing array leaves the message unchanged.
            Map.Entry[] params = (Map.Entry[]) context.getContextData().get(SSO_PARAMS_KEY);
            if (params != null) {
                for (int j = 0; j < params.length; j++) {
                    Map.Entry param = params[j];
                    connection.getOutputMessage().setStringHeader((String) param.getKey(), (String) param.getValue());
                }
            }
        }
    }

    public void load(Configurable configurable) {
    }

    public void destroy() {
    }
}

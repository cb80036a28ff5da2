/* Stand-in for the web-services runtime's com.ixretia.wasp.webservice.CallContextImpl (outside code): the data of one call. */
package com.ixretia.wasp.webservice;

import java.util.Map;

public class CallContextImpl {
    private final Map contextData;

    public CallContextImpl(Map contextData) {
        this.contextData = contextData;
    }

    public Map getContextData() {
        return contextData;
    }
}

/* Stand-in for the web-services runtime's com.ixretia.wasp.webservice.CurrentImpl (outside code): holds the per-thread
 * state of the running call (the ICurrent singleton of the Context). */
package com.ixretia.wasp.webservice;

import org.ixretia.wasp.webservice.ICurrent;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.ixretia.wasp.webservice.ServiceInstanceContext;

public class CurrentImpl implements ICurrent {

    public static class ThreadLocals {
        public int processingType;
        public ServiceClientContext serviceClientContext;
        public ServiceEndpointContext serviceEndpointContext;
        public ServiceInstanceContext serviceInstanceContext;
        public CallContextImpl callContext;
    }

    private final ThreadLocal<ThreadLocals> threadLocals = new ThreadLocal<ThreadLocals>() {
        protected ThreadLocals initialValue() {
            return new ThreadLocals();
        }
    };

    public ThreadLocals getThreadLocals() {
        return threadLocals.get();
    }

    public CallContextImpl getCallContext() {
        return getThreadLocals().callContext;
    }

    public void setCallContext(CallContextImpl callContext) {
        getThreadLocals().callContext = callContext;
    }
}

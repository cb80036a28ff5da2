/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.Current (outside code): static access to the
 * state of the call running on this thread (kept by CurrentImpl). */
package org.ixretia.wasp.webservice;

import org.idoox.wasp.Context;

import com.ixretia.wasp.webservice.CurrentImpl;

public final class Current {
    private Current() {
    }

    private static CurrentImpl.ThreadLocals locals() {
        return ((CurrentImpl) Context.getInstance(ICurrent.class)).getThreadLocals();
    }

    public static ServiceEndpointContext getServiceEndpointContext() {
        return locals().serviceEndpointContext;
    }

    public static ServiceClientContext getServiceClientContext() {
        return locals().serviceClientContext;
    }

    /** 0 = no call, 1 = client call, 2 = service call. */
    public static int getProcessingType() {
        return locals().processingType;
    }
}

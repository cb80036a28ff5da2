/*
 * Clears the pooled HTTPS client sockets when the effective SSL customizer changes. It looks up
 * the current "https" transports on every event and clears the pool of each one that is an
 * SSJHttpsClient. A failure produces only a warning.
 */
package com.ixretia.platform.ssl;

import com.hp.ixretia.security.ssl.spi.SSLCustomizerSPIManagerListener;
import com.ixretia.platform.security.https.SSJHttpsClient;

import java.beans.PropertyChangeEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.transport.Transport;
import org.idoox.transport.TransportRepository;
import org.idoox.wasp.Context;
import org.ixretia.wasp.Wasp;

public class SSJClearSocketPoolListener extends SSLCustomizerSPIManagerListener {

    private static final Log log = LogFactory.getLog(SSJClearSocketPoolListener.class.getName());

    protected void effectiveSpiChanged(PropertyChangeEvent propertyChangeEvent) {
        // The event's contents are never read; it only triggers the clearing. Any Exception from
        // the lookup or from clear() is caught below, so none reaches the caller.
        try {
            // client sockets
            if (Wasp.getWaspLocation() != null) {
                // This runs only when Wasp.getWaspLocation() is non-null. It fetches every
                // transport registered for the "https" scheme from the TransportRepository held by
                // Context.
                Transport[] ts = ((TransportRepository)Context.getInstance(TransportRepository.class)).getTransportForScheme("https");
                for (int i = 0; i < ts.length; i++) {
                    // Other transports registered for the scheme are left untouched.
                    if (ts[i] instanceof SSJHttpsClient) {
                        ((SSJHttpsClient)ts[i]).clear();
                    }
                }
            }

        } catch (Exception e) {
            // The caught exception itself is not logged; only this fixed message records the
            // failure.
            log.warn("Unable to clear SSJ's HTTPS socket pool, change of certificate verification status requires app server restart.");
        }
    }
}

/* Stand-in for the web-services runtime's org.idoox.transport.config.HttpsClientConfig (outside code): typed view of the HTTPS client configuration. */
package org.idoox.transport.config;

public interface HttpsClientConfig {
    boolean getCheckServerCertificate();
}

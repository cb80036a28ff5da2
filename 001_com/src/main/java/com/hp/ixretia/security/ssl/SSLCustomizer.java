package com.hp.ixretia.security.ssl;

import javax.net.ssl.SSLSocketFactory;

/**
 * The SSL settings of outgoing connections: the JDK's default socket factory (its key and trust
 * stores follow the javax.net.ssl system properties) and no customized host name verifier.
 */
public final class SSLCustomizer {

    private SSLCustomizer() {
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        // getDefault builds its factory once per JVM, so javax.net.ssl properties set afterwards
        // are not seen.
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    /**
     * Returns the customized host name verifier, or null when callers use their own.
     */
    public static Object getHostnameVerifier() {
        return null;
    }
}

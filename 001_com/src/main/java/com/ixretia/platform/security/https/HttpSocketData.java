package com.ixretia.platform.security.https;

/**
 * Per-socket data of an HTTP client connection, kept in {@code SocketEx.ext}: whether the socket
 * goes through a proxy.
 */
public class HttpSocketData {

    /**
     * False by default, so a socket counts as direct until set.
     */
    public boolean useProxy;
}

/* Stand-in for the web-services runtime's com.idoox.transport.http.client.HttpRequest (outside code): only its
 * Basic-authentication helpers are used. */
package com.idoox.transport.http.client;

import java.nio.charset.StandardCharsets;

import com.idoox.transport.util.SocketEx;

public final class HttpRequest {
    private HttpRequest() {
    }

    /** "Basic ..." for the user and password named by the properties (request properties first, then system properties), or null. */
    public static String getBasicAuthString(SocketEx socket, String userProperty, String passwordProperty) {
        String user = null;
        String password = null;
        if (socket != null && socket.properties != null) {
            user = (String) socket.properties.get(userProperty);
            password = (String) socket.properties.get(passwordProperty);
        }
        if (user == null) {
            user = System.getProperty(userProperty);
            password = System.getProperty(passwordProperty);
        }
        if (user == null) {
            return null;
        }
        String pair = user + ":" + (password == null ? "" : password);
        return "Basic " + java.util.Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    public static String getProxyAuthString(SocketEx socket, String userProperty, String passwordProperty) {
        return getBasicAuthString(socket, userProperty, passwordProperty);
    }
}

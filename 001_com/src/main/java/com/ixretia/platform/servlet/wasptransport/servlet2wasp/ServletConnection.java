package com.ixretia.platform.servlet.wasptransport.servlet2wasp;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.idoox.transport.InputMessage;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.URI;
import org.idoox.transport.client.Endpoint;
import org.idoox.transport.server.ServerConnection;

/**
 * Adapts one servlet request and response pair to the transport's ServerConnection.
 */
public class ServletConnection implements ServerConnection {
    private HttpServletRequest servletRequest = null;
    private InputMessage request = null;
    private OutputMessage response = null;
    private Endpoint endpoint = null;

    private String servletHostname = null;
    private Integer servletHTTPPort = null;
    private Integer servletHTTPSPort = null;
    private String waspServletMapping = null;

    /**
     * Constructor.
     *
     * @param request HttpServletRequest specifing the request.
     * @param response HttpServletResponse specifing the response.
     * @param servletHostname Logical hostname of the servlet based transport layer.
     * @param servletHTTPPort Logical HTTP port of the servlet based transport layer.
     * @param servletHTTPSPort Logical HTTPS port of the servlet based transport layer.
     */
    public ServletConnection(HttpServletRequest request, HttpServletResponse response, String servletHostname, Integer servletHTTPPort, Integer servletHTTPSPort)
            throws IOException {
        super();
        // The public constructor passes no servlet mapping, so the endpoint path is only the
        // context path.
        init(request, response, servletHostname, servletHTTPPort, servletHTTPSPort, null);
    }

    /**
     * Initializes this object.
     *
     * @param request HttpServletRequest specifing the request.
     * @param response HttpServletResponse specifing the response.
     * @param servletHostname Logical hostname of the servlet based transport layer.
     * @param servletHTTPPort Logical HTTP port of the servlet based transport layer.
     * @param servletHTTPSPort Logical HTTPS port of the servlet based transport layer.
     * @param waspServletMapping this parameter says which part of the request URI is the servlet
     * mapping (eg. /wasp part fror http://localhost:8080/apiserver/wasp/discoveryService).
     */
    private void init(HttpServletRequest request, HttpServletResponse response, String servletHostname, Integer servletHTTPPort, Integer servletHTTPSPort, String waspServletMapping)
            throws IOException {
        // This call must come before the request body is wrapped, because it makes the request
        // data available to the reader.
        request.getParameterNames(); // just this call makes the request data available from logical reader

        this.servletRequest = request;
        this.request = new ServletRequest(request);
        this.response = new ServletResponse(response);
        this.servletHostname = servletHostname;
        this.servletHTTPPort = servletHTTPPort;
        this.servletHTTPSPort = servletHTTPSPort;
        this.waspServletMapping = waspServletMapping;
    }

    public URI getURI() {
        if (endpoint == null) {
            createEndpoint();
        }
        return endpoint;
    }

    /**
     * The endpoint is built on first getURI call and then cached.
     */
    private void createEndpoint() {
        // get location
        int length = servletRequest.getContextPath().length();
        // The prefix that is stripped is contextPath plus mapping; e.g. "/apiserver" + "/wasp"
        // removes 15 characters from "/apiserver/wasp/discoveryService", leaving
        // "/discoveryService".
        if (waspServletMapping != null) {
            length += waspServletMapping.length();
        }
        String location;
        if (length > 0) {
            location = servletRequest.getRequestURI().substring(length);
        } else {
            location = servletRequest.getRequestURI();
        }

        // get hostname and port from the request
        String hostname = servletRequest.getServerName();
        int port = servletRequest.getServerPort();

        // create endpoint
        if (waspServletMapping == null) {
            // getRemoteUser may be null when the request is not authenticated.
            endpoint = new Endpoint(servletRequest.getScheme(), servletRequest.getRemoteUser(), hostname, port, servletRequest.getContextPath(), location);
        } else {
            endpoint = new Endpoint(servletRequest.getScheme(), servletRequest.getRemoteUser(), hostname, port, servletRequest.getContextPath() + waspServletMapping, location);
        }
        if (servletRequest.getQueryString() != null) {
            endpoint.setQuery(servletRequest.getQueryString());
        }

        // finish endpoint
        Enumeration params = servletRequest.getParameterNames();
        if (params != null) {
            String name;
            String[] values;
            while (params.hasMoreElements()) {
                name = (String) params.nextElement();
                values = servletRequest.getParameterValues(name);
                // Only parameters that have values are copied onto the endpoint.
                if (values != null) {
                    endpoint.setParameters(name, values);
                }
            }
        }
    }

    public String getClientAddress() {
        return servletRequest.getRemoteAddr();
    }

    public TransportMethod getMethod() {
        return TransportMethod.fromString(servletRequest.getMethod());
    }

    public InputMessage getInputMessage() {
        return request;
    }

    public void setInputMessage(InputMessage message) {
        this.request = message;
    }

    public OutputMessage getOutputMessage() {
        return response;
    }

    public void setOutputMessage(OutputMessage message) {
        this.response = message;
    }
}

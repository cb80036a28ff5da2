/*
 * Adapts an HttpServletRequest to the transport's raw input message. The body stream goes to the
 * superclass, while headers, content type, protocol and the status code are read from the wrapped
 * request when asked for, with header names gathered once and cached.
 */
package com.ixretia.platform.servlet.wasptransport.servlet2wasp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.idoox.transport.RawInputMessage;

class ServletRequest extends RawInputMessage {

    private HttpServletRequest request = null;
    private Set headerNames = null;

    public ServletRequest(HttpServletRequest request) throws IOException {
        super(request.getInputStream());

        this.request = request;
    }

    public HttpServletRequest getServletRequest() {
        return request;
    }

    public int getStatusCode() throws IOException {
        // The status code is taken from the x-wasp-sc request header, parsed as an int by the
        // inherited getIntHeader.
        return getIntHeader("x-wasp-sc");
    }

    public Set getHeaderNames() {
        // Names are copied on the first call only, so later calls return the same cached set.
        if (headerNames == null) {
            Enumeration requestHeaderNames = request.getHeaderNames();
            this.headerNames = new HashSet(13);
            while(requestHeaderNames.hasMoreElements()) {
                headerNames.add(requestHeaderNames.nextElement());
            }
        }
        return headerNames;
    }

    public String getStringHeader(String name) {
        return request.getHeader(name);
    }

    public String getContentType() {
        return request.getContentType();
    }

    /**
     * The wrapped request's input stream is left open here.
     */
    public void close() throws IOException {
        // X: should the request inputstream be closed?
    }

    public String getProtocolVersion() {
        return request.getProtocol();
    }
}

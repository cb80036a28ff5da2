/*
 * Adapts a transport OutputMessage to the servlet response API. Header setters write through to
 * the OutputMessage and also record the value in a local map, so containsHeader and getContentType
 * can answer without asking the message. Status, error and redirect calls set the message's status
 * code, but only setStatus(int) also remembers it for getStatusCode. Body bytes go one at a time
 * from a ServletOutputStream wrapper straight into the message. getWriter wraps that stream once
 * in a PrintWriter using the character encoding current at that moment.
 */
package com.ixretia.platform.servlet.wasptransport.wasp2servlet;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;

/**
 * Implementation of a <code>HttpServletResponse</code>. <code>WaspServletResponse</code>
 * makes the connection between a <code>wasp</code> <code>Connection</code> and
 * a servlet handler.
 */
public class WaspServletResponse implements HttpServletResponse {
    /**
     * Mirror of headers set through this object, keyed by name. A later call with the same name
     * replaces the stored value, even for add* calls, so it holds only the last value per name.
     */
    private Map<String, Object> headers;
    private OutputMessage outputMessage;
    /**
     * Created on the first getWriter call and reused afterwards; flushBuffer flushes only this
     * writer.
     */
    private PrintWriter printWriter;
    /**
     * Set by the first setContentType call; after that, further calls are ignored and
     * getContentType reads the value from headers.
     */
    private boolean contentTypeSet;
    /**
     * Changed only through setResponseWritten; nothing in this class sets it by itself.
     */
    private boolean responseWritten;
    private String characterEncoding = "UTF-8";

    public static final String CONTENT_TYPE = "Content-Type";

    public static final int BUFFER_SIZE = 4096;

    /**
     * Stays -1 until setStatus(int) is called. sendError, sendRedirect and setStatus(int, String)
     * do not update it, so getStatusCode can return -1 while the message already has a status.
     */
    private int status = -1;

    /**
     * All output of this response goes to the connection's OutputMessage.
     */
    public WaspServletResponse(Connection connection) {
        this(connection.getOutputMessage());
    }

    public WaspServletResponse(OutputMessage outputMessage) {
        this.outputMessage = outputMessage;
        headers = new HashMap<String, Object>();
    }

    /**
     * CookieHelper turns the cookie into one header name/value pair, which is written to the
     * message and recorded in headers like any other header.
     */
    public void addCookie(Cookie cookie) {
        String name = CookieHelper.getCookieHeaderName(cookie);
        String value = CookieHelper.getCookieHeaderValue(cookie);

        outputMessage.setStringHeader(name, value);

        headers.put(name, value);
    }

    public void addDateHeader(String name, long value) {
        outputMessage.setDateHeader(name, value);

        headers.put(name, value);
    }

    public void addHeader(String name, String value) {
        outputMessage.setStringHeader(name, value);

        headers.put(name, value);
    }

    public void addIntHeader(String name, int value) {
        outputMessage.setIntHeader(name, value);

        headers.put(name, value);
    }

    /**
     * Answers from the local map only, so headers set directly on the OutputMessage by other code
     * are not seen.
     */
    public boolean containsHeader(String name) {
        return headers.containsKey(name);
    }

    /**
     * URLs come back unchanged; nothing is appended to them.
     */
    public String encodeRedirectURL(String url) {
        return url;
    }

    /**
     * @deprecated Replaced by <code>#encodeRedirectURL<code>
     */
    public String encodeRedirectUrl(String url) {
        return url;
    }

    public String encodeURL(String url) {
        return url;
    }

    /**
     * @deprecated Replaced by <code>#encodeURL<code>
     */
    public String encodeUrl(String url) {
        return url;
    }

    public void sendError(int statusCode) throws IOException {
        outputMessage.setStatusCode(statusCode);
    }

    /**
     * The message text is not used; only the status code reaches the output message.
     */
    public void sendError(int statusCode, String message) throws IOException {
        outputMessage.setStatusCode(statusCode);
    }

    public void sendRedirect(String location) throws IOException {
        // Redirects use a temporary 302, so clients do not cache the new location.
        outputMessage.setStatusCode(SC_MOVED_TEMPORARILY);
        outputMessage.setStringHeader("Location", location);
    }

    public void setDateHeader(String name, long value) {
        outputMessage.setDateHeader(name, value);
        headers.put(name, value);
    }

    public void setHeader(String name, String value) {
        outputMessage.setStringHeader(name, value);
        headers.put(name, value);
    }

    public void setIntHeader(String name, int value) {
        outputMessage.setIntHeader(name, value);
        headers.put(name, value);
    }

    public void setStatus(int statusCode) {
        status = statusCode;
        outputMessage.setStatusCode(statusCode);
    }

    public void setStatus(int statusCode, String message) {
        outputMessage.setStatusCode(statusCode);
    }

    /**
     * Only the writer is flushed; bytes written through getOutputStream already went to the
     * message on each write.
     */
    public void flushBuffer() throws IOException {
        if (printWriter != null) {
            printWriter.flush();
        }
    }

    public int getBufferSize() {
        return BUFFER_SIZE;
    }

    public String getCharacterEncoding() {
        return characterEncoding;
    }

    public Locale getLocale() {
        // TODO implement me
        return null;
    }

    /**
     * Each call returns a new wrapper over the same message. close closes the OutputMessage
     * itself, so closing either the stream or the writer ends the message.
     */
    public ServletOutputStream getOutputStream() throws IOException {
        final OutputMessage outputMessage = this.outputMessage;

        return new ServletOutputStream() {
            public void write(int b) throws IOException {
                outputMessage.write(b);
            }

            public void close() throws IOException {
                outputMessage.close();
            }
        };
    }

    public PrintWriter getWriter() throws IOException {
        if (printWriter == null) {
            // The writer uses characterEncoding as it stands when the writer is first created.
            printWriter = new PrintWriter(new OutputStreamWriter(getOutputStream(), characterEncoding));
        }

        return printWriter;
    }

    public OutputMessage getOutputMessage() {
        return outputMessage;
    }

    public boolean isCommitted() {
        // TODO implement me
        return false;
    }

    public boolean isResponseWritten() {
        return responseWritten;
    }

    public void setResponseWritten(boolean responseWritten) {
        this.responseWritten = responseWritten;
    }

    public void reset() {
    }

    public void setBufferSize(int size) {
        // TODO implement me
    }

    /**
     * Goes through addIntHeader, so Content-Length is also recorded in headers.
     */
    public void setContentLength(int length) {
        addIntHeader("Content-Length", length);
    }

    /**
     * The first call wins: setContentType("text/xml") followed by setContentType("text/html")
     * leaves Content-Type as text/xml.
     */
    public void setContentType(String contentType) {
        if (contentTypeSet) {
            return;
        }

        addHeader(CONTENT_TYPE, contentType);
        contentTypeSet = true;
    }

    public void setLocale(Locale locale) {
        // TODO implement me
    }

    public void resetBuffer() {
        throw new UnsupportedOperationException();
    }

    public String getOutput() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null until setContentType has been called, even if Content-Type was set through
     * setHeader.
     */
    public String getContentType() {
        if (contentTypeSet) {
            return (String)headers.get(CONTENT_TYPE);
        }

        return null;
    }

    /**
     * Overrides the default character encoding of the response.
     *
     * @param characterEncoding encoding which is used in the response
     */
    public void setCharacterEncoding(String characterEncoding) {
        this.characterEncoding = characterEncoding;
    }

    public int getStatusCode() {
        return status;
    }
}

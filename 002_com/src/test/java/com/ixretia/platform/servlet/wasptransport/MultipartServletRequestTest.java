/*
 * Builds a fake HttpServletRequest through a dynamic proxy and wraps it in a ServletConnection.
 * The connection's input message is replaced with a MultipartInputMessage, then read part by part
 * in 3-byte reads. The multipart case checks the method, the rebuilt URI and its decoded
 * parameter, part headers, and part bodies whose text looks like a boundary. The plain case checks
 * that a non-multipart body passes through whole.
 */
package com.ixretia.platform.servlet.wasptransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.idoox.transport.mime.MultipartInputMessage;
import com.ixretia.platform.servlet.wasptransport.servlet2wasp.ServletConnection;

import org.idoox.transport.InputMessage;
import org.idoox.transport.TransportMethod;
import org.junit.Test;

/**
 * A multipart/form-data POST read through ServletConnection with the multipart wrapper that
 * RawServiceClassWrappingServlet puts on every request.
 */
public class MultipartServletRequestTest {

    @Test
    public void formFieldsAndFilePartAreReadPartByPart() throws Exception {
        // The preamble before the first boundary is skipped, and the file body holds "\r\n--Xy", a
        // prefix of the boundary that must stay inside the part.
        String body = "preamble\r\n"
                + "--XyZ\r\n"
                + "Content-Disposition: form-data; name=\"create\"\r\n\r\n"
                + "1\r\n"
                + "--XyZ\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"a.xml\"\r\n"
                + "Content-Type: text/xml\r\n\r\n"
                + "<a>\r\n--Xy</a>\r\n"
                + "--XyZ--\r\n";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "multipart/form-data; boundary=XyZ");
        // The URI below is built from scheme, host and port 8080 of this http request, the request
        // URI and the query string.
        ServletConnection connection = new ServletConnection(request("POST", "/soa", "/soa/rest/docs/", "op=x%20y", headers,
                body.getBytes("ISO-8859-1")), response(), "localhost", 8080, 8443);
        // The wrapper reads the connection's existing input message, so it must be set after the
        // connection is built.
        connection.setInputMessage(new MultipartInputMessage(connection.getInputMessage()));

        assertEquals(TransportMethod.POST, connection.getMethod());
        // The external form keeps the query encoded, while getParameter returns it decoded.
        assertEquals("http://localhost:8080/soa/rest/docs/?op=x%20y", connection.getURI().toExternalForm());
        assertEquals("x y", connection.getURI().getParameter("op"));

        InputMessage in = connection.getInputMessage();
        // The multipart type is the content type without its boundary parameter.
        assertEquals("multipart/form-data", in.getMultipartType());
        assertTrue(in.nextPart());
        // The header is looked up by its lower-case name.
        assertEquals("form-data; name=\"create\"", in.getStringHeader("content-disposition"));
        // A part's data stops before the CRLF that precedes the next boundary.
        assertEquals("1", read(in));
        assertTrue(in.nextPart());
        assertEquals("text/xml", in.getContentType());
        assertEquals("<a>\r\n--Xy</a>", read(in));
        // The closing "--XyZ--" ends the parts.
        assertFalse(in.nextPart());
    }

    @Test
    public void plainBodyPassesThrough() throws Exception {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "text/plain");
        ServletConnection connection = new ServletConnection(request("POST", "", "/rest/x", null, headers,
                "--not a part".getBytes("ISO-8859-1")), response(), "localhost", 8080, 8443);
        connection.setInputMessage(new MultipartInputMessage(connection.getInputMessage()));

        InputMessage in = connection.getInputMessage();
        // A text/plain body has no multipart type and no parts, and reading gives the whole body,
        // leading "--" included.
        assertEquals(null, in.getMultipartType());
        assertFalse(in.nextPart());
        assertEquals("--not a part", read(in));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 3-byte buffer forces many short reads, so matches of the boundary that span reads
        // are exercised.
        byte[] buf = new byte[3];
        for (int n; (n = in.read(buf)) != -1;) {
            out.write(buf, 0, n);
        }
        // ISO-8859-1 maps each byte to one char, the same charset used to make the bodies.
        return out.toString("ISO-8859-1");
    }

    /** A request of the given method, paths, query, headers and body. */
    private static HttpServletRequest request(final String method, final String contextPath, final String uri, final String query,
                                              final Map<String, String> headers, byte[] body) {
        // Only read() is overridden, so the stream returns the body bytes one at a time.
        final InputStream bytes = new ByteArrayInputStream(body);
        final ServletInputStream stream = new ServletInputStream() {
            public int read() throws IOException {
                return bytes.read();
            }
        };
        // Answers by method name; any method not listed returns null.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "getInputStream": return stream;
                        case "getMethod": return method;
                        case "getContextPath": return contextPath;
                        case "getRequestURI": return uri;
                        case "getQueryString": return query;
                        case "getScheme": return "http";
                        case "getServerName": return "localhost";
                        case "getServerPort": return 8080;
                        case "getProtocol": return "HTTP/1.1";
                        case "getContentType": return headers.get("Content-Type");
                        case "getHeader": return headers.get(args[0]);
                        case "getHeaderNames": return Collections.enumeration(headers.keySet());
                        // Reports "op" as a parameter only when a query string is given, and
                        // getParameterValues always answers "x y".
                        case "getParameterNames": return Collections.enumeration(query == null ? Collections.<String>emptySet()
                                : Collections.singleton("op"));
                        case "getParameterValues": return new String[] {"x y"};
                        default: return null;
                    }
                });
    }

    /**
     * A response whose every method returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
                new Class[] {HttpServletResponse.class}, (proxy, m, args) -> null);
    }
}

/* Stand-in for the web-services runtime's com.idoox.transport.http.client.HttpConnection (outside code): one HTTP/1.1
 * exchange over a socket. The request body is buffered and sent (with Content-Length, "Connection: close") when the
 * output message is closed or the response is first looked at; the response body is read by Content-Length, chunked
 * coding or up to the end of the stream. */
package com.idoox.transport.http.client;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.idoox.transport.InputMessage;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.URI;
import org.idoox.transport.client.ClientConnection;
import org.ixretia.wasp.Version;

import com.idoox.transport.util.ReadLine;
import com.idoox.transport.util.SocketEx;

public class HttpConnection implements ClientConnection {
    protected final SocketEx socket;
    protected final URI uri;
    protected final TransportMethod method;
    protected final boolean requestChunking;
    private final Map<String, String> requestHeaders = new LinkedHashMap<String, String>();
    private final ByteArrayOutputStream requestBody = new ByteArrayOutputStream();
    private boolean sent;
    private InputMessage input = new Response();
    private OutputMessage output = new Request();

    public HttpConnection(SocketEx socket, URI uri, TransportMethod method, boolean requestChunking) {
        this.socket = socket;
        this.uri = uri;
        this.method = method;
        this.requestChunking = requestChunking;
    }

    public URI getURI() {
        return uri;
    }

    public TransportMethod getMethod() {
        return method;
    }

    public InputMessage getInputMessage() {
        return input;
    }

    public void setInputMessage(InputMessage message) {
        input = message;
    }

    public OutputMessage getOutputMessage() {
        return output;
    }

    public void setOutputMessage(OutputMessage message) {
        output = message;
    }

    public void setTimeout(int timeout) throws IOException {
        socket.socket.setSoTimeout(timeout);
    }

    private void send() throws IOException {
        if (sent) {
            return;
        }
        sent = true;
        StringBuilder head = new StringBuilder();
        String path = uri.getPath() == null || uri.getPath().length() == 0 ? "/" : uri.getPath();
        head.append(method).append(' ').append(path);
        if (uri.getQuery() != null && uri.getQuery().length() > 0) {
            head.append('?').append(uri.getQuery());
        }
        head.append(" HTTP/1.1\r\n");
        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put("Host", uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort()));
        headers.put("User-Agent", Version.getVersion());
        String auth = HttpRequest.getBasicAuthString(socket, "http.basicUserName", "http.basicPassword");
        if (auth == null && uri.getUserInfo() != null && uri.getUserInfo().indexOf(':') > 0) {
            auth = "Basic " + java.util.Base64.getEncoder().encodeToString(uri.getUserInfo().getBytes(StandardCharsets.UTF_8));
        }
        if (auth != null) {
            headers.put("Authorization", auth);
        }
        headers.putAll(requestHeaders);
        headers.put("Connection", "close");
        if (requestBody.size() > 0 || method == TransportMethod.POST || method == TransportMethod.PUT) {
            headers.put("Content-Length", Integer.toString(requestBody.size()));
        }
        for (Map.Entry<String, String> h : headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("\r\n");
        OutputStream out = socket.socket.getOutputStream();
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        requestBody.writeTo(out);
        out.flush();
    }

    /** The request: headers and a buffered body. */
    class Request extends OutputMessage {
        public void setStatusCode(int statusCode) {
        }

        public void setStringHeader(String name, String value) {
            requestHeaders.put(name, value);
        }

        public void write(int b) throws IOException {
            requestBody.write(b);
        }

        public void write(byte[] b, int off, int len) throws IOException {
            requestBody.write(b, off, len);
        }

        public void close() throws IOException {
            send();
        }
    }

    /** The response, read on first use. */
    class Response extends InputMessage {
        private int status = -1;
        private String protocol;
        private final Map<String, String> headers = new LinkedHashMap<String, String>();
        private InputStream in;
        private long remaining = -1;
        private boolean chunked;
        private boolean eof;

        private void receive() throws IOException {
            if (in != null) {
                return;
            }
            send();
            in = new BufferedInputStream(socket.socket.getInputStream());
            ReadLine line = new ReadLine(in);
            do {
                line.read();
            } while (line.count == 0 && in.available() > 0);
            String statusLine = new String(line.buffer, 0, line.count, StandardCharsets.ISO_8859_1);
            String[] parts = statusLine.split(" ", 3);
            if (parts.length < 2) {
                throw new IOException("Malformed HTTP status line: " + statusLine);
            }
            protocol = parts[0];
            status = Integer.parseInt(parts[1]);
            while (line.read() != 0) {
                String h = new String(line.buffer, 0, line.count, StandardCharsets.ISO_8859_1);
                int colon = h.indexOf(':');
                if (colon > 0) {
                    String name = h.substring(0, colon).trim();
                    String value = h.substring(colon + 1).trim();
                    String old = header(name);
                    headers.put(name, old == null ? value : old + ", " + value);
                }
            }
            String length = header("Content-Length");
            chunked = "chunked".equalsIgnoreCase(header("Transfer-Encoding"));
            if (method == TransportMethod.HEAD || status == 204 || status == 304 || status / 100 == 1) {
                remaining = 0;
            } else if (!chunked && length != null) {
                remaining = Long.parseLong(length.trim());
            }
        }

        private String header(String name) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey().equalsIgnoreCase(name)) {
                    return h.getValue();
                }
            }
            return null;
        }

        public int getStatusCode() throws IOException {
            receive();
            return status;
        }

        public Set getHeaderNames() throws IOException {
            receive();
            return headers.keySet();
        }

        public String getStringHeader(String name) throws IOException {
            receive();
            return header(name);
        }

        public String getProtocolVersion() {
            return protocol;
        }

        public int read() throws IOException {
            receive();
            if (eof) {
                return -1;
            }
            if (chunked && remaining <= 0) {
                if (remaining == 0) {
                    readCrlf();
                }
                ReadLine line = new ReadLine(in);
                line.read();
                String size = new String(line.buffer, 0, line.count, StandardCharsets.ISO_8859_1);
                int semi = size.indexOf(';');
                remaining = Long.parseLong((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
                if (remaining == 0) {
                    while (line.read() != 0) {
                    }
                    eof = true;
                    return -1;
                }
            }
            if (!chunked && remaining == 0) {
                eof = true;
                return -1;
            }
            int b = in.read();
            if (b == -1) {
                eof = true;
            } else if (remaining > 0) {
                remaining--;
            }
            return b;
        }

        private void readCrlf() throws IOException {
            int c = in.read();
            if (c == '\r') {
                in.read();
            }
        }

        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            int count = 0;
            int c;
            while (count < len && (c = read()) != -1) {
                b[off + count++] = (byte) c;
                if (in.available() == 0 && (!chunked || remaining == 0)) {
                    break;
                }
            }
            return count == 0 ? -1 : count;
        }

        public void close() throws IOException {
            socket.close();
        }
    }
}

/* Stand-in for the web-services runtime's com.idoox.transport.mime.MultipartInputMessage (outside code): wraps an
 * InputMessage; when its body is multipart/* (e.g. a multipart/form-data POST) it reads it part by part: after
 * nextPart() the headers and the bytes read are those of the current part. Other messages pass through. */
package com.idoox.transport.mime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.SequenceInputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.idoox.transport.InputMessage;

public class MultipartInputMessage extends InputMessage {
    private final InputMessage message;
    private final String multipartType;
    private byte[] delimiter;
    private PushbackInputStream body;
    private Map<String, String> partHeaders;
    private boolean partEnded = true;
    private boolean atDelimiter;
    private boolean finished;

    public MultipartInputMessage(InputMessage message) {
        this.message = message;
        String type;
        try {
            type = message.getContentType();
        } catch (IOException e) {
            type = null;
        }
        String boundary = type == null ? null : parameter(type, "boundary");
        if (type != null && type.trim().toLowerCase().startsWith("multipart/") && boundary != null) {
            int semi = type.indexOf(';');
            multipartType = (semi < 0 ? type : type.substring(0, semi)).trim();
            delimiter = ("\r\n--" + boundary).getBytes();
            // the first delimiter has no line break before it
            body = new PushbackInputStream(new SequenceInputStream(new ByteArrayInputStream("\r\n".getBytes()), message),
                    delimiter.length);
        } else {
            multipartType = null;
        }
    }

    private static String parameter(String contentType, String name) {
        for (String param : contentType.split(";")) {
            int eq = param.indexOf('=');
            if (eq > 0 && param.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = param.substring(eq + 1).trim();
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    public String getMultipartType() {
        return multipartType;
    }

    public boolean nextPart() throws IOException {
        if (multipartType == null || finished) {
            return false;
        }
        // skip what is left of the preamble or the current part
        if (!atDelimiter) {
            partEnded = false;
            while (read() != -1) {
            }
        }
        if (finished) {
            return false;
        }
        // after the delimiter: "--" closes the body, otherwise the line ends
        int c1 = body.read();
        int c2 = body.read();
        if (c1 == '-' && c2 == '-' || c1 == -1) {
            finished = true;
            partHeaders = null;
            return false;
        }
        while (c2 != '\n' && c2 != -1) {
            c2 = body.read();
        }
        partHeaders = new LinkedHashMap<String, String>();
        String last = null;
        for (String line = readLine(); line != null && line.length() > 0; line = readLine()) {
            if ((line.startsWith(" ") || line.startsWith("\t")) && last != null) {
                partHeaders.put(last, partHeaders.get(last) + " " + line.trim());
                continue;
            }
            int colon = line.indexOf(':');
            if (colon > 0) {
                last = line.substring(0, colon).trim();
                partHeaders.put(last, line.substring(colon + 1).trim());
            }
        }
        partEnded = false;
        atDelimiter = false;
        return true;
    }

    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = body.read()) != -1 && c != '\n') {
            line.write(c);
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        String s = new String(line.toByteArray(), "ISO-8859-1");
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    public int read() throws IOException {
        if (multipartType == null) {
            return message.read();
        }
        if (partEnded) {
            return -1;
        }
        int b = body.read();
        if (b == -1) {
            partEnded = true;
            finished = true;
            return -1;
        }
        if (b != delimiter[0]) {
            return b;
        }
        byte[] rest = new byte[delimiter.length - 1];
        int n = 0;
        while (n < rest.length) {
            int c = body.read();
            if (c == -1) {
                break;
            }
            rest[n++] = (byte) c;
            if (c != (delimiter[n] & 0xff)) {
                break;
            }
        }
        if (n == rest.length && rest[n - 1] == delimiter[n]) {
            partEnded = true;
            atDelimiter = true;
            return -1;
        }
        body.unread(rest, 0, n);
        return b;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (multipartType == null) {
            return message.read(b, off, len);
        }
        if (len == 0) {
            return 0;
        }
        int count = 0;
        int c;
        while (count < len && (c = read()) != -1) {
            b[off + count++] = (byte) c;
        }
        return count == 0 ? -1 : count;
    }

    public int available() throws IOException {
        return multipartType == null ? message.available() : 0;
    }

    public void close() throws IOException {
        message.close();
    }

    public int getStatusCode() throws IOException {
        return message.getStatusCode();
    }

    public Set getHeaderNames() throws IOException {
        return partHeaders != null ? partHeaders.keySet() : message.getHeaderNames();
    }

    public String getStringHeader(String name) throws IOException {
        if (partHeaders == null) {
            return message.getStringHeader(name);
        }
        for (Map.Entry<String, String> header : partHeaders.entrySet()) {
            if (header.getKey().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    public String getContentType() throws IOException {
        return partHeaders == null ? message.getContentType() : getStringHeader("Content-Type");
    }

    public String getProtocolVersion() {
        return message.getProtocolVersion();
    }

    /** The message this one wraps. */
    public InputMessage getMessage() {
        return message;
    }
}

/* Stand-in for the web-services runtime's com.idoox.transport.mime.MultipartOutputMessage (outside code): wraps an
 * OutputMessage; responses are written as one part, so everything passes through to the wrapped message. */
package com.idoox.transport.mime;

import java.io.IOException;

import org.idoox.transport.OutputMessage;

public class MultipartOutputMessage extends OutputMessage {
    private final OutputMessage message;

    public MultipartOutputMessage(OutputMessage message) {
        this.message = message;
    }

    public void setStatusCode(int statusCode) {
        message.setStatusCode(statusCode);
    }

    public void setStringHeader(String name, String value) {
        message.setStringHeader(name, value);
    }

    public void setContentType(String contentType) {
        message.setContentType(contentType);
    }

    public void setDateHeader(String name, long date) {
        message.setDateHeader(name, date);
    }

    public void setIntHeader(String name, int value) {
        message.setIntHeader(name, value);
    }

    public void write(int b) throws IOException {
        message.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        message.write(b, off, len);
    }

    public void flush() throws IOException {
        message.flush();
    }

    public void close() throws IOException {
        message.close();
    }

    /** The message this one wraps. */
    public OutputMessage getMessage() {
        return message;
    }
}

package com.ixretia.platform.rest.service;

import java.io.IOException;

import org.idoox.transport.OutputMessage;

public class ExportOutputMessage extends OutputMessage {

    private OutputMessage wrappedMessage;

    /**
     * Writes directly to the wrapped message; the content type is fixed here and
     * later Content-Type headers are ignored.
     */
    protected ExportOutputMessage(OutputMessage wrappedMessage, String contentType) {

        this.wrappedMessage = wrappedMessage;
        wrappedMessage.setContentType(contentType);
    }

    @Override
    public void setStatusCode(int code) {
        wrappedMessage.setStatusCode(code);
    }

    @Override
    public void setStringHeader(String header, String value) {
        // Header names are compared ignoring case, so "content-type" is dropped too and cannot
        // override the fixed type.
        if ("Content-Type".compareToIgnoreCase(header) == 0) {
            return;
        }
        wrappedMessage.setStringHeader(header, value);
    }

    @Override
    public void write(int b) throws IOException {
        wrappedMessage.write(b);
    }
}

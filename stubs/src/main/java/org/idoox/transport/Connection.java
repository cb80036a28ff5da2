/* Stand-in for the web-services runtime's org.idoox.transport.Connection (outside code): one request/response exchange. */
package org.idoox.transport;

public interface Connection {
    URI getURI();

    TransportMethod getMethod();

    InputMessage getInputMessage();

    void setInputMessage(InputMessage message);

    OutputMessage getOutputMessage();

    void setOutputMessage(OutputMessage message);
}

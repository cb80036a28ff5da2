/* Stand-in for the web-services runtime's org.idoox.xml.schema.SchemaException (outside code): a schema could not be read or used. */
package org.idoox.xml.schema;

public class SchemaException extends Exception {
    public SchemaException(String message) {
        super(message);
    }

    public SchemaException(Throwable cause) {
        super(cause);
    }

    public SchemaException(String message, Throwable cause) {
        super(message, cause);
    }
}

/* Stand-in for the web-services runtime's org.idoox.xml.schema.SchemaFactory (outside code): makes schema parsers. */
package org.idoox.xml.schema;

public class SchemaFactory {
    public SchemaParser newSchemaParser() {
        return new SchemaParser();
    }
}

/* Stand-in for the web-services runtime's org.idoox.xml.schema.Member (outside code): an element declaration of a
 * schema: its qualified name, its complex type (null for simple or unknown types) and whether it repeats. */
package org.idoox.xml.schema;

import javax.xml.namespace.QName;

public class Member {
    private final QName name;
    final QName typeName;
    ComplexType anonymousType;
    boolean isRef;
    final boolean repeated;
    private final Schema schema;

    Member(Schema schema, QName name, QName typeName, boolean repeated) {
        this.schema = schema;
        this.name = name;
        this.typeName = typeName;
        this.repeated = repeated;
    }

    public QName getName() {
        return name;
    }

    /** The complex type of the element, or null when it is simple or not declared in the schema. */
    public ComplexType getComplexType() {
        if (isRef) {
            Member global = schema.getSchemaElement(name);
            return global == null ? null : global.getComplexType();
        }
        return anonymousType != null ? anonymousType : typeName == null ? null : schema.getComplexType(typeName);
    }

    public boolean isRepeated() {
        return repeated;
    }

    public String toString() {
        return "element " + getName();
    }
}

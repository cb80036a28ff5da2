/* Stand-in for the web-services runtime's org.idoox.xml.schema.Schema (outside code): the global element
 * declarations and complex types read from one or more XML Schema documents. */
package org.idoox.xml.schema;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class Schema {
    final Map<QName, Member> elements = new HashMap<QName, Member>();
    final Map<QName, ComplexType> types = new HashMap<QName, ComplexType>();
    final Map<QName, ComplexType> groups = new HashMap<QName, ComplexType>();
    final Map<QName, ComplexType> attributeGroups = new HashMap<QName, ComplexType>();

    /** The global element of the name, or null. */
    public Member getSchemaElement(QName name) {
        return elements.get(name);
    }

    public ComplexType getComplexType(QName name) {
        return types.get(name);
    }
}

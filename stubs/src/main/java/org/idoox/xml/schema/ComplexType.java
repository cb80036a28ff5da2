/* Part of the stand-in for the web-services runtime's schema model (outside code): a complex type with its child
 * elements (in order), attribute names, wildcard and base type. */
package org.idoox.xml.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class ComplexType {
    final List<Member> elements = new ArrayList<Member>();
    final List<QName> attributes = new ArrayList<QName>();
    final List<QName> groupRefs = new ArrayList<QName>();
    final List<QName> attributeGroupRefs = new ArrayList<QName>();
    QName base;
    boolean any;
    private final Schema schema;

    ComplexType(Schema schema) {
        this.schema = schema;
    }

    /** Child element declarations, those of the base type first. */
    public List<Member> getElements() {
        List<Member> all = new ArrayList<Member>();
        ComplexType baseType = base == null ? null : schema.getComplexType(base);
        if (baseType != null) {
            all.addAll(baseType.getElements());
        }
        all.addAll(elements);
        for (QName g : groupRefs) {
            ComplexType group = schema.groups.get(g);
            if (group != null) {
                all.addAll(group.getElements());
            }
        }
        return all;
    }

    public List<QName> getAttributes() {
        List<QName> all = new ArrayList<QName>();
        ComplexType baseType = base == null ? null : schema.getComplexType(base);
        if (baseType != null) {
            all.addAll(baseType.getAttributes());
        }
        all.addAll(attributes);
        for (QName g : attributeGroupRefs) {
            ComplexType group = schema.attributeGroups.get(g);
            if (group != null) {
                all.addAll(group.getAttributes());
            }
        }
        return all;
    }

    public boolean hasAny() {
        ComplexType baseType = base == null ? null : schema.getComplexType(base);
        return any || baseType != null && baseType.hasAny();
    }
}

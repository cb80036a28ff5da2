package com.ixretia.platform.rdbms.design.mapping.xml.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.AttributeDocumentBean;
import com.ixretia.platform.rdbms.design.mapping.xml.AttributeMappingTypeBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML attribute document.
 * <p>
 * This is a complex type.
 */
public class AttributeDocumentBeanImpl extends XmlComplexContentImpl implements AttributeDocumentBean {

    /**
     * Java type: attributeMappingType
     * Java getter: getAttribute()
     * Java setter: setAttribute()
     */
    private static final QName ATTRIBUTE_QNAME = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "attribute");

    /**
     * Creates the bean for the given schema type.
     */
    public AttributeDocumentBeanImpl(SchemaType schemaType) {
        // Passes the schema type to the XMLBeans base, which backs this bean with its own store.
        super(schemaType);
    }

    /**
     * Gets the "attribute" element
     */
    public AttributeMappingTypeBean getAttribute() {
        // Every accessor locks on the store monitor and checks for orphaning first, so it cannot
        // read or write a bean that has been detached from its document.
        synchronized (monitor()) {
            check_orphaned();
            AttributeMappingTypeBean target = null;
            // Index 0 means only the first "attribute" child is seen; a missing child yields null.
            target = (AttributeMappingTypeBean) get_store().find_element_user(ATTRIBUTE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "attribute" element
     */
    public void setAttribute(AttributeMappingTypeBean attribute) {
        synchronized (monitor()) {
            check_orphaned();
            AttributeMappingTypeBean target = null;
            // Reuses an existing child, or appends one, so repeated calls replace the content of a
            // single element instead of adding duplicates.
            target = (AttributeMappingTypeBean) get_store().find_element_user(ATTRIBUTE_QNAME, 0);
            if (target == null) {
                target = (AttributeMappingTypeBean) get_store().add_element_user(ATTRIBUTE_QNAME);
            }
            // Copies the argument's content into the stored child; the argument itself is not
            // attached.
            target.set(attribute);
        }
    }

    /**
     * Appends and returns a new empty "attribute" element
     */
    public AttributeMappingTypeBean addNewAttribute() {
        synchronized (monitor()) {
            check_orphaned();
            AttributeMappingTypeBean target = null;
            // Always appends, even when an "attribute" element is already present.
            target = (AttributeMappingTypeBean) get_store().add_element_user(ATTRIBUTE_QNAME);
            return target;
        }
    }
}

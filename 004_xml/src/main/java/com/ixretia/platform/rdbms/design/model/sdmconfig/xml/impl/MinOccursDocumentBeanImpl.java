/*
 * Maps an XML document whose root is a minOccurs element onto Java, holding its value as a plain
 * XML string rather than a number. Getters lock the store's monitor, confirm the object is still
 * attached, and read the first minOccurs child, returning null when there is none. Setters update
 * that child or add it when it is missing.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MinOccursDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML minOccurs(@).
 *
 * This is a complex type.
 */
public class MinOccursDocumentBeanImpl extends XmlComplexContentImpl
    implements MinOccursDocumentBean {

    /**
     * Passes the schema type to the base class unchanged.
     */
    public MinOccursDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element name used by every accessor in this class.
     */
    private static final QName MINOCCURS$0 =
        new QName("", "minOccurs");

    /**
     * Gets the "minOccurs" element
     */
    public String getMinOccurs() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns the raw text; no numeric parsing happens here.
            target = (SimpleValue)get_store().find_element_user(MINOCCURS$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "minOccurs" element
     */
    public XmlString xgetMinOccurs() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the typed XmlString node, or null when absent.
            target = (XmlString)get_store().find_element_user(MINOCCURS$0, 0);
            return target;
        }
    }

    /**
     * Sets the "minOccurs" element
     */
    public void setMinOccurs(String minOccurs) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Adds minOccurs only when absent, so a second call overwrites the value.
            target = (SimpleValue)get_store().find_element_user(MINOCCURS$0, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(MINOCCURS$0);
            }
            target.setStringValue(minOccurs);
        }
    }

    /**
     * Sets (as xml) the "minOccurs" element
     */
    public void xsetMinOccurs(XmlString minOccurs) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-create as setMinOccurs, but takes a typed XmlString.
            target = (XmlString)get_store().find_element_user(MINOCCURS$0, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(MINOCCURS$0);
            }
            target.set(minOccurs);
        }
    }
}

/*
 * Maps an XML document whose root is a maxOccurs element onto Java, holding its value as a plain
 * XML string rather than a number. Getters lock the store's monitor, confirm the object is still
 * attached, and read the first maxOccurs child, returning null when there is none. Setters update
 * that child or add it when it is missing.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MaxOccursDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML maxOccurs(@).
 *
 * This is a complex type.
 */
public class MaxOccursDocumentBeanImpl extends XmlComplexContentImpl
    implements MaxOccursDocumentBean {

    /**
     * Passes the schema type to the base class unchanged.
     */
    public MaxOccursDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element name used by every accessor in this class.
     */
    private static final QName MAXOCCURS$0 =
        new QName("", "maxOccurs");

    /**
     * Gets the "maxOccurs" element
     */
    public String getMaxOccurs() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns the raw text; no numeric parsing happens here.
            target = (SimpleValue)get_store().find_element_user(MAXOCCURS$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "maxOccurs" element
     */
    public XmlString xgetMaxOccurs() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the typed XmlString node, or null when absent.
            target = (XmlString)get_store().find_element_user(MAXOCCURS$0, 0);
            return target;
        }
    }

    /**
     * Sets the "maxOccurs" element
     */
    public void setMaxOccurs(String maxOccurs) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Adds maxOccurs only when absent, so a second call overwrites the value.
            target = (SimpleValue)get_store().find_element_user(MAXOCCURS$0, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(MAXOCCURS$0);
            }
            target.setStringValue(maxOccurs);
        }
    }

    /**
     * Sets (as xml) the "maxOccurs" element
     */
    public void xsetMaxOccurs(XmlString maxOccurs) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-create as setMaxOccurs, but takes a typed XmlString.
            target = (XmlString)get_store().find_element_user(MAXOCCURS$0, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(MAXOCCURS$0);
            }
            target.set(maxOccurs);
        }
    }
}

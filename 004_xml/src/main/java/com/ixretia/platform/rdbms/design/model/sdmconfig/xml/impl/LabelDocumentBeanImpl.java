/*
 * Maps an XML document whose root is a text-valued label element onto Java. Getters lock the
 * store's monitor, check the object is still attached, and read the first label child, or null if
 * there is none. Setters reuse the first label child or add one when it is missing.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LabelDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML label(@).
 *
 * This is a complex type.
 */
public class LabelDocumentBeanImpl extends XmlComplexContentImpl
    implements LabelDocumentBean {

    /**
     * Passes the schema type to the base class unchanged.
     */
    public LabelDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element name used by every accessor below.
     */
    private static final QName LABEL$0 =
        new QName("", "label");

    /**
     * Gets the "label" element
     */
    public String getLabel() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first label child; an absent element gives null rather than an
            // exception.
            target = (SimpleValue)get_store().find_element_user(LABEL$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "label" element
     */
    public XmlString xgetLabel() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the typed XmlString node, or null if absent, for callers that need the node
            // rather than its text.
            target = (XmlString)get_store().find_element_user(LABEL$0, 0);
            return target;
        }
    }

    /**
     * Sets the "label" element
     */
    public void setLabel(String label) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Adds a label child only if none exists, so a second call overwrites the text instead
            // of appending.
            target = (SimpleValue)get_store().find_element_user(LABEL$0, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(LABEL$0);
            }
            target.setStringValue(label);
        }
    }

    /**
     * Sets (as xml) the "label" element
     */
    public void xsetLabel(XmlString label) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-create as setLabel, but content is taken from a typed XmlString.
            target = (XmlString)get_store().find_element_user(LABEL$0, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(LABEL$0);
            }
            target.set(label);
        }
    }
}

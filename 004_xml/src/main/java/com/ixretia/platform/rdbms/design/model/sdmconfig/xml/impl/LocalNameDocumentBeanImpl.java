/*
 * Maps an XML document whose root is a localName element, typed as an XML NCName, onto Java.
 * Getters lock the store's monitor, check the object is still attached, and read the first
 * localName child, returning null when there is none. Setters reuse that child or add it if it is
 * missing.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LocalNameDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML localName(@).
 *
 * This is a complex type.
 */
public class LocalNameDocumentBeanImpl extends XmlComplexContentImpl
    implements LocalNameDocumentBean {

    /**
     * Passes the schema type to the base class unchanged.
     */
    public LocalNameDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element name used by every accessor in this class.
     */
    private static final QName LOCALNAME$0 =
        new QName("", "localName");

    /**
     * Gets the "localName" element
     */
    public String getLocalName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns only the text; use xgetLocalName for the typed NCName node.
            target = (SimpleValue)get_store().find_element_user(LOCALNAME$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "localName" element
     */
    public XmlNCName xgetLocalName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlNCName target = null;
            // Returns the typed XmlNCName node, or null when the element is absent.
            target = (XmlNCName)get_store().find_element_user(LOCALNAME$0, 0);
            return target;
        }
    }

    /**
     * Sets the "localName" element
     */
    public void setLocalName(String localName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Adds localName only when absent, so repeated calls keep a single child.
            target = (SimpleValue)get_store().find_element_user(LOCALNAME$0, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(LOCALNAME$0);
            }
            target.setStringValue(localName);
        }
    }

    /**
     * Sets (as xml) the "localName" element
     */
    public void xsetLocalName(XmlNCName localName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlNCName target = null;
            // Same find-or-create as setLocalName, but takes a typed XmlNCName.
            target = (XmlNCName)get_store().find_element_user(LOCALNAME$0, 0);
            if (target == null) {
                target = (XmlNCName)get_store().add_element_user(LOCALNAME$0);
            }
            target.set(localName);
        }
    }
}

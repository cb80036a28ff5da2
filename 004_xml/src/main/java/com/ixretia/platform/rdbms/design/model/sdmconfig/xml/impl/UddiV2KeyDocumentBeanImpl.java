/*
 * Reads and writes one unqualified uddiV2Key child element holding an xs:anyURI value, as a String
 * through SimpleValue or as a typed XmlAnyURI. Each accessor locks monitor(), checks the object is
 * still attached, and touches only the first matching element at index 0.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class UddiV2KeyDocumentBeanImpl extends XmlComplexContentImpl implements UddiV2KeyDocumentBean {
    private static final QName UDDIV2KEY_NAME = new QName("", "uddiV2Key");

    public UddiV2KeyDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the key's text, or null when no uddiV2Key element exists.
     */
    public String getUddiV2Key() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(UDDIV2KEY_NAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the typed element itself, so callers can validate or edit it in place; null when
     * absent.
     */
    public XmlAnyURI xgetUddiV2Key() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(UDDIV2KEY_NAME, 0);
            return target;
        }
    }

    /**
     * Finds the element at index 0 or appends one if none exists, then writes the string, so there
     * is never more than one uddiV2Key element added by this method.
     */
    public void setUddiV2Key(String uddiV2Key) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(UDDIV2KEY_NAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(UDDIV2KEY_NAME);
            }
            target.setStringValue(uddiV2Key);
        }
    }

    /**
     * Typed counterpart of setUddiV2Key: it creates the element if missing, then set() copies the
     * given value's contents into it.
     */
    public void xsetUddiV2Key(XmlAnyURI uddiV2Key) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(UDDIV2KEY_NAME, 0);
            if (target == null) {
                target = (XmlAnyURI) get_store().add_element_user(UDDIV2KEY_NAME);
            }
            target.set(uddiV2Key);
        }
    }
}

/*
 * Reads and writes the text of a single unqualified propertyOrGroup element whose value is typed
 * as a URI, offered both as a plain string and as XmlAnyURI. Each accessor locks the monitor and
 * calls check_orphaned before it uses the store, and the setters create the element on first use.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyOrGroupDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PropertyOrGroupDocumentBeanImpl extends XmlComplexContentImpl implements PropertyOrGroupDocumentBean {
    private static final QName PROPERTYORGROUP$0 = new QName("", "propertyOrGroup");

    public PropertyOrGroupDocumentBeanImpl(final SchemaType sType) {
        super(sType);
    }

    /**
     * Returns null when the element is missing, and an empty string when it is present but empty.
     */
    public String getPropertyOrGroup() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PROPERTYORGROUP$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the store's XmlAnyURI unconverted, or null when the element is absent.
     */
    public XmlAnyURI xgetPropertyOrGroup() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(PROPERTYORGROUP$0, 0);
            return target;
        }
    }

    /**
     * Adds the element on first use; later calls replace the text of that same first element.
     */
    public void setPropertyOrGroup(final String propertyOrGroup) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PROPERTYORGROUP$0, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(PROPERTYORGROUP$0);
            }
            target.setStringValue(propertyOrGroup);
        }
    }

    /**
     * Copies the value of the given XmlAnyURI into the element rather than attaching the argument.
     */
    public void xsetPropertyOrGroup(final XmlAnyURI propertyOrGroup) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(PROPERTYORGROUP$0, 0);
            if (target == null) {
                target = (XmlAnyURI) get_store().add_element_user(PROPERTYORGROUP$0);
            }
            target.set(propertyOrGroup);
        }
    }
}

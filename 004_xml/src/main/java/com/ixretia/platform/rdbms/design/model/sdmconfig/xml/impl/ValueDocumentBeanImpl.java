/*
 * Reads and writes the text of one unqualified value child element in the bean's XmlBeans store.
 * All four accessors hold the monitor() lock and run check_orphaned() first. getValue and setValue
 * move plain Strings, while xgetValue and xsetValue pass XmlString values. Lookups use index 0, so
 * only the first value child is read or replaced, and getters return null when there is none.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ValueDocumentBeanImpl extends XmlComplexContentImpl implements ValueDocumentBean {

    private static final QName VALUE$0 = new QName("", "value");

    public ValueDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    public String getValue() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(VALUE$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetValue() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // The typed node is returned without converting it to a String, or null when the
            // element is missing.
            target = (XmlString)get_store().find_element_user(VALUE$0, 0);
            return target;
        }
    }

    public void setValue(String value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(VALUE$0, 0);
            if (target == null) {
                // A missing element is appended first, so setValue does not depend on one already
                // existing; when one exists, only its text is replaced.
                target = (SimpleValue)get_store().add_element_user(VALUE$0);
            }
            target.setStringValue(value);
        }
    }

    public void xsetValue(XmlString value) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(VALUE$0, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(VALUE$0);
            }
            target.set(value);
        }
    }

}

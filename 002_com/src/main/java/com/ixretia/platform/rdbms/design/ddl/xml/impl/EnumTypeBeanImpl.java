/*
 * Exposes an enum-type element of the DDL model: a name attribute plus an ordered list of value
 * child elements in the DDL namespace. Values can be handled as plain strings or as live XmlString
 * nodes. Both views read the same store, so a change made through one shows in the other. As in
 * the other beans, each method holds the monitor() lock and calls check_orphaned() before touching
 * the store.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;

import com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EnumTypeBeanImpl extends XmlComplexContentImpl implements EnumTypeBean {
    /**
     * Value elements are namespace-qualified, while the name attribute is unqualified.
     */
    private static final QName VALUE = new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "value");
    private static final QName NAME = new QName("", "name");


    public EnumTypeBeanImpl(SchemaType schemaType) {
        super(schemaType);
    }

    /**
     * Copies each value element's text into a new String array in document order; unlike
     * xgetValueArray, later edits to this array do not reach the document.
     */
    public String[] getValueArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(VALUE, targetList);
            String[] result = new String[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++)
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            return result;
        }
    }

    /**
     * An index outside 0..size-1 makes the store return null, which is turned here into
     * IndexOutOfBoundsException.
     */
    public String getValueArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(VALUE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the live XmlString nodes, so setting one of them edits the document directly.
     */
    public XmlString[] xgetValueArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(VALUE, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public XmlString xgetValueArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(VALUE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfValueArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(VALUE);
        }
    }

    /**
     * Replaces every value element with the given strings, leaving exactly valueList.length
     * values.
     */
    public void setValueArray(String[] valueList) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(valueList, VALUE);
        }
    }

    /**
     * Only rewrites an existing value and never appends, so an i equal to the current size throws.
     */
    public void setValueArray(int i, String value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(VALUE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(value);
        }
    }

    /**
     * Typed counterpart of setValueArray: the XmlString contents replace all current value
     * elements.
     */
    public void xsetValueArray(XmlString[] valueList) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(valueList, VALUE);
        }
    }

    public void xsetValueArray(int i, XmlString value) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(VALUE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(value);
        }
    }

    /**
     * Creates a value element at position i and then fills its text, so with values a and b,
     * insertValue(0, "z") yields z, a, b.
     */
    public void insertValue(int i, String value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target =
                    (SimpleValue) get_store().insert_element_user(VALUE, i);
            target.setStringValue(value);
        }
    }

    /**
     * Appends a value and sets its text in one step, unlike addNewValue, which returns an empty
     * node.
     */
    public void addValue(String value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().add_element_user(VALUE);
            target.setStringValue(value);
        }
    }

    /**
     * Returns the new node for the caller to fill; until the caller sets it, the element has no
     * text.
     */
    public XmlString insertNewValue(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().insert_element_user(VALUE, i);
            return target;
        }
    }

    public XmlString addNewValue() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().add_element_user(VALUE);
            return target;
        }
    }

    /**
     * Removes the value at i; later values move down one index.
     */
    public void removeValue(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(VALUE, i);
        }
    }

    /**
     * Returns null when the name attribute is absent.
     */
    public String getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NAME);
            return target;
        }
    }

    /**
     * Adds the name attribute if it is missing, then writes it, so later calls overwrite the same
     * attribute.
     */
    public void setName(String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NAME);
            }
            target.setStringValue(name);
        }
    }

    public void xsetName(XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(NAME);
            }
            target.set(name);
        }
    }
}

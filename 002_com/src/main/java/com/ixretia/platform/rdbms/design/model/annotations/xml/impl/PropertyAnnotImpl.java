/*
 * Backs an element with two unqualified string attributes, key and value, which can be read as
 * plain strings or as XmlString nodes and are written by find-or-create setters. Unlike the other
 * attribute classes here, it has no isSet or unset methods. Presence therefore shows only as a
 * null from a getter, and an attribute cannot be removed through this class once it is set. All
 * methods lock the object's monitor and check that the object is still attached to its store.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PropertyAnnotImpl extends XmlComplexContentImpl implements PropertyAnnot {
    private static final QName KEY = new QName("", "key");
    private static final QName VALUE = new QName("", "value");

    public PropertyAnnotImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns null if no key attribute exists yet, for example on a newly created element before
     * setKey has been called.
     */
    public String getKey() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(KEY);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetKey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(KEY);
            return (XmlString)target;
        }
    }

    /**
     * Looks up the key attribute and adds it only when it is missing, so each call leaves exactly
     * one key attribute holding the new text.
     */
    public void setKey(String key) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(KEY);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(KEY);
            }
            target.setStringValue(key);
        }
    }

    /**
     * Typed variant of setKey: the XmlString argument is assigned with set instead of being
     * converted from a Java string.
     */
    public void xsetKey(XmlString key) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(KEY);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(KEY);
            }
            target.set(key);
        }
    }

    public String getValue() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(VALUE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the store's XmlString for value, or null when it is absent, unlike getValue, which
     * unwraps the text.
     */
    public XmlString xgetValue() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(VALUE);
            return (XmlString)target;
        }
    }

    public void setValue(String value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(VALUE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(VALUE);
            }
            target.setStringValue(value);
        }
    }

    public void xsetValue(XmlString value) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(VALUE);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(VALUE);
            }
            target.set(value);
        }
    }
}

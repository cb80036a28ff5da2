/*
 * Backs an element that carries two optional unqualified string attributes, table-property-key and
 * table-property-value, each with the same six accessors. The plain getters and setters convert
 * through SimpleValue strings, while the x-prefixed pair hands over the XmlString node itself, so
 * callers can work with the schema-typed value. Setters find the attribute or create it first, so
 * a set after an unset recreates it. Unset removes the attribute, and isSet reports whether it is
 * present. Every method holds the object's monitor and first checks that the object is still
 * attached to its store.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class OmmitForeignKeyContextAnnotImpl extends XmlComplexContentImpl implements OmmitForeignKeyContextAnnot {
    /**
     * Empty namespace URI, so these are unqualified attributes, unlike the namespace-qualified
     * child elements used by the wrapper classes above.
     */
    private static final QName TABLEPROPERTYKEY = new QName("", "table-property-key");
    private static final QName TABLEPROPERTYVALUE = new QName("", "table-property-value");

    public OmmitForeignKeyContextAnnotImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Null means the attribute is absent; an attribute that is present but empty yields an empty
     * string, not null.
     */
    public String getTablePropertyKey() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TABLEPROPERTYKEY);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the attribute's XmlString node, or null when it is absent, without unwrapping it to
     * text as getTablePropertyKey does.
     */
    public XmlString xgetTablePropertyKey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TABLEPROPERTYKEY);
            return (XmlString)target;
        }
    }

    public boolean isSetTablePropertyKey() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TABLEPROPERTYKEY) != null;
        }
    }

    /**
     * Creates the attribute on first use, then stores the text. A second call overwrites the value
     * rather than duplicating it, since an element holds each attribute name only once.
     */
    public void setTablePropertyKey(String tablePropertyKey) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TABLEPROPERTYKEY);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(TABLEPROPERTYKEY);
            }
            target.setStringValue(tablePropertyKey);
        }
    }

    /**
     * Same find-or-create step as setTablePropertyKey, but assigns a typed XmlString value through
     * set instead of raw text.
     */
    public void xsetTablePropertyKey(XmlString tablePropertyKey) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TABLEPROPERTYKEY);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(TABLEPROPERTYKEY);
            }
            target.set(tablePropertyKey);
        }
    }

    public void unsetTablePropertyKey() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TABLEPROPERTYKEY);
        }
    }

    /**
     * Mirrors getTablePropertyKey for the value attribute; key and value are stored independently,
     * so either one can be present without the other.
     */
    public String getTablePropertyValue() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TABLEPROPERTYVALUE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetTablePropertyValue() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TABLEPROPERTYVALUE);
            return (XmlString)target;
        }
    }

    public boolean isSetTablePropertyValue() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TABLEPROPERTYVALUE) != null;
        }
    }

    public void setTablePropertyValue(String tablePropertyValue) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TABLEPROPERTYVALUE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(TABLEPROPERTYVALUE);
            }
            target.setStringValue(tablePropertyValue);
        }
    }

    public void xsetTablePropertyValue(XmlString tablePropertyValue) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TABLEPROPERTYVALUE);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(TABLEPROPERTYVALUE);
            }
            target.set(tablePropertyValue);
        }
    }

    public void unsetTablePropertyValue() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TABLEPROPERTYVALUE);
        }
    }
}

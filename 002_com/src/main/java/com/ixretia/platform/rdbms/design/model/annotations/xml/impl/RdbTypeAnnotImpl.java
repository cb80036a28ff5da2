/*
 * Backs a type mapping element with two unqualified string attributes, name and path. Both have
 * string and XmlString accessors, whose setters find the attribute or add it first. Only path also
 * has isSetPath and unsetPath, so name cannot be removed through this class. Each method locks the
 * object's monitor and checks that the object is still attached to its store.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RdbTypeAnnotImpl extends XmlComplexContentImpl implements RdbTypeAnnot {
    /**
     * Both names have an empty namespace URI, so they match unqualified attributes.
     */
    private static final QName NAME = new QName("", "name");
    private static final QName PATH = new QName("", "path");

    public RdbTypeAnnotImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Null when name is absent; an empty attribute gives an empty string instead.
     */
    public String getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the stored XmlString node for name, or null if the attribute is absent.
     */
    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAME);
            return (XmlString)target;
        }
    }

    /**
     * Adds name only if it is missing, then overwrites its text, so repeated calls never duplicate
     * the attribute.
     */
    public void setName(String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(NAME);
            }
            target.setStringValue(name);
        }
    }

    public void xsetName(XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAME);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(NAME);
            }
            target.set(name);
        }
    }

    /**
     * Same null-when-absent rule as getName; after unsetPath this returns null again.
     */
    public String getPath() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PATH);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetPath() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PATH);
            return (XmlString)target;
        }
    }

    public boolean isSetPath() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PATH) != null;
        }
    }

    public void setPath(String path) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PATH);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(PATH);
            }
            target.setStringValue(path);
        }
    }

    /**
     * Typed setter for path; the XmlString argument is assigned through set onto the found or
     * newly created attribute.
     */
    public void xsetPath(XmlString path) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PATH);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(PATH);
            }
            target.set(path);
        }
    }

    /**
     * Drops path; a later setPath or xsetPath recreates it.
     */
    public void unsetPath() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PATH);
        }
    }
}

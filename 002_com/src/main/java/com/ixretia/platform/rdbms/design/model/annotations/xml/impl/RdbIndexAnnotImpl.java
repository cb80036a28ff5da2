/*
 * Backs an index description element with three unqualified attributes: name and path as strings,
 * and order as an int. Each attribute has plain accessors and XmlString or XmlInt accessors; order
 * and path also have isSet and unset, while name does not. Setters find the attribute or create it
 * before writing, and getters return a default when the attribute is missing. Every method locks
 * the object's monitor and checks that the object is still attached to its store.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RdbIndexAnnotImpl extends XmlComplexContentImpl implements RdbIndexAnnot {
    private static final QName NAME = new QName("", "name");
    private static final QName ORDER = new QName("", "order");
    private static final QName PATH = new QName("", "path");

    public RdbIndexAnnotImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Null when name is absent; because name has no isSet or unset here, a null is the only sign
     * that it was never written.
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

    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAME);
            return (XmlString)target;
        }
    }

    /**
     * The find-or-create step keeps a single name attribute, so a second call replaces the text.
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
     * Returns 0 when order is absent, which is the same result as a stored 0: order="0" and a
     * missing attribute both give 0, so use isSetOrder to tell them apart. A present value is
     * parsed from the attribute text by getIntValue.
     */
    public int getOrder() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ORDER);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Typed view of order; null when the attribute is absent, the case that getOrder turns into 0.
     */
    public XmlInt xgetOrder() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_attribute_user(ORDER);
            return (XmlInt)target;
        }
    }

    /**
     * Presence check that separates a missing order from an explicit 0.
     */
    public boolean isSetOrder() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ORDER) != null;
        }
    }

    /**
     * Creates order on first use and writes the int as attribute text, so setOrder(3) leaves
     * order="3". After unsetOrder, a later call adds the attribute again.
     */
    public void setOrder(int order) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ORDER);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(ORDER);
            }
            target.setIntValue(order);
        }
    }

    /**
     * Assigns an XmlInt through set, skipping the int conversion that setOrder uses.
     */
    public void xsetOrder(XmlInt order) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_attribute_user(ORDER);
            if (target == null) {
                target = (XmlInt)get_store().add_attribute_user(ORDER);
            }
            target.set(order);
        }
    }

    public void unsetOrder() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ORDER);
        }
    }

    /**
     * Null when path is absent; isSetPath reports the same presence directly.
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

    /**
     * Find-or-create like setName, but path can later be removed with unsetPath.
     */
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
     * Removes path, so afterwards getPath returns null and isSetPath returns false.
     */
    public void unsetPath() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PATH);
        }
    }
}

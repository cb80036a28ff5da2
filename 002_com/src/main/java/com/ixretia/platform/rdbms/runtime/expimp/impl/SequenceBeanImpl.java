/*
 * Binds one sequence entry of an XML export/import document to Java accessors over three
 * unqualified attributes: a string name, a long value and a long step. Each accessor locks the
 * store monitor and calls check_orphaned before it finds the attribute in the store. Setters
 * create the attribute when it is missing, so they can be called in any order on a fresh node.
 * Plain getters convert the attribute to a Java type, while the x-prefixed ones return the
 * XmlBeans value object held by the store.
 */
package com.ixretia.platform.rdbms.runtime.expimp.impl;

import com.ixretia.platform.rdbms.runtime.expimp.SequenceBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SequenceBeanImpl extends XmlComplexContentImpl implements SequenceBean {
    /**
     * The attribute names use an empty namespace URI, so they match unprefixed attributes only.
     */
    private static final QName NAME = new QName("", "name");
    private static final QName VALUE = new QName("", "value");
    private static final QName STEP = new QName("", "step");

    public SequenceBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns null, not an empty string, when the name attribute is absent; unlike getStep, it
     * does not look up a schema default.
     */
    public String getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue val = null;
            val = (SimpleValue)get_store().find_attribute_user(NAME);
            if (val == null) {
                return null;
            }
            return val.getStringValue();
        }
    }

    /**
     * Returns null when the attribute is absent, so callers must check the result before using it.
     */
    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAME);
            return target;
        }
    }

    /**
     * Reuses the existing attribute when there is one, so repeated calls overwrite that attribute
     * instead of adding another.
     */
    public void setName(String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue val = null;
            val = (SimpleValue)get_store().find_attribute_user(NAME);
            if (val == null) {
                val = (SimpleValue)get_store().add_attribute_user(NAME);
            }
            val.setStringValue(name);
        }
    }

    /**
     * Passes the given XmlString to set on this node's own attribute object, creating that
     * attribute first if needed.
     */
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
     * An absent value attribute reads as 0, which cannot be told apart from a stored 0; use
     * xgetValue when absence matters.
     */
    public long getValue() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue val = null;
            val = (SimpleValue)get_store().find_attribute_user(VALUE);
            if (val == null) {
                return 0L;
            }
            return val.getLongValue();
        }
    }

    public XmlLong xgetValue() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(VALUE);
            return target;
        }
    }

    public void setValue(long value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue val = null;
            val = (SimpleValue)get_store().find_attribute_user(VALUE);
            if (val == null) {
                val = (SimpleValue)get_store().add_attribute_user(VALUE);
            }
            val.setLongValue(value);
        }
    }

    public void xsetValue(XmlLong value) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(VALUE);
            if (target == null) {
                target = (XmlLong)get_store().add_attribute_user(VALUE);
            }
            target.set(value);
        }
    }

    /**
     * Falls back first to the schema default for step and only then to 0, so an unset step reads
     * as whatever default the schema type declares.
     */
    public long getStep() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue val = null;
            val = (SimpleValue)get_store().find_attribute_user(STEP);
            if (val == null) {
                val = (SimpleValue)get_default_attribute_value(STEP);
            }
            if (val == null) {
                return 0L;
            }
            return val.getLongValue();
        }
    }

    /**
     * Returns the schema default object when step is absent, and null only when neither a stored
     * attribute nor a default exists.
     */
    public XmlLong xgetStep() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(STEP);
            if (target == null) {
                target = (XmlLong)get_default_attribute_value(STEP);
            }
            return target;
        }
    }

    /**
     * Reports only an explicitly stored attribute, so a step that comes from the schema default
     * still gives false here even though getStep returns it.
     */
    public boolean isSetStep() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(STEP) != null;
        }
    }

    public void setStep(long step) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue val = null;
            val = (SimpleValue)get_store().find_attribute_user(STEP);
            if (val == null) {
                val = (SimpleValue)get_store().add_attribute_user(STEP);
            }
            val.setLongValue(step);
        }
    }

    public void xsetStep(XmlLong step) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(STEP);
            if (target == null) {
                target = (XmlLong)get_store().add_attribute_user(STEP);
            }
            target.set(step);
        }
    }

    /**
     * After removal, getStep reverts to the schema default or 0, and isSetStep returns false.
     */
    public void unsetStep() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(STEP);
        }
    }
}

package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML readOnly(@).
 * Access to the content is synchronized on the bean's monitor.
 *
 * @see com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean
 */
public class ReadOnlyAttributeBeanImpl extends XmlComplexContentImpl implements ReadOnlyAttributeBean {
    /**
     * xml attribute:
     * &lt;tagName readOnly=''/&gt;
     */
    private static final QName READONLY$0 = new QName("", "readOnly");


    public ReadOnlyAttributeBeanImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets the "readOnly" attribute.
     *
     * @return the actual value; false if the attribute is not set
     */
    public boolean getReadOnly() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // readOnly is an attribute, not an element, so it is looked up by name without an
            // index.
            target = (SimpleValue) get_store().find_attribute_user(READONLY$0);
            if (target == null) {
                // An absent attribute reads as false, so getReadOnly alone cannot tell "unset"
                // from "false"; use isSetReadOnly for that.
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "readOnly" attribute.
     *
     * @return (as xml) the actual value; null if the attribute is not set
     */
    public XmlBoolean xgetReadOnly() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(READONLY$0);
            return target;
        }
    }

    /**
     * True if has "readOnly" attribute.
     */
    public boolean isSetReadOnly() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks presence only, regardless of whether the value is true or false.
            return get_store().find_attribute_user(READONLY$0) != null;
        }
    }

    /**
     * Sets the "readOnly" attribute, creating it if missing.
     *
     * @param readOnly new value
     */
    public void setReadOnly(boolean readOnly) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(READONLY$0);
            if (target == null) {
                // Added only when missing, since an element holds at most one attribute of a given
                // name.
                target = (SimpleValue) get_store().add_attribute_user(READONLY$0);
            }
            target.setBooleanValue(readOnly);
        }
    }

    /**
     * Sets (as xml) the "readOnly" attribute, creating it if missing.
     *
     * @param readOnly new value
     */
    public void xsetReadOnly(XmlBoolean readOnly) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(READONLY$0);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(READONLY$0);
            }
            // Copies the given XmlBoolean's value into this attribute rather than attaching that
            // object.
            target.set(readOnly);
        }
    }

    /**
     * Unsets the "readOnly" attribute.
     */
    public void unsetReadOnly() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, getReadOnly falls back to false and xgetReadOnly returns null.
            get_store().remove_attribute(READONLY$0);
        }
    }
}

/*
 * Manages an optional unqualified version attribute on the bean's element. Because it is an
 * attribute and not a child element, lookups take a name but no index. Each method locks monitor()
 * and calls check_orphaned() before using the store. Getters give null when the attribute is
 * absent, isSetVersion reports presence without reading the value, setters add the attribute on
 * first use and overwrite it afterwards, and unsetVersion removes it.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class VersionAttributeBeanImpl extends XmlComplexContentImpl implements VersionAttributeBean {

    private static final QName VERSION$0 = new QName("", "version");

    public VersionAttributeBeanImpl(SchemaType sType) {
        super(sType);
    }

    public String getVersion() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(VERSION$0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetVersion() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(VERSION$0);
            return target;
        }
    }

    public boolean isSetVersion() {
        synchronized (monitor()) {
            check_orphaned();
            // This tests presence only: an attribute whose text is empty still counts as set.
            return get_store().find_attribute_user(VERSION$0) != null;
        }
    }

    public void setVersion(String version) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(VERSION$0);
            if (target == null) {
                // An element carries at most one attribute of a given name, so this find-then-add
                // step leaves a single version attribute.
                target = (SimpleValue)get_store().add_attribute_user(VERSION$0);
            }
            target.setStringValue(version);
        }
    }

    public void xsetVersion(XmlString version) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(VERSION$0);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(VERSION$0);
            }
            // xsetVersion copies the value of the given XmlString into the stored attribute rather
            // than keeping the argument object.
            target.set(version);
        }
    }

    public void unsetVersion() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getVersion and xgetVersion return null and isSetVersion returns false
            // until a setter adds the attribute again.
            get_store().remove_attribute(VERSION$0);
        }
    }

}

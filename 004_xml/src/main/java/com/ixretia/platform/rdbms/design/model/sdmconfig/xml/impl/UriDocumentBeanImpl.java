/*
 * Typed access to a single unqualified uri child element, read and written through the bean's
 * XmlBeans store. Every method takes the monitor() lock and calls check_orphaned() before touching
 * the store, so a bean whose node has left its document is refused. getUri and setUri convert to
 * and from a String, while xgetUri and xsetUri work with the XmlAnyURI node.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class UriDocumentBeanImpl extends XmlComplexContentImpl implements UriDocumentBean {

    /**
     * The namespace part is empty, so this matches only a uri element with no namespace.
     */
    private static final QName URI$0 = new QName("", "uri");

    public UriDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    public String getUri() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(URI$0, 0);
            if (target == null) {
                // With no uri child, getUri gives null rather than an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlAnyURI xgetUri() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI)get_store().find_element_user(URI$0, 0);
            return target;
        }
    }

    public void setUri(String uri) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(URI$0, 0);
            if (target == null) {
                // The element is created on first use: setUri on an empty bean appends one uri
                // child, and a second call rewrites that same first child.
                target = (SimpleValue)get_store().add_element_user(URI$0);
            }
            target.setStringValue(uri);
        }
    }

    public void xsetUri(XmlAnyURI uri) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI)get_store().find_element_user(URI$0, 0);
            if (target == null) {
                target = (XmlAnyURI)get_store().add_element_user(URI$0);
            }
            target.set(uri);
        }
    }

}

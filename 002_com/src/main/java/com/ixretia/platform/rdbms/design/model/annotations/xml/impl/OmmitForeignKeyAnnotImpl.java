/*
 * Wraps an XMLBeans element with an optional context child, qualified by the schema's target
 * namespace, that carries OmmitForeignKeyContextAnnot data. isSetContext counts the children,
 * setContext reuses or creates the first one, addNewContext appends, and unsetContext removes the
 * child at position 0. Each call locks the object's monitor and checks that the object is still
 * attached to its store.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class OmmitForeignKeyAnnotImpl extends XmlComplexContentImpl implements OmmitForeignKeyAnnot {
    private static final QName CONTEXT = new QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "context");

    public OmmitForeignKeyAnnotImpl(SchemaType sType) {
        super(sType);
    }

    public OmmitForeignKeyContextAnnot getContext() {
        synchronized (monitor()) {
            check_orphaned();
            OmmitForeignKeyContextAnnot target = null;
            target = (OmmitForeignKeyContextAnnot)get_store().find_element_user(CONTEXT, 0);
            if (target == null) {
                return null;
            }
            return (OmmitForeignKeyContextAnnot)target;
        }
    }

    /**
     * True when at least one context child exists, so it stays true after unsetContext if
     * addNewContext had created two.
     */
    public boolean isSetContext() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONTEXT) != 0;
        }
    }

    public void setContext(OmmitForeignKeyContextAnnot context) {
        synchronized (monitor()) {
            check_orphaned();
            OmmitForeignKeyContextAnnot target = null;
            target = (OmmitForeignKeyContextAnnot)get_store().find_element_user(CONTEXT, 0);
            if (target == null) {
                target = (OmmitForeignKeyContextAnnot)get_store().add_element_user(CONTEXT);
            }
            target.set(context);
        }
    }

    /**
     * Appends unconditionally, while getContext, setContext and unsetContext only touch the first
     * child.
     */
    public OmmitForeignKeyContextAnnot addNewContext() {
        synchronized (monitor()) {
            check_orphaned();
            OmmitForeignKeyContextAnnot target = null;
            target = (OmmitForeignKeyContextAnnot)get_store().add_element_user(CONTEXT);
            return target;
        }
    }

    public void unsetContext() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONTEXT, 0);
        }
    }
}

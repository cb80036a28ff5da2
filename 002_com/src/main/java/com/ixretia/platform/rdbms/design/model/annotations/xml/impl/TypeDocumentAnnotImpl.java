/*
 * Wraps a document whose root child is the type element and returns an RdbTypeAnnot kept in the
 * XMLBeans store. Every accessor synchronizes on monitor() and runs check_orphaned() before
 * reaching get_store().
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TypeDocumentAnnotImpl extends XmlComplexContentImpl implements TypeDocumentAnnot {
    private static final QName TYPE = new QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "type");

    public TypeDocumentAnnotImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns null when no type element exists; otherwise it returns the first one.
     */
    public RdbTypeAnnot getType() {
        synchronized (monitor()) {
            check_orphaned();
            RdbTypeAnnot target = null;
            target = (RdbTypeAnnot) get_store().find_element_user(TYPE, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Reuses the first type element or appends one, then copies the argument's content into it
     * rather than keeping the argument object.
     */
    public void setType(RdbTypeAnnot type) {
        synchronized (monitor()) {
            check_orphaned();
            RdbTypeAnnot target = null;
            target = (RdbTypeAnnot) get_store().find_element_user(TYPE, 0);
            if (target == null) {
                target = (RdbTypeAnnot) get_store().add_element_user(TYPE);
            }
            target.set(type);
        }
    }

    /**
     * Always appends, even when a type element already exists, and getType then still returns the
     * first one.
     */
    public RdbTypeAnnot addNewType() {
        synchronized (monitor()) {
            check_orphaned();
            RdbTypeAnnot target = null;
            target = (RdbTypeAnnot) get_store().add_element_user(TYPE);
            return target;
        }
    }
}

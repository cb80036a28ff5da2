/*
 * Wraps an XMLBeans element that holds an index child element, qualified by the schema's target
 * namespace, and exposes that child as an RdbIndexAnnot. Every accessor locks the object's monitor
 * and checks that the object is still attached to its store before it reads or adds children.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class IndexDocumentAnnotImpl extends XmlComplexContentImpl implements IndexDocumentAnnot {
    /**
     * getIndex and setIndex only look at the first child with this element name, at position 0.
     */
    private static final QName INDEX = new QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "index");

    public IndexDocumentAnnotImpl(SchemaType sType) {
        super(sType);
    }

    public RdbIndexAnnot getIndex() {
        synchronized (monitor()) {
            check_orphaned();
            RdbIndexAnnot target = null;
            target = (RdbIndexAnnot)get_store().find_element_user(INDEX, 0);
            if (target == null) {
                return null;
            }
            return (RdbIndexAnnot)target;
        }
    }

    /**
     * Reuses the first index child if one exists and otherwise appends one, then writes the
     * argument into it with set, so repeated calls keep a single child.
     */
    public void setIndex(RdbIndexAnnot index) {
        synchronized (monitor()) {
            check_orphaned();
            RdbIndexAnnot target = null;
            target = (RdbIndexAnnot)get_store().find_element_user(INDEX, 0);
            if (target == null) {
                target = (RdbIndexAnnot)get_store().add_element_user(INDEX);
            }
            target.set(index);
        }
    }

    /**
     * Always appends, even when an index child already exists; a second child added this way is
     * not seen by getIndex or setIndex.
     */
    public RdbIndexAnnot addNewIndex() {
        synchronized (monitor()) {
            check_orphaned();
            RdbIndexAnnot target = null;
            target = (RdbIndexAnnot)get_store().add_element_user(INDEX);
            return target;
        }
    }
}

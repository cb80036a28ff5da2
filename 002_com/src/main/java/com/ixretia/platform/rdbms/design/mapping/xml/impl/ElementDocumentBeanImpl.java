/*
 * Wraps a document whose root is a single element mapping, named element in the mapping namespace,
 * and gives access to that root. Every method takes the store's monitor lock and checks that the
 * object is still attached before touching the store.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.ElementDocumentBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document bean
 */
public class ElementDocumentBeanImpl extends XmlComplexContentImpl implements ElementDocumentBean {

    public ElementDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }


    private static final QName ELEMENT$0 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "element");



    /**
     * Gets the "element" element
     */
    public ElementMappingTypeBean getElement() {
        synchronized (monitor()) {
            check_orphaned();
            ElementMappingTypeBean target = null;
            // Only the first element child is read; null means no root exists yet.
            target = (ElementMappingTypeBean) get_store().find_element_user(ELEMENT$0, 0);
            if (target == null) {
                return null;
            }
            return (ElementMappingTypeBean) target;
        }
    }

    /**
     * Sets the "element" element
     */
    public void setElement(ElementMappingTypeBean element) {
        synchronized (monitor()) {
            check_orphaned();
            ElementMappingTypeBean target = null;
            // Finds or creates the root, then copies the argument's contents into it, so later
            // changes to the argument do not reach the document.
            target = (ElementMappingTypeBean) get_store().find_element_user(ELEMENT$0, 0);
            if (target == null) {
                target = (ElementMappingTypeBean) get_store().add_element_user(ELEMENT$0);
            }
            target.set(element);
        }
    }

    /**
     * Appends and returns a new empty "element" element
     */
    public ElementMappingTypeBean addNewElement() {
        synchronized (monitor()) {
            check_orphaned();
            ElementMappingTypeBean target = null;
            // Appends unconditionally; after two calls getElement still returns the first root,
            // not the newest.
            target = (ElementMappingTypeBean) get_store().add_element_user(ELEMENT$0);
            return target;
        }
    }
}

/*
 * Maps an XML document with one inverseRelationship root element onto Java objects, and its inner
 * class maps that element's propertyUri child. Each accessor first takes the lock from monitor()
 * and calls check_orphaned(), which fails once the object is no longer attached to its store. It
 * then reads or changes child elements through get_store(), looked up by a static QName. Setters
 * reuse the first matching child and create one only when none exists. addNew, by contrast, always
 * appends.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML inverseRelationship(@).
 *
 * This is a complex type.
 */
public class InverseRelationshipDocumentBeanImpl extends XmlComplexContentImpl
    implements InverseRelationshipDocumentBean {

    /**
     * Passes the schema type to the base class unchanged; the constructor sets no state of its
     * own.
     */
    public InverseRelationshipDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element name used for every store lookup in the outer class; the inner class has its own
     * name for the nested child.
     */
    private static final QName INVERSERELATIONSHIP$0 =
        new QName("", "inverseRelationship");

    /**
     * Gets the "inverseRelationship" element
     */
    public InverseRelationshipDocumentBean.InverseRelationship getInverseRelationship() {
        // The lock makes the lookup and the return one step with respect to other threads using
        // the same document's monitor.
        synchronized (monitor()) {
            check_orphaned();
            InverseRelationshipDocumentBean.InverseRelationship target = null;
            // Index 0 selects the first inverseRelationship child; when there is none the store
            // returns null, and that null reaches the caller.
            target = (InverseRelationshipDocumentBean.InverseRelationship)get_store().find_element_user(INVERSERELATIONSHIP$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "inverseRelationship" element
     */
    public void setInverseRelationship(InverseRelationshipDocumentBean.InverseRelationship inverseRelationship) {
        synchronized (monitor()) {
            check_orphaned();
            InverseRelationshipDocumentBean.InverseRelationship target = null;
            // Only an absent element is created, so repeated calls update one element instead of
            // adding siblings.
            target = (InverseRelationshipDocumentBean.InverseRelationship)get_store().find_element_user(INVERSERELATIONSHIP$0, 0);
            if (target == null) {
                target = (InverseRelationshipDocumentBean.InverseRelationship)get_store().add_element_user(INVERSERELATIONSHIP$0);
            }
            // set replaces the target's content with that of the argument.
            target.set(inverseRelationship);
        }
    }

    /**
     * Appends and returns a new empty "inverseRelationship" element
     */
    public InverseRelationshipDocumentBean.InverseRelationship addNewInverseRelationship() {
        synchronized (monitor()) {
            check_orphaned();
            InverseRelationshipDocumentBean.InverseRelationship target = null;
            // Appends without looking for an existing element, so calling this when one is present
            // leaves two inverseRelationship children.
            target = (InverseRelationshipDocumentBean.InverseRelationship)get_store().add_element_user(INVERSERELATIONSHIP$0);
            return target;
        }
    }
    /**
     * An XML inverseRelationship(@).
     *
     * This is a complex type.
     */
    public static class InverseRelationshipImpl extends XmlComplexContentImpl
        implements InverseRelationshipDocumentBean.InverseRelationship {

        public InverseRelationshipImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Name of the propertyUri child looked up inside the inverseRelationship element.
         */
        private static final QName PROPERTYURI$0 =
            new QName("", "propertyUri");

        /**
         * Gets the "propertyUri" element
         */
        public String getPropertyUri() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Returns the text of the first propertyUri child, or null when that child is
                // absent.
                target = (SimpleValue)get_store().find_element_user(PROPERTYURI$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "propertyUri" element
         */
        public XmlAnyURI xgetPropertyUri() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                // Returns the typed anyURI node itself, or null if absent, so callers can inspect
                // or edit it in place.
                target = (XmlAnyURI)get_store().find_element_user(PROPERTYURI$0, 0);
                return target;
            }
        }

        /**
         * Sets the "propertyUri" element
         */
        public void setPropertyUri(String propertyUri) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-create keeps a single propertyUri child across repeated calls.
                target = (SimpleValue)get_store().find_element_user(PROPERTYURI$0, 0);
                if (target == null) {
                    target = (SimpleValue)get_store().add_element_user(PROPERTYURI$0);
                }
                target.setStringValue(propertyUri);
            }
        }

        /**
         * Sets (as xml) the "propertyUri" element
         */
        public void xsetPropertyUri(XmlAnyURI propertyUri) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                // Same find-or-create as setPropertyUri, but the value is set from a typed
                // XmlAnyURI instead of a string.
                target = (XmlAnyURI)get_store().find_element_user(PROPERTYURI$0, 0);
                if (target == null) {
                    target = (XmlAnyURI)get_store().add_element_user(PROPERTYURI$0);
                }
                target.set(propertyUri);
            }
        }
    }
}

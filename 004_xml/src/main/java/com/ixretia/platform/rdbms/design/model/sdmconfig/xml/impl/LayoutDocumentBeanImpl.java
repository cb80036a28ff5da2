/*
 * Maps an XML document with one layout root element onto Java. Its inner class exposes that
 * element's repeated propertyOrGroup children as an ordered, index-addressed list of anyURI
 * values. Every accessor locks the store's monitor and checks the object is still attached before
 * touching children through get_store(). Indexed getters and setters require the index to exist
 * and throw IndexOutOfBoundsException otherwise. Insert, add and remove change the list's length
 * and shift the positions of later items.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML layout(@).
 *
 * This is a complex type.
 */
public class LayoutDocumentBeanImpl extends XmlComplexContentImpl
    implements LayoutDocumentBean {

    /**
     * Passes the schema type to the base class unchanged.
     */
    public LayoutDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element name for the single layout child handled by the outer class.
     */
    private static final QName LAYOUT$0 =
        new QName("", "layout");

    /**
     * Gets the "layout" element
     */
    public LayoutDocumentBean.Layout getLayout() {
        synchronized (monitor()) {
            check_orphaned();
            LayoutDocumentBean.Layout target = null;
            // Index 0 selects the first layout child; null comes back when the document has none.
            target = (LayoutDocumentBean.Layout)get_store().find_element_user(LAYOUT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "layout" element
     */
    public void setLayout(LayoutDocumentBean.Layout layout) {
        synchronized (monitor()) {
            check_orphaned();
            LayoutDocumentBean.Layout target = null;
            // Reuses an existing layout element; a new one is added only when none is found, so
            // set does not create duplicates.
            target = (LayoutDocumentBean.Layout)get_store().find_element_user(LAYOUT$0, 0);
            if (target == null) {
                target = (LayoutDocumentBean.Layout)get_store().add_element_user(LAYOUT$0);
            }
            target.set(layout);
        }
    }

    /**
     * Appends and returns a new empty "layout" element
     */
    public LayoutDocumentBean.Layout addNewLayout() {
        synchronized (monitor()) {
            check_orphaned();
            LayoutDocumentBean.Layout target = null;
            // Appends without checking for an existing layout, so a second call yields two layout
            // children.
            target = (LayoutDocumentBean.Layout)get_store().add_element_user(LAYOUT$0);
            return target;
        }
    }
    /**
     * An XML layout(@).
     *
     * This is a complex type.
     */
    public static class LayoutImpl extends XmlComplexContentImpl
        implements LayoutDocumentBean.Layout {

        public LayoutImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Name shared by all the repeated propertyOrGroup children of a layout.
         */
        private static final QName PROPERTYORGROUP$0 =
            new QName("", "propertyOrGroup");

        /**
         * Gets array of all "propertyOrGroup" elements
         */
        public String[] getPropertyOrGroupArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Collects every propertyOrGroup child in document order, then converts each to
                // its text; a layout with none yields an empty array, not null.
                List targetList = new ArrayList();
                get_store().find_all_element_users(PROPERTYORGROUP$0, targetList);
                String[] result = new String[targetList.size()];
                for (int i = 0, len = targetList.size() ; i < len ; i++)
                    result[i] = ((SimpleValue)targetList.get(i)).getStringValue();
                return result;
            }
        }

        /**
         * Gets ith "propertyOrGroup" element
         */
        public String getPropertyOrGroupArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Unlike the single-element getters, a missing index throws: with two children, i
                // = 2 finds nothing and raises IndexOutOfBoundsException.
                target = (SimpleValue)get_store().find_element_user(PROPERTYORGROUP$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) array of all "propertyOrGroup" elements
         */
        public XmlAnyURI[] xgetPropertyOrGroupArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(PROPERTYORGROUP$0, targetList);
                // The array is sized from the list before toArray, so toArray fills it in place
                // with the typed nodes in document order.
                XmlAnyURI[] result = new XmlAnyURI[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets (as xml) ith "propertyOrGroup" element
         */
        public XmlAnyURI xgetPropertyOrGroupArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                // Typed variant of the indexed getter, with the same bounds rule.
                target = (XmlAnyURI)get_store().find_element_user(PROPERTYORGROUP$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "propertyOrGroup" element
         */
        public int sizeOfPropertyOrGroupArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts the children directly, without building a list.
                return get_store().count_elements(PROPERTYORGROUP$0);
            }
        }

        /**
         * Sets array of all "propertyOrGroup" element
         */
        public void setPropertyOrGroupArray(String[] propertyOrGroup) {
            synchronized (monitor()) {
                check_orphaned();
                // arraySetterHelper makes the propertyOrGroup children match the given strings,
                // one element per array entry, in array order.
                arraySetterHelper(propertyOrGroup, PROPERTYORGROUP$0);
            }
        }

        /**
         * Sets ith "propertyOrGroup" element
         */
        public void setPropertyOrGroupArray(int i, String propertyOrGroup) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Overwrites an existing item only; unlike the single-element setters, it does not
                // create a missing one and throws instead.
                target = (SimpleValue)get_store().find_element_user(PROPERTYORGROUP$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.setStringValue(propertyOrGroup);
            }
        }

        /**
         * Sets (as xml) array of all "propertyOrGroup" element
         */
        public void xsetPropertyOrGroupArray(XmlAnyURI[] propertyOrGroup) {
            synchronized (monitor()) {
                check_orphaned();
                // Same whole-list replacement as the string form, with typed XmlAnyURI values.
                arraySetterHelper(propertyOrGroup, PROPERTYORGROUP$0);
            }
        }

        /**
         * Sets (as xml) ith "propertyOrGroup" element
         */
        public void xsetPropertyOrGroupArray(int i, XmlAnyURI propertyOrGroup) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                // Indexed typed setter; the index must already exist.
                target = (XmlAnyURI)get_store().find_element_user(PROPERTYORGROUP$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(propertyOrGroup);
            }
        }

        /**
         * Inserts the value as the ith "propertyOrGroup" element
         */
        public void insertPropertyOrGroup(int i, String propertyOrGroup) {
            synchronized (monitor()) {
                check_orphaned();
                // insert_element_user places the new element at position i and shifts later ones:
                // with children [a, b], inserting x at 1 gives [a, x, b].
                SimpleValue target =
                    (SimpleValue)get_store().insert_element_user(PROPERTYORGROUP$0, i);
                target.setStringValue(propertyOrGroup);
            }
        }

        /**
         * Appends the value as the last "propertyOrGroup" element
         */
        public void addPropertyOrGroup(String propertyOrGroup) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Appends after the last existing propertyOrGroup child, then sets its text.
                target = (SimpleValue)get_store().add_element_user(PROPERTYORGROUP$0);
                target.setStringValue(propertyOrGroup);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "propertyOrGroup" element
         */
        public XmlAnyURI insertNewPropertyOrGroup(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                // Inserts an empty typed element at i for the caller to fill; later items move up
                // one index.
                target = (XmlAnyURI)get_store().insert_element_user(PROPERTYORGROUP$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "propertyOrGroup" element
         */
        public XmlAnyURI addNewPropertyOrGroup() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                // Appends an empty typed element at the end and returns it for the caller to fill.
                target = (XmlAnyURI)get_store().add_element_user(PROPERTYORGROUP$0);
                return target;
            }
        }

        /**
         * Removes the ith "propertyOrGroup" element
         */
        public void removePropertyOrGroup(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the item at i; later items move down one index, so removing index 0
                // twice removes the first two original items.
                get_store().remove_element(PROPERTYORGROUP$0, i);
            }
        }
    }
}

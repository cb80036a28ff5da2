/*
 * Maps a document whose root is an unqualified propertyGroup element onto typed accessors backed
 * by an XMLBeans store. The outer bean finds, replaces or appends that root, and the nested
 * PropertyGroupImpl reads and writes the element's label child, its repeated property children and
 * its uri attribute. Every accessor locks the object's monitor and calls check_orphaned, so a bean
 * detached from its store fails at once, before it asks the store for a child by name and
 * position. Child beans that are returned stay bound to the same store, so edits made through them
 * land in this document.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PropertyGroupDocumentBeanImpl extends XmlComplexContentImpl implements PropertyGroupDocumentBean {
    /**
     * The namespace part is empty, so only an unqualified propertyGroup element matches; the same
     * local name in any namespace is not found.
     */
    private static final QName PROPERTYGROUP$0 = new QName("", "propertyGroup");

    public PropertyGroupDocumentBeanImpl(final SchemaType sType) {
        super(sType);
    }

    /**
     * Looks only at the first propertyGroup child (index 0) and never creates one, so a new, empty
     * document yields null here.
     */
    public PropertyGroup getPropertyGroup() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyGroup target = null;
            target = (PropertyGroup) get_store().find_element_user(PROPERTYGROUP$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Finds the element or creates it, then copies into it: set copies the argument's content into
     * the element already in the store rather than attaching the argument, so later changes to the
     * argument do not reach this document.
     */
    public void setPropertyGroup(final PropertyGroup propertyGroup) {
        synchronized (monitor()) {
            check_orphaned();
            PropertyGroup target = null;
            target = (PropertyGroup) get_store().find_element_user(PROPERTYGROUP$0, 0);
            if (target == null) {
                target = (PropertyGroup) get_store().add_element_user(PROPERTYGROUP$0);
            }
            target.set(propertyGroup);
        }
    }

    /**
     * Appends without checking for an existing element; calling this when one is present leaves
     * two, and getPropertyGroup keeps returning the first.
     */
    public PropertyGroup addNewPropertyGroup() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyGroup target = null;
            target = (PropertyGroup) get_store().add_element_user(PROPERTYGROUP$0);
            return target;
        }
    }

    /**
     * Content of one propertyGroup element: a label element always used at index 0, any number of
     * property elements addressed by position, and a uri attribute.
     */
    public static class PropertyGroupImpl extends XmlComplexContentImpl implements PropertyGroup {
        /**
         * label and property are looked up as elements, uri as an attribute, all without a
         * namespace.
         */
        private static final QName LABEL$0 = new QName("", "label");
        private static final QName PROPERTY$2 = new QName("", "property");
        private static final QName URI$4 = new QName("", "uri");

        public PropertyGroupImpl(final SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the text of the first label element, or null when there is none; an empty label
         * element gives an empty string, so callers can tell absent from empty.
         */
        public String getLabel() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LABEL$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the store's XmlString for the label without converting it, or null when it is
         * absent, so callers can work with the schema-typed value.
         */
        public XmlString xgetLabel() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(LABEL$0, 0);
                return target;
            }
        }

        /**
         * Creates the label element on first use, then replaces its text.
         */
        public void setLabel(final String label) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LABEL$0, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(LABEL$0);
                }
                target.setStringValue(label);
            }
        }

        public void xsetLabel(final XmlString label) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(LABEL$0, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(LABEL$0);
                }
                target.set(label);
            }
        }

        /**
         * Gathers every property child in document order into a new array; with none present the
         * result has length zero, not null.
         */
        public PropertyDocumentBean.Property[] getPropertyArray() {
            synchronized (monitor()) {
                check_orphaned();
                final List targetList = new ArrayList();
                get_store().find_all_element_users(PROPERTY$2, targetList);
                // The array is sized to the list, so toArray fills this same array rather than
                // allocating another.
                final PropertyDocumentBean.Property[] result = new PropertyDocumentBean.Property[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Indexes from zero; the store returns null for a position past the last element, and that
         * becomes IndexOutOfBoundsException. With two property children, i = 1 returns the second
         * and i = 2 throws.
         */
        public PropertyDocumentBean.Property getPropertyArray(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                PropertyDocumentBean.Property target = null;
                target = (PropertyDocumentBean.Property) get_store().find_element_user(PROPERTY$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfPropertyArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PROPERTY$2);
            }
        }

        /**
         * Replaces the whole property sequence through the XMLBeans array helper, so afterwards
         * the element count equals the array's length.
         */
        public void setPropertyArray(final PropertyDocumentBean.Property[] propertyArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(propertyArray, PROPERTY$2);
            }
        }

        /**
         * Overwrites an existing position only and cannot grow the list; an index equal to the
         * current count throws, so appending needs addNewProperty or insertNewProperty.
         */
        public void setPropertyArray(final int i, final PropertyDocumentBean.Property property) {
            synchronized (monitor()) {
                check_orphaned();
                PropertyDocumentBean.Property target = null;
                target = (PropertyDocumentBean.Property) get_store().find_element_user(PROPERTY$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(property);
            }
        }

        /**
         * Inserts a new empty property before the one now at i and shifts later ones up. With
         * three children, inserting at 1 moves the old second child to index 2.
         */
        public PropertyDocumentBean.Property insertNewProperty(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                PropertyDocumentBean.Property target = null;
                target = (PropertyDocumentBean.Property) get_store().insert_element_user(PROPERTY$2, i);
                return target;
            }
        }

        public PropertyDocumentBean.Property addNewProperty() {
            synchronized (monitor()) {
                check_orphaned();
                PropertyDocumentBean.Property target = null;
                target = (PropertyDocumentBean.Property) get_store().add_element_user(PROPERTY$2);
                return target;
            }
        }

        /**
         * Removes the property at i and moves every later child down one index, so a loop that
         * removes by increasing index skips every other child.
         */
        public void removeProperty(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PROPERTY$2, i);
            }
        }

        /**
         * Reads uri from an attribute, not an element, and returns null when the attribute is
         * absent.
         */
        public String getUri() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(URI$4);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlAnyURI xgetUri() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI) get_store().find_attribute_user(URI$4);
                return target;
            }
        }

        public void setUri(final String uri) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(URI$4);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(URI$4);
                }
                target.setStringValue(uri);
            }
        }

        public void xsetUri(final XmlAnyURI uri) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI) get_store().find_attribute_user(URI$4);
                if (target == null) {
                    target = (XmlAnyURI) get_store().add_attribute_user(URI$4);
                }
                target.set(uri);
            }
        }
    }
}

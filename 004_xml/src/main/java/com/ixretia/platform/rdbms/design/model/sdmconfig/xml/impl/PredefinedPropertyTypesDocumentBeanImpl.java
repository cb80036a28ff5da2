/*
 * Wraps a document whose root is a predefinedPropertyTypes element containing an ordered,
 * repeatable list of propertyType children, typed by PropertyTypeDocumentBean.PropertyType. The
 * outer class finds, overwrites or appends the root element. The nested
 * PredefinedPropertyTypesImpl manages the propertyType children by zero-based position: reading
 * all or one, counting, replacing all or one, inserting, appending and removing. Every call
 * synchronizes on monitor() and runs check_orphaned() before using get_store(), and values passed
 * to setters are copied in rather than attached.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PredefinedPropertyTypesDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PredefinedPropertyTypesDocumentBeanImpl extends XmlComplexContentImpl
    implements PredefinedPropertyTypesDocumentBean
{

    private static final QName PREDEFINEDPROPERTYTYPES$0 = new QName("",
        "predefinedPropertyTypes");


    public PredefinedPropertyTypesDocumentBeanImpl(final SchemaType sType) {
        super(sType);
    }


    /**
     * Returns the root at index 0, or null when the document does not have one yet.
     */
    public PredefinedPropertyTypes getPredefinedPropertyTypes() {
        synchronized (monitor()) {
            check_orphaned();
            PredefinedPropertyTypes target = null;
            target = (PredefinedPropertyTypes) get_store().find_element_user(
                PREDEFINEDPROPERTYTYPES$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Reuses the existing root or appends one, then copies the argument's whole content into it
     * with set(). This replaces whatever propertyType children the root held before.
     */
    public void setPredefinedPropertyTypes(final PredefinedPropertyTypes predefinedpropertytypes)
    {
        synchronized (monitor()) {
            check_orphaned();
            PredefinedPropertyTypes target = null;
            target = (PredefinedPropertyTypes) get_store().find_element_user(
                PREDEFINEDPROPERTYTYPES$0, 0);
            if (target == null) {
                target = (PredefinedPropertyTypes) get_store().add_element_user(
                    PREDEFINEDPROPERTYTYPES$0);
            }
            target.set(predefinedpropertytypes);
        }
    }

    /**
     * Appends unconditionally. The get and set methods still address only index 0.
     */
    public PredefinedPropertyTypes addNewPredefinedPropertyTypes() {
        synchronized (monitor()) {
            check_orphaned();
            PredefinedPropertyTypes target = null;
            target = (PredefinedPropertyTypes) get_store().add_element_user(
                PREDEFINEDPROPERTYTYPES$0);
            return target;
        }
    }

    public static class PredefinedPropertyTypesImpl extends XmlComplexContentImpl
        implements PredefinedPropertyTypes
    {

        private static final QName PROPERTYTYPE$0 = new QName("", "propertyType");


        public PredefinedPropertyTypesImpl(final SchemaType sType) {
            super(sType);
        }


        /**
         * Builds a snapshot array in document order, sized from the list the store filled, and
         * empty when there are no children. Editing the returned elements edits the document, but
         * replacing slots in the array does not.
         */
        public PropertyTypeDocumentBean.PropertyType[] getPropertyTypeArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(PROPERTYTYPE$0, targetList);
                PropertyTypeDocumentBean.PropertyType[] result = new PropertyTypeDocumentBean.PropertyType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Position i among propertyType children only. A null from the store becomes
         * IndexOutOfBoundsException, so with two children the valid indices are 0 and 1.
         */
        public PropertyTypeDocumentBean.PropertyType getPropertyTypeArray(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                PropertyTypeDocumentBean.PropertyType target = null;
                target = (PropertyTypeDocumentBean.PropertyType) get_store().find_element_user(PROPERTYTYPE$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfPropertyTypeArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PROPERTYTYPE$0);
            }
        }

        /**
         * Makes the children match the array in length and content through arraySetterHelper. An
         * empty array leaves no propertyType children.
         */
        public void setPropertyTypeArray(final PropertyTypeDocumentBean.PropertyType[] propertytypeArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(propertytypeArray, PROPERTYTYPE$0);
            }
        }

        /**
         * Copies into the existing child i. When i equals the current size it throws instead of
         * appending.
         */
        public void setPropertyTypeArray(final int i, final PropertyTypeDocumentBean.PropertyType propertytype) {
            synchronized (monitor()) {
                check_orphaned();
                PropertyTypeDocumentBean.PropertyType target = null;
                target = (PropertyTypeDocumentBean.PropertyType) get_store().find_element_user(PROPERTYTYPE$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(propertytype);
            }
        }

        /**
         * Creates an empty child at position i, pushing the old child i to i + 1. To append at the
         * end, use addNewPropertyType instead.
         */
        public PropertyTypeDocumentBean.PropertyType insertNewPropertyType(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                PropertyTypeDocumentBean.PropertyType target = null;
                target = (PropertyTypeDocumentBean.PropertyType) get_store().insert_element_user(PROPERTYTYPE$0,
                    i);
                return target;
            }
        }

        public PropertyTypeDocumentBean.PropertyType addNewPropertyType() {
            synchronized (monitor()) {
                check_orphaned();
                PropertyTypeDocumentBean.PropertyType target = null;
                // Appends after the last propertyType child, so the new child's index is the
                // previous count.
                target = (PropertyTypeDocumentBean.PropertyType) get_store().add_element_user(PROPERTYTYPE$0);
                return target;
            }
        }

        /**
         * Deletes child i; every index above it drops by one, so saved indices become stale.
         */
        public void removePropertyType(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PROPERTYTYPE$0, i);
            }
        }
    }
}

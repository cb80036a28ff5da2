/*
 * Wraps an XML store node so callers can read and change one unqualified taxonomyDescriptors child
 * element and, through the nested TaxonomyDescriptorsImpl, the repeated taxonomyDescriptor
 * children inside it. Every accessor takes the lock returned by monitor(), checks with
 * check_orphaned() that the object is still attached to its store, and only then asks get_store()
 * to find, add, insert, count or remove child elements by QName. The outer class hands back the
 * nested container, and callers then work on its descriptors by zero-based index.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TaxonomyDescriptorsDocumentBeanImpl extends XmlComplexContentImpl implements TaxonomyDescriptorsDocumentBean {
    /**
     * The namespace URI is empty, so only a taxonomyDescriptors child in no namespace is matched.
     */
    private static final QName TAXONOMYDESCRIPTORS_NAME = new QName("", "taxonomyDescriptors");

    public TaxonomyDescriptorsDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first taxonomyDescriptors child (index 0) as the store's own object, so changes
     * made through it land in this document; returns null when the element is absent.
     */
    public TaxonomyDescriptors getTaxonomyDescriptors() {
        // Holding the lock across the check and the lookup keeps other callers using the same
        // monitor from changing the store between the two steps.
        synchronized (monitor()) {
            check_orphaned();
            TaxonomyDescriptors target = null;
            target = (TaxonomyDescriptors) get_store().find_element_user(TAXONOMYDESCRIPTORS_NAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Creates the element on first use and otherwise reuses the one at index 0, so repeated calls
     * never add a second taxonomyDescriptors element.
     */
    public void setTaxonomyDescriptors(TaxonomyDescriptors taxonomyDescriptors) {
        synchronized (monitor()) {
            check_orphaned();
            TaxonomyDescriptors target = null;
            target = (TaxonomyDescriptors) get_store().find_element_user(TAXONOMYDESCRIPTORS_NAME, 0);
            if (target == null) {
                target = (TaxonomyDescriptors) get_store().add_element_user(TAXONOMYDESCRIPTORS_NAME);
            }
            // set() overwrites the stored element's contents with those of the argument; the
            // argument object itself is not placed in the tree.
            target.set(taxonomyDescriptors);
        }
    }

    /**
     * Always appends a new empty element, even when one already exists; in that case
     * getTaxonomyDescriptors() still returns the earlier one at index 0.
     */
    public TaxonomyDescriptors addNewTaxonomyDescriptors() {
        synchronized (monitor()) {
            check_orphaned();
            TaxonomyDescriptors target = null;
            target = (TaxonomyDescriptors) get_store().add_element_user(TAXONOMYDESCRIPTORS_NAME);
            return target;
        }
    }

    /**
     * Container element holding zero or more taxonomyDescriptor children, addressed by zero-based
     * index in the order the store keeps them.
     */
    public static class TaxonomyDescriptorsImpl extends XmlComplexContentImpl implements TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors {
        private static final QName TAXONOMYDESCRIPTOR_NAME = new QName("", "taxonomyDescriptor");

        public TaxonomyDescriptorsImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Collects every taxonomyDescriptor child into a new array; later adds or removals do not
         * change the returned array, though its entries are the store's own objects.
         */
        public TaxonomyDescriptorDocumentBean.TaxonomyDescriptor[] getTaxonomyDescriptorArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(TAXONOMYDESCRIPTOR_NAME, targetList);
                // Sizing the array from the list lets toArray fill it in place; with no children
                // the result is an empty array rather than null.
                TaxonomyDescriptorDocumentBean.TaxonomyDescriptor[] result = new TaxonomyDescriptorDocumentBean.TaxonomyDescriptor[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Returns the child at index i; for example, with three children, i = 2 gives the last
         * one.
         */
        public TaxonomyDescriptorDocumentBean.TaxonomyDescriptor getTaxonomyDescriptorArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                TaxonomyDescriptorDocumentBean.TaxonomyDescriptor target = null;
                target = (TaxonomyDescriptorDocumentBean.TaxonomyDescriptor) get_store().find_element_user(TAXONOMYDESCRIPTOR_NAME, i);
                // No element at i, such as i equal to the current count, is reported as
                // IndexOutOfBoundsException instead of returning null.
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Counts only children named taxonomyDescriptor in no namespace.
         */
        public int sizeOfTaxonomyDescriptorArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(TAXONOMYDESCRIPTOR_NAME);
            }
        }

        /**
         * Replaces the whole list: arraySetterHelper makes the number of taxonomyDescriptor
         * children match the array's length and fills each from the matching entry.
         */
        public void setTaxonomyDescriptorArray(TaxonomyDescriptorDocumentBean.TaxonomyDescriptor[] taxonomyDescriptorArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(taxonomyDescriptorArray, TAXONOMYDESCRIPTOR_NAME);
            }
        }

        /**
         * Overwrites an existing child only and never grows the list, so i must be below
         * sizeOfTaxonomyDescriptorArray().
         */
        public void setTaxonomyDescriptorArray(int i, TaxonomyDescriptorDocumentBean.TaxonomyDescriptor taxonomyDescriptor) {
            synchronized (monitor()) {
                check_orphaned();
                TaxonomyDescriptorDocumentBean.TaxonomyDescriptor target = null;
                target = (TaxonomyDescriptorDocumentBean.TaxonomyDescriptor) get_store().find_element_user(TAXONOMYDESCRIPTOR_NAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(taxonomyDescriptor);
            }
        }

        /**
         * Inserts a new empty child at position i and returns it; for example, inserting at 0
         * among two children moves the old index 0 to index 1.
         */
        public TaxonomyDescriptorDocumentBean.TaxonomyDescriptor insertNewTaxonomyDescriptor(int i) {
            synchronized (monitor()) {
                check_orphaned();
                TaxonomyDescriptorDocumentBean.TaxonomyDescriptor target = null;
                target = (TaxonomyDescriptorDocumentBean.TaxonomyDescriptor) get_store().insert_element_user(TAXONOMYDESCRIPTOR_NAME, i);
                return target;
            }
        }

        /**
         * Appends a new empty child after the existing ones, so its index equals the size before
         * the call.
         */
        public TaxonomyDescriptorDocumentBean.TaxonomyDescriptor addNewTaxonomyDescriptor() {
            synchronized (monitor()) {
                check_orphaned();
                TaxonomyDescriptorDocumentBean.TaxonomyDescriptor target = null;
                target = (TaxonomyDescriptorDocumentBean.TaxonomyDescriptor) get_store().add_element_user(TAXONOMYDESCRIPTOR_NAME);
                return target;
            }
        }

        /**
         * Removes the child at index i; the children after it each move down one place.
         */
        public void removeTaxonomyDescriptor(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(TAXONOMYDESCRIPTOR_NAME, i);
            }
        }
    }
}

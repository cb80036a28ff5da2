/*
 * Wraps a document whose root is a perspectives element holding an ordered, repeatable list of
 * perspectiveDescriptor children, typed by the PerspectiveDescriptor interface of
 * PerspectiveDescriptorDocumentBean. The outer class gets, overwrites or appends that root. The
 * nested PerspectivesImpl gives list-style access to the children: a snapshot array, indexed get
 * and set, count, insert, append and remove. Indices count only perspectiveDescriptor children,
 * start at 0, and shift after an insert or remove. Each method holds the shared monitor() lock and
 * calls check_orphaned() first.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PerspectiveDescriptorDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PerspectivesDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PerspectivesDocumentBeanImpl extends XmlComplexContentImpl
    implements PerspectivesDocumentBean
{

    private static final QName PERSPECTIVES$0 = new QName("", "perspectives");


    public PerspectivesDocumentBeanImpl(final SchemaType sType) {
        super(sType);
    }


    /**
     * Returns the first perspectives element, or null when the document has none.
     */
    public Perspectives getPerspectives() {
        synchronized (monitor()) {
            check_orphaned();
            Perspectives target = null;
            target = (Perspectives) get_store().find_element_user(PERSPECTIVES$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Get-or-create, then copy: the root at index 0 receives the argument's content, and the
     * argument itself stays unattached.
     */
    public void setPerspectives(final Perspectives perspectives) {
        synchronized (monitor()) {
            check_orphaned();
            Perspectives target = null;
            target = (Perspectives) get_store().find_element_user(PERSPECTIVES$0, 0);
            if (target == null) {
                target = (Perspectives) get_store().add_element_user(PERSPECTIVES$0);
            }
            target.set(perspectives);
        }
    }

    /**
     * Appends a new empty root on each call without checking for an existing one.
     */
    public Perspectives addNewPerspectives() {
        synchronized (monitor()) {
            check_orphaned();
            Perspectives target = null;
            target = (Perspectives) get_store().add_element_user(PERSPECTIVES$0);
            return target;
        }
    }

    public static class PerspectivesImpl extends XmlComplexContentImpl
        implements Perspectives
    {

        private static final QName PERSPECTIVEDESCRIPTOR$0 = new QName("",
            "perspectiveDescriptor");


        public PerspectivesImpl(final SchemaType sType) {
            super(sType);
        }


        /**
         * Collects the matching children into a new array in document order. The array is a
         * snapshot, so later adds or removes do not change it, but its elements are still live
         * views of the children. With no children it returns an empty array, not null.
         */
        public PerspectiveDescriptorDocumentBean.PerspectiveDescriptor[] getPerspectiveDescriptorArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(PERSPECTIVEDESCRIPTOR$0, targetList);
                PerspectiveDescriptorDocumentBean.PerspectiveDescriptor[] result = new PerspectiveDescriptorDocumentBean.PerspectiveDescriptor[targetList
                    .size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Turns a null from find_element_user into IndexOutOfBoundsException. For example, with 3
         * descriptors, i = 3 throws.
         */
        public PerspectiveDescriptorDocumentBean.PerspectiveDescriptor getPerspectiveDescriptorArray(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                PerspectiveDescriptorDocumentBean.PerspectiveDescriptor target = null;
                target = (PerspectiveDescriptorDocumentBean.PerspectiveDescriptor) get_store().find_element_user(
                    PERSPECTIVEDESCRIPTOR$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Number of perspectiveDescriptor children. The valid indices run from 0 to this value
         * minus 1.
         */
        public int sizeOfPerspectiveDescriptorArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PERSPECTIVEDESCRIPTOR$0);
            }
        }

        /**
         * Replaces the whole list through arraySetterHelper, so afterwards the child count equals
         * the array length and children beyond it are gone.
         */
        public void setPerspectiveDescriptorArray(
            final PerspectiveDescriptorDocumentBean.PerspectiveDescriptor[] perspectivedescriptorArray)
        {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(perspectivedescriptorArray, PERSPECTIVEDESCRIPTOR$0);
            }
        }

        /**
         * Copies into an existing child in place. This never grows the list, so i must be below
         * sizeOfPerspectiveDescriptorArray().
         */
        public void setPerspectiveDescriptorArray(final int i,
            final PerspectiveDescriptorDocumentBean.PerspectiveDescriptor perspectivedescriptor)
        {
            synchronized (monitor()) {
                check_orphaned();
                PerspectiveDescriptorDocumentBean.PerspectiveDescriptor target = null;
                target = (PerspectiveDescriptorDocumentBean.PerspectiveDescriptor) get_store().find_element_user(
                    PERSPECTIVEDESCRIPTOR$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(perspectivedescriptor);
            }
        }

        /**
         * Inserts an empty child at position i and returns it. The former child i and every child
         * after it move up by one.
         */
        public PerspectiveDescriptorDocumentBean.PerspectiveDescriptor insertNewPerspectiveDescriptor(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                PerspectiveDescriptorDocumentBean.PerspectiveDescriptor target = null;
                target = (PerspectiveDescriptorDocumentBean.PerspectiveDescriptor) get_store().insert_element_user(
                    PERSPECTIVEDESCRIPTOR$0, i);
                return target;
            }
        }

        /**
         * Appends an empty child after the last one; its index equals the size before the call.
         */
        public PerspectiveDescriptorDocumentBean.PerspectiveDescriptor addNewPerspectiveDescriptor() {
            synchronized (monitor()) {
                check_orphaned();
                PerspectiveDescriptorDocumentBean.PerspectiveDescriptor target = null;
                target = (PerspectiveDescriptorDocumentBean.PerspectiveDescriptor) get_store().add_element_user(
                    PERSPECTIVEDESCRIPTOR$0);
                return target;
            }
        }

        /**
         * Removes child i, and later children shift down by one. Removing in a loop by ascending
         * index therefore skips entries.
         */
        public void removePerspectiveDescriptor(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(PERSPECTIVEDESCRIPTOR$0, i);
            }
        }
    }
}

/*
 * Wraps an XML document whose root element is sequences, in the namespace given by SEQUENCES,
 * together with the ordered sequence child elements under that root. The outer bean reads and
 * writes the root found at index 0. The nested SequencesImpl manages the repeated children and
 * hands each one out as a SequenceBean. Every accessor locks the store monitor and calls
 * check_orphaned before touching the store, so calls on the same document from different threads
 * are serialized.
 */
package com.ixretia.platform.rdbms.runtime.expimp.impl;

import com.ixretia.platform.rdbms.runtime.expimp.SequenceBean;
import com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SequencesDocumentBeanImpl extends XmlComplexContentImpl implements SequencesDocumentBean {
    private static final QName SEQUENCES = new QName("http://ixretia.com/2007/04/soa/model/sequences", "sequences");

    public SequencesDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns null when the document has no sequences root yet; callers then build one with
     * addNewSequences or setSequences.
     */
    public Sequences getSequences() {
        synchronized (monitor()) {
            check_orphaned();
            Sequences target = null;
            target = (Sequences)get_store().find_element_user(SEQUENCES, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the content of the root at index 0 from the argument, creating that root first when the
     * document has none.
     */
    public void setSequences(Sequences sequences) {
        synchronized (monitor()) {
            check_orphaned();
            Sequences target = null;
            target = (Sequences)get_store().find_element_user(SEQUENCES, 0);
            if (target == null) {
                target = (Sequences)get_store().add_element_user(SEQUENCES);
            }
            target.set(sequences);
        }
    }

    /**
     * Appends a new empty sequences element on each call and returns it for filling in;
     * getSequences and setSequences look only at index 0.
     */
    public Sequences addNewSequences() {
        synchronized (monitor()) {
            check_orphaned();
            Sequences target = null;
            target = (Sequences)get_store().add_element_user(SEQUENCES);
            return target;
        }
    }
    /**
     * Holds the sequence children of the root; positions are zero-based and follow document order.
     */
    public static class SequencesImpl extends XmlComplexContentImpl implements Sequences {

        private static final QName SEQUENCE = new QName("http://ixretia.com/2007/04/soa/model/sequences", "sequence");

        public SequencesImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Collects every sequence child in document order into a newly allocated array, so an
         * empty root yields a zero-length array rather than null.
         */
        public SequenceBean[] getSequenceArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(SEQUENCE, targetList);
                SequenceBean[] result = new SequenceBean[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * An index with no element behind it is reported as IndexOutOfBoundsException rather than
         * returned as null.
         */
        public SequenceBean getSequenceArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                SequenceBean target = null;
                target = (SequenceBean)get_store().find_element_user(SEQUENCE, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfSequenceArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(SEQUENCE);
            }
        }

        /**
         * Replaces the whole list of sequence children with the array's contents, in array order,
         * through arraySetterHelper.
         */
        public void setSequenceArray(SequenceBean[] sequenceArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(sequenceArray, SEQUENCE);
            }
        }

        /**
         * Overwrites the existing child at position i and never appends, so i must be below
         * sizeOfSequenceArray.
         */
        public void setSequenceArray(int i, SequenceBean sequence) {
            synchronized (monitor()) {
                check_orphaned();
                SequenceBean target = null;
                target = (SequenceBean)get_store().find_element_user(SEQUENCE, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(sequence);
            }
        }

        /**
         * Inserts an empty child before position i, so the later children shift up by one; use
         * addNewSequence to append at the end.
         */
        public SequenceBean insertNewSequence(int i) {
            synchronized (monitor()) {
                check_orphaned();
                SequenceBean target = null;
                target = (SequenceBean)get_store().insert_element_user(SEQUENCE, i);
                return target;
            }
        }

        public SequenceBean addNewSequence() {
            synchronized (monitor()) {
                check_orphaned();
                SequenceBean target = null;
                target = (SequenceBean)get_store().add_element_user(SEQUENCE);
                return target;
            }
        }

        /**
         * The later children shift down by one, so removing several children by index has to go
         * from the highest index down.
         */
        public void removeSequence(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(SEQUENCE, i);
            }
        }
    }
}

package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RelationshipDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document containing one relationship element.
 * <p>
 * Access to the content is synchronized on the bean's monitor.
 *
 * @see com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RelationshipDocumentBean
 */
public class RelationshipDocumentBeanImpl extends XmlComplexContentImpl implements RelationshipDocumentBean {
    /**
     * an element
     * imagine xml entry:
     * &lt;relationship&gt;....&lt;/relationship&gt;
     */
    private static final QName RELATIONSHIP$0 = new QName("", "relationship");

    public RelationshipDocumentBeanImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets the relationship.
     *
     * @return the actual entry for the given XML path; null if the entry not set
     */
    public Relationship getRelationship() {
        synchronized (monitor()) {
            check_orphaned();
            Relationship target = null;
            // Returns the live first relationship element; edits through it change this document.
            target = (Relationship) get_store().find_element_user(RELATIONSHIP$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the relationship.
     * Sets the XML entry to the given value, creating the entry if missing.
     *
     * @param relationship the new value.
     */
    public void setRelationship(Relationship relationship) {
        synchronized (monitor()) {
            check_orphaned();
            Relationship target = null;
            target = (Relationship) get_store().find_element_user(RELATIONSHIP$0, 0);
            if (target == null) {
                target = (Relationship) get_store().add_element_user(RELATIONSHIP$0);
            }
            // Replaces the content of the existing relationship instead of adding another.
            target.set(relationship);
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "relationship" element.
     *
     * @return the created relationship object
     */
    public Relationship addNewRelationship() {
        synchronized (monitor()) {
            check_orphaned();
            Relationship target = null;
            // Always appends a new element, even if one already exists, unlike setRelationship.
            target = (Relationship) get_store().add_element_user(RELATIONSHIP$0);
            return target;
        }
    }

    /**
     * An XML relationship(@).
     * Access to the content is synchronized on the bean's monitor.
     */
    public static class RelationshipImpl extends XmlComplexContentImpl implements Relationship {
        /**
         * xml entry:
         * &lt;outgoing&gt;false&lt;/outgoing&gt;
         */
        private static final QName OUTGOING$0 = new QName("", "outgoing");
        /**
         * xml entry:
         * &lt;inverseRelationship&gt;&lt;/inverseRelationship&gt;
         */
        private static final QName INVERSERELATIONSHIP$2 = new QName("", "inverseRelationship");

        public RelationshipImpl(SchemaType type) {
            super(type);
        }

        /**
         * Gets the "outgoing" element.
         *
         * @return the actual "outgoing" value; false if there is no "outgoing" entry
         */
        public boolean getOutgoing() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Missing outgoing reads as false, the same as an explicit false; xgetOutgoing
                // returns null to tell the two apart.
                target = (SimpleValue) get_store().find_element_user(OUTGOING$0, 0);
                if (target == null) {
                    return false;
                }
                return target.getBooleanValue();
            }
        }

        /**
         * Gets (as xml) the "outgoing" element.
         *
         * @return the actual (as xml) "outgoing" value; null if there is no "outgoing" entry
         */
        public XmlBoolean xgetOutgoing() {
            synchronized (monitor()) {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean) get_store().find_element_user(OUTGOING$0, 0);
                return target;
            }
        }

        /**
         * Sets the "outgoing" element, creating it if missing.
         *
         * @param outgoing new value
         */
        public void setOutgoing(boolean outgoing) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(OUTGOING$0, 0);
                if (target == null) {
                    // Created on first set so the element is present afterwards, even when set to
                    // false.
                    target = (SimpleValue) get_store().add_element_user(OUTGOING$0);
                }
                target.setBooleanValue(outgoing);
            }
        }

        /**
         * Sets (as xml) the "outgoing" element, creating it if missing.
         *
         * @param outgoing new (xml) value
         */
        public void xsetOutgoing(XmlBoolean outgoing) {
            synchronized (monitor()) {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean) get_store().find_element_user(OUTGOING$0, 0);
                if (target == null) {
                    target = (XmlBoolean) get_store().add_element_user(OUTGOING$0);
                }
                target.set(outgoing);
            }
        }

        /**
         * Gets the "inverseRelationship" element.
         *
         * @return the actual "inverseRelationship" value; null if there is no "inverseRelationship" entry
         */
        public InverseRelationshipDocumentBean.InverseRelationship getInverseRelationship() {
            synchronized (monitor()) {
                check_orphaned();
                InverseRelationshipDocumentBean.InverseRelationship target = null;
                // Optional child; null means no inverseRelationship element is present.
                target = (InverseRelationshipDocumentBean.InverseRelationship) get_store()
                        .find_element_user(INVERSERELATIONSHIP$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "inverseRelationship" element.
         */
        public boolean isSetInverseRelationship() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence test without fetching the element.
                return get_store().count_elements(INVERSERELATIONSHIP$2) != 0;
            }
        }

        /**
         * Sets the "inverseRelationship" element, creating it if missing.
         *
         * @param inverseRelationship new value
         */
        public void setInverseRelationship(InverseRelationshipDocumentBean.InverseRelationship inverseRelationship) {
            synchronized (monitor()) {
                check_orphaned();
                InverseRelationshipDocumentBean.InverseRelationship target = null;
                // Reuses the first existing element so a second set overwrites rather than
                // duplicates.
                target = (InverseRelationshipDocumentBean.InverseRelationship) get_store()
                        .find_element_user(INVERSERELATIONSHIP$2, 0);
                if (target == null) {
                    target = (InverseRelationshipDocumentBean.InverseRelationship) get_store()
                            .add_element_user(INVERSERELATIONSHIP$2);
                }
                // Copies the content of the argument into the stored element.
                target.set(inverseRelationship);
            }
        }

        /**
         * Appends and returns a new empty "inverseRelationship" element.
         *
         * @return the created object
         */
        public InverseRelationshipDocumentBean.InverseRelationship addNewInverseRelationship() {
            synchronized (monitor()) {
                check_orphaned();
                InverseRelationshipDocumentBean.InverseRelationship target = null;
                // Appends unconditionally, so calling this twice yields two inverseRelationship
                // elements.
                target = (InverseRelationshipDocumentBean.InverseRelationship) get_store()
                        .add_element_user(INVERSERELATIONSHIP$2);
                return target;
            }
        }

        /**
         * Unsets the "inverseRelationship" element.
         */
        public void unsetInverseRelationship() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first inverseRelationship element.
                get_store().remove_element(INVERSERELATIONSHIP$2, 0);
            }
        }
    }
}

/*
 * Binds an XML document whose root is one perspectiveDescriptor element to typed Java accessors
 * over the XmlBeans store. The outer class reaches that root element through the store by its
 * unqualified name. The nested PerspectiveDescriptorImpl reads and writes the descriptor's label
 * and ncname child elements and its uri attribute. Every accessor locks the shared monitor()
 * object and calls check_orphaned() before touching get_store(), so callers on the same document
 * are serialized and a bean cut off from its store fails instead of reading stale data. Setters
 * create a missing element or attribute on first use, while getters return null when it is absent.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PerspectiveDescriptorDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PerspectiveDescriptorDocumentBeanImpl extends XmlComplexContentImpl
    implements PerspectiveDescriptorDocumentBean
{

    /**
     * Root element name with an empty namespace URI, shared by the getter, the setter and addNew
     * so all three address the same element.
     */
    private static final QName PERSPECTIVEDESCRIPTOR$0 = new QName("",
        "perspectiveDescriptor");


    public PerspectiveDescriptorDocumentBeanImpl(final SchemaType sType) {
        super(sType);
    }


    /**
     * Returns the first perspectiveDescriptor element (index 0), or null while the document has
     * none. The returned object is backed by the store, so edits to it change the document.
     */
    public PerspectiveDescriptor getPerspectiveDescriptor() {
        synchronized (monitor()) {
            check_orphaned();
            PerspectiveDescriptor target = null;
            target = (PerspectiveDescriptor) get_store().find_element_user(
                PERSPECTIVEDESCRIPTOR$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Get-or-create: reuses element 0 if present, otherwise appends one. It then copies the
     * argument's content into that element with set(), so the argument itself is not attached to
     * this document.
     */
    public void setPerspectiveDescriptor(final PerspectiveDescriptor perspectivedescriptor) {
        synchronized (monitor()) {
            check_orphaned();
            PerspectiveDescriptor target = null;
            target = (PerspectiveDescriptor) get_store().find_element_user(
                PERSPECTIVEDESCRIPTOR$0, 0);
            if (target == null) {
                target = (PerspectiveDescriptor) get_store().add_element_user(
                    PERSPECTIVEDESCRIPTOR$0);
            }
            target.set(perspectivedescriptor);
        }
    }

    /**
     * Appends a fresh empty element without looking for an existing one. If a root is already
     * there, this adds a second element, while get and set keep working on index 0 only.
     */
    public PerspectiveDescriptor addNewPerspectiveDescriptor() {
        synchronized (monitor()) {
            check_orphaned();
            PerspectiveDescriptor target = null;
            target = (PerspectiveDescriptor) get_store().add_element_user(
                PERSPECTIVEDESCRIPTOR$0);
            return target;
        }
    }

    /**
     * Typed view of one perspectiveDescriptor element: label and ncname are child elements
     * addressed at index 0, and uri is an attribute.
     */
    public static class PerspectiveDescriptorImpl extends XmlComplexContentImpl
        implements PerspectiveDescriptor
    {

        /**
         * Child element names label and ncname and attribute name uri, all in the empty namespace.
         */
        private static final QName LABEL$0 = new QName("", "label");
        private static final QName NCNAME$2 = new QName("", "ncname");
        private static final QName URI$4 = new QName("", "uri");


        public PerspectiveDescriptorImpl(final SchemaType sType) {
            super(sType);
        }


        /**
         * Returns the text of the first label element, or null when no label element exists. An
         * empty label element yields an empty string rather than null.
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
         * Returns the typed XmlString node rather than its text, or null when absent, so callers
         * can inspect or edit the node in place.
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
         * Creates the label element on the first call and only overwrites its text afterwards, so
         * repeated calls keep a single label element.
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

        /**
         * Same get-or-create as setLabel, but copies from an XmlString with set() instead of
         * assigning a plain string.
         */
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
         * Same lookup as getLabel, for the ncname element. The text comes back as a plain String,
         * while xgetNcname returns it as an XmlNCName node.
         */
        public String getNcname() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(NCNAME$2, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlNCName xgetNcname() {
            synchronized (monitor()) {
                check_orphaned();
                XmlNCName target = null;
                target = (XmlNCName) get_store().find_element_user(NCNAME$2, 0);
                return target;
            }
        }

        /**
         * Creates the ncname element if it is missing, then replaces its text with the given
         * string.
         */
        public void setNcname(final String ncname) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(NCNAME$2, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(NCNAME$2);
                }
                target.setStringValue(ncname);
            }
        }

        public void xsetNcname(final XmlNCName ncname) {
            synchronized (monitor()) {
                check_orphaned();
                XmlNCName target = null;
                target = (XmlNCName) get_store().find_element_user(NCNAME$2, 0);
                if (target == null) {
                    target = (XmlNCName) get_store().add_element_user(NCNAME$2);
                }
                target.set(ncname);
            }
        }

        /**
         * Unlike label and ncname, uri is an attribute, so it is found with find_attribute_user
         * and has no index. Null means the attribute is not present.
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

        /**
         * Looks for the uri attribute first and adds it only when missing, so repeated calls
         * rewrite the same attribute.
         */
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

        /**
         * Typed counterpart of setUri: copies an XmlAnyURI value into the attribute, creating the
         * attribute first if needed.
         */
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

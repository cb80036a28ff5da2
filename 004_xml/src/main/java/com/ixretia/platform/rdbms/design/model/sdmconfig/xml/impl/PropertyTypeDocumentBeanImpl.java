/*
 * Maps a document whose root is an unqualified propertyType element onto typed accessors over an
 * XMLBeans store. The outer bean finds, replaces or appends that root, and the nested
 * PropertyTypeImpl handles its description text, its xmlSchema and annotations child elements, and
 * its uri attribute. Each accessor locks the monitor and calls check_orphaned, then reads or
 * writes the store by element name at index 0 or by attribute name. Annotations is the only child
 * with a presence test and a removal method; description and xmlSchema can only be read, created
 * on demand or replaced.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PropertyTypeDocumentBeanImpl extends XmlComplexContentImpl implements PropertyTypeDocumentBean {
    /**
     * The namespace part is empty, so only an unqualified propertyType element matches.
     */
    private static final QName PROPERTYTYPE$0 = new QName("", "propertyType");

    public PropertyTypeDocumentBeanImpl(final SchemaType sType) {
        super(sType);
    }

    /**
     * Reads only the first propertyType child and never creates one, so it returns null on an
     * empty document.
     */
    public PropertyType getPropertyType() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyType target = null;
            target = (PropertyType) get_store().find_element_user(PROPERTYTYPE$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Creates the root if it is missing, then copies the argument's content into the stored
     * element; the argument itself stays detached.
     */
    public void setPropertyType(final PropertyType propertyType) {
        synchronized (monitor()) {
            check_orphaned();
            PropertyType target = null;
            target = (PropertyType) get_store().find_element_user(PROPERTYTYPE$0, 0);
            if (target == null) {
                target = (PropertyType) get_store().add_element_user(PROPERTYTYPE$0);
            }
            target.set(propertyType);
        }
    }

    /**
     * Appends even when a propertyType already exists, and getPropertyType keeps returning the
     * first.
     */
    public PropertyType addNewPropertyType() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyType target = null;
            target = (PropertyType) get_store().add_element_user(PROPERTYTYPE$0);
            return target;
        }
    }

    /**
     * Content of one propertyType: description, xmlSchema and annotations elements, each used only
     * at index 0, plus a uri attribute.
     */
    public static class PropertyTypeImpl extends XmlComplexContentImpl implements PropertyType {
        /**
         * All four names are unqualified; the first three are looked up as elements and uri as an
         * attribute.
         */
        private static final QName DESCRIPTION$0 = new QName("", "description");
        private static final QName XMLSCHEMA$2 = new QName("", "xmlSchema");
        private static final QName ANNOTATIONS$4 = new QName("", "annotations");
        private static final QName URI$6 = new QName("", "uri");

        public PropertyTypeImpl(final SchemaType sType) {
            super(sType);
        }

        /**
         * Returns null when there is no description element, and an empty string when it exists
         * but has no text.
         */
        public String getDescription() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(DESCRIPTION$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the schema-typed XmlString unconverted, or null when it is absent.
         */
        public XmlString xgetDescription() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(DESCRIPTION$0, 0);
                return target;
            }
        }

        /**
         * Creates the description element on first use, then replaces its text.
         */
        public void setDescription(final String description) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(DESCRIPTION$0, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(DESCRIPTION$0);
                }
                target.setStringValue(description);
            }
        }

        public void xsetDescription(final XmlString description) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(DESCRIPTION$0, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(DESCRIPTION$0);
                }
                target.set(description);
            }
        }

        /**
         * Returns the first xmlSchema child bound to the store, or null; it never creates one.
         */
        public XmlSchemaDocumentBean.XmlSchema getXmlSchema() {
            synchronized (monitor()) {
                check_orphaned();
                XmlSchemaDocumentBean.XmlSchema target = null;
                target = (XmlSchemaDocumentBean.XmlSchema) get_store().find_element_user(XMLSCHEMA$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Copies the argument's content into the existing or newly added xmlSchema element.
         */
        public void setXmlSchema(final XmlSchemaDocumentBean.XmlSchema xmlSchema) {
            synchronized (monitor()) {
                check_orphaned();
                XmlSchemaDocumentBean.XmlSchema target = null;
                target = (XmlSchemaDocumentBean.XmlSchema) get_store().find_element_user(XMLSCHEMA$2, 0);
                if (target == null) {
                    target = (XmlSchemaDocumentBean.XmlSchema) get_store().add_element_user(XMLSCHEMA$2);
                }
                target.set(xmlSchema);
            }
        }

        /**
         * Appends a new empty xmlSchema even when one exists; getXmlSchema still sees only the
         * first.
         */
        public XmlSchemaDocumentBean.XmlSchema addNewXmlSchema() {
            synchronized (monitor()) {
                check_orphaned();
                XmlSchemaDocumentBean.XmlSchema target = null;
                target = (XmlSchemaDocumentBean.XmlSchema) get_store().add_element_user(XMLSCHEMA$2);
                return target;
            }
        }

        /**
         * Returns null when there is no annotations element; isSetAnnotations gives the same
         * answer as a boolean.
         */
        public AnnotationsDocumentBean.Annotations getAnnotations() {
            synchronized (monitor()) {
                check_orphaned();
                AnnotationsDocumentBean.Annotations target = null;
                target = (AnnotationsDocumentBean.Annotations) get_store().find_element_user(ANNOTATIONS$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True for any count above zero, so it stays true when more than one annotations element
         * has been appended.
         */
        public boolean isSetAnnotations() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(ANNOTATIONS$4) != 0;
            }
        }

        /**
         * Copies the argument into the first annotations element, creating it first when absent.
         */
        public void setAnnotations(final AnnotationsDocumentBean.Annotations annotations) {
            synchronized (monitor()) {
                check_orphaned();
                AnnotationsDocumentBean.Annotations target = null;
                target = (AnnotationsDocumentBean.Annotations) get_store().find_element_user(ANNOTATIONS$4, 0);
                if (target == null) {
                    target = (AnnotationsDocumentBean.Annotations) get_store().add_element_user(ANNOTATIONS$4);
                }
                target.set(annotations);
            }
        }

        /**
         * Appends without checking, so calling it twice leaves two annotations elements.
         */
        public AnnotationsDocumentBean.Annotations addNewAnnotations() {
            synchronized (monitor()) {
                check_orphaned();
                AnnotationsDocumentBean.Annotations target = null;
                target = (AnnotationsDocumentBean.Annotations) get_store().add_element_user(ANNOTATIONS$4);
                return target;
            }
        }

        /**
         * Removes only the element at index 0; after two calls to addNewAnnotations, one element
         * remains and isSetAnnotations is still true.
         */
        public void unsetAnnotations() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(ANNOTATIONS$4, 0);
            }
        }

        /**
         * Reads uri from an attribute, not an element; returns null when it is absent.
         */
        public String getUri() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(URI$6);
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
                target = (XmlAnyURI) get_store().find_attribute_user(URI$6);
                return target;
            }
        }

        /**
         * Adds the uri attribute on first use, then replaces its text.
         */
        public void setUri(final String uri) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(URI$6);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(URI$6);
                }
                target.setStringValue(uri);
            }
        }

        /**
         * Copies the XmlAnyURI value into the attribute, creating the attribute first when absent.
         */
        public void xsetUri(final XmlAnyURI uri) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI) get_store().find_attribute_user(URI$6);
                if (target == null) {
                    target = (XmlAnyURI) get_store().add_attribute_user(URI$6);
                }
                target.set(uri);
            }
        }
    }
}

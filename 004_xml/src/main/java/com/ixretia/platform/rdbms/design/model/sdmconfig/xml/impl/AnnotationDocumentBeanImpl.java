/*
 * Gives typed XML access to a document whose root is an "annotation" element in no namespace, and
 * to that element's content: a "name" child typed as NCName and a "value" child typed as string.
 * Every accessor takes the object's monitor lock and checks that the object is still attached to
 * its document. It then reads or writes children through the backing store, matched by qualified
 * name. Getters look at the first matching child and return null when there is none. Setters reuse
 * that first child or append one, so setting again never duplicates an element.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AnnotationDocumentBeanImpl extends XmlComplexContentImpl implements AnnotationDocumentBean {
    /**
     * The empty namespace URI means the root element is matched unqualified, as are the name and
     * value children below.
     */
    private static final QName ANNOTATION = new QName("", "annotation");

    public AnnotationDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    public Annotation getAnnotation() {
        synchronized (monitor()) {
            check_orphaned();
            Annotation target = null;
            // Index 0 reads only the first annotation child, so any later duplicates are ignored
            // here.
            target = (Annotation)get_store().find_element_user(ANNOTATION, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setAnnotation(Annotation annotation) {
        synchronized (monitor()) {
            check_orphaned();
            Annotation target = null;
            target = (Annotation)get_store().find_element_user(ANNOTATION, 0);
            // When no annotation exists yet, setting creates one, so a set followed by a get
            // returns a non-null element.
            if (target == null) {
                target = (Annotation)get_store().add_element_user(ANNOTATION);
            }
            // The argument's content is copied into the stored element rather than the argument
            // object being attached itself.
            target.set(annotation);
        }
    }

    public Annotation addNewAnnotation() {
        synchronized (monitor()) {
            check_orphaned();
            Annotation target = null;
            // This appends without looking for an existing child, so calling it after
            // setAnnotation leaves two annotation elements, and getAnnotation still returns the
            // first one.
            target = (Annotation)get_store().add_element_user(ANNOTATION);
            return target;
        }
    }
    /**
     * An XML annotation(@).
     *
     * This is a complex type.
     */
    public static class AnnotationImpl extends XmlComplexContentImpl implements Annotation {
        private static final QName NAME = new QName("", "name");
        private static final QName VALUE = new QName("", "value");

        public AnnotationImpl(SchemaType sType) {
            super(sType);
        }

        public String getName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(NAME, 0);
                if (target == null) {
                    return null;
                }
                // The plain getter returns the element's text; xgetName returns the schema-typed
                // object for the same child.
                return target.getStringValue();
            }
        }

        public XmlNCName xgetName() {
            synchronized (monitor()) {
                check_orphaned();
                XmlNCName target = null;
                target = (XmlNCName)get_store().find_element_user(NAME, 0);
                // A missing name child gives null here without an explicit check, because casting
                // null yields null.
                return target;
            }
        }

        public void setName(String name) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(NAME, 0);
                if (target == null) {
                    target = (SimpleValue)get_store().add_element_user(NAME);
                }
                // Passing null or any string writes straight into the first name element, creating
                // it on first use.
                target.setStringValue(name);
            }
        }

        public void xsetName(XmlNCName name) {
            synchronized (monitor()) {
                check_orphaned();
                XmlNCName target = null;
                target = (XmlNCName)get_store().find_element_user(NAME, 0);
                if (target == null) {
                    target = (XmlNCName)get_store().add_element_user(NAME);
                }
                target.set(name);
            }
        }

        public String getValue() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(VALUE, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlString xgetValue() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(VALUE, 0);
                // Like xgetName, this returns null when no value child exists; the typed object
                // lets callers work with the stored element directly.
                return target;
            }
        }

        public void setValue(String value) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(VALUE, 0);
                if (target == null) {
                    target = (SimpleValue)get_store().add_element_user(VALUE);
                }
                target.setStringValue(value);
            }
        }

        public void xsetValue(XmlString value) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(VALUE, 0);
                if (target == null) {
                    target = (XmlString)get_store().add_element_user(VALUE);
                }
                target.set(value);
            }
        }
    }
}

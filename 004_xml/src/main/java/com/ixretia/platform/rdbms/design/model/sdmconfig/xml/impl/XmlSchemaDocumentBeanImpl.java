/*
 * Binds an unqualified xmlSchema element and its content. The outer bean holds the xmlSchema
 * child, and the nested XmlSchemaImpl exposes three child elements (basedOnPropertyType, path and
 * element) and a type attribute. Every accessor locks monitor() and calls check_orphaned() before
 * using the XmlBeans store. Element lookups and removals use index 0, so reads and replacing
 * setters act on the first occurrence only. basedOnPropertyType and type have isSet and unset
 * methods; path and element offer only get, set and, for element, addNew.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class XmlSchemaDocumentBeanImpl extends XmlComplexContentImpl implements XmlSchemaDocumentBean {

    private static final QName XMLSCHEMA$0 = new QName("", "xmlSchema");

    public XmlSchemaDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    public XmlSchema getXmlSchema() {
        synchronized (monitor()) {
            check_orphaned();
            XmlSchema target = null;
            target = (XmlSchema)get_store().find_element_user(XMLSCHEMA$0, 0);
            if (target == null) {
                // With no xmlSchema child this returns null; callers must check before reading its
                // fields.
                return null;
            }
            return target;
        }
    }

    public void setXmlSchema(XmlSchema xmlSchema) {
        synchronized (monitor()) {
            check_orphaned();
            XmlSchema target = null;
            target = (XmlSchema)get_store().find_element_user(XMLSCHEMA$0, 0);
            if (target == null) {
                target = (XmlSchema)get_store().add_element_user(XMLSCHEMA$0);
            }
            // set replaces the stored child's content with the argument's content; it does not
            // attach the argument object itself.
            target.set(xmlSchema);
        }
    }

    public XmlSchema addNewXmlSchema() {
        synchronized (monitor()) {
            check_orphaned();
            XmlSchema target = null;
            // The element is appended without checking: if an xmlSchema already exists, this makes
            // a second one, and getXmlSchema and setXmlSchema keep acting on the first.
            target = (XmlSchema)get_store().add_element_user(XMLSCHEMA$0);
            return target;
        }
    }

    /**
     * An XML xmlSchema(@).
     *
     * This is a complex type.
     */
    public static class XmlSchemaImpl extends XmlComplexContentImpl implements XmlSchema {

        /**
         * There are three element names and one attribute name. TYPE$6 is used only with the
         * attribute calls, and the others are used with the element calls.
         */
        private static final QName BASEDONPROPERTYTYPE$0 = new QName("", "basedOnPropertyType");
        private static final QName PATH$2 = new QName("", "path");
        private static final QName ELEMENT$4 = new QName("", "element");
        private static final QName TYPE$6 = new QName("", "type");

        public XmlSchemaImpl(SchemaType sType) {
            super(sType);
        }

        public String getBasedOnPropertyType() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(BASEDONPROPERTYTYPE$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the XmlAnyURI node with no String conversion, or null when the child is absent.
         */
        public XmlAnyURI xgetBasedOnPropertyType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI)get_store().find_element_user(BASEDONPROPERTYTYPE$0, 0);
                return target;
            }
        }

        public boolean isSetBasedOnPropertyType() {
            synchronized (monitor()) {
                check_orphaned();
                // This counts rather than finds, so any number of basedOnPropertyType children
                // above zero counts as set.
                return get_store().count_elements(BASEDONPROPERTYTYPE$0) != 0;
            }
        }

        public void setBasedOnPropertyType(String basedOnPropertyType) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(BASEDONPROPERTYTYPE$0, 0);
                if (target == null) {
                    // The first call appends the child and later calls rewrite its text. For
                    // example, starting with none, two calls leave one element holding the second
                    // value.
                    target = (SimpleValue)get_store().add_element_user(BASEDONPROPERTYTYPE$0);
                }
                target.setStringValue(basedOnPropertyType);
            }
        }

        public void xsetBasedOnPropertyType(XmlAnyURI basedOnPropertyType) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI)get_store().find_element_user(BASEDONPROPERTYTYPE$0, 0);
                if (target == null) {
                    target = (XmlAnyURI)get_store().add_element_user(BASEDONPROPERTYTYPE$0);
                }
                target.set(basedOnPropertyType);
            }
        }

        public void unsetBasedOnPropertyType() {
            synchronized (monitor()) {
                check_orphaned();
                // Only the first basedOnPropertyType child is removed. If two were present,
                // isSetBasedOnPropertyType stays true afterwards.
                get_store().remove_element(BASEDONPROPERTYTYPE$0, 0);
            }
        }

        public String getPath() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(PATH$2, 0);
                if (target == null) {
                    return null;
                }
                // Returns the text of the first path child, or null above when there is none; path
                // has no isSet or unset method here.
                return target.getStringValue();
            }
        }

        public XmlString xgetPath() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(PATH$2, 0);
                return target;
            }
        }

        public void setPath(String path) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(PATH$2, 0);
                if (target == null) {
                    target = (SimpleValue)get_store().add_element_user(PATH$2);
                }
                target.setStringValue(path);
            }
        }

        public void xsetPath(XmlString path) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(PATH$2, 0);
                if (target == null) {
                    target = (XmlString)get_store().add_element_user(PATH$2);
                }
                // Copies the XmlString's value into the existing or newly appended first path
                // child.
                target.set(path);
            }
        }

        public ElementDocumentBean.Element getElement() {
            synchronized (monitor()) {
                check_orphaned();
                ElementDocumentBean.Element target = null;
                target = (ElementDocumentBean.Element)get_store().find_element_user(ELEMENT$4, 0);
                if (target == null) {
                    return null;
                }
                // Returns the first element child, typed as ElementDocumentBean.Element, or null
                // when there is none.
                return target;
            }
        }

        public void setElement(ElementDocumentBean.Element element) {
            synchronized (monitor()) {
                check_orphaned();
                ElementDocumentBean.Element target = null;
                target = (ElementDocumentBean.Element)get_store().find_element_user(ELEMENT$4, 0);
                if (target == null) {
                    target = (ElementDocumentBean.Element)get_store().add_element_user(ELEMENT$4);
                }
                // Copies the argument's content into the first element child, appending one if
                // needed, and replaces whatever it held.
                target.set(element);
            }
        }

        public ElementDocumentBean.Element addNewElement() {
            synchronized (monitor()) {
                check_orphaned();
                ElementDocumentBean.Element target = null;
                // Like addNewXmlSchema, this appends without checking for an existing element
                // child, so getElement and setElement still address the first one.
                target = (ElementDocumentBean.Element)get_store().add_element_user(ELEMENT$4);
                return target;
            }
        }

        public String getType() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // type is an attribute, so there is at most one and no index is passed.
                target = (SimpleValue)get_store().find_attribute_user(TYPE$6);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlNCName xgetType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlNCName target = null;
                // The node is typed XmlNCName, so validating it checks that the value is a name
                // without a colon; null when the attribute is absent.
                target = (XmlNCName)get_store().find_attribute_user(TYPE$6);
                return target;
            }
        }

        public boolean isSetType() {
            synchronized (monitor()) {
                check_orphaned();
                // This is a presence check only and is paired with unsetType, which deletes the
                // attribute.
                return get_store().find_attribute_user(TYPE$6) != null;
            }
        }

        public void setType(String type) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(TYPE$6);
                if (target == null) {
                    // Missing attributes are added here, so setType works whether or not type was
                    // set before.
                    target = (SimpleValue)get_store().add_attribute_user(TYPE$6);
                }
                target.setStringValue(type);
            }
        }

        public void xsetType(XmlNCName type) {
            synchronized (monitor()) {
                check_orphaned();
                XmlNCName target = null;
                target = (XmlNCName)get_store().find_attribute_user(TYPE$6);
                if (target == null) {
                    target = (XmlNCName)get_store().add_attribute_user(TYPE$6);
                }
                target.set(type);
            }
        }

        public void unsetType() {
            synchronized (monitor()) {
                check_orphaned();
                // After removal getType and xgetType return null and isSetType returns false.
                get_store().remove_attribute(TYPE$6);
            }
        }

    }
}

/*
 * Wraps an XML document whose root element is property, together with that element's five
 * simple-valued children: uri, cardinality, label, description and deprecated. Each child has a
 * plain getter and setter that work on a Java String or boolean. It also has x-prefixed variants
 * that read or write the typed XmlBeans value (XmlAnyURI, XmlNCName, XmlString, XmlBoolean). Only
 * label, description and deprecated also have isSet and unset methods. Every method locks
 * monitor(), calls check_orphaned(), and then works on the first child of the matching name in the
 * store.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Document-level wrapper whose setProperty keeps at most one property root, while addNewProperty
 * always appends.
 */
public class PropertyDocumentBeanImpl extends XmlComplexContentImpl implements PropertyDocumentBean
{
    /**
     * Unqualified name of the root element; lookups use the empty namespace.
     */
    private static final QName PROPERTY$0 = new QName("", "property");
    
    public PropertyDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Returns the first property root, or null when the document is still empty.
     */
    public PropertyDocumentBean.Property getProperty()
    {
        synchronized(monitor())
        {
            check_orphaned();
            PropertyDocumentBean.Property el = null;
            el = (PropertyDocumentBean.Property)this.get_store().find_element_user(PROPERTY$0, 0);
            if (el == null) return null;
            return el;
        }
    }
    
    /**
     * Reuses the existing root when there is one and appends only when none exists, then sets it
     * from the argument.
     */
    public void setProperty(PropertyDocumentBean.Property property)
    {
        synchronized(monitor())
        {
            check_orphaned();
            PropertyDocumentBean.Property el = null;
            el = (PropertyDocumentBean.Property)this.get_store().find_element_user(PROPERTY$0, 0);
            if (el == null)
            el = (PropertyDocumentBean.Property)this.get_store().add_element_user(PROPERTY$0);
            el.set(property);
        }
    }
    
    /**
     * Always appends a new root, even when one exists; setProperty avoids creating a second root.
     */
    public PropertyDocumentBean.Property addNewProperty()
    {
        synchronized(monitor())
        {
            check_orphaned();
            PropertyDocumentBean.Property property = null;
            property = (PropertyDocumentBean.Property)this.get_store().add_element_user(PROPERTY$0);
            return property;
        }
    }
    /**
     * An XML property(@).
     *
     * This is a complex type.
     */
    public static class PropertyImpl extends XmlComplexContentImpl implements PropertyDocumentBean.Property
    {
        /**
         * Names of the five child elements of property, all in the empty namespace; each accessor
         * below works on the first element with its name.
         */
        private static final QName URI$0 = new QName("", "uri");
        private static final QName CARDINALITY$2 = new QName("", "cardinality");
        private static final QName LABEL$4 = new QName("", "label");
        private static final QName DESCRIPTION$6 = new QName("", "description");
        private static final QName DEPRECATED$8 = new QName("", "deprecated");
        
        public PropertyImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Returns the uri child's text, or null when the child is absent; the other string getters
         * follow the same rule.
         */
        public String getUri()
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(URI$0, 0);
                if (el == null) return null;
                return el.getStringValue();
            }
        }
        
        /**
         * Returns the typed uri element itself rather than a copy of its text, or null when
         * absent; edits made through the returned object land in this document.
         */
        public XmlAnyURI xgetUri()
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlAnyURI el = null;
                el = (XmlAnyURI)this.get_store().find_element_user(URI$0, 0);
                return el;
            }
        }
        
        /**
         * Creates the uri child if absent, then stores the string as its text; repeated calls
         * overwrite the same child instead of adding more.
         */
        public void setUri(String uri)
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(URI$0, 0);
                if (el == null)
                el = (SimpleValue)this.get_store().add_element_user(URI$0);
                el.setStringValue(uri);
            }
        }
        
        /**
         * Sets the uri child from a typed XmlAnyURI value, creating the child first if it is
         * absent.
         */
        public void xsetUri(XmlAnyURI uri)
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlAnyURI el = null;
                el = (XmlAnyURI)this.get_store().find_element_user(URI$0, 0);
                if (el == null)
                el = (XmlAnyURI)this.get_store().add_element_user(URI$0);
                el.set(uri);
            }
        }
        
        /**
         * cardinality is read here as plain text through SimpleValue, while xgetCardinality
         * exposes the same element typed as XmlNCName.
         */
        public String getCardinality()
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(CARDINALITY$2, 0);
                if (el == null) return null;
                return el.getStringValue();
            }
        }
        
        /**
         * Typed view of the cardinality element, or null when absent; there is no isSet or unset
         * for this child.
         */
        public XmlNCName xgetCardinality()
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlNCName el = null;
                el = (XmlNCName)this.get_store().find_element_user(CARDINALITY$2, 0);
                return el;
            }
        }
        
        /**
         * Creates the cardinality child when absent, then writes the string as its text.
         */
        public void setCardinality(String cardinality)
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(CARDINALITY$2, 0);
                if (el == null)
                el = (SimpleValue)this.get_store().add_element_user(CARDINALITY$2);
                el.setStringValue(cardinality);
            }
        }
        
        /**
         * Sets the cardinality child from an XmlNCName value, creating the child first if it is
         * absent.
         */
        public void xsetCardinality(XmlNCName cardinality)
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlNCName el = null;
                el = (XmlNCName)this.get_store().find_element_user(CARDINALITY$2, 0);
                if (el == null)
                el = (XmlNCName)this.get_store().add_element_user(CARDINALITY$2);
                el.set(cardinality);
            }
        }
        
        /**
         * Returns the label text, or null when the child is absent; label is one of the three
         * optional children with isSet and unset.
         */
        public String getLabel()
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(LABEL$4, 0);
                if (el == null) return null;
                return el.getStringValue();
            }
        }
        
        /**
         * Typed label element, or null when absent.
         */
        public XmlString xgetLabel()
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlString el = null;
                el = (XmlString)this.get_store().find_element_user(LABEL$4, 0);
                return el;
            }
        }
        
        /**
         * Tests presence by counting label children, so it is true for one or more.
         */
        public boolean isSetLabel()
        {
            synchronized(monitor())
            {
                check_orphaned();
                return this.get_store().count_elements(LABEL$4) != 0;
            }
        }
        
        /**
         * Reuses the first label child or appends one, then writes the text.
         */
        public void setLabel(String label)
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(LABEL$4, 0);
                if (el == null)
                el = (SimpleValue)this.get_store().add_element_user(LABEL$4);
                el.setStringValue(label);
            }
        }
        
        /**
         * Sets the label from an XmlString value, appending the child only if it is absent.
         */
        public void xsetLabel(XmlString label)
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlString el = null;
                el = (XmlString)this.get_store().find_element_user(LABEL$4, 0);
                if (el == null)
                el = (XmlString)this.get_store().add_element_user(LABEL$4);
                el.set(label);
            }
        }
        
        /**
         * Removes the first label child; after that, getLabel returns null unless a second label
         * existed.
         */
        public void unsetLabel()
        {
            synchronized(monitor())
            {
                check_orphaned();
                this.get_store().remove_element(LABEL$4, 0);
            }
        }
        
        /**
         * description follows the same optional pattern as label: the getter returns null when the
         * child is absent, with isSet and unset alongside.
         */
        public String getDescription()
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(DESCRIPTION$6, 0);
                if (el == null) return null;
                return el.getStringValue();
            }
        }
        
        public XmlString xgetDescription()
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlString el = null;
                el = (XmlString)this.get_store().find_element_user(DESCRIPTION$6, 0);
                return el;
            }
        }
        
        /**
         * True when at least one description child exists.
         */
        public boolean isSetDescription()
        {
            synchronized(monitor())
            {
                check_orphaned();
                return this.get_store().count_elements(DESCRIPTION$6) != 0;
            }
        }
        
        /**
         * Creates the description child if absent, then writes the text into it.
         */
        public void setDescription(String description)
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(DESCRIPTION$6, 0);
                if (el == null)
                el = (SimpleValue)this.get_store().add_element_user(DESCRIPTION$6);
                el.setStringValue(description);
            }
        }
        
        public void xsetDescription(XmlString description)
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlString el = null;
                el = (XmlString)this.get_store().find_element_user(DESCRIPTION$6, 0);
                if (el == null)
                el = (XmlString)this.get_store().add_element_user(DESCRIPTION$6);
                el.set(description);
            }
        }
        
        /**
         * Removes the first description child, so isSetDescription turns false if it was the only
         * one.
         */
        public void unsetDescription()
        {
            synchronized(monitor())
            {
                check_orphaned();
                this.get_store().remove_element(DESCRIPTION$6, 0);
            }
        }
        
        /**
         * Returns false when no deprecated child exists, so an absent element and an explicit
         * false look the same here; isSetDeprecated tells them apart.
         */
        public boolean getDeprecated()
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(DEPRECATED$8, 0);
                if (el == null) return false;
                // The element's text is parsed as a boolean by SimpleValue.getBooleanValue.
                return el.getBooleanValue();
            }
        }
        
        /**
         * Typed deprecated element, or null when absent, in contrast to getDeprecated, which
         * substitutes false.
         */
        public XmlBoolean xgetDeprecated()
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlBoolean el = null;
                el = (XmlBoolean)this.get_store().find_element_user(DEPRECATED$8, 0);
                return el;
            }
        }
        
        /**
         * True when a deprecated child exists, whatever its value.
         */
        public boolean isSetDeprecated()
        {
            synchronized(monitor())
            {
                check_orphaned();
                return this.get_store().count_elements(DEPRECATED$8) != 0;
            }
        }
        
        /**
         * Setting false still creates the element when it is absent, so isSetDeprecated becomes
         * true even though getDeprecated returns false either way.
         */
        public void setDeprecated(boolean deprecated)
        {
            synchronized(monitor())
            {
                check_orphaned();
                SimpleValue el = null;
                el = (SimpleValue)this.get_store().find_element_user(DEPRECATED$8, 0);
                if (el == null)
                el = (SimpleValue)this.get_store().add_element_user(DEPRECATED$8);
                el.setBooleanValue(deprecated);
            }
        }
        
        /**
         * Sets the deprecated child from an XmlBoolean, appending the child only if it is absent.
         */
        public void xsetDeprecated(XmlBoolean deprecated)
        {
            synchronized(monitor())
            {
                check_orphaned();
                XmlBoolean el = null;
                el = (XmlBoolean)this.get_store().find_element_user(DEPRECATED$8, 0);
                if (el == null)
                el = (XmlBoolean)this.get_store().add_element_user(DEPRECATED$8);
                el.set(deprecated);
            }
        }
        
        /**
         * Removes the deprecated child, after which getDeprecated falls back to false and
         * isSetDeprecated returns false.
         */
        public void unsetDeprecated()
        {
            synchronized(monitor())
            {
                check_orphaned();
                this.get_store().remove_element(DEPRECATED$8, 0);
            }
        }
    }
}

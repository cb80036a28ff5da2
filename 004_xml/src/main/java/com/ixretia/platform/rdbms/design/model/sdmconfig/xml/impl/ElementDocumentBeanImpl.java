/*
 * An XML document type.
 * Localname: element
 * Namespace: 
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;
/**
 * A document containing one element(@) element.
 *
 * This is a complex type.
 */
public class ElementDocumentBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The runtime supplies the resolved document type for this wrapper around one element child.
     */
    public ElementDocumentBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The single child is looked up under this unqualified name.
     */
    private static final javax.xml.namespace.QName ELEMENT$0 = 
        new javax.xml.namespace.QName("", "element");
    
    
    /**
     * Gets the "element" element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element getElement()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element target = null;
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element)get_store().find_element_user(ELEMENT$0, 0);
            // Null is returned when the document has no element child; otherwise the first one
            // found is returned.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "element" element
     */
    public void setElement(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element element)
    {
        // Delegates to the base-class setter helper with the singleton kind, so the child at index
        // 0 is the one targeted.
        generatedSetterHelperImpl(element, ELEMENT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "element" element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element addNewElement()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element target = null;
            // Always appends, even when an element child already exists: calling it twice leaves
            // two children, and getElement keeps returning the first.
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element)get_store().add_element_user(ELEMENT$0);
            return target;
        }
    }
    /**
     * An XML element(@).
     *
     * This is a complex type.
     */
    public static class ElementImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Backs the element content, which holds a localName child and an optional namespace
         * child; the runtime supplies its schema type.
         */
        public ElementImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Both child names are unqualified and are matched with an empty namespace URI.
         */
        private static final javax.xml.namespace.QName LOCALNAME$0 = 
            new javax.xml.namespace.QName("", "localName");
        /**
         * The namespace child is the optional one: it is the only child with isSet and unset
         * accessors.
         */
        private static final javax.xml.namespace.QName NAMESPACE$2 = 
            new javax.xml.namespace.QName("", "namespace");
        
        
        /**
         * Gets the "localName" element
         */
        public java.lang.String getLocalName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LOCALNAME$0, 0);
                // An absent localName comes back as null, not as an empty string.
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "localName" element
         */
        public org.apache.xmlbeans.XmlNCName xgetLocalName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlNCName target = null;
                target = (org.apache.xmlbeans.XmlNCName)get_store().find_element_user(LOCALNAME$0, 0);
                // Returns the stored XmlNCName object, or null when localName is absent.
                return target;
            }
        }
        
        /**
         * Sets the "localName" element
         */
        public void setLocalName(java.lang.String localName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LOCALNAME$0, 0);
                // Adds localName only when it is missing; otherwise the text of the first
                // occurrence is replaced.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(LOCALNAME$0);
                }
                target.setStringValue(localName);
            }
        }
        
        /**
         * Sets (as xml) the "localName" element
         */
        public void xsetLocalName(org.apache.xmlbeans.XmlNCName localName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlNCName target = null;
                target = (org.apache.xmlbeans.XmlNCName)get_store().find_element_user(LOCALNAME$0, 0);
                if (target == null)
                {
                    // Same create-if-missing step, with the value taken from the given XmlNCName.
                    target = (org.apache.xmlbeans.XmlNCName)get_store().add_element_user(LOCALNAME$0);
                }
                target.set(localName);
            }
        }
        
        /**
         * Gets the "namespace" element
         */
        public java.lang.String getNamespace()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAMESPACE$2, 0);
                // A missing namespace yields null; isSetNamespace answers presence without reading
                // the text.
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "namespace" element
         */
        public org.apache.xmlbeans.XmlAnyURI xgetNamespace()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnyURI target = null;
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_element_user(NAMESPACE$2, 0);
                // Returns the stored XmlAnyURI, or null; unlike the setters, it never creates the
                // element.
                return target;
            }
        }
        
        /**
         * True if has "namespace" element
         */
        public boolean isSetNamespace()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts namespace children and reports true for one or more.
                return get_store().count_elements(NAMESPACE$2) != 0;
            }
        }
        
        /**
         * Sets the "namespace" element
         */
        public void setNamespace(java.lang.String namespace)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAMESPACE$2, 0);
                if (target == null)
                {
                    // Creates the optional namespace child on first write, after which
                    // isSetNamespace reports true.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NAMESPACE$2);
                }
                target.setStringValue(namespace);
            }
        }
        
        /**
         * Sets (as xml) the "namespace" element
         */
        public void xsetNamespace(org.apache.xmlbeans.XmlAnyURI namespace)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnyURI target = null;
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_element_user(NAMESPACE$2, 0);
                if (target == null)
                {
                    // Same creation step as setNamespace, with the value taken from an XmlAnyURI.
                    target = (org.apache.xmlbeans.XmlAnyURI)get_store().add_element_user(NAMESPACE$2);
                }
                target.set(namespace);
            }
        }
        
        /**
         * Unsets the "namespace" element
         */
        public void unsetNamespace()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the namespace child at index 0; with a single occurrence, isSetNamespace
                // reports false afterwards and getNamespace returns null.
                get_store().remove_element(NAMESPACE$2, 0);
            }
        }
    }
}

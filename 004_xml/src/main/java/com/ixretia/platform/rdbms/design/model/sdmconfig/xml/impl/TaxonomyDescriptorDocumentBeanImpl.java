/*
 * Maps a taxonomyDescriptor element onto typed accessors over an Apache XMLBeans store. The outer
 * class gets, replaces or appends the taxonomyDescriptor child. The nested TaxonomyDescriptorImpl
 * exposes an optional uddiV2Key child element and a uri attribute, both typed as XmlAnyURI in
 * their xget and xset forms and as String otherwise. Every method locks monitor() and calls
 * check_orphaned() before using the store. Setters reuse the first matching node and add one only
 * when none exists, while addNewTaxonomyDescriptor always appends.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean;

/**
 * An XML taxonomyDescriptor(@).
 *
 * This is a complex type.
 */
public class TaxonomyDescriptorDocumentBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements TaxonomyDescriptorDocumentBean
{
    /**
     * The empty namespace URI means only an unqualified taxonomyDescriptor child matches.
     */
    private static final javax.xml.namespace.QName TAXONOMYDESCRIPTOR$0 = 
        new javax.xml.namespace.QName("", "taxonomyDescriptor");
    
    
    /**
     * Gets the "taxonomyDescriptor" element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor getTaxonomyDescriptor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor target = null;
            // Returns the first taxonomyDescriptor child or null; extra children appended by
            // addNewTaxonomyDescriptor are not reachable through this getter.
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor)get_store().find_element_user(TAXONOMYDESCRIPTOR$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "taxonomyDescriptor" element
     */
    public void setTaxonomyDescriptor(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor taxonomyDescriptor)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor target = null;
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor)get_store().find_element_user(TAXONOMYDESCRIPTOR$0, 0);
            if (target == null)
            {
                // Reached only when no taxonomyDescriptor exists, so repeated set calls keep a
                // single element whose content is replaced each time.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor)get_store().add_element_user(TAXONOMYDESCRIPTOR$0);
            }
            target.set(taxonomyDescriptor);
        }
    }
    
    /**
     * Appends and returns a new empty "taxonomyDescriptor" element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor addNewTaxonomyDescriptor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor target = null;
            // Always appends a new empty element, even if one exists, and returns it live for the
            // caller to fill.
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor)get_store().add_element_user(TAXONOMYDESCRIPTOR$0);
            return target;
        }
    }
    
    /**
     * Passes the schema type to XmlComplexContentImpl so the casts in the accessors receive the
     * expected interface types.
     */
    public TaxonomyDescriptorDocumentBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    /**
     * An XML taxonomyDescriptor(@).
     *
     * This is a complex type.
     */
    public static class TaxonomyDescriptorImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor
    {
        /**
         * uddiV2Key is looked up as a child element by index, while uri below is looked up as an
         * attribute by name alone.
         */
        private static final javax.xml.namespace.QName UDDIV2KEY$0 = 
            new javax.xml.namespace.QName("", "uddiV2Key");
        private static final javax.xml.namespace.QName URI$2 = 
            new javax.xml.namespace.QName("", "uri");
        
        
        /**
         * Gets the "uddiV2Key" element
         */
        public java.lang.String getUddiV2Key()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reads the first uddiV2Key child's text, and null when the child is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UDDIV2KEY$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "uddiV2Key" element
         */
        public org.apache.xmlbeans.XmlAnyURI xgetUddiV2Key()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnyURI target = null;
                // Typed XmlAnyURI view of the same child, null when absent, for callers that want
                // the schema-typed value.
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_element_user(UDDIV2KEY$0, 0);
                return target;
            }
        }
        
        /**
         * True if has "uddiV2Key" element
         */
        public boolean isSetUddiV2Key()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts uddiV2Key children, so it stays true while any remain, even after
                // unsetUddiV2Key removes the first of several.
                return get_store().count_elements(UDDIV2KEY$0) != 0;
            }
        }
        
        /**
         * Sets the "uddiV2Key" element
         */
        public void setUddiV2Key(java.lang.String uddiV2Key)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UDDIV2KEY$0, 0);
                if (target == null)
                {
                    // Adds the child only when no uddiV2Key exists; otherwise setStringValue
                    // overwrites the first one's text.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UDDIV2KEY$0);
                }
                target.setStringValue(uddiV2Key);
            }
        }
        
        /**
         * Sets (as xml) the "uddiV2Key" element
         */
        public void xsetUddiV2Key(org.apache.xmlbeans.XmlAnyURI uddiV2Key)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnyURI target = null;
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_element_user(UDDIV2KEY$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlAnyURI)get_store().add_element_user(UDDIV2KEY$0);
                }
                // Copies the given XmlAnyURI's value onto the found or newly added child rather
                // than inserting that object.
                target.set(uddiV2Key);
            }
        }
        
        /**
         * Unsets the "uddiV2Key" element
         */
        public void unsetUddiV2Key()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the child at index 0; afterwards getUddiV2Key returns null if that
                // was the only one.
                get_store().remove_element(UDDIV2KEY$0, 0);
            }
        }
        
        /**
         * Gets the "uri" attribute
         */
        public java.lang.String getUri()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // An absent uri attribute reads as null.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(URI$2);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "uri" attribute
         */
        public org.apache.xmlbeans.XmlAnyURI xgetUri()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnyURI target = null;
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_attribute_user(URI$2);
                // Returns the XmlAnyURI attribute object itself, or null when no uri attribute is
                // set.
                return target;
            }
        }
        
        /**
         * Sets the "uri" attribute
         */
        public void setUri(java.lang.String uri)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(URI$2);
                if (target == null)
                {
                    // The uri attribute has no isSet or unset method here, so after this first
                    // write it can be overwritten but not removed through this class.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(URI$2);
                }
                target.setStringValue(uri);
            }
        }
        
        /**
         * Sets (as xml) the "uri" attribute
         */
        public void xsetUri(org.apache.xmlbeans.XmlAnyURI uri)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnyURI target = null;
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_attribute_user(URI$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlAnyURI)get_store().add_attribute_user(URI$2);
                }
                // Replaces the attribute's value with a copy of the given XmlAnyURI's value.
                target.set(uri);
            }
        }
        
        /**
         * Passes the schema type to XmlComplexContentImpl, which the XmlAnyURI and SimpleValue
         * casts above rely on.
         */
        public TaxonomyDescriptorImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
    }
}

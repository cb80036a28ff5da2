/*
 * XML Type:  index
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/ddl
 * Java type: com.ixretia.platform.rdbms.design.ddl.xml.IndexBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;
/**
 * An XML index(@http://ixretia.com/2005/05/soa/model/rdbms/ddl).
 *
 * This is an atomic type that is a restriction of com.ixretia.platform.rdbms.design.ddl.xml.IndexBean.
 */
public class IndexBeanImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.ixretia.platform.rdbms.design.ddl.xml.IndexBean
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The public constructor always passes true to the superclass; subclasses pick the flag
     * through the protected one.
     */
    public IndexBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, true);
    }
    
    protected IndexBeanImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    
    /**
     * Both attribute names have an empty namespace URI, so they match unqualified name and type
     * attributes; every accessor finds its attribute in the store by these QNames.
     */
    private static final javax.xml.namespace.QName NAME$0 = 
        new javax.xml.namespace.QName("", "name");
    private static final javax.xml.namespace.QName TYPE$2 = 
        new javax.xml.namespace.QName("", "type");
    
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        // Each accessor holds the store's monitor, so finding and creating an attribute is one
        // step for threads sharing the same document.
        synchronized (monitor())
        {
            // Fails when this value has been disconnected from its document, before any store
            // access is tried.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            // An absent attribute yields null, not an empty string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$0);
            // Returns null when the attribute is absent; only the setters create it.
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            // The attribute is created on the first set; later sets overwrite the existing
            // attribute in place.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$0);
            }
            // The value of the given XML object is copied into the stored attribute; the object
            // itself is not attached.
            target.set(name);
        }
    }
    
    /**
     * Gets the "type" attribute
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean.Enum getType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$2);
            if (target == null)
            {
                return null;
            }
            // The cast relies on the attribute's schema type producing IndexTypeBean.Enum values
            // for its enumeration.
            return (com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "type" attribute
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean target = null;
            target = (com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean)get_store().find_attribute_user(TYPE$2);
            return target;
        }
    }
    
    /**
     * Sets the "type" attribute
     */
    public void setType(com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean.Enum type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$2);
            if (target == null)
            {
                // Same create-on-first-set pattern as for the name attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TYPE$2);
            }
            target.setEnumValue(type);
        }
    }
    
    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean target = null;
            target = (com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean)get_store().find_attribute_user(TYPE$2);
            if (target == null)
            {
                target = (com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean)get_store().add_attribute_user(TYPE$2);
            }
            // Copies the given bean's value into the stored type attribute.
            target.set(type);
        }
    }
}

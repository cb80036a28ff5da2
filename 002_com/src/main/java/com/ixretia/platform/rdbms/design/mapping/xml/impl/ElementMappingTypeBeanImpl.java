/*
 * XML Type:  element-mapping-type
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/mapping
 * Java type: com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;
/**
 * An XML element-mapping-type(@http://ixretia.com/2005/05/soa/model/rdbms/mapping).
 *
 * This is a complex type.
 */
public class ElementMappingTypeBeanImpl extends com.ixretia.platform.rdbms.design.mapping.xml.impl.BaseMappingTypeBeanImpl implements com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Hands the schema type to BaseMappingTypeBeanImpl, so the accessors this class inherits and
     * the multi accessors here share one backing store and lock.
     */
    public ElementMappingTypeBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace makes this match only an unqualified multi attribute.
     */
    private static final javax.xml.namespace.QName MULTI$0 = 
        new javax.xml.namespace.QName("", "multi");
    
    
    /**
     * Gets the "multi" attribute
     */
    public boolean getMulti()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // When multi is absent the getter yields false, the same as an explicit false;
            // isSetMulti tells them apart.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MULTI$0);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "multi" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetMulti()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns null when the attribute is absent rather than a default.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(MULTI$0);
            return target;
        }
    }
    
    /**
     * True if has "multi" attribute
     */
    public boolean isSetMulti()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(MULTI$0) != null;
        }
    }
    
    /**
     * Sets the "multi" attribute
     */
    public void setMulti(boolean multi)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps a single multi attribute: setMulti(true) followed by
            // setMulti(false) leaves one attribute holding false.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MULTI$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MULTI$0);
            }
            target.setBooleanValue(multi);
        }
    }
    
    /**
     * Sets (as xml) the "multi" attribute
     */
    public void xsetMulti(org.apache.xmlbeans.XmlBoolean multi)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(MULTI$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(MULTI$0);
            }
            // Copies the given XmlBoolean's value into the store's node rather than attaching the
            // argument.
            target.set(multi);
        }
    }
    
    /**
     * Unsets the "multi" attribute
     */
    public void unsetMulti()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getMulti returns false and isSetMulti returns false.
            get_store().remove_attribute(MULTI$0);
        }
    }
}

/*
 * XML Type:  named-mapping-type
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/mapping
 * Java type: com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;
/**
 * An XML named-mapping-type(@http://ixretia.com/2005/05/soa/model/rdbms/mapping).
 *
 * This is a complex type.
 */
public class NamedMappingTypeBeanImpl extends com.ixretia.platform.rdbms.design.mapping.xml.impl.BaseMappingTypeBeanImpl implements com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean
{
    /**
     * Fixed serialization version for this bean class; changing it makes instances serialized
     * under the current value unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Called with the schema type the instance represents, which is passed to the superclass
     * unchanged.
     */
    public NamedMappingTypeBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Attribute name used by every accessor below, so the find, add and remove calls all address
     * the same table attribute in the store.
     */
    private static final javax.xml.namespace.QName TABLE$0 = 
        new javax.xml.namespace.QName("", "table");
    
    
    /**
     * Gets the "table" attribute
     */
    public java.lang.String getTable()
    {
        // Holding monitor() makes the store lookup and the read one step with respect to other
        // accessors that lock the same monitor.
        synchronized (monitor())
        {
            // Fails before the store is touched if this object is no longer attached to its
            // document.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TABLE$0);
            // An absent attribute yields null rather than an empty string, so callers can tell a
            // missing table from an empty one.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "table" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTable()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TABLE$0);
            // This is the live typed value held in the store, or null when the attribute is
            // absent; unlike the setters, no attribute is created here.
            return target;
        }
    }
    
    /**
     * True if has "table" attribute
     */
    public boolean isSetTable()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only; the attribute's value is never read.
            return get_store().find_attribute_user(TABLE$0) != null;
        }
    }
    
    /**
     * Sets the "table" attribute
     */
    public void setTable(java.lang.String table)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TABLE$0);
            if (target == null)
            {
                // The attribute is created only when it is missing, so repeated sets overwrite the
                // same attribute instead of adding a second one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TABLE$0);
            }
            target.setStringValue(table);
        }
    }
    
    /**
     * Sets (as xml) the "table" attribute
     */
    public void xsetTable(org.apache.xmlbeans.XmlString table)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TABLE$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TABLE$0);
            }
            // The stored attribute takes its value from the argument; the argument object itself
            // is not placed into the document.
            target.set(table);
        }
    }
    
    /**
     * Unsets the "table" attribute
     */
    public void unsetTable()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, isSetTable returns false and getTable returns null until the
            // attribute is set again.
            get_store().remove_attribute(TABLE$0);
        }
    }
}

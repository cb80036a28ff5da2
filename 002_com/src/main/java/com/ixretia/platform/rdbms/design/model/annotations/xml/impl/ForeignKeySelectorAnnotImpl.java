/*
 * XML Type:  foreign-key-selector
 * Namespace: http://ixretia.com/2006/08/soa/model/rdbmapping
 * Java type: com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;
/**
 * An XML foreign-key-selector(@http://ixretia.com/2006/08/soa/model/rdbmapping).
 *
 * This is a complex type.
 */
public class ForeignKeySelectorAnnotImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot
{
    private static final long serialVersionUID = 1L;
    
    public ForeignKeySelectorAnnotImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName TABLENAME$0 = 
        new javax.xml.namespace.QName("", "table-name");
    private static final javax.xml.namespace.QName COLUMNNAME$2 = 
        new javax.xml.namespace.QName("", "column-name");
    private static final javax.xml.namespace.QName CASCADEDELETE$4 = 
        new javax.xml.namespace.QName("", "cascade-delete");
    
    
    /**
     * Gets the "table-name" attribute
     */
    public java.lang.String getTableName()
    {
        // Every accessor holds the monitor of the underlying XMLBeans store, so reads and writes
        // of the attributes are serialized with other objects working on the same XML tree.
        synchronized (monitor())
        {
            // check_orphaned() fails when this object is no longer attached to its XML document,
            // so a detached instance cannot be read or written.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user yields the attribute's typed value, or null when the element
            // carries no table-name attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TABLENAME$0);
            if (target == null)
            {
                // A missing attribute reads as null rather than an empty string, so callers can
                // tell "not given" from "".
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "table-name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTableName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TABLENAME$0);
            // Returns the live attribute value, or null when it is absent; unlike the setters,
            // this never creates the attribute.
            return target;
        }
    }
    
    /**
     * Sets the "table-name" attribute
     */
    public void setTableName(java.lang.String tableName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TABLENAME$0);
            // On the first set the attribute does not exist yet and is added; later sets reuse it,
            // so the element never gets two table-name attributes.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TABLENAME$0);
            }
            target.setStringValue(tableName);
        }
    }
    
    /**
     * Sets (as xml) the "table-name" attribute
     */
    public void xsetTableName(org.apache.xmlbeans.XmlString tableName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TABLENAME$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TABLENAME$0);
            }
            // set copies the value of the given XmlString into this element's attribute.
            target.set(tableName);
        }
    }
    
    /**
     * Gets the "column-name" attribute
     */
    public java.lang.String getColumnName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The lookup works as for table-name, against the column-name attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COLUMNNAME$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "column-name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetColumnName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null when column-name is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COLUMNNAME$2);
            return target;
        }
    }
    
    /**
     * Sets the "column-name" attribute
     */
    public void setColumnName(java.lang.String columnName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COLUMNNAME$2);
            // The attribute is created on the first set and reused after that, as for table-name.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(COLUMNNAME$2);
            }
            target.setStringValue(columnName);
        }
    }
    
    /**
     * Sets (as xml) the "column-name" attribute
     */
    public void xsetColumnName(org.apache.xmlbeans.XmlString columnName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COLUMNNAME$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(COLUMNNAME$2);
            }
            target.set(columnName);
        }
    }
    
    /**
     * Gets the "cascade-delete" attribute
     */
    public boolean getCascadeDelete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CASCADEDELETE$4);
            // There is no schema default to fall back on here.
            if (target == null)
            {
                // An absent cascade-delete reads as false, the same as an explicit false;
                // isSetCascadeDelete tells the two cases apart.
                return false;
            }
            // getBooleanValue converts the attribute's lexical XML Schema boolean ("true",
            // "false", "1", "0") to a Java boolean.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "cascade-delete" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetCascadeDelete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(CASCADEDELETE$4);
            return target;
        }
    }
    
    /**
     * True if has "cascade-delete" attribute
     */
    public boolean isSetCascadeDelete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This tests only whether the attribute is present, not its value, so an explicit
            // "false" still counts as set.
            return get_store().find_attribute_user(CASCADEDELETE$4) != null;
        }
    }
    
    /**
     * Sets the "cascade-delete" attribute
     */
    public void setCascadeDelete(boolean cascadeDelete)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CASCADEDELETE$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CASCADEDELETE$4);
            }
            // After any set, including set(false), the attribute is present and isSetCascadeDelete
            // returns true.
            target.setBooleanValue(cascadeDelete);
        }
    }
    
    /**
     * Sets (as xml) the "cascade-delete" attribute
     */
    public void xsetCascadeDelete(org.apache.xmlbeans.XmlBoolean cascadeDelete)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(CASCADEDELETE$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(CASCADEDELETE$4);
            }
            target.set(cascadeDelete);
        }
    }
    
    /**
     * Unsets the "cascade-delete" attribute
     */
    public void unsetCascadeDelete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Once the attribute is removed, getCascadeDelete returns false, xgetCascadeDelete
            // returns null and isSetCascadeDelete returns false.
            get_store().remove_attribute(CASCADEDELETE$4);
        }
    }
}

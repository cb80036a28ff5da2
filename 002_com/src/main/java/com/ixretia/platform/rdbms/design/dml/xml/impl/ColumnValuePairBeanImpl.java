/*
 * XML Type:  column-value-pair
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/dml
 * Java type: com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.dml.xml.impl;
/**
 * An XML column-value-pair(@http://ixretia.com/2005/05/soa/model/rdbms/dml).
 *
 * This is an atomic type that is a restriction of com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean.
 */
public class ColumnValuePairBeanImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean
{
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The type holds a string value and also carries attributes, so the public constructor passes
     * true. Attribute-free string types in this model, such as UniqueBeanImpl, pass false.
     */
    public ColumnValuePairBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The flag is fixed here, so code that creates column-value pairs through this constructor
        // always gets the attribute-bearing form.
        super(sType, true);
    }
    
    /**
     * The protected constructor lets subclasses choose the flag themselves.
     */
    protected ColumnValuePairBeanImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    
    /**
     * All three attribute names are unqualified and use the empty namespace.
     */
    private static final javax.xml.namespace.QName NAME$0 = 
        new javax.xml.namespace.QName("", "name");
    /**
     * This attribute is optional, as its isSet and unset methods show.
     */
    private static final javax.xml.namespace.QName REFERENCEDTABLENAME$2 = 
        new javax.xml.namespace.QName("", "referenced-table-name");
    /**
     * This attribute is also optional and has the same isSet and unset methods.
     */
    private static final javax.xml.namespace.QName REFERENCEDCOLUMNNAME$4 = 
        new javax.xml.namespace.QName("", "referenced-column-name");
    
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up name in the shared store under the monitor lock. This class offers no isSet
            // for name, so null from the getter is the only sign that it is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                // A missing name gives null, whereas an empty one gives "".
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
            // Returns the live attribute object, or null when it is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$0);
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
            // Find-or-create keeps exactly one name attribute after any set.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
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
            // Copies the content of name into the attribute; the argument is not attached.
            target.set(name);
        }
    }
    
    /**
     * Gets the "referenced-table-name" attribute
     */
    public java.lang.String getReferencedTableName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns null whenever referenced-table-name is absent, for example after
            // unsetReferencedTableName().
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REFERENCEDTABLENAME$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "referenced-table-name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetReferencedTableName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REFERENCEDTABLENAME$2);
            // Changes made through the returned object show up in the document directly.
            return target;
        }
    }
    
    /**
     * True if has "referenced-table-name" attribute
     */
    public boolean isSetReferencedTableName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only, so an attribute set to "" still counts as set.
            return get_store().find_attribute_user(REFERENCEDTABLENAME$2) != null;
        }
    }
    
    /**
     * Sets the "referenced-table-name" attribute
     */
    public void setReferencedTableName(java.lang.String referencedTableName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REFERENCEDTABLENAME$2);
            if (target == null)
            {
                // The attribute is created on the first set, so the isSet check turns true after
                // this call.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(REFERENCEDTABLENAME$2);
            }
            target.setStringValue(referencedTableName);
        }
    }
    
    /**
     * Sets (as xml) the "referenced-table-name" attribute
     */
    public void xsetReferencedTableName(org.apache.xmlbeans.XmlString referencedTableName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REFERENCEDTABLENAME$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(REFERENCEDTABLENAME$2);
            }
            // Copies the given XmlString's content into the attribute.
            target.set(referencedTableName);
        }
    }
    
    /**
     * Unsets the "referenced-table-name" attribute
     */
    public void unsetReferencedTableName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute entirely, so the getter then returns null and the isSet check
            // returns false.
            get_store().remove_attribute(REFERENCEDTABLENAME$2);
        }
    }
    
    /**
     * Gets the "referenced-column-name" attribute
     */
    public java.lang.String getReferencedColumnName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same pattern as referenced-table-name: an absent attribute gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REFERENCEDCOLUMNNAME$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "referenced-column-name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetReferencedColumnName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REFERENCEDCOLUMNNAME$4);
            // Returns null when the attribute is absent or has been unset.
            return target;
        }
    }
    
    /**
     * True if has "referenced-column-name" attribute
     */
    public boolean isSetReferencedColumnName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test; an empty string value still counts as set.
            return get_store().find_attribute_user(REFERENCEDCOLUMNNAME$4) != null;
        }
    }
    
    /**
     * Sets the "referenced-column-name" attribute
     */
    public void setReferencedColumnName(java.lang.String referencedColumnName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REFERENCEDCOLUMNNAME$4);
            if (target == null)
            {
                // Creates the attribute on demand, so the isSet check turns true after this call.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(REFERENCEDCOLUMNNAME$4);
            }
            target.setStringValue(referencedColumnName);
        }
    }
    
    /**
     * Sets (as xml) the "referenced-column-name" attribute
     */
    public void xsetReferencedColumnName(org.apache.xmlbeans.XmlString referencedColumnName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REFERENCEDCOLUMNNAME$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(REFERENCEDCOLUMNNAME$4);
            }
            // Copies content rather than attaching the argument object.
            target.set(referencedColumnName);
        }
    }
    
    /**
     * Unsets the "referenced-column-name" attribute
     */
    public void unsetReferencedColumnName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, the getter and xget return null, and the isSet check returns false
            // until the next set.
            get_store().remove_attribute(REFERENCEDCOLUMNNAME$4);
        }
    }
}

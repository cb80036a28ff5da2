/*
 * An XML document type.
 * Localname: deprecated
 * Namespace: 
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DeprecatedDocumentBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;
/**
 * A document containing one deprecated(@) element.
 *
 * This is a complex type.
 */
public class DeprecatedDocumentBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DeprecatedDocumentBean
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The XmlBeans runtime calls this with the resolved document type, which is handed to the base
     * class and ties this object to the deprecated document schema.
     */
    public DeprecatedDocumentBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * This is an unqualified name with an empty namespace URI, used to find the deprecated child;
     * an element of the same local name in another namespace would not match.
     */
    private static final javax.xml.namespace.QName DEPRECATED$0 = 
        new javax.xml.namespace.QName("", "deprecated");
    
    
    /**
     * Gets the "deprecated" element
     */
    public boolean getDeprecated()
    {
        // Every accessor locks the store's shared monitor so that reads and writes on one document
        // do not interleave. check_orphaned then runs first, to reject use of an object that is no
        // longer attached to its document.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DEPRECATED$0, 0);
            // A missing element reads as false, so a false result cannot tell a missing element
            // from an explicit false; xgetDeprecated returns null in the missing case.
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "deprecated" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetDeprecated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(DEPRECATED$0, 0);
            // Returns the live stored XmlBoolean, or null when no deprecated element exists;
            // nothing is created.
            return target;
        }
    }
    
    /**
     * Sets the "deprecated" element
     */
    public void setDeprecated(boolean deprecated)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DEPRECATED$0, 0);
            // On first write the element is added, so a document without it gains one; otherwise
            // the first occurrence is updated in place.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DEPRECATED$0);
            }
            target.setBooleanValue(deprecated);
        }
    }
    
    /**
     * Sets (as xml) the "deprecated" element
     */
    public void xsetDeprecated(org.apache.xmlbeans.XmlBoolean deprecated)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(DEPRECATED$0, 0);
            if (target == null)
            {
                // Follows the same create-if-missing rule as setDeprecated, but takes the new
                // value from the given XmlBoolean instead of a primitive.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(DEPRECATED$0);
            }
            target.set(deprecated);
        }
    }
}

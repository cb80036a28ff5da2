/*
 * Maps a superGroup element that holds a single string onto Java accessors over an Apache XMLBeans
 * store, offering a plain String form and an XmlString form for reading and writing. Each call
 * takes the monitor() lock, checks that the bean is still attached, then works on the first
 * superGroup child and adds it on write only when it is missing.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SuperGroupDocumentBean;

/**
 * An XML superGroup(@).
 *
 * This is a complex type.
 */
public class SuperGroupDocumentBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements SuperGroupDocumentBean
{
    private static final javax.xml.namespace.QName SUPERGROUP$0 = 
        new javax.xml.namespace.QName("", "superGroup");
    
    
    /**
     * Gets the "superGroup" element
     */
    public java.lang.String getSuperGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first superGroup child is read; when there is none the getter returns null
            // rather than an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUPERGROUP$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "superGroup" element
     */
    public org.apache.xmlbeans.XmlString xgetSuperGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of the same first child, and null when it is absent, with no lookup
            // of any later superGroup elements.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SUPERGROUP$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "superGroup" element
     */
    public void setSuperGroup(java.lang.String superGroup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUPERGROUP$0, 0);
            if (target == null)
            {
                // Created only on the first write; later calls overwrite the text of the first
                // element instead of adding another.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SUPERGROUP$0);
            }
            target.setStringValue(superGroup);
        }
    }
    
    /**
     * Sets (as xml) the "superGroup" element
     */
    public void xsetSuperGroup(org.apache.xmlbeans.XmlString superGroup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SUPERGROUP$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SUPERGROUP$0);
            }
            // Copies the given XmlString's value onto the element rather than attaching the object
            // itself.
            target.set(superGroup);
        }
    }
    
    public SuperGroupDocumentBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
}

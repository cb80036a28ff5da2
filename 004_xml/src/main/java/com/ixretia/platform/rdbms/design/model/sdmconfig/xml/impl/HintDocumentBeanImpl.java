/*
 * An XML document type.
 * Localname: hint
 * Namespace: 
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.HintDocumentBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;
/**
 * A document containing one hint(@) element.
 *
 * This is a complex type.
 */
public class HintDocumentBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.sdmconfig.xml.HintDocumentBean
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Takes the schema type of the hint document; the hint value itself lives in the store reached
     * through get_store().
     */
    public HintDocumentBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The only child name: an unqualified hint element with an empty namespace URI.
     */
    private static final javax.xml.namespace.QName HINT$0 = 
        new javax.xml.namespace.QName("", "hint");
    
    
    /**
     * Gets the "hint" element
     */
    public java.lang.String getHint()
    {
        // Runs under the document monitor, and check_orphaned stops the call if this bean has been
        // detached.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first hint child is read.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HINT$0, 0);
            if (target == null)
            {
                // No hint child gives null, unlike an empty hint element, which gives an empty
                // string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hint" element
     */
    public org.apache.xmlbeans.XmlString xgetHint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed XmlString node itself, or null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HINT$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "hint" element
     */
    public void setHint(java.lang.String hint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: the first hint child is reused and added only when none exists, so
            // repeated calls leave one hint element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HINT$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HINT$0);
            }
            target.setStringValue(hint);
        }
    }
    
    /**
     * Sets (as xml) the "hint" element
     */
    public void xsetHint(org.apache.xmlbeans.XmlString hint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create as setHint, but the value is set from an XmlString through
            // set().
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HINT$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HINT$0);
            }
            target.set(hint);
        }
    }
}

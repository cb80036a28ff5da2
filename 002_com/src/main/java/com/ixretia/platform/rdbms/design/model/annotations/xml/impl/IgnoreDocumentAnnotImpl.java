/*
 * An XML document type.
 * Localname: ignore
 * Namespace: http://ixretia.com/2006/08/soa/model/rdbmapping
 * Java type: com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;
/**
 * A document containing one ignore(@http://ixretia.com/2006/08/soa/model/rdbmapping) element.
 *
 * This is a complex type.
 */
public class IgnoreDocumentAnnotImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot
{
    private static final long serialVersionUID = 1L;
    
    public IgnoreDocumentAnnotImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Unlike the attribute names, this element name is qualified with the mapping namespace. An
     * unqualified ignore element does not match.
     */
    private static final javax.xml.namespace.QName IGNORE$0 = 
        new javax.xml.namespace.QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "ignore");
    
    
    /**
     * Gets the "ignore" element
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot getIgnore()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot target = null;
            // Index 0 reads the first ignore element. The result is null when the document has
            // none.
            target = (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot)get_store().find_element_user(IGNORE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ignore" element
     */
    public void setIgnore(com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot ignore)
    {
        // The singleton setter kind replaces the existing ignore element, or adds one when none
        // exists.
        generatedSetterHelperImpl(ignore, IGNORE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ignore" element
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot addNewIgnore()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot target = null;
            // Appends unconditionally. Calling this when an ignore element already exists leaves
            // two, and getIgnore still returns the first.
            target = (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot)get_store().add_element_user(IGNORE$0);
            return target;
        }
    }
}

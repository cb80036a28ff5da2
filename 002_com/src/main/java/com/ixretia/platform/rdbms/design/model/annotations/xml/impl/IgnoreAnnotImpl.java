/*
 * XML Type:  ignore
 * Namespace: http://ixretia.com/2006/08/soa/model/rdbmapping
 * Java type: com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;
/**
 * An XML ignore(@http://ixretia.com/2006/08/soa/model/rdbmapping).
 *
 * This is a complex type.
 */
public class IgnoreAnnotImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot
{
    private static final long serialVersionUID = 1L;
    
    public IgnoreAnnotImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI matches an unqualified context attribute, not one in the rdbmapping
     * namespace.
     */
    private static final javax.xml.namespace.QName CONTEXT$0 = 
        new javax.xml.namespace.QName("", "context");
    
    
    /**
     * Gets the "context" attribute
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot.Enum getContext()
    {
        // Holds the store's monitor and rejects orphaned objects, like every accessor of this
        // type.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null when the ignore element has no context attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTEXT$0);
            if (target == null)
            {
                // The attribute is optional, so its absence reads as null and not as a default
                // context.
                return null;
            }
            // getEnumValue returns the enumeration constant of the attribute's ignore-context
            // schema type; the cast narrows it to the Java enum of that type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "context" attribute
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot xgetContext()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot target = null;
            target = (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot)get_store().find_attribute_user(CONTEXT$0);
            // Null when absent; this getter never adds the attribute.
            return target;
        }
    }
    
    /**
     * True if has "context" attribute
     */
    public boolean isSetContext()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only, which is the way to check that the attribute is absent without
            // reading it.
            return get_store().find_attribute_user(CONTEXT$0) != null;
        }
    }
    
    /**
     * Sets the "context" attribute
     */
    public void setContext(com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot.Enum context)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTEXT$0);
            if (target == null)
            {
                // The first set creates the attribute and later sets overwrite it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTEXT$0);
            }
            // setEnumValue stores the constant's string form as the attribute text.
            target.setEnumValue(context);
        }
    }
    
    /**
     * Sets (as xml) the "context" attribute
     */
    public void xsetContext(com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot context)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot target = null;
            target = (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot)get_store().find_attribute_user(CONTEXT$0);
            if (target == null)
            {
                target = (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot)get_store().add_attribute_user(CONTEXT$0);
            }
            // Copies the value of the given ignore-context object into this attribute.
            target.set(context);
        }
    }
    
    /**
     * Unsets the "context" attribute
     */
    public void unsetContext()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getContext and xgetContext return null.
            get_store().remove_attribute(CONTEXT$0);
        }
    }
}

/*
 * XML Type:  ignore-context
 * Namespace: http://ixretia.com/2006/08/soa/model/rdbmapping
 * Java type: com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;
/**
 * An XML ignore-context(@http://ixretia.com/2006/08/soa/model/rdbmapping).
 *
 * This is an atomic type that is a restriction of com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot.
 */
public class IgnoreContextAnnotImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot
{
    private static final long serialVersionUID = 1L;
    
    public IgnoreContextAnnotImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // false tells the XMLBeans enumeration holder that this value is not complex content; it
        // holds a single enumerated string.
        super(sType, false);
    }
    
    /**
     * Lets subclasses pass their own flag.
     */
    protected IgnoreContextAnnotImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}

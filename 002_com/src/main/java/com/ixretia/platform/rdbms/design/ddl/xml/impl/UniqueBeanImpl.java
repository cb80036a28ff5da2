/*
 * XML Type:  unique
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/ddl
 * Java type: com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;
/**
 * An XML unique(@http://ixretia.com/2005/05/soa/model/rdbms/ddl).
 *
 * This is an atomic type that is a restriction of com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean.
 */
public class UniqueBeanImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The false flag builds a plain string value without attributes; ColumnValuePairBeanImpl,
     * which carries attributes, passes true instead.
     */
    public UniqueBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    /**
     * Lets subclasses choose that flag themselves.
     */
    protected UniqueBeanImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}

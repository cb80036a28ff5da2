/*
 * XML Type:  index-type
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/ddl
 * Java type: com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;
/**
 * An XML index-type(@http://ixretia.com/2005/05/soa/model/rdbms/ddl).
 *
 * This is an atomic type that is a restriction of com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean.
 */
public class IndexTypeBeanImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean
{
    private static final long serialVersionUID = 1L;
    
    public IndexTypeBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // false marks a plain enumerated string with no attributes. IndexBeanImpl passes true
        // because it carries the name and type attributes.
        super(sType, false);
    }
    
    protected IndexTypeBeanImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        // Lets subtypes choose the flag themselves.
        super(sType, b);
    }
}

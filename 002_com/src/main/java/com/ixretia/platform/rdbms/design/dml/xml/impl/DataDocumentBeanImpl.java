/*
 * An XML document type.
 * Localname: data
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/dml
 * Java type: com.ixretia.platform.rdbms.design.dml.xml.DataDocumentBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.dml.xml.impl;
/**
 * A document containing one data(@http://ixretia.com/2005/05/soa/model/rdbms/dml) element.
 *
 * This is a complex type.
 */
public class DataDocumentBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.dml.xml.DataDocumentBean
{
    private static final long serialVersionUID = 1L;
    
    public DataDocumentBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The element name is namespace-qualified, so it must match the schema's target namespace
     * exactly or every lookup below finds nothing.
     */
    private static final javax.xml.namespace.QName DATA$0 = 
        new javax.xml.namespace.QName("http://ixretia.com/2005/05/soa/model/rdbms/dml", "data");
    
    
    /**
     * Gets the "data" element
     */
    public com.ixretia.platform.rdbms.design.dml.xml.DataBean getData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.dml.xml.DataBean target = null;
            // Only the first "data" element is read; null means the document holds none yet.
            target = (com.ixretia.platform.rdbms.design.dml.xml.DataBean)get_store().find_element_user(DATA$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "data" element
     */
    public void setData(com.ixretia.platform.rdbms.design.dml.xml.DataBean data)
    {
        // The singleton helper replaces the first "data" element, or creates it when absent.
        generatedSetterHelperImpl(data, DATA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "data" element
     */
    public com.ixretia.platform.rdbms.design.dml.xml.DataBean addNewData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.dml.xml.DataBean target = null;
            // This appends even when "data" already exists, leaving two; getData keeps returning
            // the first.
            target = (com.ixretia.platform.rdbms.design.dml.xml.DataBean)get_store().add_element_user(DATA$0);
            return target;
        }
    }
}

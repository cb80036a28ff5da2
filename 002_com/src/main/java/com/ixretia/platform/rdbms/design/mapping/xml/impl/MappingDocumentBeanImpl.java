/*
 * An XML document type.
 * Localname: mapping
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/mapping
 * Java type: com.ixretia.platform.rdbms.design.mapping.xml.MappingDocumentBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;
/**
 * A document containing one mapping(@http://ixretia.com/2005/05/soa/model/rdbms/mapping) element.
 *
 * This is a complex type.
 */
public class MappingDocumentBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.mapping.xml.MappingDocumentBean
{
    private static final long serialVersionUID = 1L;
    
    public MappingDocumentBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The element name is qualified with the mapping namespace and must match the schema exactly
     * for lookups to succeed.
     */
    private static final javax.xml.namespace.QName MAPPING$0 = 
        new javax.xml.namespace.QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "mapping");
    
    
    /**
     * Gets the "mapping" element
     */
    public com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean getMapping()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean target = null;
            // Only the first "mapping" element is read; null means the document holds none yet.
            target = (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean)get_store().find_element_user(MAPPING$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "mapping" element
     */
    public void setMapping(com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean mapping)
    {
        // The singleton helper replaces the first "mapping" element, or creates it when absent.
        generatedSetterHelperImpl(mapping, MAPPING$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "mapping" element
     */
    public com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean addNewMapping()
    {
        synchronized (monitor())
        {
            // A bean that has been detached from its document fails here before it reaches the
            // store.
            check_orphaned();
            com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean target = null;
            // This appends even when "mapping" already exists; getMapping keeps returning the
            // first one.
            target = (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean)get_store().add_element_user(MAPPING$0);
            return target;
        }
    }
}

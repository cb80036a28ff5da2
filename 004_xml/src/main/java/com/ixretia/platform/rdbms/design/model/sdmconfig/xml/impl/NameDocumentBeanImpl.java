/*
 * Binds an XML document whose root is an unqualified name element holding an NCName, offering its
 * value both as plain text and as a typed XmlNCName node. Each accessor locks the store's monitor,
 * checks that the bean is still attached, and works on the first name child, which the setters
 * create only when it is missing.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.NameDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type bean.
 */
public class NameDocumentBeanImpl extends XmlComplexContentImpl implements NameDocumentBean
{
    private static final QName NAME$0 = new QName("", "name");
    
    public NameDocumentBeanImpl(final SchemaType sType)
    {
        super(sType);
    }
    
    @Override
	public String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 picks the first name child; the store returns null when the document has
            // none.
            target = (SimpleValue)this.get_store().find_element_user(NAME$0, 0);
            if (target == null)
            {
                return null;
            }
            // Only the lexical text is returned here, so callers lose the typed view that xgetName
            // keeps.
            return target.getStringValue();
        }
    }
    
    @Override
	public XmlNCName xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlNCName target = null;
            target = (XmlNCName)this.get_store().find_element_user(NAME$0, 0);
            // Returns the live node, or null when there is no name child, so writes to it change
            // the document directly.
            return target;
        }
    }
    
    @Override
	public void setName(final String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(NAME$0, 0);
            if (target == null)
            {
                // Creating the child only when missing keeps repeated sets to a single name
                // element.
                target = (SimpleValue)this.get_store().add_element_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }
    
    @Override
	public void xsetName(final XmlNCName name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlNCName target = null;
            target = (XmlNCName)this.get_store().find_element_user(NAME$0, 0);
            if (target == null)
            {
                target = (XmlNCName)this.get_store().add_element_user(NAME$0);
            }
            // set replaces the stored node's content with that of the given XmlNCName node.
            target.set(name);
        }
    }
}

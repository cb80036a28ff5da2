/*
 * Binds an XML document whose root is an unqualified namespace element holding an anyURI value,
 * exposed as plain text or as a typed XmlAnyURI node. Each accessor locks the store's monitor,
 * checks the bean is still attached, then reads or writes the first namespace child, which the
 * setters add only when it is absent.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.NamespaceDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type bean.
 */
public class NamespaceDocumentBeanImpl extends XmlComplexContentImpl implements NamespaceDocumentBean
{
    private static final QName NAMESPACE$0 = new QName("", "namespace");
    
    public NamespaceDocumentBeanImpl(final SchemaType sType)
    {
        super(sType);
    }
    
    @Override
	public String getNamespace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The first namespace child is looked up by its unqualified name; null means the
            // document has no root element yet.
            target = (SimpleValue)this.get_store().find_element_user(NAMESPACE$0, 0);
            if (target == null)
            {
                return null;
            }
            // Gives the URI as text; the typed node from xgetNamespace refers to the same child.
            return target.getStringValue();
        }
    }
    
    @Override
	public XmlAnyURI xgetNamespace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI)this.get_store().find_element_user(NAMESPACE$0, 0);
            // Returns the node held in the document, or null if absent, so changes made through it
            // show up in getNamespace.
            return target;
        }
    }
    
    @Override
	public void setNamespace(final String namespace)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(NAMESPACE$0, 0);
            if (target == null)
            {
                // Added only when missing, so one namespace child is reused across repeated
                // setNamespace calls.
                target = (SimpleValue)this.get_store().add_element_user(NAMESPACE$0);
            }
            target.setStringValue(namespace);
        }
    }
    
    @Override
	public void xsetNamespace(final XmlAnyURI namespace)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI)this.get_store().find_element_user(NAMESPACE$0, 0);
            if (target == null)
            {
                target = (XmlAnyURI)this.get_store().add_element_user(NAMESPACE$0);
            }
            // Copies the content of the given XmlAnyURI node into the existing or newly added
            // child.
            target.set(namespace);
        }
    }
}

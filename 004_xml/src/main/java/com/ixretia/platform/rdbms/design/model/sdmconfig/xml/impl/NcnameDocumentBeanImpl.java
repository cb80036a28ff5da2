/*
 * Binds an XML document whose root is an unqualified element named ncname, holding an NCName value
 * offered as plain text or as a typed XmlNCName node. Each accessor locks the store's monitor,
 * checks the bean is still attached, and uses the first ncname child, which the setters create
 * only when none exists.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.NcnameDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type bean.
 */
public class NcnameDocumentBeanImpl extends XmlComplexContentImpl implements NcnameDocumentBean
{
    private static final QName NCNAME$0 = new QName("", "ncname");
    
    public NcnameDocumentBeanImpl(final SchemaType sType)
    {
        super(sType);
    }
    
    @Override
	public String getNcname()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The store looks up only the first ncname child; a null result means the root element
            // is missing.
            target = (SimpleValue)this.get_store().find_element_user(NCNAME$0, 0);
            if (target == null)
            {
                return null;
            }
            // Returns lexical text only; xgetNcname keeps the typed XmlNCName view of the same
            // child.
            return target.getStringValue();
        }
    }
    
    @Override
	public XmlNCName xgetNcname()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlNCName target = null;
            target = (XmlNCName)this.get_store().find_element_user(NCNAME$0, 0);
            // The returned node is the document's own child, or null, so edits through it change
            // the document.
            return target;
        }
    }
    
    @Override
	public void setNcname(final String ncname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(NCNAME$0, 0);
            if (target == null)
            {
                // Creating the element only when absent keeps repeated setNcname calls on one
                // ncname child.
                target = (SimpleValue)this.get_store().add_element_user(NCNAME$0);
            }
            target.setStringValue(ncname);
        }
    }
    
    @Override
	public void xsetNcname(final XmlNCName ncname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlNCName target = null;
            target = (XmlNCName)this.get_store().find_element_user(NCNAME$0, 0);
            if (target == null)
            {
                target = (XmlNCName)this.get_store().add_element_user(NCNAME$0);
            }
            // set replaces the stored node's content with that of the given XmlNCName node.
            target.set(ncname);
        }
    }
}

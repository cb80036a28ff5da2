/*
 * Binds an XML document whose root is an unqualified outgoing element holding a boolean, read and
 * written either as a Java boolean or as a typed XmlBoolean node. Each accessor locks the store's
 * monitor, checks the bean is still attached, and works on the first outgoing child, which the
 * setters add only if none exists.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.OutgoingDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type bean.
 */
public class OutgoingDocumentBeanImpl extends XmlComplexContentImpl implements OutgoingDocumentBean
{
    private static final QName OUTGOING$0 = new QName("", "outgoing");
    
    public OutgoingDocumentBeanImpl(final SchemaType sType)
    {
        super(sType);
    }
    
    @Override
	public boolean getOutgoing()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Only the first outgoing child is considered; others, if present, are ignored here.
            target = (SimpleValue)this.get_store().find_element_user(OUTGOING$0, 0);
            if (target == null)
            {
                // An absent element reads as false, so getOutgoing cannot tell a missing element
                // from one holding false; xgetOutgoing returns null in the first case.
                return false;
            }
            // The stored text is converted to a Java boolean by the simple value itself.
            return target.getBooleanValue();
        }
    }
    
    @Override
	public XmlBoolean xgetOutgoing()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)this.get_store().find_element_user(OUTGOING$0, 0);
            return target;
        }
    }
    
    @Override
	public void setOutgoing(final boolean outgoing)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(OUTGOING$0, 0);
            if (target == null)
            {
                // Added only when missing, so setOutgoing(true) followed by setOutgoing(false)
                // leaves one element holding false.
                target = (SimpleValue)this.get_store().add_element_user(OUTGOING$0);
            }
            target.setBooleanValue(outgoing);
        }
    }
    
    @Override
	public void xsetOutgoing(final XmlBoolean outgoing)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)this.get_store().find_element_user(OUTGOING$0, 0);
            if (target == null)
            {
                target = (XmlBoolean)this.get_store().add_element_user(OUTGOING$0);
            }
            // Copies the content of the given XmlBoolean node into the existing or newly added
            // child.
            target.set(outgoing);
        }
    }
}

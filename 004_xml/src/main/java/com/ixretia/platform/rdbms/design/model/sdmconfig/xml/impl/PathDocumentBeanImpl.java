/*
 * Binds an XML document whose root is an unqualified path element holding free string text,
 * exposed as a Java String or as a typed XmlString node. Each accessor locks the store's monitor,
 * checks the bean is still attached, and uses the first path child, which the setters create only
 * when it is missing.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PathDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type bean.
 */
public class PathDocumentBeanImpl extends XmlComplexContentImpl implements PathDocumentBean
{
    private static final QName PATH$0 = new QName("", "path");
    
    public PathDocumentBeanImpl(final SchemaType sType)
    {
        super(sType);
    }
    
    @Override
	public String getPath()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 picks the first path child; null from the store means no root element exists
            // yet.
            target = (SimpleValue)this.get_store().find_element_user(PATH$0, 0);
            if (target == null)
            {
                return null;
            }
            // The path is returned as stored text, with no parsing or normalising of separators
            // here.
            return target.getStringValue();
        }
    }
    
    @Override
	public XmlString xgetPath()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(PATH$0, 0);
            // Returns the document's own node, or null, so writes to it change the path directly.
            return target;
        }
    }
    
    @Override
	public void setPath(final String path)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(PATH$0, 0);
            if (target == null)
            {
                // Creating the child only when absent keeps repeated setPath calls on a single
                // path element.
                target = (SimpleValue)this.get_store().add_element_user(PATH$0);
            }
            target.setStringValue(path);
        }
    }
    
    @Override
	public void xsetPath(final XmlString path)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(PATH$0, 0);
            if (target == null)
            {
                target = (XmlString)this.get_store().add_element_user(PATH$0);
            }
            // set replaces the stored node's content with that of the given XmlString node.
            target.set(path);
        }
    }
}

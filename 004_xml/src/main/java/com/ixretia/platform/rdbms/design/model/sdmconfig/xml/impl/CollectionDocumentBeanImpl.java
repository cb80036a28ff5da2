/*
 * Gives access to a single unqualified collection element of type xs:NCName. It is read or written
 * either as a string through SimpleValue or as the typed XmlNCName. All four methods lock the
 * store monitor and call check_orphaned, then work on the first matching child. Setters create
 * that child only when it is absent.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.CollectionDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML collection(@).
 *
 */
public class CollectionDocumentBeanImpl extends XmlComplexContentImpl implements CollectionDocumentBean
{

    /**
     * The empty namespace URI restricts matching to an unqualified collection child.
     */
    private static final QName COLLECTION$0 = new QName("", "collection");

    public CollectionDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "collection" element
     */
    public String getCollection()
    {
        synchronized(monitor())
        {
            check_orphaned();

            SimpleValue v = null;

            // Only the first collection child is read. Without one, the method returns null.
            v = (SimpleValue)get_store().find_element_user(COLLECTION$0, 0);

            if(v == null)
            {
                return null;
            }

            return v.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "collection" element
     */
    public XmlNCName xgetCollection()
    {
        synchronized(monitor())
        {
            check_orphaned();

            XmlNCName v = null;

            // Returns the stored typed child or null. Changes made through the returned object
            // alter this document.
            v = (XmlNCName)get_store().find_element_user(COLLECTION$0, 0);

            return v;
        }
    }

    /**
     * Sets the "collection" element
     */
    public void setCollection(String collection)
    {
        synchronized(monitor())
        {
            check_orphaned();

            SimpleValue v = null;

            // Find-or-create stops the setters from appending a second collection element when one
            // exists.
            v = (SimpleValue)get_store().find_element_user(COLLECTION$0, 0);

            if(v == null)
            {
                v = (SimpleValue)get_store().add_element_user(COLLECTION$0);

            }
            // The string is written as the text of the child that both getters read.
            v.setStringValue(collection);
        }
    }

    /**
     * Sets (as xml) the "collection" element
     */
    public void xsetCollection(XmlNCName collection)
    {
        synchronized(monitor())
        {
            check_orphaned();

            XmlNCName v = null;

            v = (XmlNCName)get_store().find_element_user(COLLECTION$0, 0);

            if(v == null)
            {
                v = (XmlNCName)get_store().add_element_user(COLLECTION$0);

            }
            // set copies the given value into the stored child, so later edits to the argument are
            // not seen here.
            v.set(collection);
        }
    }
}

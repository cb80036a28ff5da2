/*
 * Wraps an XML document whose root element is attachment, along with that root's content, a
 * renderer child whose text is typed as an XML anyURI. Each accessor locks the store monitor and
 * checks that the object is still attached, then finds elements by name in the backing store. The
 * document class finds, replaces or appends the root. The nested class reads and writes renderer
 * either as a Java String or as a typed XmlAnyURI, creating the element on the first write.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 *
 * This is a complex type.
 */
public class AttachmentDocumentBeanImpl extends XmlComplexContentImpl implements AttachmentDocumentBean
{


    public AttachmentDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }
    /**
     * The root element name has an empty namespace URI.
     */
    private static final QName ATTACHMENT$0 = 
        new QName("", "attachment");

    
    /**
     * Returns the first attachment element, or null when the document has none.
     */
    public AttachmentDocumentBean.Attachment getAttachment()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AttachmentDocumentBean.Attachment target = null;
            target = (AttachmentDocumentBean.Attachment)get_store().find_element_user(ATTACHMENT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    
    /**
     * Copies the given content into the existing root, adding an empty root first when there is
     * none.
     */
    public void setAttachment(AttachmentDocumentBean.Attachment attachment)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AttachmentDocumentBean.Attachment target = null;
            target = (AttachmentDocumentBean.Attachment)get_store().find_element_user(ATTACHMENT$0, 0);
            if (target == null)
            {
                target = (AttachmentDocumentBean.Attachment)get_store().add_element_user(ATTACHMENT$0);
            }
            target.set(attachment);
        }
    }

    
    /**
     * Appends a new empty root and returns it without checking whether one is already present.
     */
    public AttachmentDocumentBean.Attachment addNewAttachment()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AttachmentDocumentBean.Attachment target = null;
            target = (AttachmentDocumentBean.Attachment)get_store().add_element_user(ATTACHMENT$0);
            return target;
        }
    }
    /**
     * An XML attachment(@).
     *
     * This is a complex type.
     */
    public static class AttachmentImpl extends XmlComplexContentImpl implements AttachmentDocumentBean.Attachment
    {


        public AttachmentImpl(SchemaType sType)
        {
            super(sType);
        }
        /**
         * renderer is a child element, not an attribute, so it is found with the element lookup at
         * index 0.
         */
        private static final QName RENDERER$0 = 
            new QName("", "renderer");

        
        /**
         * Returns the text of the first renderer element, or null when that element is absent.
         */
        public String getRenderer()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(RENDERER$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        
        /**
         * Returns the typed anyURI element object for the same child, or null, for callers who
         * work with the schema type rather than plain text.
         */
        public XmlAnyURI xgetRenderer()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI)get_store().find_element_user(RENDERER$0, 0);
                return target;
            }
        }

        
        /**
         * Writes the text into the first renderer element, appending one when it is missing. A
         * second call replaces the text rather than adding an element.
         */
        public void setRenderer(String renderer)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(RENDERER$0, 0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_element_user(RENDERER$0);
                }
                target.setStringValue(renderer);
            }
        }

        
        /**
         * Copies the typed value into renderer, creating the element first if it is absent.
         */
        public void xsetRenderer(XmlAnyURI renderer)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI)get_store().find_element_user(RENDERER$0, 0);
                if (target == null)
                {
                    target = (XmlAnyURI)get_store().add_element_user(RENDERER$0);
                }
                target.set(renderer);
            }
        }
    }
}

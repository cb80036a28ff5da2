/*
 * Wraps an XML document whose root element is attachmentRenderer, along with that root's content,
 * which carries a uri attribute typed as an XML anyURI. Each accessor locks the store monitor and
 * checks that the object is still attached, then locates data by name in the backing store. The
 * document class finds, replaces or appends the root element. The nested class reads and writes
 * uri either as a Java String or as a typed XmlAnyURI, adding the attribute on the first write.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean;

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
public class AttachmentRendererDocumentBeanImpl extends XmlComplexContentImpl implements AttachmentRendererDocumentBean
{


    public AttachmentRendererDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }
    /**
     * The root element name has an empty namespace URI, so it matches only an unqualified
     * attachmentRenderer element.
     */
    private static final QName ATTACHMENTRENDERER$0 = 
        new QName("", "attachmentRenderer");

    
    /**
     * Returns the first attachmentRenderer element, or null when none exists.
     */
    public AttachmentRendererDocumentBean.AttachmentRenderer getAttachmentRenderer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AttachmentRendererDocumentBean.AttachmentRenderer target = null;
            target = (AttachmentRendererDocumentBean.AttachmentRenderer)get_store().find_element_user(ATTACHMENTRENDERER$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    
    /**
     * Overwrites the existing root with a copy of the argument, creating the root first if it is
     * missing.
     */
    public void setAttachmentRenderer(AttachmentRendererDocumentBean.AttachmentRenderer attachmentRenderer)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AttachmentRendererDocumentBean.AttachmentRenderer target = null;
            target = (AttachmentRendererDocumentBean.AttachmentRenderer)get_store().find_element_user(ATTACHMENTRENDERER$0, 0);
            if (target == null)
            {
                target = (AttachmentRendererDocumentBean.AttachmentRenderer)get_store().add_element_user(ATTACHMENTRENDERER$0);
            }
            target.set(attachmentRenderer);
        }
    }

    
    /**
     * Appends a new empty root without checking for an existing one, and getAttachmentRenderer
     * keeps returning the first.
     */
    public AttachmentRendererDocumentBean.AttachmentRenderer addNewAttachmentRenderer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AttachmentRendererDocumentBean.AttachmentRenderer target = null;
            target = (AttachmentRendererDocumentBean.AttachmentRenderer)get_store().add_element_user(ATTACHMENTRENDERER$0);
            return target;
        }
    }
    /**
     * An XML attachmentRenderer(@).
     *
     * This is a complex type.
     */
    public static class AttachmentRendererImpl extends XmlComplexContentImpl implements AttachmentRendererDocumentBean.AttachmentRenderer
    {


        public AttachmentRendererImpl(SchemaType sType)
        {
            super(sType);
        }
        /**
         * Names the uri attribute. Unlike the element names above, it is looked up through
         * attribute lookups, so a child element named uri would not match.
         */
        private static final QName URI$0 = 
            new QName("", "uri");

        
        /**
         * Returns the attribute's text, or null when the attribute is not present on this element.
         */
        public String getUri()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(URI$0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        
        /**
         * Returns the attribute as a typed anyURI object, or null when it is absent. No conversion
         * to String takes place.
         */
        public XmlAnyURI xgetUri()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI)get_store().find_attribute_user(URI$0);
                return target;
            }
        }

        
        /**
         * Finds the attribute and adds it when missing, so one uri attribute holds the text after
         * the call. A repeated call replaces the value.
         */
        public void setUri(String uri)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(URI$0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(URI$0);
                }
                target.setStringValue(uri);
            }
        }

        
        /**
         * Copies the typed value into the uri attribute, creating the attribute first if needed.
         */
        public void xsetUri(XmlAnyURI uri)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI)get_store().find_attribute_user(URI$0);
                if (target == null)
                {
                    target = (XmlAnyURI)get_store().add_attribute_user(URI$0);
                }
                target.set(uri);
            }
        }
    }
}

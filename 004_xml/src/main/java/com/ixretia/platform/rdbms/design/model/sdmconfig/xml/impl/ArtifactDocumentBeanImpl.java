/*
 * Wraps an XML document whose content is an artifact element holding text, which callers can read
 * and write either as a Java String or as a typed XmlString. Each method locks the store monitor,
 * checks that the object is still attached, then finds the first artifact element. The setters
 * create that element when it is missing, so a first write on an empty document adds it.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 *
 * This is a complex type.
 */
public class ArtifactDocumentBeanImpl extends XmlComplexContentImpl implements ArtifactDocumentBean
{


    public ArtifactDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }
    private static final QName ARTIFACT$0 = 
        new QName("", "artifact");

    
    /**
     * Returns null when no artifact element exists. An element that is present but empty yields
     * text instead, so the two cases can be told apart.
     */
    public String getArtifact()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARTIFACT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    
    /**
     * Unlike getArtifact, this returns the typed element object itself, or null, without
     * converting it to text.
     */
    public XmlString xgetArtifact()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARTIFACT$0, 0);
            return target;
        }
    }

    
    /**
     * Finds the first artifact element or appends one, then replaces its text. A second call
     * changes the same element rather than adding another.
     */
    public void setArtifact(String artifact)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARTIFACT$0, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ARTIFACT$0);
            }
            target.setStringValue(artifact);
        }
    }

    
    /**
     * Copies the value of the given XmlString into the first artifact element, creating that
     * element if needed.
     */
    public void xsetArtifact(XmlString artifact)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARTIFACT$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ARTIFACT$0);
            }
            target.set(artifact);
        }
    }
}

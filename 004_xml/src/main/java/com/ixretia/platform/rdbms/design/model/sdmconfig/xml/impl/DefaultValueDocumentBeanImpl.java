/*
 * Gives access to one unqualified defaultValue element whose content is an untyped XmlObject, so
 * any nested XML can sit in it. Every method locks the store monitor and calls check_orphaned
 * first. The getter reads the first match or returns null, the setter finds or creates then
 * copies, and addNew appends without checking.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DefaultValueDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML defaultValue(@).
 *
 */
public class DefaultValueDocumentBeanImpl extends XmlComplexContentImpl implements DefaultValueDocumentBean
{

    /**
     * The empty namespace URI means only an unqualified defaultValue child matches.
     */
    private static final QName DEFAULTVALUE$0 = new QName("", "defaultValue");

    public DefaultValueDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "defaultValue" element
     */
    public XmlObject getDefaultValue()
    {
        synchronized(monitor())
        {
            check_orphaned();

            XmlObject v = null;

            // The first defaultValue child is returned as a generic XmlObject, or null when
            // absent.
            v = (XmlObject)get_store().find_element_user(DEFAULTVALUE$0, 0);

            if(v == null)
            {
                return null;
            }

            return v;
        }
    }

    /**
     * Sets the "defaultValue" element
     */
    public void setDefaultValue(XmlObject defaultValue)
    {
        synchronized(monitor())
        {
            check_orphaned();

            XmlObject v = null;

            // The setter reuses an existing element and creates one only when none exists.
            v = (XmlObject)get_store().find_element_user(DEFAULTVALUE$0, 0);

            if(v == null)
            {
                v = (XmlObject)get_store().add_element_user(DEFAULTVALUE$0);

            }
            // The argument's content is copied into the stored element, not attached by reference.
            v.set(defaultValue);
        }
    }

    /**
     * Appends and returns a new empty "defaultValue" element
     */
    public XmlObject addNewDefaultValue()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlObject v = null;
            // Appending unconditionally can leave two defaultValue elements. The getter and setter
            // then act only on the first.
            v = (XmlObject)get_store().add_element_user(DEFAULTVALUE$0);

            return v;
        }
    }
}

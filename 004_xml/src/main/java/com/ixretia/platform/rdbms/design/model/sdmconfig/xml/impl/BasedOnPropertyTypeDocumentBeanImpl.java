/*
 * Gives access to a single unqualified basedOnPropertyType element holding an xs:anyURI value. The
 * value can be read or written as a plain string through SimpleValue or as the typed XmlAnyURI
 * object. Getters read the first matching child. Setters find or create that child before writing.
 * All of this happens under the store monitor after check_orphaned.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.BasedOnPropertyTypeDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML basedOnPropertyType(@).
 *
 */
public class BasedOnPropertyTypeDocumentBeanImpl extends XmlComplexContentImpl implements BasedOnPropertyTypeDocumentBean
{

    /**
     * The empty namespace URI restricts matching to an unqualified basedOnPropertyType child.
     */
    private static final QName BASEDONPROPERTYTYPE$0 = new QName("", "basedOnPropertyType");

    public BasedOnPropertyTypeDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "basedOnPropertyType" element
     */
    public String getBasedOnPropertyType()
    {
        synchronized(monitor())
        {
            check_orphaned();

            SimpleValue v = null;

            // The string form goes through SimpleValue to get the element's text. An absent
            // element gives null.
            v = (SimpleValue)get_store().find_element_user(BASEDONPROPERTYTYPE$0, 0);

            if(v == null)
            {
                return null;
            }

            return v.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "basedOnPropertyType" element
     */
    public XmlAnyURI xgetBasedOnPropertyType()
    {
        synchronized(monitor())
        {
            check_orphaned();

            XmlAnyURI v = null;

            // The typed getter returns the child object held by the store, or null when absent, so
            // edits to the returned object change this document.
            v = (XmlAnyURI)get_store().find_element_user(BASEDONPROPERTYTYPE$0, 0);

            return v;
        }
    }

    /**
     * Sets the "basedOnPropertyType" element
     */
    public void setBasedOnPropertyType(String basedOnPropertyType)
    {
        synchronized(monitor())
        {
            check_orphaned();

            SimpleValue v = null;

            // Both setters reuse the first existing child and append one only when none exists, so
            // they never add a second element.
            v = (SimpleValue)get_store().find_element_user(BASEDONPROPERTYTYPE$0, 0);

            if(v == null)
            {
                v = (SimpleValue)get_store().add_element_user(BASEDONPROPERTYTYPE$0);

            }
            // The string becomes the text of the same child that both getters read at index 0.
            v.setStringValue(basedOnPropertyType);
        }
    }

    /**
     * Sets (as xml) the "basedOnPropertyType" element
     */
    public void xsetBasedOnPropertyType(XmlAnyURI basedOnPropertyType)
    {
        synchronized(monitor())
        {
            check_orphaned();

            XmlAnyURI v = null;

            v = (XmlAnyURI)get_store().find_element_user(BASEDONPROPERTYTYPE$0, 0);

            if(v == null)
            {
                v = (XmlAnyURI)get_store().add_element_user(BASEDONPROPERTYTYPE$0);

            }
            // set copies the typed argument's value into the stored child, keeping the argument
            // itself out of the document.
            v.set(basedOnPropertyType);
        }
    }
}

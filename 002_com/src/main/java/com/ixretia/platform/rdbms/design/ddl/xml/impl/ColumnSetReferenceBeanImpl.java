/*
 * Wraps an element whose only content here is an optional unqualified ref attribute, exposing it
 * through Apache XMLBeans as a String or an XmlString. Each accessor locks monitor(), calls
 * check_orphaned(), and then reads or writes the attribute in the store returned by get_store().
 * The setters create the attribute on first use, and unsetRef removes it so that getRef and
 * xgetRef return null again.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;

import com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ColumnSetReferenceBeanImpl extends XmlComplexContentImpl implements ColumnSetReferenceBean
{
    /**
     * The empty namespace makes this the unqualified ref attribute written directly on the
     * element.
     */
    private static final QName REF_QNAME = new QName("", "ref");

    public ColumnSetReferenceBeanImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "ref" attribute
     */
    public java.lang.String getRef()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A null from the store means the attribute is absent, and it is handed to the caller
            // as null; isSetRef tests presence without reading the text.
            target = (SimpleValue)get_store().find_attribute_user(REF_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ref" attribute
     */
    public XmlString xgetRef()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the store's own XmlString, so changing it changes the document; nothing is
            // created when the attribute is missing.
            target = (XmlString)get_store().find_attribute_user(REF_QNAME);
            return target;
        }
    }

    /**
     * True if has "ref" attribute
     */
    public boolean isSetRef()
    {
        synchronized(monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(REF_QNAME) != null;
        }
    }

    /**
     * Sets the "ref" attribute
     */
    public void setRef(java.lang.String ref)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create keeps at most one ref attribute: the first call adds it and later
            // calls overwrite its text.
            target = (SimpleValue)get_store().find_attribute_user(REF_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(REF_QNAME);
            }
            target.setStringValue(ref);
        }
    }

    /**
     * Sets (as xml) the "ref" attribute
     */
    public void xsetRef(XmlString ref)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(REF_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(REF_QNAME);
            }
            // set copies the given XmlString's value into the stored attribute.
            target.set(ref);
        }
    }

    /**
     * Unsets the "ref" attribute
     */
    public void unsetRef()
    {
        synchronized(monitor())
        {
            check_orphaned();
            get_store().remove_attribute(REF_QNAME);
        }
    }
}

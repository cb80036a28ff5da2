/*
 * Gives access to a single unqualified cardinality element of type xs:NCName. It can be read or
 * written as a plain string or as the typed XmlNCName. Every method locks the store monitor and
 * calls check_orphaned before working on the first matching child. Setters create that child when
 * it is missing.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.CardinalityDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML cardinality(@).
 *
 */
public class CardinalityDocumentBeanImpl extends XmlComplexContentImpl implements CardinalityDocumentBean
{

    /**
     * The empty namespace URI means only an unqualified cardinality child matches.
     */
    private static final QName CARDINALITY$0 = new QName("", "cardinality");

    public CardinalityDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "cardinality" element
     */
    public String getCardinality()
    {
        synchronized(monitor())
        {
            check_orphaned();

            SimpleValue v = null;

            // Only the first cardinality child is read. With none, the method returns null rather
            // than throwing.
            v = (SimpleValue)get_store().find_element_user(CARDINALITY$0, 0);

            if(v == null)
            {
                return null;
            }

            return v.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "cardinality" element
     */
    public XmlNCName xgetCardinality()
    {
        synchronized(monitor())
        {
            check_orphaned();

            XmlNCName v = null;

            // The typed getter hands back the store's own child object, or null if absent. Changes
            // made through it alter this document.
            v = (XmlNCName)get_store().find_element_user(CARDINALITY$0, 0);

            return v;
        }
    }

    /**
     * Sets the "cardinality" element
     */
    public void setCardinality(String cardinality)
    {
        synchronized(monitor())
        {
            check_orphaned();

            SimpleValue v = null;

            // Find-or-create keeps both setters from adding a second cardinality element when one
            // already exists.
            v = (SimpleValue)get_store().find_element_user(CARDINALITY$0, 0);

            if(v == null)
            {
                v = (SimpleValue)get_store().add_element_user(CARDINALITY$0);

            }
            // The string is written as the element's text, in the child that the getters read at
            // index 0.
            v.setStringValue(cardinality);
        }
    }

    /**
     * Sets (as xml) the "cardinality" element
     */
    public void xsetCardinality(XmlNCName cardinality)
    {
        synchronized(monitor())
        {
            check_orphaned();

            XmlNCName v = null;

            v = (XmlNCName)get_store().find_element_user(CARDINALITY$0, 0);

            if(v == null)
            {
                v = (XmlNCName)get_store().add_element_user(CARDINALITY$0);

            }
            // set copies the given XmlNCName's value into the stored child. Later changes to the
            // argument do not reach the document.
            v.set(cardinality);
        }
    }
}

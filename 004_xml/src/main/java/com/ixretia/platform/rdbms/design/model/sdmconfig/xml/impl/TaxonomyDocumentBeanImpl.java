/*
 * Reads and writes one unqualified taxonomy child element holding an xs:anyURI value, either as a
 * plain String through SimpleValue or as a typed XmlAnyURI object. Every accessor locks monitor(),
 * checks the object is still attached, and works only on the first matching element at index 0.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TaxonomyDocumentBeanImpl extends XmlComplexContentImpl implements TaxonomyDocumentBean {
    private static final QName TAXONOMY_NAME = new QName("", "taxonomy");

    public TaxonomyDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the element's text, or null when the taxonomy element is absent.
     */
    public String getTaxonomy() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TAXONOMY_NAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Typed view of the same element; an absent element yields null because the lookup result is
     * passed straight back.
     */
    public XmlAnyURI xgetTaxonomy() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(TAXONOMY_NAME, 0);
            return target;
        }
    }

    /**
     * Adds the element on first use and then writes the string; later calls overwrite that same
     * element instead of adding another.
     */
    public void setTaxonomy(String taxonomy) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TAXONOMY_NAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TAXONOMY_NAME);
            }
            target.setStringValue(taxonomy);
        }
    }

    /**
     * Uses the same create-if-absent step as setTaxonomy, but copies a typed XmlAnyURI value in
     * with set() instead of writing text.
     */
    public void xsetTaxonomy(XmlAnyURI taxonomy) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(TAXONOMY_NAME, 0);
            if (target == null) {
                target = (XmlAnyURI) get_store().add_element_user(TAXONOMY_NAME);
            }
            target.set(taxonomy);
        }
    }
}

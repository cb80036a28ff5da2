package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyUriDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This a document containing one propertyUri element.
 * <p>
 * Access to the content is synchronized on the bean's monitor.
 *
 * @see com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyUriDocumentBean
 */
public class PropertyUriDocumentBeanImpl extends XmlComplexContentImpl implements PropertyUriDocumentBean {
    /**
     * imagine xml entry:
     * &lt;propertyUri&gt;..&lt;/propertyUri&gt;
     */
    private static final QName PROPERTYURI$0 = new QName("", "propertyUri");

    public PropertyUriDocumentBeanImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets the propertyUri.
     *
     * @return the actual entry for the given XML path; null if the entry not set
     */
    public String getPropertyUri() {
        // Locking on the shared monitor keeps the find and read atomic with respect to other
        // accessors of the same store.
        synchronized (monitor()) {
            // Fails before touching the store once this bean is detached from its document, so a
            // stale reference cannot read or write.
            check_orphaned();
            SimpleValue target = null;
            // Only the first propertyUri element is read; any further ones stay untouched.
            target = (SimpleValue) get_store().find_element_user(PROPERTYURI$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the propertyUri.
     *
     * @return the actual entry object typed according to XMLBeans schema of that element, for the given XML path; null if
     * the entry is not set
     */
    public XmlAnyURI xgetPropertyUri() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(PROPERTYURI$0, 0);
            return target;
        }
    }

    /**
     * Sets the propertyUri.
     * Sets the XML entry to the given string value, creating the entry if missing.
     *
     * @param propertyUri the new value
     */
    public void setPropertyUri(String propertyUri) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looks up first so repeated calls overwrite one element instead of adding duplicates.
            target = (SimpleValue) get_store().find_element_user(PROPERTYURI$0, 0);
            if (target == null) {
                // Created only when absent; the lookup and creation sit in one synchronized block,
                // so two concurrent setters cannot both add an element.
                target = (SimpleValue) get_store().add_element_user(PROPERTYURI$0);
            }
            target.setStringValue(propertyUri);
        }
    }

    /**
     * Sets (as xml) the propertyUri.
     * Sets the element value of the XMLBeans object corresponding to the entry, creating the entry if missing.
     *
     * @param propertyUri the new entry object typed according to XMLBeans schema of that element.
     */
    public void xsetPropertyUri(XmlAnyURI propertyUri) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(PROPERTYURI$0, 0);
            if (target == null) {
                target = (XmlAnyURI) get_store().add_element_user(PROPERTYURI$0);
            }
            // Copies the content of the given value into the stored element; the argument itself
            // is not attached to this document.
            target.set(propertyUri);
        }
    }
}

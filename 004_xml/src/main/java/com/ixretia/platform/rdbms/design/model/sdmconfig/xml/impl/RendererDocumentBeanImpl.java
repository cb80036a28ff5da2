package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RendererDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document containing one renderer element.
 * <p>
 * Access to the content is synchronized on the bean's monitor.
 *
 * @see com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RendererDocumentBean
 */
public class RendererDocumentBeanImpl extends XmlComplexContentImpl implements RendererDocumentBean {
    /**
     * imagine xml entry:
     * &lt;renderer&gt;..&lt;/renderer&gt;
     */
    private static final QName RENDERER$0 = new QName("", "renderer");

    public RendererDocumentBeanImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets the renderer.
     *
     * @return the actual entry for the given XML path; null if the entry not set
     */
    public String getRenderer() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Only the first renderer element is read; a missing one yields null rather than an
            // empty string.
            target = (SimpleValue) get_store().find_element_user(RENDERER$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the renderer.
     *
     * @return the xml node; null if the entry not set
     */
    public XmlAnyURI xgetRenderer() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(RENDERER$0, 0);
            return target;
        }
    }

    /**
     * Sets the renderer.
     * Sets the XML entry to the given value, creating the entry if missing.
     *
     * @param renderer the new value.
     */
    public void setRenderer(String renderer) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Lookup before creation keeps a single renderer element across repeated sets.
            target = (SimpleValue) get_store().find_element_user(RENDERER$0, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(RENDERER$0);
            }
            target.setStringValue(renderer);
        }
    }

    /**
     * Sets (as xml) the renderer.
     * Sets the element value of the XMLBeans object corresponding to the entry, creating the entry if missing.
     *
     * @param renderer the new xml node.
     */
    public void xsetRenderer(XmlAnyURI renderer) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(RENDERER$0, 0);
            if (target == null) {
                target = (XmlAnyURI) get_store().add_element_user(RENDERER$0);
            }
            // Copies the value of the given XmlAnyURI into the stored element; the argument stays
            // separate from this document.
            target.set(renderer);
        }
    }
}

/*
 * Wraps a document whose root is a single content element in the mapping namespace, giving access
 * to that root as a content mapping. Each method takes the store's monitor lock and checks that
 * the object is still attached before any store access.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.ContentDocumentBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ContentMappingTypeBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document bean
 */
public class ContentDocumentBeanImpl extends XmlComplexContentImpl implements ContentDocumentBean {

    public ContentDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }


    private static final QName CONTENT$0 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "content");



    /**
     * Gets the "content" element
     */
    public ContentMappingTypeBean getContent() {
        synchronized (monitor()) {
            check_orphaned();
            ContentMappingTypeBean target = null;
            // Reads only the first content child; null means no root has been added yet.
            target = (ContentMappingTypeBean) get_store().find_element_user(CONTENT$0, 0);
            if (target == null) {
                return null;
            }
            return (ContentMappingTypeBean) target;
        }
    }

    /**
     * Sets the "content" element
     */
    public void setContent(ContentMappingTypeBean content) {
        synchronized (monitor()) {
            check_orphaned();
            ContentMappingTypeBean target = null;
            // Reuses the existing root or creates one, then copies the argument into it; the
            // argument object itself is not attached to the document.
            target = (ContentMappingTypeBean) get_store().find_element_user(CONTENT$0, 0);
            if (target == null) {
                target = (ContentMappingTypeBean) get_store().add_element_user(CONTENT$0);
            }
            target.set(content);
        }
    }

    /**
     * Appends and returns a new empty "content" element
     */
    public ContentMappingTypeBean addNewContent() {
        synchronized (monitor()) {
            check_orphaned();
            ContentMappingTypeBean target = null;
            // Appends without checking for an existing root, so a second call yields two content
            // elements while getContent still returns the first.
            target = (ContentMappingTypeBean) get_store().add_element_user(CONTENT$0);
            return target;
        }
    }
}

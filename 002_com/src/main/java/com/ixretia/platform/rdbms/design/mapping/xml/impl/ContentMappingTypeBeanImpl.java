/*
 * Gives access to the optional column child of a content mapping, naming the child in the mapping
 * namespace. Reads never create the child, while setColumn creates it only when it is missing and
 * then copies the value in.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.ColumnMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ContentMappingTypeBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML type
 */
public class ContentMappingTypeBeanImpl extends XmlComplexContentImpl implements ContentMappingTypeBean {

    public ContentMappingTypeBeanImpl(SchemaType sType) {
        super(sType);
    }


    private static final QName COLUMN$0 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "column");



    /**
     * Gets the "column" element
     */
    public ColumnMappingTypeBean getColumn() {
        synchronized (monitor()) {
            check_orphaned();
            ColumnMappingTypeBean target = null;
            // Index 0 picks the first column child; when there is none this returns null rather
            // than throwing.
            target = (ColumnMappingTypeBean) get_store().find_element_user(COLUMN$0, 0);
            if (target == null) {
                return null;
            }
            return (ColumnMappingTypeBean) target;
        }
    }

    /**
     * Sets the "column" element
     */
    public void setColumn(ColumnMappingTypeBean column) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnMappingTypeBean target = null;
            target = (ColumnMappingTypeBean) get_store().find_element_user(COLUMN$0, 0);
            if (target == null) {
                // Created only when absent, so repeated setColumn calls overwrite one child.
                target = (ColumnMappingTypeBean) get_store().add_element_user(COLUMN$0);
            }
            target.set(column);
        }
    }

    /**
     * Appends and returns a new empty "column" element
     */
    public ColumnMappingTypeBean addNewColumn() {
        synchronized (monitor()) {
            check_orphaned();
            ColumnMappingTypeBean target = null;
            // Appends another column child even when one exists; getColumn and setColumn keep
            // working on the first.
            target = (ColumnMappingTypeBean) get_store().add_element_user(COLUMN$0);
            return target;
        }
    }
}

/*
 * Wraps a document whose root child is the table element and gives access to a TableAnnot backed
 * by the shared XMLBeans store. Each accessor holds the monitor() lock and calls check_orphaned()
 * before reaching get_store().
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TableDocumentAnnotImpl extends XmlComplexContentImpl implements TableDocumentAnnot {
    private static final QName TABLE = new QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "table");

    public TableDocumentAnnotImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first table element, or null when the document has none yet.
     */
    public TableAnnot getTable() {
        synchronized (monitor()) {
            check_orphaned();
            TableAnnot target = null;
            target = (TableAnnot) get_store().find_element_user(TABLE, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Reuses the first table element or appends one when none exists, then copies the argument's
     * content into it, so repeated calls keep one table.
     */
    public void setTable(TableAnnot table) {
        synchronized (monitor()) {
            check_orphaned();
            TableAnnot target = null;
            target = (TableAnnot) get_store().find_element_user(TABLE, 0);
            if (target == null) {
                target = (TableAnnot) get_store().add_element_user(TABLE);
            }
            target.set(table);
        }
    }

    /**
     * Appends without checking, so calling this after setTable leaves two table elements, and
     * getTable still returns the first.
     */
    public TableAnnot addNewTable() {
        synchronized (monitor()) {
            check_orphaned();
            TableAnnot target = null;
            target = (TableAnnot) get_store().add_element_user(TABLE);
            return target;
        }
    }
}

/*
 * Implements an XmlBeans-backed insert element holding a repeated, namespace-qualified "column"
 * child of ColumnValuePairBean values and an unqualified "table" string attribute. Every accessor
 * locks the shared monitor(), calls check_orphaned() to confirm the bean is still attached, and
 * then reads or edits the underlying store by QName. Column indexes therefore follow the current
 * document order of the column elements. The table setters create the attribute the first time
 * they are used.
 */
package com.ixretia.platform.rdbms.design.dml.xml.impl;

import com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean;
import com.ixretia.platform.rdbms.design.dml.xml.InsertBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML InsertBean.
 * <p/>
 * This is a complex type.
 */
public class InsertBeanImpl extends XmlComplexContentImpl implements InsertBean {
	
    /**
     * Column children are matched by this namespace-qualified name, so elements with the local
     * name column in another namespace are neither counted nor returned.
     */
    private static final QName COLUMN$0 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/dml", "column");
    /**
     * The empty namespace makes table an unqualified attribute, unlike the qualified column
     * elements.
     */
    private static final QName TABLE$2 = new QName("", "table");

    /**
     * Constructor
     *
     * @param sType schema type of this bean
     */
    public InsertBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets array of all "column" elements
     */
    public ColumnValuePairBean[] getColumnArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // The store fills targetList in document order, and it is then copied into a new typed
            // array; with no column elements the result is an empty array, not null.
            get_store().find_all_element_users(COLUMN$0, targetList);
            ColumnValuePairBean[] result = new ColumnValuePairBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "column" element
     */
    public ColumnValuePairBean getColumnArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnValuePairBean target = null;
            target = (ColumnValuePairBean) get_store().find_element_user(COLUMN$0, i);
            // A null result means no column exists at index i, which is reported as
            // IndexOutOfBoundsException instead of being returned.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "column" element
     */
    public int sizeOfColumnArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only elements matching COLUMN$0, so the valid indexes for the indexed methods
            // run from zero to this count minus one.
            return get_store().count_elements(COLUMN$0);
        }
    }

    /**
     * Sets array of all "column" element
     */
    public void setColumnArray(ColumnValuePairBean[] columnArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The inherited arraySetterHelper replaces the existing column children with the
            // contents of columnArray.
            arraySetterHelper(columnArray, COLUMN$0);
        }
    }

    /**
     * Sets ith "column" element
     */
    public void setColumnArray(int i, ColumnValuePairBean column) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnValuePairBean target = null;
            target = (ColumnValuePairBean) get_store().find_element_user(COLUMN$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // The element already at i is overwritten in place, so the column count stays the
            // same; an index with no element throws before anything changes.
            target.set(column);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "column" element
     */
    public ColumnValuePairBean insertNewColumn(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnValuePairBean target = null;
            // Later columns shift up by one; for example, inserting at 1 among three columns moves
            // the old index 1 to index 2.
            target = (ColumnValuePairBean) get_store().insert_element_user(COLUMN$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "column" element
     */
    public ColumnValuePairBean addNewColumn() {
        synchronized (monitor()) {
            check_orphaned();
            ColumnValuePairBean target = null;
            // The new element is added at the end, so its index equals the count returned by
            // sizeOfColumnArray before the call.
            target = (ColumnValuePairBean) get_store().add_element_user(COLUMN$0);
            return target;
        }
    }

    /**
     * Removes the ith "column" element
     */
    public void removeColumn(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removal shifts later columns down by one, so indexes taken before this call no
            // longer point at the same elements.
            get_store().remove_element(COLUMN$0, i);
        }
    }

    /**
     * Gets the "table" attribute
     */
    public java.lang.String getTable() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TABLE$2);
            if (target == null) {
                // An absent attribute yields null, which lets callers distinguish an unset table
                // from one that is set.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "table" attribute
     */
    public XmlString xgetTable() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Unlike getTable, no string conversion happens; the XmlString found in the store is
            // returned as is, and the result is null when the attribute is absent.
            target = (XmlString) get_store().find_attribute_user(TABLE$2);
            return target;
        }
    }

    /**
     * Sets the "table" attribute
     */
    public void setTable(java.lang.String table) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TABLE$2);
            // The attribute is created on the first set, so setTable works whether or not table
            // was already present.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TABLE$2);
            }
            target.setStringValue(table);
        }
    }

    /**
     * Sets (as xml) the "table" attribute
     */
    public void xsetTable(XmlString table) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TABLE$2);
            // As in setTable, the attribute is added when missing before its value is copied from
            // table.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TABLE$2);
            }
            target.set(table);
        }
    }
}

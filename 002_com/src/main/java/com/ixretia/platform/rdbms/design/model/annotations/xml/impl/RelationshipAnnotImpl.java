/*
 * Backs a relationship element whose single optional unqualified attribute, table, can be read as
 * a string or an XmlString, tested with isSetTable, written by find-or-create setters and removed
 * by unsetTable. Each method first locks the object's monitor and checks that the object is still
 * attached to its store.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RelationshipAnnotImpl extends XmlComplexContentImpl implements RelationshipAnnot {
    private static final QName TABLE = new QName("", "table");

    public RelationshipAnnotImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Null when table is absent, which is again the case after unsetTable.
     */
    public String getTable() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TABLE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetTable() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TABLE);
            return (XmlString)target;
        }
    }

    /**
     * True when the table attribute exists, which is exactly the case where getTable does not
     * return null for absence.
     */
    public boolean isSetTable() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TABLE) != null;
        }
    }

    /**
     * Looks up table and adds it only if it is missing, so repeated calls never give the element
     * two table attributes.
     */
    public void setTable(String table) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TABLE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(TABLE);
            }
            target.setStringValue(table);
        }
    }

    /**
     * Typed counterpart of setTable that assigns an XmlString through set.
     */
    public void xsetTable(XmlString table) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TABLE);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(TABLE);
            }
            target.set(table);
        }
    }

    public void unsetTable() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TABLE);
        }
    }
}

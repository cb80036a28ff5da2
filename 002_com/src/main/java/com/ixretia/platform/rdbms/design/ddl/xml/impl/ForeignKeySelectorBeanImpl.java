/*
 * Exposes a foreign-key selector element whose whole state is three unqualified attributes: a
 * referenced table name, a column name and a cascade-delete flag. Each property has a plain
 * getter, a typed x-getter and find-or-create setters, all run under the monitor() lock after
 * check_orphaned(). Only the cascade flag has a presence test and removal; the two names can be
 * set through this class but not unset.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;

import com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ForeignKeySelectorBeanImpl extends XmlComplexContentImpl implements ForeignKeySelectorBean {
    private static final QName TABLENAME = new QName("", "table-name");
    private static final QName COLUMNNAME = new QName("", "column-name");
    private static final QName CASCADEDELETE = new QName("", "cascade-delete");


    public ForeignKeySelectorBeanImpl(SchemaType schemaType) {
        super(schemaType);
    }

    /**
     * Returns null when the table-name attribute is missing, so an unset name stays distinct from
     * an empty one.
     */
    public String getTableName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TABLENAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gives the live typed attribute, or null; it does not create the attribute.
     */
    public XmlString xgetTableName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TABLENAME);
            return target;
        }
    }

    /**
     * Adds the attribute on the first call and overwrites its text on later ones.
     */
    public void setTableName(String tableName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TABLENAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TABLENAME);
            }
            target.setStringValue(tableName);
        }
    }

    public void xsetTableName(XmlString tableName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TABLENAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TABLENAME);
            }
            target.set(tableName);
        }
    }

    /**
     * Same lookup as getTableName, for the column-name attribute; null when absent.
     */
    public String getColumnName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COLUMNNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetColumnName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COLUMNNAME);
            return target;
        }
    }

    /**
     * Find-or-create, as in setTableName, so the attribute appears once and later calls replace
     * its value.
     */
    public void setColumnName(String columnName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COLUMNNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(COLUMNNAME);
            }
            target.setStringValue(columnName);
        }
    }

    public void xsetColumnName(XmlString columnName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COLUMNNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(COLUMNNAME);
            }
            target.set(columnName);
        }
    }

    /**
     * A missing attribute reads as false, so an absent flag and an explicit false look the same
     * here; isSetCascadeDelete tells them apart.
     */
    public boolean getCascadeDelete() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CASCADEDELETE);
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    public XmlBoolean xgetCascadeDelete() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(CASCADEDELETE);
            return target;
        }
    }

    public boolean isSetCascadeDelete() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CASCADEDELETE) != null;
        }
    }

    /**
     * After setCascadeDelete(false), the attribute exists with value false, so isSetCascadeDelete
     * returns true.
     */
    public void setCascadeDelete(boolean cascadeDelete) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CASCADEDELETE);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CASCADEDELETE);
            }
            target.setBooleanValue(cascadeDelete);
        }
    }

    public void xsetCascadeDelete(XmlBoolean cascadeDelete) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(CASCADEDELETE);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(CASCADEDELETE);
            }
            target.set(cascadeDelete);
        }
    }

    /**
     * Drops the attribute, returning getCascadeDelete to its false default.
     */
    public void unsetCascadeDelete() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CASCADEDELETE);
        }
    }
}

/*
 * Exposes the three unqualified attributes of a column mapping (name, schema-type and db-type),
 * each in two styles: plain Java values (String or QName) and typed XMLBeans values. Every method
 * takes the store's monitor lock, checks that the object is still attached, and then looks the
 * attribute up by name. Getters never create an attribute and return null when it is absent;
 * setters create it on first use and then overwrite its value, so a set followed by a get returns
 * the value just set.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.ColumnMappingTypeBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlQName;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML type
 */
public class ColumnMappingTypeBeanImpl extends XmlComplexContentImpl implements ColumnMappingTypeBean {

    /**
     * Receives the schema type this instance is bound to and hands it to the complex-content base.
     */
    public ColumnMappingTypeBeanImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * All three attribute names use the empty namespace, so they match only unprefixed attributes
     * on the column element.
     */
    private static final QName NAME$0 = new QName("", "name");
    private static final QName SCHEMATYPE$2 = new QName("", "schema-type");
    private static final QName DBTYPE$4 = new QName("", "db-type");

    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Null means the attribute is absent, whereas an attribute that is present but empty
            // gives an empty string.
            target = (SimpleValue) get_store().find_attribute_user(NAME$0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "name" attribute
     */
    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the live typed node or null, with no conversion; changes made through it
            // alter the document.
            target = (XmlString) get_store().find_attribute_user(NAME$0);
            return target;
        }
    }

    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NAME$0);
            if (target == null) {
                // The attribute is created only when absent, so repeated calls update one
                // attribute and never add a second.
                target = (SimpleValue) get_store().add_attribute_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NAME$0);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(NAME$0);
            }
            // Copies the given node's value in; the argument itself stays detached from this
            // document.
            target.set(name);
        }
    }

    /**
     * Gets the "schema-type" attribute
     */
    public QName getSchemaType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SCHEMATYPE$2);
            if (target == null) {
                return null;
            }
            // The stored text is read as a QName, with its prefix resolved by the namespaces in
            // scope here; for example, a value with prefix xs maps to whatever namespace URI xs is
            // bound to at this element.
            return target.getQNameValue();
        }
    }

    /**
     * Gets (as xml) the "schema-type" attribute
     */
    public XmlQName xgetSchemaType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlQName target = null;
            target = (XmlQName) get_store().find_attribute_user(SCHEMATYPE$2);
            return target;
        }
    }

    /**
     * Sets the "schema-type" attribute
     */
    public void setSchemaType(QName schemaType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SCHEMATYPE$2);
            if (target == null) {
                // Same create-if-missing rule as setName, here applied to schema-type.
                target = (SimpleValue) get_store().add_attribute_user(SCHEMATYPE$2);
            }
            target.setQNameValue(schemaType);
        }
    }

    /**
     * Sets (as xml) the "schema-type" attribute
     */
    public void xsetSchemaType(XmlQName schemaType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlQName target = null;
            target = (XmlQName) get_store().find_attribute_user(SCHEMATYPE$2);
            if (target == null) {
                target = (XmlQName) get_store().add_attribute_user(SCHEMATYPE$2);
            }
            target.set(schemaType);
        }
    }

    /**
     * Gets the "db-type" attribute
     */
    public java.lang.String getDbType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(DBTYPE$4);
            if (target == null) {
                return null;
            }
            // db-type is kept as free text; nothing here checks it against any list of database
            // types.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "db-type" attribute
     */
    public XmlString xgetDbType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(DBTYPE$4);
            return target;
        }
    }

    /**
     * Sets the "db-type" attribute
     */
    public void setDbType(java.lang.String dbType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(DBTYPE$4);
            if (target == null) {
                // Created on first set, so getDbType returns null only until a value has been
                // stored.
                target = (SimpleValue) get_store().add_attribute_user(DBTYPE$4);
            }
            target.setStringValue(dbType);
        }
    }

    /**
     * Sets (as xml) the "db-type" attribute
     */
    public void xsetDbType(XmlString dbType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(DBTYPE$4);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(DBTYPE$4);
            }
            target.set(dbType);
        }
    }
}

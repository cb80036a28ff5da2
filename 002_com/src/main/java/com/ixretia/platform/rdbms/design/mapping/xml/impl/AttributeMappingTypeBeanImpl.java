package com.ixretia.platform.rdbms.design.mapping.xml.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.AttributeMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ColumnMappingTypeBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlQName;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML attributeMappingType.
 * <p>
 * This is a complex type.
 */
public class AttributeMappingTypeBeanImpl extends XmlComplexContentImpl implements AttributeMappingTypeBean {

    /**
     * Java type: columnMappingType
     * Java getter: getColumn()
     * Java setter: setColumn()
     */
    private static final QName COLUMN_QNAME = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "column");

    /**
     * Namespace: <b>NO Namespace</b>
     * Java type: javax.xml.namespace.QName
     * Java getter returns QName: getName()
     * Java setter accepts QName: setName()
     * Java getter returns XmlQName: xgetName()
     * Java setter accepts XmlQName: xsetName()
     */
    private static final QName NAME_QNAME = new QName("", "name");

    /**
     * Creates the bean for the given schema type.
     */
    public AttributeMappingTypeBeanImpl(SchemaType schemaType) {
        // Passes the schema type to the XMLBeans base, which backs this bean with its own store.
        super(schemaType);
    }

    /**
     * Gets the "column" element
     */
    public ColumnMappingTypeBean getColumn() {
        synchronized (monitor()) {
            check_orphaned();
            ColumnMappingTypeBean target = null;
            // Only the first "column" child is returned, or null when there is none.
            target = (ColumnMappingTypeBean) get_store().find_element_user(COLUMN_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "column" element
     */
    public void setColumn(ColumnMappingTypeBean column) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnMappingTypeBean target = null;
            // Finds or creates the child so that setting it twice keeps one element.
            target = (ColumnMappingTypeBean) get_store().find_element_user(COLUMN_QNAME, 0);
            if (target == null) {
                target = (ColumnMappingTypeBean) get_store().add_element_user(COLUMN_QNAME);
            }
            // Copies content from the argument rather than linking the argument into the tree.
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
            // Always appends a new "column" element, whether or not one already exists.
            target = (ColumnMappingTypeBean) get_store().add_element_user(COLUMN_QNAME);
            return target;
        }
    }

    /**
     * Gets the "name" attribute
     */
    public QName getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns null when the attribute is absent, which differs from an empty QName.
            target = (SimpleValue) get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                return null;
            }
            return target.getQNameValue();
        }
    }

    /**
     * Gets (as xml) the "name" attribute
     */
    public XmlQName xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlQName target = null;
            // The typed variant also returns null when the attribute is absent.
            target = (XmlQName) get_store().find_attribute_user(NAME_QNAME);
            return target;
        }
    }

    /**
     * Sets the "name" attribute
     */
    public void setName(QName name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NAME_QNAME);
            // Creates the attribute on first set; later sets overwrite its value in place.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NAME_QNAME);
            }
            target.setQNameValue(name);
        }
    }

    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(XmlQName name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlQName target = null;
            target = (XmlQName) get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                target = (XmlQName) get_store().add_attribute_user(NAME_QNAME);
            }
            // Copies the value of the XmlQName argument into this element's own attribute.
            target.set(name);
        }
    }
}

/*
 * Wraps the document root that holds the database element, using the same XMLBeans store and lock
 * pattern as the database bean: getDatabase reads the first database child, setDatabase copies
 * content into it (creating it if needed), and addNewDatabase appends a new empty one.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;

import com.ixretia.platform.rdbms.design.ddl.xml.DatabaseBean;
import com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DatabaseDocumentBeanImpl extends XmlComplexContentImpl implements DatabaseDocumentBean {
    private static final QName DATABASE = new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "database");


    public DatabaseDocumentBeanImpl(SchemaType schemaType) {
        super(schemaType);
    }

    /**
     * Reads the database element at index 0 and returns null when the document has none yet.
     */
    public DatabaseBean getDatabase() {
        synchronized (monitor()) {
            check_orphaned();
            DatabaseBean target = null;
            target = (DatabaseBean) get_store().find_element_user(DATABASE, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Creates the database element if it is absent, then copies the argument's content into it, so
     * existing references to that element stay valid.
     */
    public void setDatabase(DatabaseBean database) {
        synchronized (monitor()) {
            check_orphaned();
            DatabaseBean target = null;
            target = (DatabaseBean) get_store().find_element_user(DATABASE, 0);
            if (target == null) {
                target = (DatabaseBean) get_store().add_element_user(DATABASE);
            }
            target.set(database);
        }
    }

    public DatabaseBean addNewDatabase() {
        synchronized (monitor()) {
            check_orphaned();
            DatabaseBean target = null;
            target = (DatabaseBean) get_store().add_element_user(DATABASE);
            return target;
        }
    }
}

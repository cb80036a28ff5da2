/*
 * Maps a database element of an XML DDL model onto typed Java accessors backed by the XMLBeans
 * store that holds the parsed tree. Three repeating child elements (enum types, column sets and
 * tables) each get the same group of list operations: whole-array get and set, indexed get and
 * set, count, insert, append and remove. Two unqualified attributes, a name string and an
 * auto-scramble-names flag, get plain getters, typed x-getters, presence tests, setters and
 * unsetters. Every method first takes the monitor() lock and calls check_orphaned() before it
 * reads or changes the store, so callers sharing one document are serialised.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;

import com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetBean;
import com.ixretia.platform.rdbms.design.ddl.xml.DatabaseBean;
import com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean;
import com.ixretia.platform.rdbms.design.ddl.xml.TableBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DatabaseBeanImpl extends XmlComplexContentImpl implements DatabaseBean {
    /**
     * Child element names carry the DDL namespace, so only children in that namespace match; the
     * two attribute names below use an empty namespace and so match unqualified attributes.
     */
    private static final QName ENUMTYPE = new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "enum-type");
    private static final QName COLUMNSET = new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "column-set");
    private static final QName TABLE = new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "table");
    private static final QName NAME = new QName("", "name");
    private static final QName AUTOSCRAMBLENAMES = new QName("", "auto-scramble-names");


    /**
     * Hands the schema type to the base class; all state lives in the store that the base class
     * exposes through get_store().
     */
    public DatabaseBeanImpl(SchemaType schemaType) {
        super(schemaType);
    }

    /**
     * Collects every enum-type child in document order into a new array. The array is a snapshot,
     * but its entries are the live child beans, so edits made through them change the document.
     */
    public EnumTypeBean[] getEnumTypeArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(ENUMTYPE, targetList);
            EnumTypeBean[] result = new EnumTypeBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Looks up the i-th enum-type child. The store yields null for an index outside 0..size-1, and
     * that null is turned into IndexOutOfBoundsException; with two enum types, i = 2 throws.
     */
    public EnumTypeBean getEnumTypeArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EnumTypeBean target = null;
            target = (EnumTypeBean) get_store().find_element_user(ENUMTYPE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfEnumTypeArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(ENUMTYPE);
        }
    }

    /**
     * Replaces all enum-type children with the array's contents, so afterwards
     * sizeOfEnumTypeArray() equals the array length.
     */
    public void setEnumTypeArray(EnumTypeBean[] enumTypeList) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(enumTypeList, ENUMTYPE);
        }
    }

    /**
     * Copies the given bean's content into the existing i-th child instead of swapping the object,
     * so references to that child stay valid. It never grows the list: an index equal to the size
     * throws.
     */
    public void setEnumTypeArray(int i, EnumTypeBean enumType) {
        synchronized (monitor()) {
            check_orphaned();
            EnumTypeBean target = null;
            target = (EnumTypeBean) get_store().find_element_user(ENUMTYPE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(enumType);
        }
    }

    /**
     * Creates an empty enum-type at position i and shifts later ones up. With entries A and B,
     * insertNewEnumType(1) gives A, new, B. The caller fills in the returned bean.
     */
    public EnumTypeBean insertNewEnumType(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EnumTypeBean target = null;
            target = (EnumTypeBean) get_store().insert_element_user(ENUMTYPE, i);
            return target;
        }
    }

    /**
     * Appends an empty enum-type after the existing ones and returns it for the caller to
     * populate.
     */
    public EnumTypeBean addNewEnumType() {
        synchronized (monitor()) {
            check_orphaned();
            EnumTypeBean target = null;
            target = (EnumTypeBean) get_store().add_element_user(ENUMTYPE);
            return target;
        }
    }

    /**
     * Removes the i-th enum-type; later entries move down one index.
     */
    public void removeEnumType(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(ENUMTYPE, i);
        }
    }

    /**
     * Column-set children follow the same pattern as enum types: a snapshot array of the live
     * beans in document order.
     */
    public ColumnSetBean[] getColumnSetArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(COLUMNSET, targetList);
            ColumnSetBean[] result = new ColumnSetBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Throws IndexOutOfBoundsException when the store has no column-set at i, for example when i
     * equals the current size.
     */
    public ColumnSetBean getColumnSetArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnSetBean target = null;
            target = (ColumnSetBean) get_store().find_element_user(COLUMNSET, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfColumnSetArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(COLUMNSET);
        }
    }

    /**
     * Replaces the whole column-set list with the array, leaving exactly columnSetList.length
     * column sets.
     */
    public void setColumnSetArray(ColumnSetBean[] columnSetList) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(columnSetList, COLUMNSET);
        }
    }

    /**
     * Overwrites the content of the existing column-set at i through set(), keeping the same bean
     * object in the tree.
     */
    public void setColumnSetArray(int i, ColumnSetBean columnSet) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnSetBean target = null;
            target = (ColumnSetBean) get_store().find_element_user(COLUMNSET, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(columnSet);
        }
    }

    /**
     * Inserts an empty column-set before the one now at i; the former entry i becomes i + 1.
     */
    public ColumnSetBean insertNewColumnSet(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnSetBean target = null;
            target = (ColumnSetBean) get_store().insert_element_user(COLUMNSET, i);
            return target;
        }
    }

    public ColumnSetBean addNewColumnSet() {
        synchronized (monitor()) {
            check_orphaned();
            ColumnSetBean target = null;
            target = (ColumnSetBean) get_store().add_element_user(COLUMNSET);
            return target;
        }
    }

    public void removeColumnSet(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(COLUMNSET, i);
        }
    }

    /**
     * Table children use the same access pattern. The returned array is a new snapshot, so tables
     * added later do not appear in it.
     */
    public TableBean[] getTableArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(TABLE, targetList);
            TableBean[] result = new TableBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * With three tables, indices 0 to 2 succeed and 3 throws IndexOutOfBoundsException, because
     * the store returns null for it.
     */
    public TableBean getTableArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            TableBean target = null;
            target = (TableBean) get_store().find_element_user(TABLE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfTableArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(TABLE);
        }
    }

    /**
     * Replaces every table child with the array entries, so the count afterwards matches the array
     * length.
     */
    public void setTableArray(TableBean[] tableList) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(tableList, TABLE);
        }
    }

    /**
     * Only rewrites an existing table in place and never appends one.
     */
    public void setTableArray(int i, TableBean table) {
        synchronized (monitor()) {
            check_orphaned();
            TableBean target = null;
            target = (TableBean) get_store().find_element_user(TABLE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(table);
        }
    }

    /**
     * Inserts an empty table at i; tables from i onward shift up by one.
     */
    public TableBean insertNewTable(int i) {
        synchronized (monitor()) {
            check_orphaned();
            TableBean target = null;
            target = (TableBean) get_store().insert_element_user(TABLE, i);
            return target;
        }
    }

    public TableBean addNewTable() {
        synchronized (monitor()) {
            check_orphaned();
            TableBean target = null;
            target = (TableBean) get_store().add_element_user(TABLE);
            return target;
        }
    }

    public void removeTable(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(TABLE, i);
        }
    }

    /**
     * Returns the name attribute as text, or null when the attribute is absent, so null means
     * unset rather than empty.
     */
    public String getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the live typed attribute, or null when it is absent; it never creates the attribute.
     */
    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NAME);
            return target;
        }
    }

    /**
     * Tests presence only, so an attribute holding an empty string still counts as set.
     */
    public boolean isSetName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(NAME) != null;
        }
    }

    /**
     * Find-or-create: adds the attribute on first use and then writes the text, so repeated calls
     * update the same attribute.
     */
    public void setName(String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NAME);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Same find-or-create step as setName, but copies a typed XmlString value into the attribute.
     */
    public void xsetName(XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(NAME);
            }
            target.set(name);
        }
    }

    /**
     * After removal, getName() returns null and isSetName() returns false.
     */
    public void unsetName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(NAME);
        }
    }

    /**
     * An absent flag reads as false, so callers that must tell "absent" from an explicit false
     * need isSetAutoScrambleNames().
     */
    public boolean getAutoScrambleNames() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(AUTOSCRAMBLENAMES);
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    public XmlBoolean xgetAutoScrambleNames() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(AUTOSCRAMBLENAMES);
            return target;
        }
    }

    public boolean isSetAutoScrambleNames() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(AUTOSCRAMBLENAMES) != null;
        }
    }

    /**
     * Creates the attribute if it is missing and then stores the boolean. After
     * setAutoScrambleNames(false) the flag reads false, but isSetAutoScrambleNames() reports true.
     */
    public void setAutoScrambleNames(boolean autoScrambleNames) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(AUTOSCRAMBLENAMES);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(AUTOSCRAMBLENAMES);
            }
            target.setBooleanValue(autoScrambleNames);
        }
    }

    public void xsetAutoScrambleNames(XmlBoolean autoScrambleNames) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(AUTOSCRAMBLENAMES);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(AUTOSCRAMBLENAMES);
            }
            target.set(autoScrambleNames);
        }
    }

    /**
     * Once the attribute is removed, getAutoScrambleNames() falls back to false.
     */
    public void unsetAutoScrambleNames() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(AUTOSCRAMBLENAMES);
        }
    }
}

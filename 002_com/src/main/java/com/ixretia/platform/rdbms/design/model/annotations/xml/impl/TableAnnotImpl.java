/*
 * Binds the table element of the mapping schema to typed Java accessors: the repeated comment,
 * property and column children, an optional ommit-foreign-key child, and the name and context
 * attributes. Each method holds the lock from monitor() and runs check_orphaned() first. It then
 * reads or edits the XMLBeans store through get_store(), so all state lives in the store and no
 * field caches it. Indexed getters and setters look up the i-th element of one name and throw
 * IndexOutOfBoundsException when it is absent, while the insert and add methods create new
 * elements.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnot;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TableAnnotImpl extends XmlComplexContentImpl implements TableAnnot {
    /**
     * Child elements are matched in the schema's namespace, whereas NAME and CONTEXT use an empty
     * namespace because they are attributes written without one.
     */
    private static final QName COMMENT = new QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "comment");
    private static final QName PROPERTY = new QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "property");
    private static final QName OMMITFOREIGNKEY = new QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "ommit-foreign-key");
    private static final QName COLUMN = new QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "column");
    private static final QName NAME = new QName("", "name");
    private static final QName CONTEXT = new QName("", "context");

    public TableAnnotImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Copies each comment's text into a fresh array, so the result is a snapshot that later adds
     * or removes do not change. A table with no comments gives an empty array, not null.
     */
    public String[] getCommentArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(COMMENT, targetList);
            String[] result = new String[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            return result;
        }
    }

    /**
     * Index i counts only comment elements, not other children. With three comments, i = 2 returns
     * the last one, and i = 3 finds nothing and throws IndexOutOfBoundsException.
     */
    public String getCommentArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(COMMENT, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Unlike getCommentArray, the array holds the XmlString objects taken from the store, so
     * setting a value through one of them edits the table.
     */
    public XmlString[] xgetCommentArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(COMMENT, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public XmlString xgetCommentArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(COMMENT, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Asks the store for the count on every call rather than caching it, so the result reflects
     * adds and removes made through any reference to this table.
     */
    public int sizeOfCommentArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(COMMENT);
        }
    }

    /**
     * Replaces the whole comment sequence with the given values through arraySetterHelper, instead
     * of editing elements one at a time.
     */
    public void setCommentArray(String[] comments) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(comments, COMMENT);
        }
    }

    /**
     * Only changes an existing comment and never creates one, unlike setName. To grow the list,
     * use addComment or insertComment.
     */
    public void setCommentArray(int i, String comment) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(COMMENT, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(comment);
        }
    }

    public void xsetCommentArray(XmlString[] comments) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(comments, COMMENT);
        }
    }

    /**
     * Copies the content of the given XmlString into the stored element; the argument object
     * itself is not placed into the document.
     */
    public void xsetCommentArray(int i, XmlString comment) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(COMMENT, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(comment);
        }
    }

    /**
     * Creates a comment element at position i among the comments, then sets its text. Comments
     * that were at i and later move up by one index.
     */
    public void insertComment(int i, String comment) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().insert_element_user(COMMENT, i);
            target.setStringValue(comment);
        }
    }

    /**
     * Appends a new comment after the last existing one, whatever the current count.
     */
    public void addComment(String comment) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().add_element_user(COMMENT);
            target.setStringValue(comment);
        }
    }

    /**
     * Returns the new element without setting any text, so the caller fills it in place.
     */
    public XmlString insertNewComment(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().insert_element_user(COMMENT, i);
            return target;
        }
    }

    public XmlString addNewComment() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().add_element_user(COMMENT);
            return target;
        }
    }

    /**
     * Later comments move down by one index after a removal, so a loop that removes by index
     * should run from the highest index down.
     */
    public void removeComment(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(COMMENT, i);
        }
    }

    /**
     * Same snapshot-array pattern as the comments, but each entry is the PropertyAnnot held in the
     * store, so edits through it change the table.
     */
    public PropertyAnnot[] getPropertyArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(PROPERTY, targetList);
            PropertyAnnot[] result = new PropertyAnnot[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public PropertyAnnot getPropertyArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PropertyAnnot target = null;
            target = (PropertyAnnot) get_store().find_element_user(PROPERTY, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfPropertyArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PROPERTY);
        }
    }

    public void setPropertyArray(PropertyAnnot[] propertyArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(propertyArray, PROPERTY);
        }
    }

    /**
     * Copies the property's content into the existing element at i. Throws
     * IndexOutOfBoundsException if fewer than i + 1 properties exist, and never appends.
     */
    public void setPropertyArray(int i, PropertyAnnot property) {
        synchronized (monitor()) {
            check_orphaned();
            PropertyAnnot target = null;
            target = (PropertyAnnot) get_store().find_element_user(PROPERTY, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(property);
        }
    }

    public PropertyAnnot insertNewProperty(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PropertyAnnot target = null;
            target = (PropertyAnnot) get_store().insert_element_user(PROPERTY, i);
            return target;
        }
    }

    /**
     * Appends a property after the last one and returns it so the caller can populate it in place.
     */
    public PropertyAnnot addNewProperty() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyAnnot target = null;
            target = (PropertyAnnot) get_store().add_element_user(PROPERTY);
            return target;
        }
    }

    public void removeProperty(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROPERTY, i);
        }
    }

    /**
     * Returns the first ommit-foreign-key child, or null when there is none; isSetOmmitForeignKey
     * gives the same answer as a boolean.
     */
    public OmmitForeignKeyAnnot getOmmitForeignKey() {
        synchronized (monitor()) {
            check_orphaned();
            OmmitForeignKeyAnnot target = null;
            target = (OmmitForeignKeyAnnot) get_store().find_element_user(OMMITFOREIGNKEY, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public boolean isSetOmmitForeignKey() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(OMMITFOREIGNKEY) != 0;
        }
    }

    /**
     * Overwrites the first ommit-foreign-key element if present and creates one otherwise, so
     * repeated calls keep a single element.
     */
    public void setOmmitForeignKey(OmmitForeignKeyAnnot ommitForeignKey) {
        synchronized (monitor()) {
            check_orphaned();
            OmmitForeignKeyAnnot target = null;
            target = (OmmitForeignKeyAnnot) get_store().find_element_user(OMMITFOREIGNKEY, 0);
            if (target == null) {
                target = (OmmitForeignKeyAnnot) get_store().add_element_user(OMMITFOREIGNKEY);
            }
            target.set(ommitForeignKey);
        }
    }

    /**
     * Appends without checking. Calling it when an element already exists yields a second one, and
     * getOmmitForeignKey keeps returning the first.
     */
    public OmmitForeignKeyAnnot addNewOmmitForeignKey() {
        synchronized (monitor()) {
            check_orphaned();
            OmmitForeignKeyAnnot target = null;
            target = (OmmitForeignKeyAnnot) get_store().add_element_user(OMMITFOREIGNKEY);
            return target;
        }
    }

    /**
     * Removes only the element at index 0.
     */
    public void unsetOmmitForeignKey() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(OMMITFOREIGNKEY, 0);
        }
    }

    /**
     * Columns follow the property pattern: the array holds the ColumnAnnot objects from the store,
     * and indexed access past the last column throws IndexOutOfBoundsException.
     */
    public ColumnAnnot[] getColumnArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(COLUMN, targetList);
            ColumnAnnot[] result = new ColumnAnnot[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public ColumnAnnot getColumnArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnAnnot target = null;
            target = (ColumnAnnot) get_store().find_element_user(COLUMN, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfColumnArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(COLUMN);
        }
    }

    /**
     * Replaces every column child with the given array through arraySetterHelper.
     */
    public void setColumnArray(ColumnAnnot[] columnArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(columnArray, COLUMN);
        }
    }

    public void setColumnArray(int i, ColumnAnnot column) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnAnnot target = null;
            target = (ColumnAnnot) get_store().find_element_user(COLUMN, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(column);
        }
    }

    /**
     * Inserting at i moves the columns at i and later up by one index, whereas addNewColumn always
     * appends at the end.
     */
    public ColumnAnnot insertNewColumn(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ColumnAnnot target = null;
            target = (ColumnAnnot) get_store().insert_element_user(COLUMN, i);
            return target;
        }
    }

    public ColumnAnnot addNewColumn() {
        synchronized (monitor()) {
            check_orphaned();
            ColumnAnnot target = null;
            target = (ColumnAnnot) get_store().add_element_user(COLUMN);
            return target;
        }
    }

    public void removeColumn(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(COLUMN, i);
        }
    }

    /**
     * Returns null when the name attribute is absent; isSetName answers that question without
     * reading the text.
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
     * Returns the stored attribute object, or null if it is missing, and never creates the
     * attribute.
     */
    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NAME);
            return target;
        }
    }

    public boolean isSetName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(NAME) != null;
        }
    }

    /**
     * Creates the attribute on first use and then sets its text, so later calls overwrite that
     * same attribute.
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
     * After this call, getName returns null and isSetName returns false.
     */
    public void unsetName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(NAME);
        }
    }

    /**
     * Reads the attribute through getEnumValue and casts the result to TableContextAnnot.Enum.
     * Returns null when the context attribute is absent.
     */
    public TableContextAnnot.Enum getContext() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CONTEXT);
            if (target == null) {
                return null;
            }
            return (TableContextAnnot.Enum) target.getEnumValue();
        }
    }

    public TableContextAnnot xgetContext() {
        synchronized (monitor()) {
            check_orphaned();
            TableContextAnnot target = null;
            target = (TableContextAnnot) get_store().find_attribute_user(CONTEXT);
            return target;
        }
    }

    public boolean isSetContext() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CONTEXT) != null;
        }
    }

    /**
     * Creates the context attribute if it is missing, then stores the enum value through
     * setEnumValue.
     */
    public void setContext(TableContextAnnot.Enum context) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CONTEXT);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CONTEXT);
            }
            target.setEnumValue(context);
        }
    }

    /**
     * Copies the given TableContextAnnot's value into the attribute, creating the attribute first
     * if needed.
     */
    public void xsetContext(TableContextAnnot context) {
        synchronized (monitor()) {
            check_orphaned();
            TableContextAnnot target = null;
            target = (TableContextAnnot) get_store().find_attribute_user(CONTEXT);
            if (target == null) {
                target = (TableContextAnnot) get_store().add_attribute_user(CONTEXT);
            }
            target.set(context);
        }
    }

    /**
     * After this call, getContext returns null and isSetContext returns false.
     */
    public void unsetContext() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CONTEXT);
        }
    }
}

/*
 * Gives typed read and write access to a table element held in an XMLBeans store. The element has
 * seven repeating child kinds (comment, property, mproperty, column-set, column, unique, index)
 * and four attributes (name, deprecated, auto-scramble-name, pk-constraint-name). Every method
 * except the constructor takes the object's monitor lock, calls check_orphaned, and then delegates
 * to the TypeStore from get_store(), which owns the actual XML. Each child is addressed by its
 * QName constant plus a zero-based position among siblings of that same name only. Plain getters
 * convert values to Java strings or booleans. The x-prefixed getters and the addNew/insertNew
 * methods return live XML objects, so later changes to them write into the document.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;

import com.ixretia.platform.rdbms.design.ddl.xml.TableBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XML Type(TableBean)
 * <p/>
 * An XML TableBean. This is a complex type.
 */
public class TableBeanImpl extends XmlComplexContentImpl implements TableBean {
    /**
     * All child element names share one namespace URI. Store lookups match both the namespace and
     * the local part, so a child written under another namespace is not seen by any accessor here.
     */
    private static final QName COMMENT_QNAME =
            new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "comment");
    private static final QName PROPERTY_QNAME =
            new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "property");
    private static final QName MPROPERTY_QNAME =
            new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "mproperty");
    private static final QName COLUMNSET_QNAME =
            new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "column-set");
    private static final QName COLUMN_QNAME =
            new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "column");
    private static final QName UNIQUE_QNAME =
            new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "unique");
    private static final QName INDEX_QNAME =
            new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "index");
    /**
     * Attribute names use an empty namespace URI, so they match unqualified attributes on the
     * table element, not namespace-qualified ones.
     */
    private static final QName NAME_QNAME = new QName("", "name");
    private static final QName DEPRECATED_QNAME = new QName("", "deprecated");
    private static final QName AUTOSCRAMBLENAME_QNAME = new QName("", "auto-scramble-name");
    private static final QName PKCONSTRAINTNAME_QNAME = new QName("", "pk-constraint-name");

    
    /**
     * The schema type is passed to XmlComplexContentImpl, which keeps it as this object's type.
     * The class holds no fields of its own beyond the constant names, because all values live in
     * the backing store.
     */
    public TableBeanImpl(SchemaType sType) {
        super(sType);
    }
    
    
    /**
     * Gets array of all "comment" elements
     */
    public java.lang.String[] getCommentArray() {
        // Holding the shared monitor stops writers on the same document from interleaving with the
        // collect-and-convert steps below, so the array reflects one consistent state.
        synchronized (monitor()) {
            // check_orphaned fails at once if this object has been detached from its document, for
            // example after its element was removed, rather than reading a stale store.
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The store fills targetList with the comment values in document order. With no
            // comment children the list stays empty and the result is a zero-length array.
            get_store().find_all_element_users(COMMENT_QNAME, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, size = targetList.size(); i < size; i++)
            {
                // Each entry is read as text through SimpleValue, so the returned strings are
                // snapshots. Editing the array afterwards does not change the XML, unlike the
                // objects from xgetCommentArray.
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            }
            return result;
        }
    }
    
    /**
     * Gets ith "comment" element
     */
    public java.lang.String getCommentArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The index counts comment siblings only, starting at zero. With two comments present,
            // i = 2 finds nothing and the store returns null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COMMENT_QNAME, i);
            if (target == null)
            {
                // A null lookup means no comment exists at that position, so the caller gets an
                // index error instead of a null string.
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "comment" elements
     */
    public org.apache.xmlbeans.XmlString[] xgetCommentArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMMENT_QNAME, targetList);
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
            // toArray places the live XmlString objects into the typed array, so setting a value
            // on any of them changes the matching comment in the document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "comment" element
     */
    public org.apache.xmlbeans.XmlString xgetCommentArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // This is the same lookup as getCommentArray(int), but the XmlString itself is
            // returned, so the caller keeps XML-level access to that one element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(COMMENT_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "comment" element
     */
    public int sizeOfCommentArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count comes straight from the store and equals getCommentArray().length taken
            // under the same lock. Valid indexes for the per-item methods run from 0 to this count
            // minus one.
            return get_store().count_elements(COMMENT_QNAME);
        }
    }
    
    /**
     * Sets array of all "comment" element
     */
    public void setCommentArray(java.lang.String[] commentArray) {
        synchronized (monitor()) {
            check_orphaned();
            // arraySetterHelper makes the comment children match the given array as a whole. An
            // empty array leaves no comment elements at all.
            arraySetterHelper(commentArray, COMMENT_QNAME);
        }
    }
    
    /**
     * Sets ith "comment" element
     */
    public void setCommentArray(int i, java.lang.String comment) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only an existing comment can be overwritten, because this method never grows the
            // list. New entries go through addComment or insertComment.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COMMENT_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The text is replaced in place, so the element keeps its position among its siblings.
            target.setStringValue(comment);
        }
    }
    
    /**
     * Sets (as xml) array of all "comment" element
     */
    public void xsetCommentArray(org.apache.xmlbeans.XmlString[] commentArray) {
        synchronized (monitor()) {
            check_orphaned();
            // This is the same whole-list replacement as setCommentArray(String[]), but it takes
            // XML values instead of plain strings.
            arraySetterHelper(commentArray, COMMENT_QNAME);
        }
    }
    
    /**
     * Sets (as xml) ith "comment" element
     */
    public void xsetCommentArray(int i, org.apache.xmlbeans.XmlString comment) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(COMMENT_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the argument's value into the existing element. The argument object
            // itself is not attached to this document.
            target.set(comment);
        }
    }
    
    /**
     * Inserts the value as the ith "comment" element
     */
    public void insertComment(int i, java.lang.String comment) {
        synchronized (monitor()) {
            check_orphaned();
            // insert_element_user creates an empty comment at position i and moves the old one at
            // i and all after it up by one. For example, comments [a, b] with c inserted at 1
            // become [a, c, b].
            org.apache.xmlbeans.SimpleValue target =
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(COMMENT_QNAME, i);
            // The lock is held across both insert and fill, so no other locked accessor sees the
            // new comment while it is still empty.
            target.setStringValue(comment);
        }
    }
    
    /**
     * Appends the value as the last "comment" element
     */
    public void addComment(java.lang.String comment) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The new comment goes after the last existing comment, so the current comment count
            // becomes its index.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(COMMENT_QNAME);
            target.setStringValue(comment);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "comment" element
     */
    public org.apache.xmlbeans.XmlString insertNewComment(int i) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned empty XmlString is the element already placed at position i. Setting
            // its value later fills that comment in the document.
            target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(COMMENT_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "comment" element
     */
    public org.apache.xmlbeans.XmlString addNewComment() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Unlike addComment, nothing is written into the new element, so it stays empty until
            // the caller sets the returned object.
            target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(COMMENT_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "comment" element
     */
    public void removeComment(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removing shifts every later comment down by one. A loop that removes several
            // comments by index should run from the highest index down, or it will skip entries.
            get_store().remove_element(COMMENT_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "property" elements
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean[] getPropertyArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Property children are complex SinglePropertyBean values, so they are returned as
            // live beans without any string conversion.
            get_store().find_all_element_users(PROPERTY_QNAME, targetList);
            com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean[] result = new com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "property" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean getPropertyArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean target = null;
            // The cast depends on the store producing SinglePropertyBean instances for property
            // elements, as declared by this type's schema.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean)get_store().find_element_user(PROPERTY_QNAME, i);
            if (target == null)
            {
                // A position at or past sizeOfPropertyArray() gives a null lookup, which is
                // reported here as an index error.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "property" element
     */
    public int sizeOfPropertyArray() {
        synchronized (monitor()) {
            check_orphaned();
            // This count bounds every indexed property accessor: with three properties, only i
            // from 0 to 2 is accepted by getPropertyArray and setPropertyArray.
            return get_store().count_elements(PROPERTY_QNAME);
        }
    }
    
    /**
     * Sets array of all "property" element
     */
    public void setPropertyArray(com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean[] propertyArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The whole run of property children is replaced by the given beans, in array order.
            // Column, index and other child kinds are not touched.
            arraySetterHelper(propertyArray, PROPERTY_QNAME);
        }
    }
    
    /**
     * Sets ith "property" element
     */
    public void setPropertyArray(int i, com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean property) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean target = null;
            target = (com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean)get_store().find_element_user(PROPERTY_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the given bean's content over the property at i. Later edits to the
            // argument do not appear in this document.
            target.set(property);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "property" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean insertNewProperty(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean target = null;
            // The new property starts with no content. Its own fields must be filled through the
            // returned bean, which is already part of the table.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean)get_store().insert_element_user(PROPERTY_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "property" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean addNewProperty() {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean target = null;
            // The property is appended after the existing properties and returned empty for the
            // caller to fill.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean)get_store().add_element_user(PROPERTY_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "property" element
     */
    public void removeProperty(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later properties move down one place, so any index the caller cached for them is off
            // by one afterwards.
            get_store().remove_element(PROPERTY_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "mproperty" elements
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean[] getMpropertyArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Mproperty children are MultiPropertyBean values and are collected in document order,
            // exactly as properties are, but under their own name.
            get_store().find_all_element_users(MPROPERTY_QNAME, targetList);
            com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean[] result = new com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "mproperty" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean getMpropertyArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean target = null;
            // The index counts mproperty siblings only, so property elements next to them do not
            // shift the numbering.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean)get_store().find_element_user(MPROPERTY_QNAME, i);
            if (target == null)
            {
                // The store returned nothing for this position, which means i is not below
                // sizeOfMpropertyArray().
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "mproperty" element
     */
    public int sizeOfMpropertyArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The result is read fresh from the store on each call, so it reflects any adds or
            // removes made through other references to the same document.
            return get_store().count_elements(MPROPERTY_QNAME);
        }
    }
    
    /**
     * Sets array of all "mproperty" element
     */
    public void setMpropertyArray(com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean[] mpropertyArray) {
        synchronized (monitor()) {
            check_orphaned();
            // After this call the mproperty children are exactly the given beans. Passing an empty
            // array removes every mproperty.
            arraySetterHelper(mpropertyArray, MPROPERTY_QNAME);
        }
    }
    
    /**
     * Sets ith "mproperty" element
     */
    public void setMpropertyArray(int i, com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean mproperty) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean target = null;
            target = (com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean)get_store().find_element_user(MPROPERTY_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The existing mproperty at i takes on the argument's content, while its position
            // stays unchanged.
            target.set(mproperty);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "mproperty" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean insertNewMproperty(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean target = null;
            // With mproperties [a, b, c], insertNewMproperty(0) gives [new, a, b, c], and the
            // returned bean is the new first entry.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean)get_store().insert_element_user(MPROPERTY_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "mproperty" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean addNewMproperty() {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean target = null;
            // The returned MultiPropertyBean is live, so values set on it land in the appended
            // mproperty element.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean)get_store().add_element_user(MPROPERTY_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "mproperty" element
     */
    public void removeMproperty(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // The mproperty at i is removed from the document, so the bean previously obtained for
            // it becomes orphaned and fails check_orphaned on later use.
            get_store().remove_element(MPROPERTY_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "column-set" elements
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean[] getColumnSetArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Column-set children are read as ColumnSetReferenceBean values in document order.
            get_store().find_all_element_users(COLUMNSET_QNAME, targetList);
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean[] result = new com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "column-set" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean getColumnSetArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean target = null;
            // This is a per-position lookup among column-set siblings only. A null result is
            // turned into an index error below.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean)get_store().find_element_user(COLUMNSET_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "column-set" element
     */
    public int sizeOfColumnSetArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count of column-set children, which gives the upper bound for the indexed
            // column-set methods.
            return get_store().count_elements(COLUMNSET_QNAME);
        }
    }
    
    /**
     * Sets array of all "column-set" element
     */
    public void setColumnSetArray(com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean[] columnSetArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The column-set children are replaced as a group by the given references, keeping
            // array order.
            arraySetterHelper(columnSetArray, COLUMNSET_QNAME);
        }
    }
    
    /**
     * Sets ith "column-set" element
     */
    public void setColumnSetArray(int i, com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean columnSet) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean target = null;
            target = (com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean)get_store().find_element_user(COLUMNSET_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The reference at position i is overwritten by copying the argument, without moving
            // it among its siblings.
            target.set(columnSet);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "column-set" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean insertNewColumnSet(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean target = null;
            // An empty column-set reference is placed at i, and the old entries from i onward move
            // up by one.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean)get_store().insert_element_user(COLUMNSET_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "column-set" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean addNewColumnSet() {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean target = null;
            // The column-set reference is appended after the current last one and returned for the
            // caller to fill.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean)get_store().add_element_user(COLUMNSET_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "column-set" element
     */
    public void removeColumnSet(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Column-set references after i move down by one place once this one is removed.
            get_store().remove_element(COLUMNSET_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "column" elements
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean[] getColumnArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Column children come back as live ColumnBean objects, so changing a returned column
            // changes the table's XML.
            get_store().find_all_element_users(COLUMN_QNAME, targetList);
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean[] result = new com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "column" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean getColumnArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean target = null;
            // The index counts columns only. For a table with columns [id, name], i = 1 returns
            // the name column and i = 2 fails.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean)get_store().find_element_user(COLUMN_QNAME, i);
            if (target == null)
            {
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
            // The column count is taken under the lock, so it is consistent with an immediately
            // following indexed call made on the same thread while holding the monitor.
            return get_store().count_elements(COLUMN_QNAME);
        }
    }
    
    /**
     * Sets array of all "column" element
     */
    public void setColumnArray(com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean[] columnArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The array becomes the full ordered column list. Columns not in it are dropped from
            // the table.
            arraySetterHelper(columnArray, COLUMN_QNAME);
        }
    }
    
    /**
     * Sets ith "column" element
     */
    public void setColumnArray(int i, com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean column) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean target = null;
            target = (com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean)get_store().find_element_user(COLUMN_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The column's content is replaced by a copy of the argument, while the column's
            // position in the table stays the same.
            target.set(column);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "column" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean insertNewColumn(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean target = null;
            // insertNewColumn(0) on columns [id, name] gives [new, id, name]. Callers holding
            // indexes for id or name must add one to them.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean)get_store().insert_element_user(COLUMN_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "column" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean addNewColumn() {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean target = null;
            // The new column is appended after all existing columns and starts empty.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean)get_store().add_element_user(COLUMN_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "column" element
     */
    public void removeColumn(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removing column i shifts later columns down, so with [id, name, age],
            // removeColumn(1) leaves [id, age].
            get_store().remove_element(COLUMN_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "unique" elements
     */
    public java.lang.String[] getUniqueArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Unique children are gathered in document order and then converted to strings in the
            // loop below.
            get_store().find_all_element_users(UNIQUE_QNAME, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, size = targetList.size(); i < size; i++)
            {
                // Each unique element is read as text, so this array is a detached snapshot of the
                // values.
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            }
            return result;
        }
    }
    
    /**
     * Gets ith "unique" element
     */
    public java.lang.String getUniqueArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A null lookup means fewer than i + 1 unique elements exist.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNIQUE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "unique" elements
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean[] xgetUniqueArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // This reads the same unique elements as getUniqueArray, but returns them as live
            // UniqueBean objects instead of converted strings.
            get_store().find_all_element_users(UNIQUE_QNAME, targetList);
            com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean[] result = new com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "unique" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean xgetUniqueArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean target = null;
            // The UniqueBean at i is returned without conversion. Setting a value on it writes
            // straight into that element.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean)get_store().find_element_user(UNIQUE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "unique" element
     */
    public int sizeOfUniqueArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count of unique children, shared by both the String and the UniqueBean accessors
            // because they address the same elements.
            return get_store().count_elements(UNIQUE_QNAME);
        }
    }
    
    /**
     * Sets array of all "unique" element
     */
    public void setUniqueArray(java.lang.String[] uniqueArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The unique elements are rebuilt from the string array as a whole, so their number
            // becomes the array length.
            arraySetterHelper(uniqueArray, UNIQUE_QNAME);
        }
    }
    
    /**
     * Sets ith "unique" element
     */
    public void setUniqueArray(int i, java.lang.String unique) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An existing unique element is required. A position at or past sizeOfUniqueArray()
            // raises an index error rather than adding one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNIQUE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(unique);
        }
    }
    
    /**
     * Sets (as xml) array of all "unique" element
     */
    public void xsetUniqueArray(com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean[] uniqueArray) {
        synchronized (monitor()) {
            check_orphaned();
            // This is the whole-list replacement taking UniqueBean values, as the XML counterpart
            // of setUniqueArray(String[]).
            arraySetterHelper(uniqueArray, UNIQUE_QNAME);
        }
    }
    
    /**
     * Sets (as xml) ith "unique" element
     */
    public void xsetUniqueArray(int i, com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean unique) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean target = null;
            target = (com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean)get_store().find_element_user(UNIQUE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the argument's value into the unique element at i. The argument itself
            // stays separate from the document.
            target.set(unique);
        }
    }
    
    /**
     * Inserts the value as the ith "unique" element
     */
    public void insertUnique(int i, java.lang.String unique) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target =
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(UNIQUE_QNAME, i);
            target.setStringValue(unique);
        }
    }
    
    /**
     * Appends the value as the last "unique" element
     */
    public void addUnique(java.lang.String unique) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The unique element is appended after the existing ones and its text set in the same
            // locked step.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNIQUE_QNAME);
            target.setStringValue(unique);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "unique" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean insertNewUnique(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean target = null;
            // This inserts without a value. The returned UniqueBean must be set, or the element
            // stays empty.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean)get_store().insert_element_user(UNIQUE_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "unique" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean addNewUnique() {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean target = null;
            // This appends an empty unique element and returns its live bean for the caller to
            // fill.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean)get_store().add_element_user(UNIQUE_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "unique" element
     */
    public void removeUnique(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later unique elements move down by one index after this removal.
            get_store().remove_element(UNIQUE_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "index" elements
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.IndexBean[] getIndexArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Index children are returned as live IndexBean objects in document order.
            get_store().find_all_element_users(INDEX_QNAME, targetList);
            com.ixretia.platform.rdbms.design.ddl.xml.IndexBean[] result = new com.ixretia.platform.rdbms.design.ddl.xml.IndexBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "index" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.IndexBean getIndexArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.IndexBean target = null;
            // The position counts index siblings only. A null result means i is past the last
            // index element.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.IndexBean)get_store().find_element_user(INDEX_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "index" element
     */
    public int sizeOfIndexArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The number of index children, giving the range 0 to count minus one for the indexed
            // accessors.
            return get_store().count_elements(INDEX_QNAME);
        }
    }
    
    /**
     * Sets array of all "index" element
     */
    public void setIndexArray(com.ixretia.platform.rdbms.design.ddl.xml.IndexBean[] indexArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The index children are replaced as a whole by the given beans. Other child kinds
            // keep their content.
            arraySetterHelper(indexArray, INDEX_QNAME);
        }
    }
    
    /**
     * Sets ith "index" element
     */
    public void setIndexArray(int i, com.ixretia.platform.rdbms.design.ddl.xml.IndexBean index) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.IndexBean target = null;
            target = (com.ixretia.platform.rdbms.design.ddl.xml.IndexBean)get_store().find_element_user(INDEX_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The index element at i is overwritten with a copy of the argument.
            target.set(index);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "index" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.IndexBean insertNewIndex(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.IndexBean target = null;
            // An empty index element goes in at i, pushing the old entries at i and after up by
            // one.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.IndexBean)get_store().insert_element_user(INDEX_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "index" element
     */
    public com.ixretia.platform.rdbms.design.ddl.xml.IndexBean addNewIndex() {
        synchronized (monitor()) {
            check_orphaned();
            com.ixretia.platform.rdbms.design.ddl.xml.IndexBean target = null;
            // This appends an empty index element after the current last one and returns it live.
            target = (com.ixretia.platform.rdbms.design.ddl.xml.IndexBean)get_store().add_element_user(INDEX_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "index" element
     */
    public void removeIndex(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Index elements after i shift down by one after this removal.
            get_store().remove_element(INDEX_QNAME, i);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user gives null when the table has no name attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                // An absent name shows up as null here, which a caller must tell apart from a
                // present empty name.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The XmlString is returned live, or null when the attribute is absent. Nothing is
            // created on read.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The name attribute is created only when it does not exist yet, so repeated calls
            // update one attribute instead of adding duplicates.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME_QNAME);
            }
            // The value is written after the find-or-create step, so the attribute always exists
            // once this returns normally.
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                // The same find-or-create step as setName, but the XML value is then copied in
                // with set.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
            }
            target.set(name);
        }
    }
    
    /**
     * Gets the "deprecated" attribute
     */
    public boolean getDeprecated() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The deprecated flag is looked up on each call. It is never cached.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEPRECATED_QNAME);
            if (target == null)
            {
                // An absent attribute reads as false, so getDeprecated alone cannot tell "not set"
                // from "set to false". Use isSetDeprecated for that.
                return false;
            }
            // The stored attribute text is parsed as an XML boolean.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "deprecated" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetDeprecated() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // This returns the live XmlBoolean, or null when the attribute is absent. Unlike
            // getDeprecated, there is no default of false here.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DEPRECATED_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "deprecated" attribute
     */
    public boolean isSetDeprecated() {
        synchronized (monitor()) {
            check_orphaned();
            // This tests presence only, so a present attribute holding false still gives true.
            return get_store().find_attribute_user(DEPRECATED_QNAME) != null;
        }
    }
    
    /**
     * Sets the "deprecated" attribute
     */
    public void setDeprecated(boolean deprecated) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEPRECATED_QNAME);
            if (target == null)
            {
                // The attribute is added only on first set. Later sets overwrite the same
                // attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DEPRECATED_QNAME);
            }
            // After this, isSetDeprecated returns true even when the value written is false.
            target.setBooleanValue(deprecated);
        }
    }
    
    /**
     * Sets (as xml) the "deprecated" attribute
     */
    public void xsetDeprecated(org.apache.xmlbeans.XmlBoolean deprecated) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DEPRECATED_QNAME);
            if (target == null)
            {
                // This finds or creates the attribute, then copies the XML boolean's value into
                // it.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(DEPRECATED_QNAME);
            }
            target.set(deprecated);
        }
    }
    
    /**
     * Unsets the "deprecated" attribute
     */
    public void unsetDeprecated() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing the attribute makes getDeprecated fall back to false and xgetDeprecated
            // return null.
            get_store().remove_attribute(DEPRECATED_QNAME);
        }
    }
    
    /**
     * Gets the "auto-scramble-name" attribute
     */
    public boolean getAutoScrambleName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // auto-scramble-name follows the same absent-means-false rule as deprecated.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AUTOSCRAMBLENAME_QNAME);
            if (target == null)
            {
                // A table without this attribute reads as false, and isSetAutoScrambleName is the
                // only way to see that it is missing.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "auto-scramble-name" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetAutoScrambleName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // The live attribute value is returned, or null when it is absent.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(AUTOSCRAMBLENAME_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "auto-scramble-name" attribute
     */
    public boolean isSetAutoScrambleName() {
        synchronized (monitor()) {
            check_orphaned();
            // This is true whenever the attribute exists, whatever its boolean value.
            return get_store().find_attribute_user(AUTOSCRAMBLENAME_QNAME) != null;
        }
    }
    
    /**
     * Sets the "auto-scramble-name" attribute
     */
    public void setAutoScrambleName(boolean autoScrambleName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AUTOSCRAMBLENAME_QNAME);
            if (target == null)
            {
                // The attribute is created on demand so that a first call on a table without it
                // still succeeds.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(AUTOSCRAMBLENAME_QNAME);
            }
            // The boolean is stored as XML boolean text on the attribute.
            target.setBooleanValue(autoScrambleName);
        }
    }
    
    /**
     * Sets (as xml) the "auto-scramble-name" attribute
     */
    public void xsetAutoScrambleName(org.apache.xmlbeans.XmlBoolean autoScrambleName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(AUTOSCRAMBLENAME_QNAME);
            if (target == null)
            {
                // This is the find-or-create step for the XML form, followed by a copy of the
                // argument's value.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(AUTOSCRAMBLENAME_QNAME);
            }
            target.set(autoScrambleName);
        }
    }
    
    /**
     * Unsets the "auto-scramble-name" attribute
     */
    public void unsetAutoScrambleName() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getAutoScrambleName reports false and isSetAutoScrambleName reports
            // false.
            get_store().remove_attribute(AUTOSCRAMBLENAME_QNAME);
        }
    }
    
    /**
     * Gets the "pk-constraint-name" attribute
     */
    public java.lang.String getPkConstraintName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // pk-constraint-name is optional, and its absence shows as a null lookup.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PKCONSTRAINTNAME_QNAME);
            if (target == null)
            {
                // Null here means the attribute is missing. It is not turned into an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "pk-constraint-name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPkConstraintName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // This is the live XmlString for the attribute, or null when it is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PKCONSTRAINTNAME_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "pk-constraint-name" attribute
     */
    public boolean isSetPkConstraintName() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence of the attribute alone decides the result, even when its value is empty
            // text.
            return get_store().find_attribute_user(PKCONSTRAINTNAME_QNAME) != null;
        }
    }
    
    /**
     * Sets the "pk-constraint-name" attribute
     */
    public void setPkConstraintName(java.lang.String pkConstraintName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PKCONSTRAINTNAME_QNAME);
            if (target == null)
            {
                // The attribute is added only when missing, so one pk-constraint-name attribute at
                // most is written by this method.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PKCONSTRAINTNAME_QNAME);
            }
            target.setStringValue(pkConstraintName);
        }
    }
    
    /**
     * Sets (as xml) the "pk-constraint-name" attribute
     */
    public void xsetPkConstraintName(org.apache.xmlbeans.XmlString pkConstraintName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PKCONSTRAINTNAME_QNAME);
            if (target == null)
            {
                // This finds or creates the attribute, then copies the XmlString argument's value
                // into it.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PKCONSTRAINTNAME_QNAME);
            }
            target.set(pkConstraintName);
        }
    }
    
    /**
     * Unsets the "pk-constraint-name" attribute
     */
    public void unsetPkConstraintName() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getPkConstraintName returns null and isSetPkConstraintName returns
            // false.
            get_store().remove_attribute(PKCONSTRAINTNAME_QNAME);
        }
    }
}

/*
 * Maps one column element of an XML document onto typed Java accessors built on Apache XMLBeans,
 * and holds no data of its own: every getter and setter goes through the store returned by
 * get_store(). Child elements are located by qualified name and a zero-based position counted
 * separately for each name. These are a foreign-key element, repeated comment strings, and
 * repeated property and mproperty beans. The plain attributes (name, type, not-null, deprecated,
 * primary-key and default-value-literal) are located by unqualified name. Each accessor first
 * locks monitor() and then calls check_orphaned(), so calls on one document are serialized and a
 * bean detached from its document fails before the store is touched.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;

import com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean;
import com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean;
import com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean;
import com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ColumnBeanImpl extends XmlComplexContentImpl implements ColumnBean
{
    /**
     * The four child element names share one namespace, so an element with the same local name in
     * any other namespace is not seen by these accessors.
     */
    private static final QName FOREIGN_KEY_QNAME = new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "foreign-key");
    private static final QName COMMENT_QNAME = new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "comment");
    private static final QName PROPERTY_QNAME = new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "property");
    private static final QName MPROPERTY_QNAME = new QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "mproperty");
    /**
     * Attribute names use the empty namespace, matching unqualified attributes written directly on
     * the column element, such as name="ID".
     */
    private static final QName NAME_QNAME = new QName("", "name");
    private static final QName TYPE_QNAME = new QName("", "type");
    private static final QName NOT_NULL_QNAME = new QName("", "not-null");
    private static final QName DEPRECATED_QNAME = new QName("", "deprecated");
    private static final QName PRIMARY_KEY_QNAME = new QName("", "primary-key");
    private static final QName DEFAULT_VALUE_LITERAL_QNAME = new QName("", "default-value-literal");

    public ColumnBeanImpl(SchemaType sType)
    {
        // The schema type decides which Java classes the store creates for child elements and
        // attributes. The casts in the accessors below depend on it producing
        // ForeignKeySelectorBean, SinglePropertyBean, MultiPropertyBean, XmlString and XmlBoolean
        // objects for the matching names, and a mismatch surfaces as ClassCastException.
        super(sType);
    }

    /**
     * Gets the "foreign-key" element
     */
    public ForeignKeySelectorBean getForeignKey()
    {
        // Locking monitor() before check_orphaned() keeps the orphan check and the store access
        // under one lock; every other accessor in this class repeats the same two steps in the
        // same order.
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // Position 0 selects the first foreign-key child. When none exists the store returns
            // null and the method passes it on rather than creating an element, so reading never
            // changes the document.
            target = (ForeignKeySelectorBean)get_store().find_element_user(FOREIGN_KEY_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return (ForeignKeySelectorBean)target;
        }
    }

    /**
     * True if has "foreign-key" element
     */
    public boolean isSetForeignKey()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Counting rather than fetching makes the result true as soon as one or more
            // foreign-key children exist.
            return get_store().count_elements(FOREIGN_KEY_QNAME) != 0;
        }
    }

    /**
     * Sets the "foreign-key" element
     */
    public void setForeignKey(ForeignKeySelectorBean foreignKey)
    {
        synchronized(monitor())
        {
            check_orphaned();
            ForeignKeySelectorBean target = null;
            // Find-or-create: an existing first foreign-key is overwritten in place, and a new one
            // is appended only when none exists, so calls after the first leave the count
            // unchanged.
            target = (ForeignKeySelectorBean)get_store().find_element_user(FOREIGN_KEY_QNAME, 0);
            if (target == null)
            {
                target = (ForeignKeySelectorBean)get_store().add_element_user(FOREIGN_KEY_QNAME);
            }
            // set copies the argument's content into the stored element, so later changes to the
            // argument do not reach the document.
            target.set(foreignKey);
        }
    }

    /**
     * Appends and returns a new empty "foreign-key" element
     */
    public ForeignKeySelectorBean addNewForeignKey()
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // This appends without looking for an existing foreign-key. If one is already present
            // the document ends up with two, and the index-0 accessors getForeignKey,
            // setForeignKey and unsetForeignKey only ever reach the first.
            target = (ForeignKeySelectorBean)get_store().add_element_user(FOREIGN_KEY_QNAME);
            return (ForeignKeySelectorBean)target;
        }
    }

    /**
     * Unsets the "foreign-key" element
     */
    public void unsetForeignKey()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Only position 0 is removed, that is, the first foreign-key child.
            get_store().remove_element(FOREIGN_KEY_QNAME, 0);
        }
    }

    /**
     * Gets array of all "comment" elements
     */
    public java.lang.String[] getCommentArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Each comment child is read as a SimpleValue and turned into its text, giving a new
            // String array in document order. With no comment children the result is an empty
            // array, never null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMMENT_QNAME, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }

    /**
     * Gets ith "comment" element
     */
    public java.lang.String getCommentArray(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // The store returns null when i is past the last comment, and that is reported as
            // IndexOutOfBoundsException rather than returned as null. With three comments, indices
            // 0 to 2 succeed and 3 throws.
            target = (SimpleValue)get_store().find_element_user(COMMENT_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return ((SimpleValue)target).getStringValue();
        }
    }

    /**
     * Gets (as xml) array of all "comment" elements
     */
    public XmlString[] xgetCommentArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Unlike getCommentArray, this hands back the XmlString objects held by the store
            // rather than copies of their text, so setting a value on an element of the returned
            // array changes the document.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMMENT_QNAME, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "comment" element
     */
    public XmlString xgetCommentArray(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // Same bounds rule as getCommentArray(int): a null from the store becomes
            // IndexOutOfBoundsException.
            target = (XmlString)get_store().find_element_user(COMMENT_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return (XmlString)target;
        }
    }

    /**
     * Returns number of "comment" element
     */
    public int sizeOfCommentArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // The count covers comment children only; property and mproperty children are counted
            // by their own size methods.
            return get_store().count_elements(COMMENT_QNAME);
        }
    }

    /**
     * Sets array of all "comment" element
     */
    public void setCommentArray(java.lang.String[] commentArray)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // arraySetterHelper, inherited from XmlComplexContentImpl, makes the comment children
            // match the array in order, so an empty array leaves no comment children.
            arraySetterHelper(commentArray, COMMENT_QNAME);
        }
    }

    /**
     * Sets ith "comment" element
     */
    public void setCommentArray(int i, java.lang.String comment)
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // This only overwrites an existing position and never grows the list. With two
            // comments, index 2 throws, and addComment or insertComment must be used to add one.
            target = (SimpleValue)get_store().find_element_user(COMMENT_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            ((SimpleValue)target).setStringValue(comment);
        }
    }

    /**
     * Sets (as xml) array of all "comment" element
     */
    public void xsetCommentArray(XmlString[] arrayValues)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Same replacement as setCommentArray(String[]), but each value is taken from an
            // XmlString.
            arraySetterHelper(arrayValues, COMMENT_QNAME);
        }
    }

    /**
     * Sets (as xml) ith "comment" element
     */
    public void xsetCommentArray(int i, XmlString comment)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(COMMENT_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the given XmlString's value into the existing child at position i.
            target.set(comment);
        }
    }

    /**
     * Inserts the value as the ith "comment" element
     */
    public void insertComment(int i, java.lang.String comment)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // The new child is placed before the comment currently at position i, pushing it and
            // later ones up by one. For example, inserting at 0 into [a, b] gives [new, a, b].
            SimpleValue target =
                (SimpleValue)get_store().insert_element_user(COMMENT_QNAME, i);
            target.setStringValue(comment);
        }
    }

    /**
     * Appends the value as the last "comment" element
     */
    public void addComment(java.lang.String comment)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // add_element_user appends after the last existing comment, so the new text afterwards
            // sits at index sizeOfCommentArray() minus one.
            target = (SimpleValue)get_store().add_element_user(COMMENT_QNAME);
            target.setStringValue(comment);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "comment" element
     */
    public XmlString insertNewComment(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // Returns the new, still empty child so the caller can fill it through the XmlString
            // API instead of passing a String.
            target = (XmlString)get_store().insert_element_user(COMMENT_QNAME, i);
            return (XmlString)target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "comment" element
     */
    public XmlString addNewComment()
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            target = (XmlString)get_store().add_element_user(COMMENT_QNAME);
            return (XmlString)target;
        }
    }

    /**
     * Removes the ith "comment" element
     */
    public void removeComment(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Later comments shift down by one after each removal. Removing index 0 from [a, b, c]
            // leaves [b, c] with b now at 0, so a loop deleting several positions has to run from
            // the highest index down.
            get_store().remove_element(COMMENT_QNAME, i);
        }
    }

    /**
     * Gets array of all "property" elements
     */
    public SinglePropertyBean[] getPropertyArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // toArray fills the pre-sized array with the store's own SinglePropertyBean objects in
            // document order, so edits made through the returned beans change the document. With
            // no property children the array is empty.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PROPERTY_QNAME, targetList);
            SinglePropertyBean[] result = new SinglePropertyBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "property" element
     */
    public SinglePropertyBean getPropertyArray(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // A null from the store means i is past the last property, and it becomes
            // IndexOutOfBoundsException.
            target = (SinglePropertyBean)get_store().find_element_user(PROPERTY_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return (SinglePropertyBean)target;
        }
    }

    /**
     * Returns number of "property" element
     */
    public int sizeOfPropertyArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            return get_store().count_elements(PROPERTY_QNAME);
        }
    }

    /**
     * Sets array of all "property" element
     */
    public void setPropertyArray(SinglePropertyBean[] propertyArray)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Replaces all property children so they match the array in order, through the
            // inherited arraySetterHelper; an empty array removes every property.
            arraySetterHelper(propertyArray, PROPERTY_QNAME);
        }
    }

    /**
     * Sets ith "property" element
     */
    public void setPropertyArray(int i, SinglePropertyBean property)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SinglePropertyBean target = null;
            target = (SinglePropertyBean)get_store().find_element_user(PROPERTY_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Works on existing positions only: the bean's content is copied over the child at i,
            // and an index equal to the current count throws instead of appending.
            target.set(property);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "property" element
     */
    public SinglePropertyBean insertNewProperty(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // Returns the new empty property bean for the caller to fill; the property previously
            // at i and all later ones move up by one index.
            target = (SinglePropertyBean)get_store().insert_element_user(PROPERTY_QNAME, i);
            return (SinglePropertyBean)target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "property" element
     */
    public SinglePropertyBean addNewProperty()
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // Appends after the last property and returns the empty bean, whose index is then the
            // new count minus one.
            target = (SinglePropertyBean)get_store().add_element_user(PROPERTY_QNAME);
            return (SinglePropertyBean)target;
        }
    }

    /**
     * Removes the ith "property" element
     */
    public void removeProperty(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Properties after i shift down by one index once this returns.
            get_store().remove_element(PROPERTY_QNAME, i);
        }
    }

    /**
     * Gets array of all "mproperty" elements
     */
    public MultiPropertyBean[] getMpropertyArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Same pattern as the property accessors, but over mproperty children typed
            // MultiPropertyBean. The two lists are indexed separately, so index 0 here is the
            // first mproperty however many property children exist.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(MPROPERTY_QNAME, targetList);
            MultiPropertyBean[] result = new MultiPropertyBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "mproperty" element
     */
    public MultiPropertyBean getMpropertyArray(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // An out-of-range i is reported as IndexOutOfBoundsException, as for property and
            // comment.
            target = (MultiPropertyBean)get_store().find_element_user(MPROPERTY_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return (MultiPropertyBean)target;
        }
    }

    /**
     * Returns number of "mproperty" element
     */
    public int sizeOfMpropertyArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            return get_store().count_elements(MPROPERTY_QNAME);
        }
    }

    /**
     * Sets array of all "mproperty" element
     */
    public void setMpropertyArray(MultiPropertyBean[] mpropertyArray)
    {
        synchronized(monitor())
        {
            check_orphaned();
            arraySetterHelper(mpropertyArray, MPROPERTY_QNAME);
        }
    }

    /**
     * Sets ith "mproperty" element
     */
    public void setMpropertyArray(int i, MultiPropertyBean mproperty)
    {
        synchronized(monitor())
        {
            check_orphaned();
            MultiPropertyBean target = null;
            target = (MultiPropertyBean)get_store().find_element_user(MPROPERTY_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given bean's content over the existing mproperty at i; it never appends.
            target.set(mproperty);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "mproperty" element
     */
    public MultiPropertyBean insertNewMproperty(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            // The mproperty at i and later ones move up one index to make room for the returned
            // empty bean.
            target = (MultiPropertyBean)get_store().insert_element_user(MPROPERTY_QNAME, i);
            return (MultiPropertyBean)target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "mproperty" element
     */
    public MultiPropertyBean addNewMproperty()
    {
        synchronized(monitor())
        {
            check_orphaned();
            Object target = null;
            target = (MultiPropertyBean)get_store().add_element_user(MPROPERTY_QNAME);
            return (MultiPropertyBean)target;
        }
    }

    /**
     * Removes the ith "mproperty" element
     */
    public void removeMproperty(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Later mproperty children shift down one index after removal.
            get_store().remove_element(MPROPERTY_QNAME, i);
        }
    }

    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // An absent name attribute reads as null. There is no isSetName or unsetName, so this
            // null is the only way a caller sees that the attribute is missing.
            target = (SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "name" attribute
     */
    public XmlString xgetName()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the store's own XmlString for the attribute, or null when it is absent; it
            // does not create the attribute.
            target = (XmlString)get_store().find_attribute_user(NAME_QNAME);
            return target;
        }
    }

    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // An attribute appears at most once, so find-or-create here either overwrites the
            // existing value or adds the attribute on first use.
            target = (SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(XmlString name)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(NAME_QNAME);
            }
            // set copies the given XmlString's value into the attribute.
            target.set(name);
        }
    }

    /**
     * Gets the "type" attribute
     */
    public java.lang.String getType()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same rules as getName: null when absent, and type has no isSet or unset method.
            target = (SimpleValue)get_store().find_attribute_user(TYPE_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "type" attribute
     */
    public XmlString xgetType()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TYPE_QNAME);
            return target;
        }
    }

    /**
     * Sets the "type" attribute
     */
    public void setType(java.lang.String type)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create, so setting type twice keeps one attribute holding the last value.
            target = (SimpleValue)get_store().find_attribute_user(TYPE_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(TYPE_QNAME);
            }
            target.setStringValue(type);
        }
    }

    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(XmlString type)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TYPE_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(TYPE_QNAME);
            }
            target.set(type);
        }
    }

    /**
     * Gets the "not-null" attribute
     */
    public boolean getNotNull()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // An absent attribute reads as false, the same as an explicit false value, so only
            // isSetNotNull tells the two apart.
            target = (SimpleValue)get_store().find_attribute_user(NOT_NULL_QNAME);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "not-null" attribute
     */
    public XmlBoolean xgetNotNull()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // Returns null when the attribute is absent, which, unlike getNotNull, distinguishes
            // absence from false.
            target = (XmlBoolean)get_store().find_attribute_user(NOT_NULL_QNAME);
            return target;
        }
    }

    /**
     * True if has "not-null" attribute
     */
    public boolean isSetNotNull()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Tests presence only: an attribute holding false still makes this return true.
            return get_store().find_attribute_user(NOT_NULL_QNAME) != null;
        }
    }

    /**
     * Sets the "not-null" attribute
     */
    public void setNotNull(boolean notNull)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NOT_NULL_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(NOT_NULL_QNAME);
            }
            // After the first call isSetNotNull is true even if the value written is false.
            target.setBooleanValue(notNull);
        }
    }

    /**
     * Sets (as xml) the "not-null" attribute
     */
    public void xsetNotNull(XmlBoolean notNull)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(NOT_NULL_QNAME);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_attribute_user(NOT_NULL_QNAME);
            }
            target.set(notNull);
        }
    }

    /**
     * Unsets the "not-null" attribute
     */
    public void unsetNotNull()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // After removal getNotNull reads false again and xgetNotNull returns null.
            get_store().remove_attribute(NOT_NULL_QNAME);
        }
    }

    /**
     * Gets the "deprecated" attribute
     */
    public boolean getDeprecated()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Absent reads as false, exactly as for not-null; isSetDeprecated tells absence from
            // an explicit false.
            target = (SimpleValue)get_store().find_attribute_user(DEPRECATED_QNAME);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "deprecated" attribute
     */
    public XmlBoolean xgetDeprecated()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(DEPRECATED_QNAME);
            return target;
        }
    }

    /**
     * True if has "deprecated" attribute
     */
    public boolean isSetDeprecated()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // A presence test only, independent of the stored boolean.
            return get_store().find_attribute_user(DEPRECATED_QNAME) != null;
        }
    }

    /**
     * Sets the "deprecated" attribute
     */
    public void setDeprecated(boolean deprecated)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(DEPRECATED_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DEPRECATED_QNAME);
            }
            // Adds the attribute on first use, so even writing false makes isSetDeprecated true
            // until unsetDeprecated is called.
            target.setBooleanValue(deprecated);
        }
    }

    /**
     * Sets (as xml) the "deprecated" attribute
     */
    public void xsetDeprecated(XmlBoolean deprecated)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(DEPRECATED_QNAME);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_attribute_user(DEPRECATED_QNAME);
            }
            target.set(deprecated);
        }
    }

    /**
     * Unsets the "deprecated" attribute
     */
    public void unsetDeprecated()
    {
        synchronized(monitor())
        {
            check_orphaned();
            get_store().remove_attribute(DEPRECATED_QNAME);
        }
    }

    /**
     * Gets the "primary-key" attribute
     */
    public boolean getPrimaryKey()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Absent reads as false. Together with isSetPrimaryKey, a caller can tell a column
            // marked as not a key from one where the flag was never given.
            target = (SimpleValue)get_store().find_attribute_user(PRIMARY_KEY_QNAME);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "primary-key" attribute
     */
    public XmlBoolean xgetPrimaryKey()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(PRIMARY_KEY_QNAME);
            return target;
        }
    }

    /**
     * True if has "primary-key" attribute
     */
    public boolean isSetPrimaryKey()
    {
        synchronized(monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PRIMARY_KEY_QNAME) != null;
        }
    }

    /**
     * Sets the "primary-key" attribute
     */
    public void setPrimaryKey(boolean primaryKey)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PRIMARY_KEY_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PRIMARY_KEY_QNAME);
            }
            // Find-or-create, so calling with false still writes the attribute rather than
            // removing it; unsetPrimaryKey is what drops it.
            target.setBooleanValue(primaryKey);
        }
    }

    /**
     * Sets (as xml) the "primary-key" attribute
     */
    public void xsetPrimaryKey(XmlBoolean primaryKey)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(PRIMARY_KEY_QNAME);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_attribute_user(PRIMARY_KEY_QNAME);
            }
            target.set(primaryKey);
        }
    }

    /**
     * Unsets the "primary-key" attribute
     */
    public void unsetPrimaryKey()
    {
        synchronized(monitor())
        {
            check_orphaned();
            get_store().remove_attribute(PRIMARY_KEY_QNAME);
        }
    }

    /**
     * Gets the "default-value-literal" attribute
     */
    public java.lang.String getDefaultValueLiteral()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Absent reads as null, not as an empty string; isSetDefaultValueLiteral gives the
            // same answer without reading the text.
            target = (SimpleValue)get_store().find_attribute_user(DEFAULT_VALUE_LITERAL_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "default-value-literal" attribute
     */
    public XmlString xgetDefaultValueLiteral()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DEFAULT_VALUE_LITERAL_QNAME);
            return target;
        }
    }

    /**
     * True if has "default-value-literal" attribute
     */
    public boolean isSetDefaultValueLiteral()
    {
        synchronized(monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(DEFAULT_VALUE_LITERAL_QNAME) != null;
        }
    }

    /**
     * Sets the "default-value-literal" attribute
     */
    public void setDefaultValueLiteral(java.lang.String defaultValueLiteral)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create keeps a single attribute holding the latest value.
            target = (SimpleValue)get_store().find_attribute_user(DEFAULT_VALUE_LITERAL_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DEFAULT_VALUE_LITERAL_QNAME);
            }
            target.setStringValue(defaultValueLiteral);
        }
    }

    /**
     * Sets (as xml) the "default-value-literal" attribute
     */
    public void xsetDefaultValueLiteral(XmlString defaultValueLiteral)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DEFAULT_VALUE_LITERAL_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(DEFAULT_VALUE_LITERAL_QNAME);
            }
            target.set(defaultValueLiteral);
        }
    }

    /**
     * Unsets the "default-value-literal" attribute
     */
    public void unsetDefaultValueLiteral()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // After removal, getDefaultValueLiteral and xgetDefaultValueLiteral both return null.
            get_store().remove_attribute(DEFAULT_VALUE_LITERAL_QNAME);
        }
    }
}

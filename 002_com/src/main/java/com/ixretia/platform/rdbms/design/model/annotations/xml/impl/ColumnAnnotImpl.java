/*
 * XML Type:  column
 * Namespace: http://ixretia.com/2006/08/soa/model/rdbmapping
 * Java type: com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;
/**
 * An XML column(@http://ixretia.com/2006/08/soa/model/rdbmapping).
 *
 * This is a complex type.
 */
public class ColumnAnnotImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot
{
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    public ColumnAnnotImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The constructor only hands sType to the base class, which keeps it as this object's
        // schema type for all later store operations.
        super(sType);
    }
    
    /**
     * The three child elements are named in the mapping namespace, so a lookup with a bare local
     * name would not find them.
     */
    private static final javax.xml.namespace.QName FOREIGNKEY$0 = 
        new javax.xml.namespace.QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "foreign-key");
    private static final javax.xml.namespace.QName COMMENT$2 = 
        new javax.xml.namespace.QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "comment");
    private static final javax.xml.namespace.QName PROPERTY$4 = 
        new javax.xml.namespace.QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "property");
    /**
     * Attributes use the empty namespace, matching unqualified attributes written as name="..." on
     * the column element. Giving them the mapping namespace would make every attribute lookup
     * miss.
     */
    private static final javax.xml.namespace.QName NAME$6 = 
        new javax.xml.namespace.QName("", "name");
    private static final javax.xml.namespace.QName TYPE$8 = 
        new javax.xml.namespace.QName("", "type");
    private static final javax.xml.namespace.QName NOTNULL$10 = 
        new javax.xml.namespace.QName("", "not-null");
    
    
    /**
     * Gets the "foreign-key" element
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot getForeignKey()
    {
        // Every accessor locks the store's shared monitor so reads and writes on the same document
        // don't interleave. check_orphaned then rejects the call if this object has been detached
        // from its document.
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot target = null;
            // Index 0 selects the first foreign-key element; the store returns null when there is
            // none.
            target = (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot)get_store().find_element_user(FOREIGNKEY$0, 0);
            // A missing element reads as null here, unlike the indexed comment and property
            // getters, which throw instead.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "foreign-key" element
     */
    public boolean isSetForeignKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts rather than fetching, so presence is tested without retrieving an object.
            return get_store().count_elements(FOREIGNKEY$0) != 0;
        }
    }
    
    /**
     * Sets the "foreign-key" element
     */
    public void setForeignKey(com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot foreignKey)
    {
        // No synchronized block here. The base-class helper is given the element name, index 0 and
        // the singleton kind, and works on the first foreign-key element, creating it if absent.
        generatedSetterHelperImpl(foreignKey, FOREIGNKEY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "foreign-key" element
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot addNewForeignKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot target = null;
            // This always appends, even when a foreign-key element already exists. The returned
            // object belongs to the store, so filling it in edits the document.
            target = (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot)get_store().add_element_user(FOREIGNKEY$0);
            return target;
        }
    }
    
    /**
     * Unsets the "foreign-key" element
     */
    public void unsetForeignKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first foreign-key element, at index 0.
            get_store().remove_element(FOREIGNKEY$0, 0);
        }
    }
    
    /**
     * Gets array of all "comment" elements
     */
    public java.lang.String[] getCommentArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Gathers the comment values in document order and copies each one's text into a new
            // String array, so editing the array leaves the document unchanged. With comments a
            // and b the result is {a, b}; with none it is an empty array.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMMENT$2, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "comment" element
     */
    public java.lang.String getCommentArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COMMENT$2, i);
            if (target == null)
            {
                // An index past the end, for example 2 when there are two comments, throws rather
                // than returning null.
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "comment" elements
     */
    public org.apache.xmlbeans.XmlString[] xgetCommentArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMMENT$2, targetList);
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
            // Unlike getCommentArray, this array holds the store's own XmlString objects, so
            // changing one of them changes the document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "comment" element
     */
    public org.apache.xmlbeans.XmlString xgetCommentArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(COMMENT$2, i);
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
    public int sizeOfCommentArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The indexed comment methods accept indexes from 0 up to this count minus one.
            return get_store().count_elements(COMMENT$2);
        }
    }
    
    /**
     * Sets array of all "comment" element
     */
    public void setCommentArray(java.lang.String[] commentArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The helper makes the comment elements match the array, one element per entry, adding
            // or removing elements as the length requires.
            arraySetterHelper(commentArray, COMMENT$2);
        }
    }
    
    /**
     * Sets ith "comment" element
     */
    public void setCommentArray(int i, java.lang.String comment)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(COMMENT$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // This only overwrites the text of an existing element and never appends; use
            // addComment or insertComment to add a new one.
            target.setStringValue(comment);
        }
    }
    
    /**
     * Sets (as xml) array of all "comment" element
     */
    public void xsetCommentArray(org.apache.xmlbeans.XmlString[]commentArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(commentArray, COMMENT$2);
        }
    }
    
    /**
     * Sets (as xml) ith "comment" element
     */
    public void xsetCommentArray(int i, org.apache.xmlbeans.XmlString comment)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(COMMENT$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Writes the given XmlString's value into the element already at index i. Like the
            // String form, it throws rather than appending when i is out of range.
            target.set(comment);
        }
    }
    
    /**
     * Inserts the value as the ith "comment" element
     */
    public void insertComment(int i, java.lang.String comment)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(COMMENT$2, i);
            // The inserted element is empty until its text is set here.
            target.setStringValue(comment);
        }
    }
    
    /**
     * Appends the value as the last "comment" element
     */
    public void addComment(java.lang.String comment)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(COMMENT$2);
            // The new comment goes after the last existing one, so it ends up at index
            // sizeOfCommentArray() minus one.
            target.setStringValue(comment);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "comment" element
     */
    public org.apache.xmlbeans.XmlString insertNewComment(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the empty inserted element so the caller can fill in its value as XML.
            target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(COMMENT$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "comment" element
     */
    public org.apache.xmlbeans.XmlString addNewComment()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same as addComment, except the caller receives the empty element instead of
            // supplying text.
            target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(COMMENT$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "comment" element
     */
    public void removeComment(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later comments shift down by one, so when removing several by index, go from the
            // highest index down to avoid skipping elements.
            get_store().remove_element(COMMENT$2, i);
        }
    }
    
    /**
     * Gets array of all "property" elements
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot[] getPropertyArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PROPERTY$4, targetList);
            com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot[] result = new com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot[targetList.size()];
            // Only the array is new; the PropertyAnnot objects in it are the store's own, so
            // editing them edits the document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "property" element
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot getPropertyArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot target = null;
            target = (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot)get_store().find_element_user(PROPERTY$4, i);
            if (target == null)
            {
                // As with comments, an index at or past sizeOfPropertyArray() throws instead of
                // returning null.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "property" element
     */
    public int sizeOfPropertyArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PROPERTY$4);
        }
    }
    
    /**
     * Sets array of all "property" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setPropertyArray(com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot[] propertyArray)
    {
        check_orphaned();
        // Like setCommentArray, the helper makes the property elements match the array's entries.
        arraySetterHelper(propertyArray, PROPERTY$4);
    }
    
    /**
     * Sets ith "property" element
     */
    public void setPropertyArray(int i, com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot property)
    {
        // The array-item kind makes the helper work on the existing property at index i rather
        // than appending, so i must be below sizeOfPropertyArray().
        generatedSetterHelperImpl(property, PROPERTY$4, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "property" element
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot insertNewProperty(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot target = null;
            // Shifts the property at i and every later one up by one, then returns the new empty
            // element for the caller to fill.
            target = (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot)get_store().insert_element_user(PROPERTY$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "property" element
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot addNewProperty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot target = null;
            target = (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot)get_store().add_element_user(PROPERTY$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "property" element
     */
    public void removeProperty(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later properties shift down by one index.
            get_store().remove_element(PROPERTY$4, i);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // name is looked up as an attribute, not an element. When it is absent the result is
            // null, not an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$6);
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
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$6);
            // Returns null when the attribute is absent; unlike getName, there is no null check
            // because the raw object is returned.
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$6);
            if (target == null)
            {
                // Creates the attribute on the first set, so setName works whether or not name was
                // present; later calls reuse the same attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$6);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$6);
            }
            // Same find-or-create step as setName, but the value is taken from the given
            // XmlString.
            target.set(name);
        }
    }
    
    /**
     * Gets the "type" attribute
     */
    public java.lang.String getType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The type attribute follows the same pattern as name: it reads as null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$8);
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
    public org.apache.xmlbeans.XmlString xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TYPE$8);
            return target;
        }
    }
    
    /**
     * Sets the "type" attribute
     */
    public void setType(java.lang.String type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$8);
            if (target == null)
            {
                // Creates the type attribute on the first set, so later calls overwrite it in
                // place.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TYPE$8);
            }
            target.setStringValue(type);
        }
    }
    
    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(org.apache.xmlbeans.XmlString type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TYPE$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TYPE$8);
            }
            target.set(type);
        }
    }
    
    /**
     * Gets the "not-null" attribute
     */
    public boolean getNotNull()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NOTNULL$10);
            if (target == null)
            {
                // A missing not-null attribute reads as false, so this getter can't tell "absent"
                // from "false". isSetNotNull tells the two apart.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "not-null" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetNotNull()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(NOTNULL$10);
            return target;
        }
    }
    
    /**
     * True if has "not-null" attribute
     */
    public boolean isSetNotNull()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is checked by looking the attribute up, since an XML element carries any
            // attribute at most once.
            return get_store().find_attribute_user(NOTNULL$10) != null;
        }
    }
    
    /**
     * Sets the "not-null" attribute
     */
    public void setNotNull(boolean notNull)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NOTNULL$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NOTNULL$10);
            }
            // Creating the attribute first means setNotNull(false) still writes an explicit
            // not-null attribute, after which isSetNotNull returns true.
            target.setBooleanValue(notNull);
        }
    }
    
    /**
     * Sets (as xml) the "not-null" attribute
     */
    public void xsetNotNull(org.apache.xmlbeans.XmlBoolean notNull)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(NOTNULL$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(NOTNULL$10);
            }
            target.set(notNull);
        }
    }
    
    /**
     * Unsets the "not-null" attribute
     */
    public void unsetNotNull()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getNotNull falls back to false and isSetNotNull returns false.
            get_store().remove_attribute(NOTNULL$10);
        }
    }
}

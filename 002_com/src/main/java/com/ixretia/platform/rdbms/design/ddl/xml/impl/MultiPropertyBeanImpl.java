/*
 * XML Type:  multi-property
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/ddl
 * Java type: com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;
/**
 * An XML multi-property(@http://ixretia.com/2005/05/soa/model/rdbms/ddl).
 *
 * This is a complex type.
 */
public class MultiPropertyBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean
{
    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize with this class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * XmlBeans passes in the schema type when it creates or parses a multi-property. The object
     * has only static fields, so all key and value data lives in the underlying XML store.
     */
    public MultiPropertyBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The "value" children are qualified with the ddl namespace, while the key attribute below
     * uses the empty namespace. A lookup that uses the other namespace would find nothing.
     */
    private static final javax.xml.namespace.QName VALUE$0 = 
        new javax.xml.namespace.QName("http://ixretia.com/2005/05/soa/model/rdbms/ddl", "value");
    /**
     * The attribute name is unqualified, which is why its namespace is the empty string.
     */
    private static final javax.xml.namespace.QName KEY$2 = 
        new javax.xml.namespace.QName("", "key");
    
    
    /**
     * Gets array of all "value" elements
     */
    public java.lang.String[] getValueArray()
    {
        // Every accessor in this class locks on the same monitor, so reads and writes on one
        // document from several threads do not interleave.
        synchronized (monitor())
        {
            // check_orphaned throws if this object has been detached from its document. A stale
            // handle therefore fails at once instead of reading a dead store.
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every "value" child in document order. With no such children, the result is
            // an empty array, not null.
            get_store().find_all_element_users(VALUE$0, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            // Copies each element's text into a new array, so editing the returned array does not
            // change the XML. For example, two children holding "a" and "b" give {"a", "b"}.
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "value" element
     */
    public java.lang.String getValueArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The index is zero-based and counts only "value" children, so other children do not
            // shift it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUE$0, i);
            if (target == null)
            {
                // A missing i-th element is reported as an exception rather than as null. Valid
                // indexes run from 0 to sizeOfValueArray() minus 1.
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "value" elements
     */
    public org.apache.xmlbeans.XmlString[] xgetValueArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(VALUE$0, targetList);
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
            // Unlike getValueArray, this returns the live XmlString objects, so setting one of
            // them changes the document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "value" element
     */
    public org.apache.xmlbeans.XmlString xgetValueArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned XmlString is the element itself, not a copy.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VALUE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "value" element
     */
    public int sizeOfValueArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Agrees with the length of getValueArray() and bounds the index accepted by the
            // indexed methods.
            return get_store().count_elements(VALUE$0);
        }
    }
    
    /**
     * Sets array of all "value" element
     */
    public void setValueArray(java.lang.String[] valueArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole run of "value" children with the array's entries. For example,
            // three existing children and a two-entry array leave two children.
            arraySetterHelper(valueArray, VALUE$0);
        }
    }
    
    /**
     * Sets ith "value" element
     */
    public void setValueArray(int i, java.lang.String value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // This only overwrites an existing element. To add elements, use addValue, insertValue
            // or the array setter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(value);
        }
    }
    
    /**
     * Sets (as xml) array of all "value" element
     */
    public void xsetValueArray(org.apache.xmlbeans.XmlString[]valueArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Same replacement as setValueArray, but the content of each given XmlString is copied
            // into the children.
            arraySetterHelper(valueArray, VALUE$0);
        }
    }
    
    /**
     * Sets (as xml) ith "value" element
     */
    public void xsetValueArray(int i, org.apache.xmlbeans.XmlString value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VALUE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the content of value into the existing element; the argument object is
            // not attached to this document.
            target.set(value);
        }
    }
    
    /**
     * Inserts the value as the ith "value" element
     */
    public void insertValue(int i, java.lang.String value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The new element goes before the current i-th one, and later elements move up by one.
            // An index equal to the current count appends.
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(VALUE$0, i);
            target.setStringValue(value);
        }
    }
    
    /**
     * Appends the value as the last "value" element
     */
    public void addValue(java.lang.String value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Always adds after the last "value" child, whatever the current count.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUE$0);
            target.setStringValue(value);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "value" element
     */
    public org.apache.xmlbeans.XmlString insertNewValue(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The new element is already part of the document when returned. It stays empty until
            // the caller sets it.
            target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(VALUE$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "value" element
     */
    public org.apache.xmlbeans.XmlString addNewValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(VALUE$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "value" element
     */
    public void removeValue(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later "value" children move down by one index after the removal.
            get_store().remove_element(VALUE$0, i);
        }
    }
    
    /**
     * Gets the "key" attribute
     */
    public java.lang.String getKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent key attribute yields null, while a present but empty one yields "".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEY$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "key" attribute
     */
    public org.apache.xmlbeans.XmlString xgetKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEY$2);
            // Returns null when the attribute is absent; callers must check before using the
            // result.
            return target;
        }
    }
    
    /**
     * Sets the "key" attribute
     */
    public void setKey(java.lang.String key)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: repeated calls reuse one attribute, so the key never appears twice.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEY$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(KEY$2);
            }
            target.setStringValue(key);
        }
    }
    
    /**
     * Sets (as xml) the "key" attribute
     */
    public void xsetKey(org.apache.xmlbeans.XmlString key)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEY$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(KEY$2);
            }
            // Copies the content of key into the attribute instead of attaching the passed object.
            target.set(key);
        }
    }
}

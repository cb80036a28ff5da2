/*
 * XML Type:  data
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/dml
 * Java type: com.ixretia.platform.rdbms.design.dml.xml.DataBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.dml.xml.impl;
/**
 * An XML data(@http://ixretia.com/2005/05/soa/model/rdbms/dml).
 *
 * This is a complex type.
 */
public class DataBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.dml.xml.DataBean
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Passes the schema type to XmlComplexContentImpl, which records it as the type this bean
     * reports; the element and attribute names below are looked up in the store that this
     * superclass provides.
     */
    public DataBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Keys into the backing store: both child elements are qualified by the dml namespace, while
     * the attribute name at AUTOSCRAMBLENAMES$4 uses the empty namespace, so it matches only an
     * unqualified auto-scramble-names attribute; every accessor finds its child only through one
     * of these names.
     */
    private static final javax.xml.namespace.QName INSERT$0 = 
        new javax.xml.namespace.QName("http://ixretia.com/2005/05/soa/model/rdbms/dml", "insert");
    private static final javax.xml.namespace.QName VERBATIM$2 = 
        new javax.xml.namespace.QName("http://ixretia.com/2005/05/soa/model/rdbms/dml", "verbatim");
    private static final javax.xml.namespace.QName AUTOSCRAMBLENAMES$4 = 
        new javax.xml.namespace.QName("", "auto-scramble-names");
    
    
    /**
     * Gets array of all "insert" elements
     */
    public com.ixretia.platform.rdbms.design.dml.xml.InsertBean[] getInsertArray()
    {
        // Every store access is wrapped in monitor(), the lock object of the XML tree this bean
        // lives in, so reads and edits of the same document from different threads are serialized.
        synchronized (monitor())
        {
            // check_orphaned throws when this bean no longer belongs to a document, for example
            // after its own element was removed, so no accessor reads or edits a detached node.
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every insert child, in document order, into targetList; the array built
            // from it is a snapshot, so later additions or removals do not change it. With three
            // insert children the result has length 3, and with none it is a zero-length array,
            // not null.
            get_store().find_all_element_users(INSERT$0, targetList);
            com.ixretia.platform.rdbms.design.dml.xml.InsertBean[] result = new com.ixretia.platform.rdbms.design.dml.xml.InsertBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "insert" element
     */
    public com.ixretia.platform.rdbms.design.dml.xml.InsertBean getInsertArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.dml.xml.InsertBean target = null;
            // find_element_user yields null when i is at or past the number of insert children;
            // with two children, index 2 reaches the throw below instead of returning null.
            target = (com.ixretia.platform.rdbms.design.dml.xml.InsertBean)get_store().find_element_user(INSERT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "insert" element
     */
    public int sizeOfInsertArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts the insert children; taken under the same lock, it equals the length of
            // getInsertArray().
            return get_store().count_elements(INSERT$0);
        }
    }
    
    /**
     * Sets array of all "insert" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setInsertArray(com.ixretia.platform.rdbms.design.dml.xml.InsertBean[] insertArray)
    {
        check_orphaned();
        // The helper replaces the whole list of insert children with the array's items, in array
        // order.
        arraySetterHelper(insertArray, INSERT$0);
    }
    
    /**
     * Sets ith "insert" element
     */
    public void setInsertArray(int i, com.ixretia.platform.rdbms.design.dml.xml.InsertBean insert)
    {
        // KIND_SETTERHELPER_ARRAYITEM makes the helper write the given bean's content into the
        // existing i-th insert child; the helper takes the lock and does the orphan check itself,
        // so none appears here.
        generatedSetterHelperImpl(insert, INSERT$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "insert" element
     */
    public com.ixretia.platform.rdbms.design.dml.xml.InsertBean insertNewInsert(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.dml.xml.InsertBean target = null;
            // Creates an empty insert element at position i and shifts later ones up by one: with
            // children A and B, inserting at 1 gives A, new, B. The returned bean is live, so
            // setting its content edits this document.
            target = (com.ixretia.platform.rdbms.design.dml.xml.InsertBean)get_store().insert_element_user(INSERT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "insert" element
     */
    public com.ixretia.platform.rdbms.design.dml.xml.InsertBean addNewInsert()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.dml.xml.InsertBean target = null;
            // Appends after the last insert child; callers fill in the returned live bean.
            target = (com.ixretia.platform.rdbms.design.dml.xml.InsertBean)get_store().add_element_user(INSERT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "insert" element
     */
    public void removeInsert(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later insert children shift down by one, so indexes taken before this call no longer
            // point to the same children afterwards.
            get_store().remove_element(INSERT$0, i);
        }
    }
    
    /**
     * Gets array of all "verbatim" elements
     */
    public java.lang.String[] getVerbatimArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Same lookup as getInsertArray, but each child is a simple string value whose text is
            // copied out with getStringValue, so the returned Strings are detached from the
            // document.
            get_store().find_all_element_users(VERBATIM$2, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "verbatim" element
     */
    public java.lang.String getVerbatimArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A null lookup means i is past the last verbatim child and becomes
            // IndexOutOfBoundsException, the same rule as the insert accessors.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERBATIM$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "verbatim" elements
     */
    public org.apache.xmlbeans.XmlString[] xgetVerbatimArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Unlike getVerbatimArray, this returns the XmlString nodes themselves, so changing
            // one of them changes the document.
            get_store().find_all_element_users(VERBATIM$2, targetList);
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "verbatim" element
     */
    public org.apache.xmlbeans.XmlString xgetVerbatimArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VERBATIM$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "verbatim" element
     */
    public int sizeOfVerbatimArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(VERBATIM$2);
        }
    }
    
    /**
     * Sets array of all "verbatim" element
     */
    public void setVerbatimArray(java.lang.String[] verbatimArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces every verbatim child with the given strings, in order; an empty array
            // leaves no verbatim children.
            arraySetterHelper(verbatimArray, VERBATIM$2);
        }
    }
    
    /**
     * Sets ith "verbatim" element
     */
    public void setVerbatimArray(int i, java.lang.String verbatim)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only an existing child is overwritten: an index past the end throws rather than
            // appending.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERBATIM$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(verbatim);
        }
    }
    
    /**
     * Sets (as xml) array of all "verbatim" element
     */
    public void xsetVerbatimArray(org.apache.xmlbeans.XmlString[]verbatimArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(verbatimArray, VERBATIM$2);
        }
    }
    
    /**
     * Sets (as xml) ith "verbatim" element
     */
    public void xsetVerbatimArray(int i, org.apache.xmlbeans.XmlString verbatim)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VERBATIM$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the argument's value into the node already in the document; the argument
            // object itself is not attached.
            target.set(verbatim);
        }
    }
    
    /**
     * Inserts the value as the ith "verbatim" element
     */
    public void insertVerbatim(int i, java.lang.String verbatim)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Creating the element at i and then setting its text both happen under one lock hold:
            // inserting "x" at 1 into "a","b" gives "a","x","b".
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(VERBATIM$2, i);
            target.setStringValue(verbatim);
        }
    }
    
    /**
     * Appends the value as the last "verbatim" element
     */
    public void addVerbatim(java.lang.String verbatim)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Appends a new verbatim element and sets its text in the same locked step.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VERBATIM$2);
            target.setStringValue(verbatim);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "verbatim" element
     */
    public org.apache.xmlbeans.XmlString insertNewVerbatim(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the new empty node for the caller to fill, so until it is set the document
            // holds an empty verbatim element.
            target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(VERBATIM$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "verbatim" element
     */
    public org.apache.xmlbeans.XmlString addNewVerbatim()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(VERBATIM$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "verbatim" element
     */
    public void removeVerbatim(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(VERBATIM$2, i);
        }
    }
    
    /**
     * Gets the "auto-scramble-names" attribute
     */
    public boolean getAutoScrambleNames()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent attribute reads as false, so false alone cannot tell an explicit false
            // from no attribute; isSetAutoScrambleNames makes that distinction.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AUTOSCRAMBLENAMES$4);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "auto-scramble-names" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetAutoScrambleNames()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns null when the attribute is absent, where getAutoScrambleNames would return
            // false.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(AUTOSCRAMBLENAMES$4);
            return target;
        }
    }
    
    /**
     * True if has "auto-scramble-names" attribute
     */
    public boolean isSetAutoScrambleNames()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests only presence; an attribute holding false still counts as set.
            return get_store().find_attribute_user(AUTOSCRAMBLENAMES$4) != null;
        }
    }
    
    /**
     * Sets the "auto-scramble-names" attribute
     */
    public void setAutoScrambleNames(boolean autoScrambleNames)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: the first call adds the attribute and later calls overwrite the same
            // one, so the element never carries two copies.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AUTOSCRAMBLENAMES$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(AUTOSCRAMBLENAMES$4);
            }
            target.setBooleanValue(autoScrambleNames);
        }
    }
    
    /**
     * Sets (as xml) the "auto-scramble-names" attribute
     */
    public void xsetAutoScrambleNames(org.apache.xmlbeans.XmlBoolean autoScrambleNames)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(AUTOSCRAMBLENAMES$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(AUTOSCRAMBLENAMES$4);
            }
            // Copies the XmlBoolean's value into the store's own attribute node.
            target.set(autoScrambleNames);
        }
    }
    
    /**
     * Unsets the "auto-scramble-names" attribute
     */
    public void unsetAutoScrambleNames()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getAutoScrambleNames returns false, xgetAutoScrambleNames returns null
            // and isSetAutoScrambleNames returns false.
            get_store().remove_attribute(AUTOSCRAMBLENAMES$4);
        }
    }
}

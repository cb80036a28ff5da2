/*
 * XML Type:  named-mapping-reference
 * Namespace: http://ixretia.com/2005/05/soa/model/rdbms/mapping
 * Java type: com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;
/**
 * An XML named-mapping-reference(@http://ixretia.com/2005/05/soa/model/rdbms/mapping).
 *
 * This is a complex type.
 */
public class NamedMappingReferenceBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean
{
    private static final long serialVersionUID = 1L;
    
    public NamedMappingReferenceBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Passes the schema type up to XmlComplexContentImpl; the two nested classes below give
        // the Java objects that the foreign-key and discriminator children are cast to.
        super(sType);
    }
    
    /**
     * The two child elements are qualified by the mapping namespace, while ref at REF$4 is an
     * unqualified attribute; all lookups in the outer class go through these three names.
     */
    private static final javax.xml.namespace.QName FOREIGNKEY$0 = 
        new javax.xml.namespace.QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "foreign-key");
    private static final javax.xml.namespace.QName DISCRIMINATOR$2 = 
        new javax.xml.namespace.QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "discriminator");
    private static final javax.xml.namespace.QName REF$4 = 
        new javax.xml.namespace.QName("", "ref");
    
    
    /**
     * Gets the "foreign-key" element
     */
    public com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey getForeignKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey target = null;
            // Reads only the first foreign-key child (index 0) and returns null when there is
            // none, so callers must check for null or call isSetForeignKey first.
            target = (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey)get_store().find_element_user(FOREIGNKEY$0, 0);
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
            // An element's presence is tested by counting children, unlike attributes, which are
            // tested by a null lookup.
            return get_store().count_elements(FOREIGNKEY$0) != 0;
        }
    }
    
    /**
     * Sets the "foreign-key" element
     */
    public void setForeignKey(com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey foreignKey)
    {
        // KIND_SETTERHELPER_SINGLETON makes the helper write the argument's content into
        // foreign-key child 0, creating that child when none exists; locking and the orphan check
        // happen inside the helper.
        generatedSetterHelperImpl(foreignKey, FOREIGNKEY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "foreign-key" element
     */
    public com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey addNewForeignKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey target = null;
            // add_element_user appends without looking for an existing foreign-key child, while
            // getForeignKey and unsetForeignKey work on index 0 only.
            target = (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey)get_store().add_element_user(FOREIGNKEY$0);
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
            // Removes child 0 only; afterwards getForeignKey returns null when that was the only
            // foreign-key child.
            get_store().remove_element(FOREIGNKEY$0, 0);
        }
    }
    
    /**
     * Gets the "discriminator" element
     */
    public com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator getDiscriminator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator target = null;
            // Same index-0 lookup as getForeignKey; the result is null when no discriminator child
            // exists.
            target = (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator)get_store().find_element_user(DISCRIMINATOR$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "discriminator" element
     */
    public boolean isSetDiscriminator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence means at least one discriminator child.
            return get_store().count_elements(DISCRIMINATOR$2) != 0;
        }
    }
    
    /**
     * Sets the "discriminator" element
     */
    public void setDiscriminator(com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator discriminator)
    {
        // Singleton helper: reuses discriminator child 0 or creates it, then copies the argument's
        // content into it.
        generatedSetterHelperImpl(discriminator, DISCRIMINATOR$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "discriminator" element
     */
    public com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator addNewDiscriminator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator target = null;
            // Appends a new empty discriminator after any existing one; the returned live bean is
            // what callers populate.
            target = (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator)get_store().add_element_user(DISCRIMINATOR$2);
            return target;
        }
    }
    
    /**
     * Unsets the "discriminator" element
     */
    public void unsetDiscriminator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes discriminator child 0 only.
            get_store().remove_element(DISCRIMINATOR$2, 0);
        }
    }
    
    /**
     * Gets the "ref" attribute
     */
    public javax.xml.namespace.QName getRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // getQNameValue resolves the prefix in the attribute text against the namespace
            // declarations in scope, giving a QName with namespace URI and local part; an absent
            // attribute gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REF$4);
            if (target == null)
            {
                return null;
            }
            return target.getQNameValue();
        }
    }
    
    /**
     * Gets (as xml) the "ref" attribute
     */
    public org.apache.xmlbeans.XmlQName xgetRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlQName target = null;
            // Returns the raw XmlQName node, or null when ref is absent, so callers can tell
            // absent from present.
            target = (org.apache.xmlbeans.XmlQName)get_store().find_attribute_user(REF$4);
            return target;
        }
    }
    
    /**
     * True if has "ref" attribute
     */
    public boolean isSetRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for ref, independent of whether its text resolves.
            return get_store().find_attribute_user(REF$4) != null;
        }
    }
    
    /**
     * Sets the "ref" attribute
     */
    public void setRef(javax.xml.namespace.QName ref)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: setRef called twice leaves one ref attribute holding the second
            // name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REF$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(REF$4);
            }
            target.setQNameValue(ref);
        }
    }
    
    /**
     * Sets (as xml) the "ref" attribute
     */
    public void xsetRef(org.apache.xmlbeans.XmlQName ref)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlQName target = null;
            target = (org.apache.xmlbeans.XmlQName)get_store().find_attribute_user(REF$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlQName)get_store().add_attribute_user(REF$4);
            }
            // Copies the given XmlQName's value into the store's own ref node.
            target.set(ref);
        }
    }
    
    /**
     * Unsets the "ref" attribute
     */
    public void unsetRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getRef and xgetRef return null and isSetRef is false.
            get_store().remove_attribute(REF$4);
        }
    }
    /**
     * An XML foreign-key(@http://ixretia.com/2005/05/soa/model/rdbms/mapping).
     *
     * This is a complex type.
     */
    public static class ForeignKeyImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The outer class's foreign-key accessors return objects of this type through the
         * ForeignKey interface; the schema type fixes which attributes the store accepts.
         */
        public ForeignKeyImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Three unqualified attribute names; they are this nested class's own constants, separate
         * from the same-named ones in DiscriminatorImpl.
         */
        private static final javax.xml.namespace.QName TABLENAME$0 = 
            new javax.xml.namespace.QName("", "table-name");
        private static final javax.xml.namespace.QName COLUMNNAME$2 = 
            new javax.xml.namespace.QName("", "column-name");
        private static final javax.xml.namespace.QName SYMBOLICVALUE$4 = 
            new javax.xml.namespace.QName("", "symbolic-value");
        
        
        /**
         * Gets the "table-name" attribute
         */
        public java.lang.String getTableName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // String attributes have no default here: an absent table-name reads as null,
                // unlike the boolean getters elsewhere, which read false.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TABLENAME$0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "table-name" attribute
         */
        public org.apache.xmlbeans.XmlString xgetTableName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the live XmlString node, or null when table-name is absent; editing the
                // node changes the document.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TABLENAME$0);
                return target;
            }
        }
        
        /**
         * True if has "table-name" attribute
         */
        public boolean isSetTableName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True whenever the attribute exists, even if its value is an empty string.
                return get_store().find_attribute_user(TABLENAME$0) != null;
            }
        }
        
        /**
         * Sets the "table-name" attribute
         */
        public void setTableName(java.lang.String tableName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create: setTableName("A") on an element without table-name adds the
                // attribute, and a later setTableName("B") overwrites it, leaving one attribute
                // holding B.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TABLENAME$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TABLENAME$0);
                }
                target.setStringValue(tableName);
            }
        }
        
        /**
         * Sets (as xml) the "table-name" attribute
         */
        public void xsetTableName(org.apache.xmlbeans.XmlString tableName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TABLENAME$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TABLENAME$0);
                }
                // set copies the argument's value; the XmlString passed in is not attached to this
                // element.
                target.set(tableName);
            }
        }
        
        /**
         * Unsets the "table-name" attribute
         */
        public void unsetTableName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal getTableName returns null and isSetTableName returns false.
                get_store().remove_attribute(TABLENAME$0);
            }
        }
        
        /**
         * Gets the "column-name" attribute
         */
        public java.lang.String getColumnName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // A null result is the way to tell that column-name is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COLUMNNAME$2);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "column-name" attribute
         */
        public org.apache.xmlbeans.XmlString xgetColumnName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Live node for column-name, or null when the attribute is absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COLUMNNAME$2);
                return target;
            }
        }
        
        /**
         * Sets the "column-name" attribute
         */
        public void setColumnName(java.lang.String columnName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Adds column-name on first use and overwrites it afterwards, so the element keeps
                // a single column-name attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COLUMNNAME$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(COLUMNNAME$2);
                }
                target.setStringValue(columnName);
            }
        }
        
        /**
         * Sets (as xml) the "column-name" attribute
         */
        public void xsetColumnName(org.apache.xmlbeans.XmlString columnName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COLUMNNAME$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(COLUMNNAME$2);
                }
                // Copies the given value into the existing or newly added column-name node.
                target.set(columnName);
            }
        }
        
        /**
         * Gets the "symbolic-value" attribute
         */
        public java.lang.String getSymbolicValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Absent symbolic-value reads as null.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SYMBOLICVALUE$4);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "symbolic-value" attribute
         */
        public org.apache.xmlbeans.XmlString xgetSymbolicValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Live node for symbolic-value, or null when it is absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SYMBOLICVALUE$4);
                return target;
            }
        }
        
        /**
         * True if has "symbolic-value" attribute
         */
        public boolean isSetSymbolicValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test only; the attribute's text is not checked.
                return get_store().find_attribute_user(SYMBOLICVALUE$4) != null;
            }
        }
        
        /**
         * Sets the "symbolic-value" attribute
         */
        public void setSymbolicValue(java.lang.String symbolicValue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create keeps a single symbolic-value attribute, holding the latest value
                // set.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SYMBOLICVALUE$4);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SYMBOLICVALUE$4);
                }
                target.setStringValue(symbolicValue);
            }
        }
        
        /**
         * Sets (as xml) the "symbolic-value" attribute
         */
        public void xsetSymbolicValue(org.apache.xmlbeans.XmlString symbolicValue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SYMBOLICVALUE$4);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SYMBOLICVALUE$4);
                }
                // Copies the argument's value into the store's node.
                target.set(symbolicValue);
            }
        }
        
        /**
         * Unsets the "symbolic-value" attribute
         */
        public void unsetSymbolicValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal getSymbolicValue returns null.
                get_store().remove_attribute(SYMBOLICVALUE$4);
            }
        }
    }
    /**
     * An XML discriminator(@http://ixretia.com/2005/05/soa/model/rdbms/mapping).
     *
     * This is a complex type.
     */
    public static class DiscriminatorImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The outer class's discriminator accessors return objects of this type through the
         * Discriminator interface; all attribute access below goes through the store passed in via
         * the schema type.
         */
        public DiscriminatorImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Four unqualified attribute names for this nested type; table-name and column-name repeat
         * the foreign-key names but are separate constants.
         */
        private static final javax.xml.namespace.QName TABLENAME$0 = 
            new javax.xml.namespace.QName("", "table-name");
        private static final javax.xml.namespace.QName COLUMNNAME$2 = 
            new javax.xml.namespace.QName("", "column-name");
        private static final javax.xml.namespace.QName VALUE$4 = 
            new javax.xml.namespace.QName("", "value");
        private static final javax.xml.namespace.QName DBTYPE$6 = 
            new javax.xml.namespace.QName("", "db-type");
        
        
        /**
         * Gets the "table-name" attribute
         */
        public java.lang.String getTableName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // An absent table-name reads as null; callers must handle null before using the
                // name.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TABLENAME$0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "table-name" attribute
         */
        public org.apache.xmlbeans.XmlString xgetTableName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the live node or null; editing the node changes the discriminator
                // element in place.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TABLENAME$0);
                return target;
            }
        }
        
        /**
         * True if has "table-name" attribute
         */
        public boolean isSetTableName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True whenever table-name exists, whatever its value.
                return get_store().find_attribute_user(TABLENAME$0) != null;
            }
        }
        
        /**
         * Sets the "table-name" attribute
         */
        public void setTableName(java.lang.String tableName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // The attribute is created on first use, so later calls replace the value rather
                // than adding a second table-name.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TABLENAME$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TABLENAME$0);
                }
                target.setStringValue(tableName);
            }
        }
        
        /**
         * Sets (as xml) the "table-name" attribute
         */
        public void xsetTableName(org.apache.xmlbeans.XmlString tableName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TABLENAME$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TABLENAME$0);
                }
                // Copies the XmlString's value; the argument stays independent of the document.
                target.set(tableName);
            }
        }
        
        /**
         * Unsets the "table-name" attribute
         */
        public void unsetTableName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal getTableName returns null and isSetTableName returns false.
                get_store().remove_attribute(TABLENAME$0);
            }
        }
        
        /**
         * Gets the "column-name" attribute
         */
        public java.lang.String getColumnName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Null here signals that column-name is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COLUMNNAME$2);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "column-name" attribute
         */
        public org.apache.xmlbeans.XmlString xgetColumnName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Live column-name node, or null when absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COLUMNNAME$2);
                return target;
            }
        }
        
        /**
         * Sets the "column-name" attribute
         */
        public void setColumnName(java.lang.String columnName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create, so repeated calls keep one column-name attribute holding the
                // last value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COLUMNNAME$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(COLUMNNAME$2);
                }
                target.setStringValue(columnName);
            }
        }
        
        /**
         * Sets (as xml) the "column-name" attribute
         */
        public void xsetColumnName(org.apache.xmlbeans.XmlString columnName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COLUMNNAME$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(COLUMNNAME$2);
                }
                // Copies the given value into the stored node.
                target.set(columnName);
            }
        }
        
        /**
         * Gets the "value" attribute
         */
        public java.lang.String getValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // The discriminator's value attribute is read as plain text; an absent value gives
                // null.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$4);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "value" attribute
         */
        public org.apache.xmlbeans.XmlString xgetValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Live value node, or null when absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$4);
                return target;
            }
        }
        
        /**
         * Sets the "value" attribute
         */
        public void setValue(java.lang.String value)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Adds value on first use and overwrites it afterwards: setValue("A") then
                // setValue("B") leaves B.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$4);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VALUE$4);
                }
                target.setStringValue(value);
            }
        }
        
        /**
         * Sets (as xml) the "value" attribute
         */
        public void xsetValue(org.apache.xmlbeans.XmlString value)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$4);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VALUE$4);
                }
                // Copies the argument's value into the value node.
                target.set(value);
            }
        }
        
        /**
         * Gets the "db-type" attribute
         */
        public java.lang.String getDbType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // db-type is read as plain text; an absent db-type gives null.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DBTYPE$6);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "db-type" attribute
         */
        public org.apache.xmlbeans.XmlString xgetDbType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Live db-type node, or null when absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DBTYPE$6);
                return target;
            }
        }
        
        /**
         * Sets the "db-type" attribute
         */
        public void setDbType(java.lang.String dbType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create keeps one db-type attribute holding the latest value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DBTYPE$6);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DBTYPE$6);
                }
                target.setStringValue(dbType);
            }
        }
        
        /**
         * Sets (as xml) the "db-type" attribute
         */
        public void xsetDbType(org.apache.xmlbeans.XmlString dbType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DBTYPE$6);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DBTYPE$6);
                }
                // Copies the given XmlString's value into the existing or newly added db-type
                // node.
                target.set(dbType);
            }
        }
    }
}

/*
 * Wraps an XML document whose single root element is propertyDescriptors, together with that
 * root's content: an optional predefinedPropertyTypes child followed by a repeating list of
 * propertyDescriptor children. Every accessor takes the lock from monitor(), calls
 * check_orphaned(), and then reads or edits the underlying store through get_store(). Children are
 * found by the static QName constants, all in the empty namespace. Single-value setters reuse the
 * first matching element and append one only when none exists, while the addNew methods always
 * append. A caller gets the root with getPropertyDescriptors or addNewPropertyDescriptors and then
 * edits the nested PropertyDescriptorsImpl.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PredefinedPropertyTypesDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Document-level wrapper; the SchemaType given to the constructor goes straight to the XmlBeans
 * base class, which uses it to type this value.
 */
public class PropertyDescriptorsDocumentBeanImpl extends XmlComplexContentImpl implements PropertyDescriptorsDocumentBean
{
    /**
     * Unqualified name of the document root; the empty namespace means a root element carrying any
     * namespace is not matched by these lookups.
     */
    private static final QName PROPERTYDESCRIPTORS$0 = new QName("", "propertyDescriptors");
    
    public PropertyDescriptorsDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Returns the first root element in the store, or null when the document has no root yet, as
     * in a newly created empty document.
     */
    public PropertyDescriptorsDocumentBean.PropertyDescriptors getPropertyDescriptors()
    {
        synchronized(monitor())
        {
            check_orphaned();
            PropertyDescriptorsDocumentBean.PropertyDescriptors el = null;
            el = (PropertyDescriptorsDocumentBean.PropertyDescriptors)this.get_store().find_element_user(PROPERTYDESCRIPTORS$0, 0);
            if (el == null) return null;
            return el;
        }
    }
    
    /**
     * Sets the root from the argument, creating the root first only if it is absent, so calling it
     * twice overwrites rather than adding a second root.
     */
    public void setPropertyDescriptors(PropertyDescriptorsDocumentBean.PropertyDescriptors propertyDescriptors)
    {
        synchronized(monitor())
        {
            check_orphaned();
            PropertyDescriptorsDocumentBean.PropertyDescriptors el = null;
            el = (PropertyDescriptorsDocumentBean.PropertyDescriptors)this.get_store().find_element_user(PROPERTYDESCRIPTORS$0, 0);
            if (el == null)
            el = (PropertyDescriptorsDocumentBean.PropertyDescriptors)this.get_store().add_element_user(PROPERTYDESCRIPTORS$0);
            el.set(propertyDescriptors);
        }
    }
    
    /**
     * Always appends a new empty root without checking for an existing one, so calling it on a
     * document that already has a root leaves two roots; setPropertyDescriptors replaces instead.
     */
    public PropertyDescriptorsDocumentBean.PropertyDescriptors addNewPropertyDescriptors()
    {
        synchronized(monitor())
        {
            check_orphaned();
            PropertyDescriptorsDocumentBean.PropertyDescriptors propertyDescriptors = null;
            propertyDescriptors = (PropertyDescriptorsDocumentBean.PropertyDescriptors)this.get_store().add_element_user(PROPERTYDESCRIPTORS$0);
            return propertyDescriptors;
        }
    }
    /**
     * An XML propertyDescriptors(@).
     *
     * This is a complex type.
     */
    public static class PropertyDescriptorsImpl extends XmlComplexContentImpl implements PropertyDescriptorsDocumentBean.PropertyDescriptors
    {
        /**
         * Child element names inside the propertyDescriptors content, both unqualified like the
         * root name.
         */
        private static final QName PREDEFINEDPROPERTYTYPES$0 = new QName("", "predefinedPropertyTypes");
        private static final QName PROPERTYDESCRIPTOR$2 = new QName("", "propertyDescriptor");
        
        public PropertyDescriptorsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Returns the first predefinedPropertyTypes child, or null when it is absent;
         * isSetPredefinedPropertyTypes tests presence without fetching the element.
         */
        public PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes getPredefinedPropertyTypes()
        {
            synchronized(monitor())
            {
                check_orphaned();
                PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes el = null;
                el = (PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes)this.get_store().find_element_user(PREDEFINEDPROPERTYTYPES$0, 0);
                if (el == null) return null;
                return el;
            }
        }
        
        /**
         * True when one or more predefinedPropertyTypes children exist; it counts them rather than
         * fetching one.
         */
        public boolean isSetPredefinedPropertyTypes()
        {
            synchronized(monitor())
            {
                check_orphaned();
                return this.get_store().count_elements(PREDEFINEDPROPERTYTYPES$0) != 0;
            }
        }
        
        /**
         * Overwrites the first existing predefinedPropertyTypes child, or appends one when none
         * exists, then sets it from the argument.
         */
        public void setPredefinedPropertyTypes(PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes predefinedPropertyTypes)
        {
            synchronized(monitor())
            {
                check_orphaned();
                PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes el = null;
                el = (PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes)this.get_store().find_element_user(PREDEFINEDPROPERTYTYPES$0, 0);
                if (el == null)
                el = (PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes)this.get_store().add_element_user(PREDEFINEDPROPERTYTYPES$0);
                el.set(predefinedPropertyTypes);
            }
        }
        
        /**
         * Appends a fresh, empty predefinedPropertyTypes child unconditionally, so on content that
         * already has one this produces a second child.
         */
        public PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes addNewPredefinedPropertyTypes()
        {
            synchronized(monitor())
            {
                check_orphaned();
                PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes predefinedPropertyTypes = null;
                predefinedPropertyTypes = (PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes)this.get_store().add_element_user(PREDEFINEDPROPERTYTYPES$0);
                return predefinedPropertyTypes;
            }
        }
        
        /**
         * Removes only the child at index 0; isSetPredefinedPropertyTypes becomes false unless a
         * second child had been appended.
         */
        public void unsetPredefinedPropertyTypes()
        {
            synchronized(monitor())
            {
                check_orphaned();
                this.get_store().remove_element(PREDEFINEDPROPERTYTYPES$0, 0);
            }
        }
        
        /**
         * Collects every propertyDescriptor child in document order into a new array: with three
         * children the array has length 3, and with none it is empty rather than null.
         */
        public PropertyDescriptorDocumentBean.PropertyDescriptor[] getPropertyDescriptorArray()
        {
            synchronized(monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                this.get_store().find_all_element_users(PROPERTYDESCRIPTOR$2, targetList);
                PropertyDescriptorDocumentBean.PropertyDescriptor[] result = new PropertyDescriptorDocumentBean.PropertyDescriptor[targetList.size()];
                // toArray fills the presized array, so the result has the runtime type
                // PropertyDescriptor[] even though the list is raw.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Looks up the i-th propertyDescriptor, counting from zero; with three children, index 2
         * returns the last one and index 3 finds nothing.
         */
        public PropertyDescriptorDocumentBean.PropertyDescriptor getPropertyDescriptorArray(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                PropertyDescriptorDocumentBean.PropertyDescriptor el = null;
                el = (PropertyDescriptorDocumentBean.PropertyDescriptor)this.get_store().find_element_user(PROPERTYDESCRIPTOR$2, i);
                // A missing element at index i raises IndexOutOfBoundsException instead of
                // returning null, unlike the single-value getters.
                if (el == null)
                throw new IndexOutOfBoundsException();
                return el;
            }
        }
        
        /**
         * Number of propertyDescriptor children; valid indexes for the indexed accessors run from
         * 0 to this count minus one.
         */
        public int sizeOfPropertyDescriptorArray()
        {
            synchronized(monitor())
            {
                check_orphaned();
                return this.get_store().count_elements(PROPERTYDESCRIPTOR$2);
            }
        }
        
        public void setPropertyDescriptorArray(PropertyDescriptorDocumentBean.PropertyDescriptor[] array)
        {
            synchronized(monitor())
            {
                check_orphaned();
                // Replaces the whole propertyDescriptor list through the base-class helper, so
                // afterward the children match the given array.
                this.arraySetterHelper(array, PROPERTYDESCRIPTOR$2);
            }
        }
        
        /**
         * Overwrites an existing entry in place and never appends, so i must be below
         * sizeOfPropertyDescriptorArray; for example, i equal to the size throws.
         */
        public void setPropertyDescriptorArray(int i, PropertyDescriptorDocumentBean.PropertyDescriptor propertyDescriptor)
        {
            synchronized(monitor())
            {
                check_orphaned();
                PropertyDescriptorDocumentBean.PropertyDescriptor el = null;
                el = (PropertyDescriptorDocumentBean.PropertyDescriptor)this.get_store().find_element_user(PROPERTYDESCRIPTOR$2, i);
                if (el == null)
                throw new IndexOutOfBoundsException();
                el.set(propertyDescriptor);
            }
        }
        
        /**
         * Inserts a new empty propertyDescriptor at index i and shifts later entries up; with
         * three entries, inserting at 1 moves the old entry 1 to index 2.
         */
        public PropertyDescriptorDocumentBean.PropertyDescriptor insertNewPropertyDescriptor(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                PropertyDescriptorDocumentBean.PropertyDescriptor propertyDescriptor = null;
                propertyDescriptor = (PropertyDescriptorDocumentBean.PropertyDescriptor)this.get_store().insert_element_user(PROPERTYDESCRIPTOR$2, i);
                return propertyDescriptor;
            }
        }
        
        /**
         * Appends a new empty propertyDescriptor after the current last one and returns it for the
         * caller to fill.
         */
        public PropertyDescriptorDocumentBean.PropertyDescriptor addNewPropertyDescriptor()
        {
            synchronized(monitor())
            {
                check_orphaned();
                PropertyDescriptorDocumentBean.PropertyDescriptor propertyDescriptor = null;
                propertyDescriptor = (PropertyDescriptorDocumentBean.PropertyDescriptor)this.get_store().add_element_user(PROPERTYDESCRIPTOR$2);
                return propertyDescriptor;
            }
        }
        
        /**
         * Deletes the i-th propertyDescriptor and later entries shift down by one, so a forward
         * loop that removes by increasing index skips every other element.
         */
        public void removePropertyDescriptor(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                this.get_store().remove_element(PROPERTYDESCRIPTOR$2, i);
            }
        }
    }
}

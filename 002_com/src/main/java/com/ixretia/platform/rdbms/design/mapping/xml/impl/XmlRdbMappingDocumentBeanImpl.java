/*
 * Typed XmlBeans accessors for an XML-to-relational mapping document whose single root element,
 * xml-rdb-mapping, holds repeated "mapping" and "element" children. Every method first locks the
 * store's monitor and calls check_orphaned, then reads or edits child nodes found by qualified
 * name in the backing store. The outer class manages the root element, and the nested class
 * manages the two child lists. Getters return the live stored beans, so changes made through them
 * go straight into the document.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class XmlRdbMappingDocumentBeanImpl extends XmlComplexContentImpl implements XmlRdbMappingDocumentBean
{
    /**
     * Qualified name of the root element in the mapping namespace; all three root accessors find
     * or add children under this exact name.
     */
    private static final QName XMLRDBMAPPING$0 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "xml-rdb-mapping");

    public XmlRdbMappingDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }

    public XmlRdbMappingDocumentBean.XmlRdbMapping getXmlRdbMapping()
    {
        synchronized (monitor())
        {
            // Rejects use of a bean whose node has been detached from its document before the
            // store is touched.
            check_orphaned();
            XmlRdbMappingDocumentBean.XmlRdbMapping target = null;
            target = (XmlRdbMappingDocumentBean.XmlRdbMapping)get_store().find_element_user(XMLRDBMAPPING$0, 0);
            // The store returns null when the document has no root yet, and this method passes
            // that null through instead of creating the element.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    public void setXmlRdbMapping(XmlRdbMappingDocumentBean.XmlRdbMapping xmlRdbMapping)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlRdbMappingDocumentBean.XmlRdbMapping target = null;
            target = (XmlRdbMappingDocumentBean.XmlRdbMapping)get_store().find_element_user(XMLRDBMAPPING$0, 0);
            // Creates the root on demand, so calling the setter on an empty document works; set
            // then copies the argument's content into the stored node rather than keeping the
            // argument object.
            if (target == null)
            {
                target = (XmlRdbMappingDocumentBean.XmlRdbMapping)get_store().add_element_user(XMLRDBMAPPING$0);
            }
            target.set(xmlRdbMapping);
        }
    }

    public XmlRdbMappingDocumentBean.XmlRdbMapping addNewXmlRdbMapping()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlRdbMappingDocumentBean.XmlRdbMapping target = null;
            // Always appends, even when a root already exists; it returns the new empty node for
            // the caller to fill in.
            target = (XmlRdbMappingDocumentBean.XmlRdbMapping)get_store().add_element_user(XMLRDBMAPPING$0);
            return target;
        }
    }


    /**
     * Content model of the root: two independent repeated child sequences, mapping
     * (NamedMappingTypeBean) and element (ElementMappingTypeBean), each with the same
     * get/size/set/insert/add/remove set of accessors keyed by its own qualified name.
     */
    public static class XmlRdbMappingImpl extends XmlComplexContentImpl implements XmlRdbMappingDocumentBean.XmlRdbMapping
    {
        private static final QName MAPPING$0 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "mapping");
        private static final QName ELEMENT$2 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "element");

        public XmlRdbMappingImpl(SchemaType sType)
        {
            super(sType);
        }

        public NamedMappingTypeBean[] getMappingArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Collects all mapping children in document order, then copies them into an array
                // of exactly that size; with no children the result is a zero-length array, not
                // null.
                List targetList = new ArrayList();
                get_store().find_all_element_users(MAPPING$0, targetList);
                NamedMappingTypeBean[] result = new NamedMappingTypeBean[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        public NamedMappingTypeBean getMappingArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                NamedMappingTypeBean target = null;
                target = (NamedMappingTypeBean)get_store().find_element_user(MAPPING$0, i);
                // The store gives null for an index outside 0..size-1, and this turns it into
                // IndexOutOfBoundsException; for example, with two mappings, index 2 throws.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfMappingArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(MAPPING$0);
            }
        }

        public void setMappingArray(NamedMappingTypeBean[] mappingArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole sequence of mapping children with the array's contents, so
                // the count afterwards equals the array length.
                arraySetterHelper(mappingArray, MAPPING$0);
            }
        }

        public void setMappingArray(int i, NamedMappingTypeBean mapping)
        {
            synchronized (monitor())
            {
                check_orphaned();
                NamedMappingTypeBean target = null;
                target = (NamedMappingTypeBean)get_store().find_element_user(MAPPING$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the value into the node already at position i; this never grows the list,
                // so appending needs addNewMapping or insertNewMapping.
                target.set(mapping);
            }
        }

        public NamedMappingTypeBean insertNewMapping(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                NamedMappingTypeBean target = null;
                // Inserts a new empty mapping at position i and shifts later ones up by one; for
                // example, inserting at 0 makes the old first mapping index 1.
                target = (NamedMappingTypeBean)get_store().insert_element_user(MAPPING$0, i);
                return target;
            }
        }

        public NamedMappingTypeBean addNewMapping()
        {
            synchronized (monitor())
            {
                check_orphaned();
                NamedMappingTypeBean target = null;
                target = (NamedMappingTypeBean)get_store().add_element_user(MAPPING$0);
                return target;
            }
        }

        public void removeMapping(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later mappings shift down by one, so indexes held by callers past i become
                // stale.
                get_store().remove_element(MAPPING$0, i);
            }
        }

        /**
         * The element accessors below mirror the mapping ones exactly, using the ELEMENT$2 name
         * instead.
         */
        public ElementMappingTypeBean[] getElementArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(ELEMENT$2, targetList);
                ElementMappingTypeBean[] result = new ElementMappingTypeBean[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        public ElementMappingTypeBean getElementArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ElementMappingTypeBean target = null;
                target = (ElementMappingTypeBean)get_store().find_element_user(ELEMENT$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfElementArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(ELEMENT$2);
            }
        }

        public void setElementArray(ElementMappingTypeBean[] elementArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Makes the element children match the given array, as setMappingArray does for
                // mappings.
                arraySetterHelper(elementArray, ELEMENT$2);
            }
        }

        public void setElementArray(int i, ElementMappingTypeBean element)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ElementMappingTypeBean target = null;
                target = (ElementMappingTypeBean)get_store().find_element_user(ELEMENT$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the existing element node's content in place; an index with no node
                // has already thrown above.
                target.set(element);
            }
        }

        public ElementMappingTypeBean insertNewElement(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ElementMappingTypeBean target = null;
                target = (ElementMappingTypeBean)get_store().insert_element_user(ELEMENT$2, i);
                return target;
            }
        }

        public ElementMappingTypeBean addNewElement()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ElementMappingTypeBean target = null;
                target = (ElementMappingTypeBean)get_store().add_element_user(ELEMENT$2);
                return target;
            }
        }

        public void removeElement(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the i-th element child; indexes after it shift down by one.
                get_store().remove_element(ELEMENT$2, i);
            }
        }
    }
}

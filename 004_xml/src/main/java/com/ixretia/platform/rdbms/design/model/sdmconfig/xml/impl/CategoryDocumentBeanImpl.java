/*
 * Models a category tree as an XMLBeans view. A document holds one unqualified category element.
 * Each category holds any number of nested category children plus an optional artifactUri
 * attribute, so the same nested type recurs at every level. Every accessor takes the store monitor
 * and calls check_orphaned before touching the store. Child lists are read, replaced, inserted
 * into and removed from by position. The attribute is read or found-or-created like a single
 * value.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.CategoryDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML category(@).
 *
 */
public class CategoryDocumentBeanImpl extends XmlComplexContentImpl implements CategoryDocumentBean
{

    /**
     * The empty namespace URI means only an unqualified top-level category element matches.
     */
    private static final QName CATEGORY$0 = new QName("", "category");

    public CategoryDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "category" element
     */
    public Category getCategory()
    {
        synchronized(monitor())
        {
            check_orphaned();

            Category v = null;

            // The first category child is returned, or null when the document has none.
            v = (Category)get_store().find_element_user(CATEGORY$0, 0);

            if(v == null)
            {
                return null;
            }

            return v;
        }
    }

    /**
     * Sets the "category" element
     */
    public void setCategory(Category category)
    {
        synchronized(monitor())
        {
            check_orphaned();

            Category v = null;

            // Find-or-create: the setter reuses the first existing element and appends only when
            // none exists.
            v = (Category)get_store().find_element_user(CATEGORY$0, 0);

            if(v == null)
            {
                v = (Category)get_store().add_element_user(CATEGORY$0);

            }
            // The argument's content is copied into the stored element, not linked to it.
            v.set(category);
        }
    }

    /**
     * Appends and returns a new empty "category" element
     */
    public Category addNewCategory()
    {
        synchronized(monitor())
        {
            check_orphaned();
            Category v = null;
            // This appends unconditionally, so a second call yields two top-level elements while
            // getCategory still returns the first.
            v = (Category)get_store().add_element_user(CATEGORY$0);

            return v;
        }
    }

    /**
     * An XML category(@).
     *
     */
    public static class CategoryImpl extends XmlComplexContentImpl implements Category
    {

        /**
         * A category's children use this same unqualified name, which is how the structure nests
         * to any depth.
         */
        private static final QName CATEGORY$0 = new QName("", "category");

        /**
         * Attribute name, also with an empty namespace. It is looked up separately from child
         * elements.
         */
        private static final QName ARTIFACTURI$2 = new QName("", "artifactUri");

        public CategoryImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Gets array of all "category" elements
         */
        public Category[] getCategoryArray()
        {
            synchronized(monitor())
            {
                check_orphaned();

                List targetList = new ArrayList<>();

                // Children are listed in document order. With none, a zero-length array is
                // returned, never null. Only direct children are listed, not deeper descendants.
                get_store().find_all_element_users(CATEGORY$0, targetList);

                Category[] result = new Category[targetList.size()];

                // The array was sized exactly from the list, so toArray fills it in place.
                targetList.toArray(result);

                return result;
            }
        }

        /**
         * Gets ith "category" element
         */
        public Category getCategoryArray(final int i)
        {
            synchronized(monitor())
            {
                check_orphaned();

                Category v = null;

                v = (Category)get_store().find_element_user(CATEGORY$0, i);

                if(v == null)
                {
                    // A missing position throws rather than returning null. With three children, i
                    // = 3 throws.
                    throw new IndexOutOfBoundsException();
                }

                return v;
            }
        }

        /**
         * Returns number of "category" element
         */
        public int sizeOfCategoryArray()
        {
            synchronized(monitor())
            {
                check_orphaned();

                // The count covers direct category children only and is read live from the store.
                return get_store().count_elements(CATEGORY$0);
            }
        }

        /**
         * Sets array of all "category" element
         */
        public void setCategoryArray(Category[] categoryArray)
        {
            synchronized(monitor())
            {
                check_orphaned();

                // arraySetterHelper rewrites the children to match the array, in its order, adding
                // or removing elements until the counts agree.
                arraySetterHelper(categoryArray, CATEGORY$0);
            }
        }

        /**
         * Sets ith "category" element
         */
        public void setCategoryArray(int i, Category category)
        {
            synchronized(monitor())
            {
                check_orphaned();

                Category v = null;

                v = (Category)get_store().find_element_user(CATEGORY$0, i);

                // The indexed setter only overwrites. The i-th child must already exist, or
                // IndexOutOfBoundsException is thrown.
                if(v == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copying replaces the whole i-th child, including any nested categories and its
                // artifactUri.
                v.set(category);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "category" element
         */
        public Category insertNewCategory(final int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                Category v = null;
                // The new child is placed before the current i-th one. With two children, i = 0
                // moves both old children up by one.
                v = (Category)get_store().insert_element_user(CATEGORY$0, i);

                return v;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "category" element
         */
        public Category addNewCategory()
        {
            synchronized(monitor())
            {
                check_orphaned();
                Category v = null;
                // The new child lands at the end, at the index sizeOfCategoryArray() returned
                // before this call.
                v = (Category)get_store().add_element_user(CATEGORY$0);

                return v;
            }
        }

        /**
         * Removes the ith "category" element
         */
        public void removeCategory(final int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                // Following children shift down by one, so positions taken before the call are off
                // by one afterward.
                get_store().remove_element(CATEGORY$0, i);
            }
        }

        /**
         * Gets the "artifactUri" attribute
         */
        public String getArtifactUri()
        {
            synchronized(monitor())
            {
                check_orphaned();

                SimpleValue v = null;

                // An attribute has no position, so it is looked up by name alone. An absent
                // attribute gives null.
                v = (SimpleValue)get_store().find_attribute_user(ARTIFACTURI$2);

                if(v == null)
                {
                    return null;
                }

                return v.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "artifactUri" attribute
         */
        public XmlAnyURI xgetArtifactUri()
        {
            synchronized(monitor())
            {
                check_orphaned();

                XmlAnyURI v = null;

                // Returns the attribute object held by the store, or null when absent. Edits to it
                // change this category.
                v = (XmlAnyURI)get_store().find_attribute_user(ARTIFACTURI$2);

                return v;
            }
        }

        /**
         * Sets the "artifactUri" attribute
         */
        public void setArtifactUri(String artifactUri)
        {
            synchronized(monitor())
            {
                check_orphaned();

                SimpleValue v = null;

                v = (SimpleValue)get_store().find_attribute_user(ARTIFACTURI$2);

                // The attribute is created only when missing, so an element never gets it twice.
                if(v == null)
                {
                    v = (SimpleValue)get_store().add_attribute_user(ARTIFACTURI$2);
                }
                // The string becomes the attribute's text, which both getters then read.
                v.setStringValue(artifactUri);
            }
        }

        /**
         * Sets (as xml) the "artifactUri" attribute
         */
        public void xsetArtifactUri(XmlAnyURI artifactUri)
        {
            synchronized(monitor())
            {
                check_orphaned();

                XmlAnyURI v = null;

                v = (XmlAnyURI)get_store().find_attribute_user(ARTIFACTURI$2);

                if(v == null)
                {
                    v = (XmlAnyURI)get_store().add_attribute_user(ARTIFACTURI$2);
                }
                // set copies the typed URI's value into the attribute, leaving the argument
                // unattached.
                v.set(artifactUri);
            }
        }
    }
}

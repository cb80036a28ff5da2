/*
 * Reads and edits one unqualified categories element, whose nested type in turn holds one category
 * child. Both levels follow the same pattern under the store monitor after check_orphaned. The
 * getter reads the first match or returns null, the setter finds or creates then copies, and
 * addNew appends unconditionally. A caller walks from the document to the categories wrapper and
 * then to its category, whose own type comes from CategoryDocumentBean.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.CategoriesDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.CategoryDocumentBean.Category;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML categories(@).
 *
 */
public class CategoriesDocumentBeanImpl extends XmlComplexContentImpl implements CategoriesDocumentBean
{

    /**
     * The empty namespace URI restricts matching to an unqualified categories child.
     */
    private static final QName CATEGORIES$0 = new QName("", "categories");

    public CategoriesDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "categories" element
     */
    public Categories getCategories()
    {
        synchronized(monitor())
        {
            check_orphaned();

            Categories v = null;

            // Index 0 reads only the first categories child. An absent one yields null.
            v = (Categories)get_store().find_element_user(CATEGORIES$0, 0);

            if(v == null)
            {
                return null;
            }

            return v;
        }
    }

    /**
     * Sets the "categories" element
     */
    public void setCategories(Categories categories)
    {
        synchronized(monitor())
        {
            check_orphaned();

            Categories v = null;

            // An existing element is overwritten in place, and a new one is appended only when
            // none is found.
            v = (Categories)get_store().find_element_user(CATEGORIES$0, 0);

            if(v == null)
            {
                v = (Categories)get_store().add_element_user(CATEGORIES$0);

            }
            // set copies the argument's content, so the caller's object is not attached to this
            // document.
            v.set(categories);
        }
    }

    /**
     * Appends and returns a new empty "categories" element
     */
    public Categories addNewCategories()
    {
        synchronized(monitor())
        {
            check_orphaned();
            Categories v = null;
            // This appends even if a categories element already exists. The getter keeps returning
            // the first one.
            v = (Categories)get_store().add_element_user(CATEGORIES$0);

            return v;
        }
    }

    /**
     * An XML categories(@).
     *
     */
    public static class CategoriesImpl extends XmlComplexContentImpl implements Categories
    {

        /**
         * Child element name within categories. It is unqualified like the outer element.
         */
        private static final QName CATEGORY$0 = new QName("", "category");

        public CategoriesImpl(SchemaType sType)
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

                // Only the first category child is returned, or null when the wrapper has none.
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

                v = (Category)get_store().find_element_user(CATEGORY$0, 0);

                if(v == null)
                {
                    // The child is created only when missing, so repeated setCategory calls
                    // rewrite a single element.
                    v = (Category)get_store().add_element_user(CATEGORY$0);

                }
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
                // Appending without a check can leave several category children. getCategory and
                // setCategory then act only on the first.
                v = (Category)get_store().add_element_user(CATEGORY$0);

                return v;
            }
        }
    }
}

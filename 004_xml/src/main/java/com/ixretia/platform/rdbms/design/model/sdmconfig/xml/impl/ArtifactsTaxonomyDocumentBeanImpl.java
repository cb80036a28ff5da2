/*
 * Wraps an XML document whose root element is artifactsTaxonomy, along with that root's content of
 * one optional categories child. Each accessor locks the store monitor and checks that the object
 * is still attached to its document, then locates elements by name in the backing store. The
 * document class finds, replaces or appends the root. The nested class adds presence testing and
 * removal for categories, so callers can check isSetCategories before reading instead of relying
 * on a null return.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.CategoriesDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 *
 * This is a complex type.
 */
public class ArtifactsTaxonomyDocumentBeanImpl extends XmlComplexContentImpl implements ArtifactsTaxonomyDocumentBean
{


    public ArtifactsTaxonomyDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }
    /**
     * The root element name has an empty namespace URI, so lookups match only an unqualified
     * artifactsTaxonomy element.
     */
    private static final QName ARTIFACTSTAXONOMY$0 = 
        new QName("", "artifactsTaxonomy");

    
    /**
     * Returns the first root element, or null for a document that has no root yet.
     */
    public ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy getArtifactsTaxonomy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy target = null;
            target = (ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy)get_store().find_element_user(ARTIFACTSTAXONOMY$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    
    /**
     * Reuses the existing root when one is present and creates an empty one otherwise, then copies
     * the given content into it.
     */
    public void setArtifactsTaxonomy(ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy artifactsTaxonomy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy target = null;
            target = (ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy)get_store().find_element_user(ARTIFACTSTAXONOMY$0, 0);
            if (target == null)
            {
                target = (ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy)get_store().add_element_user(ARTIFACTSTAXONOMY$0);
            }
            target.set(artifactsTaxonomy);
        }
    }

    
    /**
     * Appends another root without checking, and getArtifactsTaxonomy keeps returning the first
     * one found.
     */
    public ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy addNewArtifactsTaxonomy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy target = null;
            target = (ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy)get_store().add_element_user(ARTIFACTSTAXONOMY$0);
            return target;
        }
    }
    /**
     * An XML artifactsTaxonomy(@).
     *
     * This is a complex type.
     */
    public static class ArtifactsTaxonomyImpl extends XmlComplexContentImpl implements ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy
    {


        public ArtifactsTaxonomyImpl(SchemaType sType)
        {
            super(sType);
        }
        /**
         * Names the optional child. Every method of the nested class reads or changes only the
         * first element with this name.
         */
        private static final QName CATEGORIES$0 = 
            new QName("", "categories");

        
        /**
         * Returns null when categories is absent, which is exactly the case where isSetCategories
         * is false.
         */
        public CategoriesDocumentBean.Categories getCategories()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CategoriesDocumentBean.Categories target = null;
                target = (CategoriesDocumentBean.Categories)get_store().find_element_user(CATEGORIES$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        
        /**
         * Returns true when at least one categories child exists. With zero children it returns
         * false, and getCategories would return null.
         */
        public boolean isSetCategories()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(CATEGORIES$0) != 0;
            }
        }

        
        /**
         * Copies the argument into the existing categories element or into a newly appended one,
         * so isSetCategories is true after the call.
         */
        public void setCategories(CategoriesDocumentBean.Categories categories)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CategoriesDocumentBean.Categories target = null;
                target = (CategoriesDocumentBean.Categories)get_store().find_element_user(CATEGORIES$0, 0);
                if (target == null)
                {
                    target = (CategoriesDocumentBean.Categories)get_store().add_element_user(CATEGORIES$0);
                }
                target.set(categories);
            }
        }

        
        /**
         * Appends a new empty categories element without checking for an existing one and returns
         * it.
         */
        public CategoriesDocumentBean.Categories addNewCategories()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CategoriesDocumentBean.Categories target = null;
                target = (CategoriesDocumentBean.Categories)get_store().add_element_user(CATEGORIES$0);
                return target;
            }
        }

        
        /**
         * Removes the first categories child. If exactly one existed, isSetCategories returns
         * false afterwards.
         */
        public void unsetCategories()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(CATEGORIES$0, 0);
            }
        }
    }
}

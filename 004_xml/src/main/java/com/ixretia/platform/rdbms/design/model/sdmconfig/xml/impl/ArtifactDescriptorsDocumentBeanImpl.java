/*
 * Exposes an XML document whose root element is artifactDescriptors as typed Java objects, along
 * with that root's content of repeated propertyGroup and artifactDescriptor child elements. Each
 * accessor takes the store's monitor lock, checks that the object is still attached to its
 * document, then reads or changes the backing XMLBeans store by element name. No instance field
 * holds data; only the static names are kept here. The document class finds, replaces or appends
 * the root element. The nested class offers list-style operations for each child name: read all,
 * read or replace by index, count, insert, append, remove, and replace the whole sequence.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 *
 * This is a complex type.
 */
public class ArtifactDescriptorsDocumentBeanImpl extends XmlComplexContentImpl implements ArtifactDescriptorsDocumentBean
{


    /**
     * Passes the schema type to the base class, which uses it to interpret the content of the
     * backing store.
     */
    public ArtifactDescriptorsDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }
    /**
     * The root element name has an empty namespace URI, so it matches only an unqualified
     * artifactDescriptors element.
     */
    private static final QName ARTIFACTDESCRIPTORS$0 = 
        new QName("", "artifactDescriptors");

    
    /**
     * Returns the first artifactDescriptors child of the document, or null when the document has
     * none yet, as in a newly created empty document.
     */
    public ArtifactDescriptorsDocumentBean.ArtifactDescriptors getArtifactDescriptors()
    {
        // Holding the shared monitor keeps the lookup and any later store access atomic with
        // respect to other threads using the same document.
        synchronized (monitor())
        {
            // Fails if this object has been detached from its document, for example after the
            // element it wraps was removed, rather than working on a stale store.
            check_orphaned();
            ArtifactDescriptorsDocumentBean.ArtifactDescriptors target = null;
            target = (ArtifactDescriptorsDocumentBean.ArtifactDescriptors)get_store().find_element_user(ARTIFACTDESCRIPTORS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    
    /**
     * Copies the given content into the existing root, creating an empty root first if there is
     * none. Repeated calls therefore overwrite the root rather than add new ones, and the argument
     * object itself is not attached.
     */
    public void setArtifactDescriptors(ArtifactDescriptorsDocumentBean.ArtifactDescriptors artifactDescriptors)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ArtifactDescriptorsDocumentBean.ArtifactDescriptors target = null;
            target = (ArtifactDescriptorsDocumentBean.ArtifactDescriptors)get_store().find_element_user(ARTIFACTDESCRIPTORS$0, 0);
            if (target == null)
            {
                target = (ArtifactDescriptorsDocumentBean.ArtifactDescriptors)get_store().add_element_user(ARTIFACTDESCRIPTORS$0);
            }
            target.set(artifactDescriptors);
        }
    }

    
    /**
     * Appends a new empty root element and returns it without checking for an existing one. When a
     * root is already present, getArtifactDescriptors keeps returning the first one.
     */
    public ArtifactDescriptorsDocumentBean.ArtifactDescriptors addNewArtifactDescriptors()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ArtifactDescriptorsDocumentBean.ArtifactDescriptors target = null;
            target = (ArtifactDescriptorsDocumentBean.ArtifactDescriptors)get_store().add_element_user(ARTIFACTDESCRIPTORS$0);
            return target;
        }
    }
    /**
     * An XML artifactDescriptors(@).
     *
     * This is a complex type.
     */
    public static class ArtifactDescriptorsImpl extends XmlComplexContentImpl implements ArtifactDescriptorsDocumentBean.ArtifactDescriptors
    {


        public ArtifactDescriptorsImpl(SchemaType sType)
        {
            super(sType);
        }
        /**
         * The two child names are tracked separately, so indexes in the property group methods
         * count only propertyGroup elements, and the same holds for descriptors. For example, with
         * children propertyGroup, artifactDescriptor, propertyGroup, property group index 1 is the
         * third child.
         */
        private static final QName PROPERTYGROUP$0 = 
            new QName("", "propertyGroup");
        private static final QName ARTIFACTDESCRIPTOR$2 = 
            new QName("", "artifactDescriptor");

        
        /**
         * Returns all propertyGroup children in document order. The array is new on each call, so
         * later additions or removals do not change it, while its entries are the element objects
         * themselves.
         */
        public PropertyGroupDocumentBean.PropertyGroup[] getPropertyGroupArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // The store fills targetList with the matching child objects in order.
                get_store().find_all_element_users(PROPERTYGROUP$0, targetList);
                // Sizing the array exactly lets toArray fill it in place. A parent with no groups
                // yields a zero-length array, not null.
                PropertyGroupDocumentBean.PropertyGroup[] result = new PropertyGroupDocumentBean.PropertyGroup[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        
        /**
         * Valid indexes run from 0 to sizeOfPropertyGroupArray() minus 1. With two groups, index 2
         * finds nothing, and an IndexOutOfBoundsException is thrown instead of returning null.
         */
        public PropertyGroupDocumentBean.PropertyGroup getPropertyGroupArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PropertyGroupDocumentBean.PropertyGroup target = null;
                target = (PropertyGroupDocumentBean.PropertyGroup)get_store().find_element_user(PROPERTYGROUP$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        
        /**
         * Counts only propertyGroup children, which gives the upper bound for the index-based
         * methods.
         */
        public int sizeOfPropertyGroupArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(PROPERTYGROUP$0);
            }
        }

        
        /**
         * Replaces the whole propertyGroup sequence so that it matches the array in length and
         * content. Artifact descriptor children are left as they are.
         */
        public void setPropertyGroupArray(PropertyGroupDocumentBean.PropertyGroup[] propertyGroupArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                arraySetterHelper(propertyGroupArray, PROPERTYGROUP$0);
            }
        }

        
        /**
         * Overwrites the group at index i with a copy of propertyGroup. This never grows the list,
         * so an index equal to the current size throws.
         */
        public void setPropertyGroupArray(int i, PropertyGroupDocumentBean.PropertyGroup propertyGroup)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PropertyGroupDocumentBean.PropertyGroup target = null;
                target = (PropertyGroupDocumentBean.PropertyGroup)get_store().find_element_user(PROPERTYGROUP$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(propertyGroup);
            }
        }

        
        /**
         * Creates an empty group at position i and shifts later groups up by one. With three
         * groups, inserting at 1 moves the old index 1 to index 2.
         */
        public PropertyGroupDocumentBean.PropertyGroup insertNewPropertyGroup(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PropertyGroupDocumentBean.PropertyGroup target = null;
                target = (PropertyGroupDocumentBean.PropertyGroup)get_store().insert_element_user(PROPERTYGROUP$0, i);
                return target;
            }
        }

        
        /**
         * Appends an empty group after the last existing one and returns it for the caller to
         * fill.
         */
        public PropertyGroupDocumentBean.PropertyGroup addNewPropertyGroup()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PropertyGroupDocumentBean.PropertyGroup target = null;
                target = (PropertyGroupDocumentBean.PropertyGroup)get_store().add_element_user(PROPERTYGROUP$0);
                return target;
            }
        }

        
        /**
         * Removes the group at index i and shifts later groups down by one, so a loop that removes
         * by index must allow for the shift.
         */
        public void removePropertyGroup(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(PROPERTYGROUP$0, i);
            }
        }

        
        /**
         * Follows the same pattern as getPropertyGroupArray for artifactDescriptor children: a
         * fresh array in document order, which is empty rather than null when there are none.
         */
        public ArtifactDescriptorDocumentBean.ArtifactDescriptor[] getArtifactDescriptorArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(ARTIFACTDESCRIPTOR$2, targetList);
                ArtifactDescriptorDocumentBean.ArtifactDescriptor[] result = new ArtifactDescriptorDocumentBean.ArtifactDescriptor[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        
        /**
         * The index counts only artifactDescriptor children. An index at or beyond
         * sizeOfArtifactDescriptorArray() throws IndexOutOfBoundsException.
         */
        public ArtifactDescriptorDocumentBean.ArtifactDescriptor getArtifactDescriptorArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ArtifactDescriptorDocumentBean.ArtifactDescriptor target = null;
                target = (ArtifactDescriptorDocumentBean.ArtifactDescriptor)get_store().find_element_user(ARTIFACTDESCRIPTOR$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        
        public int sizeOfArtifactDescriptorArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(ARTIFACTDESCRIPTOR$2);
            }
        }

        
        /**
         * Makes the artifactDescriptor sequence match the array exactly and leaves propertyGroup
         * children untouched.
         */
        public void setArtifactDescriptorArray(ArtifactDescriptorDocumentBean.ArtifactDescriptor[] artifactDescriptorArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                arraySetterHelper(artifactDescriptorArray, ARTIFACTDESCRIPTOR$2);
            }
        }

        
        /**
         * Copies artifactDescriptor into the element already at index i. It cannot be used to
         * append.
         */
        public void setArtifactDescriptorArray(int i, ArtifactDescriptorDocumentBean.ArtifactDescriptor artifactDescriptor)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ArtifactDescriptorDocumentBean.ArtifactDescriptor target = null;
                target = (ArtifactDescriptorDocumentBean.ArtifactDescriptor)get_store().find_element_user(ARTIFACTDESCRIPTOR$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(artifactDescriptor);
            }
        }

        
        /**
         * Inserts an empty descriptor at i and shifts the following descriptors up by one
         * position.
         */
        public ArtifactDescriptorDocumentBean.ArtifactDescriptor insertNewArtifactDescriptor(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ArtifactDescriptorDocumentBean.ArtifactDescriptor target = null;
                target = (ArtifactDescriptorDocumentBean.ArtifactDescriptor)get_store().insert_element_user(ARTIFACTDESCRIPTOR$2, i);
                return target;
            }
        }

        
        /**
         * Appends an empty descriptor as the last artifactDescriptor child and returns it.
         */
        public ArtifactDescriptorDocumentBean.ArtifactDescriptor addNewArtifactDescriptor()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ArtifactDescriptorDocumentBean.ArtifactDescriptor target = null;
                target = (ArtifactDescriptorDocumentBean.ArtifactDescriptor)get_store().add_element_user(ARTIFACTDESCRIPTOR$2);
                return target;
            }
        }

        
        /**
         * Removes the descriptor at i. The count drops by one and later indexes shift down.
         */
        public void removeArtifactDescriptor(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(ARTIFACTDESCRIPTOR$2, i);
            }
        }
    }
}

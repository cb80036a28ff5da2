/*
 * Reads and edits one unqualified attachmentRenderers element in an XMLBeans store. The element's
 * nested type holds an ordered, repeatable list of attachmentRenderer children. Each accessor
 * first takes the store's monitor and calls check_orphaned, and only then touches the store, so
 * concurrent callers never see half a change. The outer type finds, creates or overwrites the
 * single wrapper. Callers then use the wrapper's list methods to read, replace, insert or remove
 * children by position.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML attachmentRenderers(@).
 *
 */
public class AttachmentRenderersDocumentBeanImpl extends XmlComplexContentImpl implements AttachmentRenderersDocumentBean
{

    /**
     * The empty namespace URI means only an unqualified attachmentRenderers child matches, not one
     * carrying any namespace.
     */
    private static final QName ATTACHMENTRENDERERS$0 = new QName("", "attachmentRenderers");

    /**
     * The XMLBeans type system supplies the schema type when it builds this object, and the base
     * class binds the object to it.
     */
    public AttachmentRenderersDocumentBeanImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "attachmentRenderers" element
     */
    public AttachmentRenderers getAttachmentRenderers()
    {
        synchronized(monitor())
        {
            // The check runs inside the lock, so the object cannot be detached between the check
            // and the store access below. A detached object fails here instead of reading a stale
            // store.
            check_orphaned();

            AttachmentRenderers v = null;

            // Index 0 selects the first matching child, so any further attachmentRenderers
            // siblings are ignored by this getter.
            v = (AttachmentRenderers)get_store().find_element_user(ATTACHMENTRENDERERS$0, 0);

            if(v == null)
            {
                // An absent element yields null rather than an exception, unlike the indexed list
                // getter in the nested type.
                return null;
            }

            return v;
        }
    }

    /**
     * Sets the "attachmentRenderers" element
     */
    public void setAttachmentRenderers(AttachmentRenderers attachmentRenderers)
    {
        synchronized(monitor())
        {
            check_orphaned();

            AttachmentRenderers v = null;

            // Find-or-create means repeated calls reuse the first existing element and append a
            // new one only when none exists.
            v = (AttachmentRenderers)get_store().find_element_user(ATTACHMENTRENDERERS$0, 0);

            if(v == null)
            {
                v = (AttachmentRenderers)get_store().add_element_user(ATTACHMENTRENDERERS$0);

            }
            // set copies the argument's content into the stored element, so later changes to the
            // argument do not reach this document.
            v.set(attachmentRenderers);
        }
    }

    /**
     * Appends and returns a new empty "attachmentRenderers" element
     */
    public AttachmentRenderers addNewAttachmentRenderers()
    {
        synchronized(monitor())
        {
            check_orphaned();
            AttachmentRenderers v = null;
            // This appends without looking for an existing element. After a set or an earlier add,
            // the document holds two elements, and getAttachmentRenderers still returns the first.
            v = (AttachmentRenderers)get_store().add_element_user(ATTACHMENTRENDERERS$0);

            return v;
        }
    }

    /**
     * An XML attachmentRenderers(@).
     *
     */
    public static class AttachmentRenderersImpl extends XmlComplexContentImpl implements AttachmentRenderers
    {

        /**
         * This is the unqualified name of each list item inside the wrapper. All the list methods
         * below match children by it.
         */
        private static final QName ATTACHMENTRENDERER$0 = new QName("", "attachmentRenderer");

        public AttachmentRenderersImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Gets array of all "attachmentRenderer" elements
         */
        public AttachmentRenderer[] getAttachmentRendererArray()
        {
            synchronized(monitor())
            {
                check_orphaned();

                List targetList = new ArrayList<>();

                // Matching children are gathered in document order. With none, the list stays
                // empty and the method returns a zero-length array, never null.
                get_store().find_all_element_users(ATTACHMENTRENDERER$0, targetList);

                AttachmentRenderer[] result = new AttachmentRenderer[targetList.size()];

                // The array was sized to the list, so toArray fills it in place and returns it
                // unchanged.
                targetList.toArray(result);

                return result;
            }
        }

        /**
         * Gets ith "attachmentRenderer" element
         */
        public AttachmentRenderer getAttachmentRendererArray(final int i)
        {
            synchronized(monitor())
            {
                check_orphaned();

                AttachmentRenderer v = null;

                v = (AttachmentRenderer)get_store().find_element_user(ATTACHMENTRENDERER$0, i);

                if(v == null)
                {
                    // A missing position becomes IndexOutOfBoundsException: with two children, i =
                    // 2 finds nothing and throws here.
                    throw new IndexOutOfBoundsException();
                }

                return v;
            }
        }

        /**
         * Returns number of "attachmentRenderer" element
         */
        public int sizeOfAttachmentRendererArray()
        {
            synchronized(monitor())
            {
                check_orphaned();

                // The count comes live from the store, so it changes with every insert, add or
                // remove.
                return get_store().count_elements(ATTACHMENTRENDERER$0);
            }
        }

        /**
         * Sets array of all "attachmentRenderer" element
         */
        public void setAttachmentRendererArray(AttachmentRenderer[] attachmentRendererArray)
        {
            synchronized(monitor())
            {
                check_orphaned();

                // arraySetterHelper makes the children match the given array in its order, adding
                // or removing elements so their count equals the array length.
                arraySetterHelper(attachmentRendererArray, ATTACHMENTRENDERER$0);
            }
        }

        /**
         * Sets ith "attachmentRenderer" element
         */
        public void setAttachmentRendererArray(int i, AttachmentRenderer attachmentRenderer)
        {
            synchronized(monitor())
            {
                check_orphaned();

                AttachmentRenderer v = null;

                v = (AttachmentRenderer)get_store().find_element_user(ATTACHMENTRENDERER$0, i);

                if(v == null)
                {
                    // This setter never creates an element, so the position must already exist,
                    // unlike the single-element setter of the outer type.
                    throw new IndexOutOfBoundsException();
                }
                v.set(attachmentRenderer);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "attachmentRenderer" element
         */
        public AttachmentRenderer insertNewAttachmentRenderer(final int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                AttachmentRenderer v = null;
                // The new element goes before the current i-th child. With three children, i = 1
                // moves the old children at 1 and 2 to positions 2 and 3.
                v = (AttachmentRenderer)get_store().insert_element_user(ATTACHMENTRENDERER$0, i);

                return v;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "attachmentRenderer" element
         */
        public AttachmentRenderer addNewAttachmentRenderer()
        {
            synchronized(monitor())
            {
                check_orphaned();
                AttachmentRenderer v = null;
                // Appending places the new element at position sizeOfAttachmentRendererArray() as
                // counted before the call.
                v = (AttachmentRenderer)get_store().add_element_user(ATTACHMENTRENDERER$0);

                return v;
            }
        }

        /**
         * Removes the ith "attachmentRenderer" element
         */
        public void removeAttachmentRenderer(final int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                // Later children shift down by one, so indexes read before the removal point one
                // past their element afterward.
                get_store().remove_element(ATTACHMENTRENDERER$0, i);
            }
        }
    }
}

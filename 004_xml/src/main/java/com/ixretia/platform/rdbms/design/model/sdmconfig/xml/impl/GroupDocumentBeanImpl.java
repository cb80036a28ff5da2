/*
 * An XML document type.
 * Localname: group
 * Namespace: 
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;
/**
 * A document containing one group(@) element.
 *
 * This is a complex type.
 */
public class GroupDocumentBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Takes the schema type of the group document; element values are not kept in fields but are
     * read and written through get_store().
     */
    public GroupDocumentBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Names the one child this document holds: local name group with an empty namespace URI, so
     * only an unqualified group element matches. getGroup, setGroup and addNewGroup all look it up
     * by this name.
     */
    private static final javax.xml.namespace.QName GROUP$0 = 
        new javax.xml.namespace.QName("", "group");
    
    
    /**
     * Gets the "group" element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group getGroup()
    {
        // Reads the store under the document's monitor, so another thread cannot change the
        // children during the lookup.
        synchronized (monitor())
        {
            // Fails before touching the store if this bean has been detached from its document.
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group target = null;
            // Index 0 selects the first group child. If addNewGroup has appended more than one,
            // the later ones cannot be reached through this getter.
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group)get_store().find_element_user(GROUP$0, 0);
            // An absent element gives null, not an empty Group, so callers must check before use.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "group" element
     */
    public void setGroup(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group group)
    {
        // Uses the library's singleton setter mode on index 0, so repeated calls write the first
        // group element instead of adding another. addNewGroup, by contrast, always appends.
        generatedSetterHelperImpl(group, GROUP$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "group" element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group addNewGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group target = null;
            // Appends without checking what is there: on a document that already has a group, this
            // leaves two group children, and getGroup keeps returning the first.
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group)get_store().add_element_user(GROUP$0);
            return target;
        }
    }
    /**
     * An XML group(@).
     *
     * This is a complex type.
     */
    public static class GroupImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Instantiated for each group element; its accessors reach the label, hint, superGroup and
         * layout children and the uri attribute through the shared store.
         */
        public GroupImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Names of the four child elements and one attribute, all with an empty namespace URI. The
         * element names are used with find_element_user, while URI$8 is used only with the
         * attribute calls.
         */
        private static final javax.xml.namespace.QName LABEL$0 = 
            new javax.xml.namespace.QName("", "label");
        private static final javax.xml.namespace.QName HINT$2 = 
            new javax.xml.namespace.QName("", "hint");
        private static final javax.xml.namespace.QName SUPERGROUP$4 = 
            new javax.xml.namespace.QName("", "superGroup");
        private static final javax.xml.namespace.QName LAYOUT$6 = 
            new javax.xml.namespace.QName("", "layout");
        private static final javax.xml.namespace.QName URI$8 = 
            new javax.xml.namespace.QName("", "uri");
        
        
        /**
         * Gets the "label" element
         */
        public java.lang.String getLabel()
        {
            // Holds the document monitor across both the find and the text read, so they see the
            // same state of the store.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Looks only at the first label child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LABEL$0, 0);
                if (target == null)
                {
                    // A missing label returns null, unlike a label element with no text, which
                    // returns an empty string.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "label" element
         */
        public org.apache.xmlbeans.XmlString xgetLabel()
        {
            // Returns the typed XmlString node, or null when it is absent, so callers can inspect
            // the value as XML and not just as text.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LABEL$0, 0);
                return target;
            }
        }
        
        /**
         * Sets the "label" element
         */
        public void setLabel(java.lang.String label)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LABEL$0, 0);
                // Find-or-create: the first label child is reused and created only when missing,
                // so repeated calls never add a second label element.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(LABEL$0);
                }
                target.setStringValue(label);
            }
        }
        
        /**
         * Sets (as xml) the "label" element
         */
        public void xsetLabel(org.apache.xmlbeans.XmlString label)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Same find-or-create as setLabel, but the value is set from an XmlString through
                // set(), not from plain text.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LABEL$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(LABEL$0);
                }
                target.set(label);
            }
        }
        
        /**
         * Gets the "hint" element
         */
        public java.lang.String getHint()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Same lookup as getLabel, keyed on HINT$2; null means no hint child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HINT$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "hint" element
         */
        public org.apache.xmlbeans.XmlString xgetHint()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Typed view of the first hint child, or null when there is none.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HINT$2, 0);
                return target;
            }
        }
        
        /**
         * Sets the "hint" element
         */
        public void setHint(java.lang.String hint)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reuses the first hint child or creates one, so the group keeps a single hint.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HINT$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HINT$2);
                }
                target.setStringValue(hint);
            }
        }
        
        /**
         * Sets (as xml) the "hint" element
         */
        public void xsetHint(org.apache.xmlbeans.XmlString hint)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Typed counterpart of setHint, with the same find-or-create on the first hint
                // child.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HINT$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HINT$2);
                }
                target.set(hint);
            }
        }
        
        /**
         * Gets the "superGroup" element
         */
        public java.lang.String getSuperGroup()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // superGroup is optional, so null here is the normal result for a top-level group.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUPERGROUP$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "superGroup" element
         */
        public org.apache.xmlbeans.XmlString xgetSuperGroup()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Typed view of the first superGroup child, or null when it is absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SUPERGROUP$4, 0);
                return target;
            }
        }
        
        /**
         * True if has "superGroup" element
         */
        public boolean isSetSuperGroup()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // count_elements counts every superGroup child, and any nonzero count gives true.
                // For example, a group with no superGroup gives 0, so the result is false.
                return get_store().count_elements(SUPERGROUP$4) != 0;
            }
        }
        
        /**
         * Sets the "superGroup" element
         */
        public void setSuperGroup(java.lang.String superGroup)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create on the first superGroup child, so a group never gains a second
                // superGroup through this setter.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUPERGROUP$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SUPERGROUP$4);
                }
                target.setStringValue(superGroup);
            }
        }
        
        /**
         * Sets (as xml) the "superGroup" element
         */
        public void xsetSuperGroup(org.apache.xmlbeans.XmlString superGroup)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Typed counterpart of setSuperGroup, with the same reuse of the first child.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SUPERGROUP$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SUPERGROUP$4);
                }
                target.set(superGroup);
            }
        }
        
        /**
         * Unsets the "superGroup" element
         */
        public void unsetSuperGroup()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first superGroup child. With a single one present, isSetSuperGroup
                // returns false afterwards.
                get_store().remove_element(SUPERGROUP$4, 0);
            }
        }
        
        /**
         * Gets the "layout" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout getLayout()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout target = null;
                // Returns the first layout child as a typed Layout, or null when the group has
                // none.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout)get_store().find_element_user(LAYOUT$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "layout" element
         */
        public void setLayout(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout layout)
        {
            // Singleton setter mode on index 0, like setGroup, so the group keeps one layout
            // element.
            generatedSetterHelperImpl(layout, LAYOUT$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "layout" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout addNewLayout()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout target = null;
                // Always appends; a second call leaves two layout children, and getLayout still
                // returns the first.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout)get_store().add_element_user(LAYOUT$6);
                return target;
            }
        }
        
        /**
         * Gets the "uri" attribute
         */
        public java.lang.String getUri()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // uri is an attribute, so it is found by name alone with no index; a child element
                // named uri would not match.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(URI$8);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "uri" attribute
         */
        public org.apache.xmlbeans.XmlAnyURI xgetUri()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnyURI target = null;
                // Typed XmlAnyURI view of the attribute, or null when the attribute is absent.
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_attribute_user(URI$8);
                return target;
            }
        }
        
        /**
         * Sets the "uri" attribute
         */
        public void setUri(java.lang.String uri)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(URI$8);
                // An element holds an attribute at most once, so find-or-create here can never
                // produce a duplicate uri.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(URI$8);
                }
                target.setStringValue(uri);
            }
        }
        
        /**
         * Sets (as xml) the "uri" attribute
         */
        public void xsetUri(org.apache.xmlbeans.XmlAnyURI uri)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlAnyURI target = null;
                // Typed counterpart of setUri; the attribute is created first when missing, then
                // set from the XmlAnyURI.
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_attribute_user(URI$8);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlAnyURI)get_store().add_attribute_user(URI$8);
                }
                target.set(uri);
            }
        }
    }
}

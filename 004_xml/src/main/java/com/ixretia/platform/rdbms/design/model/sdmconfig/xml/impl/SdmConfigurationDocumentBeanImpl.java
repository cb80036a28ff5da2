/*
 * Maps the root sdmConfiguration element and its content onto typed Java accessors over an Apache
 * XMLBeans store. The outer class reads, replaces or appends the root element. The nested
 * SdmConfigurationImpl does the same for four descriptor and taxonomy child elements and an
 * optional ui child, and it reads and writes the version and readOnly attributes either as Java
 * values or as XmlString and XmlBoolean objects. Every accessor takes the lock from monitor(),
 * calls check_orphaned(), and only then uses get_store(). Setters reuse the first matching child
 * or attribute and create one only when none exists, while each addNew method always appends.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

/**
 * An XML sdmConfiguration(@).
 *
 * This is a complex type.
 */
public class SdmConfigurationDocumentBeanImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean
{
    /**
     * QName equality compares both the namespace URI and the local part, so with the empty
     * namespace only an unqualified sdmConfiguration child matches; a namespaced element with the
     * same local name is not found by any accessor here.
     */
    private static final javax.xml.namespace.QName SDMCONFIGURATION$0 = 
        new javax.xml.namespace.QName("", "sdmConfiguration");
    
    
    /**
     * Gets the "sdmConfiguration" element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration getSdmConfiguration()
    {
        // The lock from monitor() covers the whole lookup, so this read never sees a store that a
        // setter holding the same lock has only half changed.
        synchronized (monitor())
        {
            // Runs before any store access; if this bean has been removed from its document, the
            // call fails here instead of reading a detached tree.
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration target = null;
            // Index 0 selects the first sdmConfiguration child, so extra ones appended by
            // addNewSdmConfiguration are never returned here; the cast relies on the schema type
            // binding that element to SdmConfiguration.
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration)get_store().find_element_user(SDMCONFIGURATION$0, 0);
            // When there is no such child the result is null, not an empty element, so callers
            // must test the result before using it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "sdmConfiguration" element
     */
    public void setSdmConfiguration(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration sdmConfiguration)
    {
        // Holding one lock across both the find and the add stops two concurrent setters from each
        // seeing no element and each appending one.
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration target = null;
            // Looks up the first existing element, so a repeated set overwrites that element in
            // place instead of adding another.
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration)get_store().find_element_user(SDMCONFIGURATION$0, 0);
            if (target == null)
            {
                // Reached only when the document has no sdmConfiguration child yet. Example: on an
                // empty document the first call adds one element and the second call reuses it, so
                // the count stays at one.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration)get_store().add_element_user(SDMCONFIGURATION$0);
            }
            // XmlObject.set copies the argument's content onto target; the argument object itself
            // is not inserted into this tree, so later changes to it do not show up here.
            target.set(sdmConfiguration);
        }
    }
    
    /**
     * Appends and returns a new empty "sdmConfiguration" element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration addNewSdmConfiguration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration target = null;
            // Always appends, even when an sdmConfiguration child already exists;
            // getSdmConfiguration still returns the first child afterwards, not this new one.
            target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration)get_store().add_element_user(SDMCONFIGURATION$0);
            // The returned element is live in this document's store, so whatever the caller writes
            // through it becomes part of the document.
            return target;
        }
    }
    
    /**
     * Passes the schema type to XmlComplexContentImpl; the accessors' casts depend on that type
     * giving each child the expected interface.
     */
    public SdmConfigurationDocumentBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    /**
     * An XML sdmConfiguration(@).
     *
     * This is a complex type.
     */
    public static class SdmConfigurationImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean.SdmConfiguration
    {
        /**
         * Element and attribute names for the content of sdmConfiguration, all with the empty
         * namespace and used with the same store calls as the outer class. Child lookups use an
         * index, while attribute lookups use the name alone, because an element carries at most
         * one attribute of a given name.
         */
        private static final javax.xml.namespace.QName TAXONOMYDESCRIPTORS$0 = 
            new javax.xml.namespace.QName("", "taxonomyDescriptors");
        private static final javax.xml.namespace.QName PROPERTYDESCRIPTORS$2 = 
            new javax.xml.namespace.QName("", "propertyDescriptors");
        private static final javax.xml.namespace.QName ARTIFACTDESCRIPTORS$4 = 
            new javax.xml.namespace.QName("", "artifactDescriptors");
        private static final javax.xml.namespace.QName ARTIFACTSTAXONOMY$6 = 
            new javax.xml.namespace.QName("", "artifactsTaxonomy");
        /**
         * Of the child elements here, only ui has isSet and unset methods, so it is the only child
         * this class lets callers test for and remove.
         */
        private static final javax.xml.namespace.QName UI$8 = 
            new javax.xml.namespace.QName("", "ui");
        private static final javax.xml.namespace.QName VERSION$10 = 
            new javax.xml.namespace.QName("", "version");
        /**
         * A missing readOnly attribute is read back as false by getReadOnly below, not as null.
         */
        private static final javax.xml.namespace.QName READONLY$12 = 
            new javax.xml.namespace.QName("", "readOnly");
        
        
        /**
         * Gets the "taxonomyDescriptors" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors getTaxonomyDescriptors()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors target = null;
                // Returns the first taxonomyDescriptors child, or null when the content has none;
                // no default element is created on read.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors)get_store().find_element_user(TAXONOMYDESCRIPTORS$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "taxonomyDescriptors" element
         */
        public void setTaxonomyDescriptors(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors taxonomyDescriptors)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors target = null;
                // Finding first and adding only on a miss, all under one lock, means this setter
                // creates at most one taxonomyDescriptors element.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors)get_store().find_element_user(TAXONOMYDESCRIPTORS$0, 0);
                if (target == null)
                {
                    target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors)get_store().add_element_user(TAXONOMYDESCRIPTORS$0);
                }
                // Replaces the content of the found or new element with a copy of the argument's
                // content.
                target.set(taxonomyDescriptors);
            }
        }
        
        /**
         * Appends and returns a new empty "taxonomyDescriptors" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors addNewTaxonomyDescriptors()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors target = null;
                // Appends a new empty taxonomyDescriptors child after any existing ones; callers
                // fill it through the returned object, and getTaxonomyDescriptors keeps returning
                // the first child.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors)get_store().add_element_user(TAXONOMYDESCRIPTORS$0);
                return target;
            }
        }
        
        /**
         * Gets the "propertyDescriptors" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors getPropertyDescriptors()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors target = null;
                // Same first-child lookup as the other getters: null when no propertyDescriptors
                // child exists.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors)get_store().find_element_user(PROPERTYDESCRIPTORS$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "propertyDescriptors" element
         */
        public void setPropertyDescriptors(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors propertyDescriptors)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors target = null;
                // If a propertyDescriptors element exists it is reused; only when the lookup
                // returns null is one added below.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors)get_store().find_element_user(PROPERTYDESCRIPTORS$2, 0);
                if (target == null)
                {
                    target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors)get_store().add_element_user(PROPERTYDESCRIPTORS$2);
                }
                // Writing through set keeps the existing element in its place among its siblings
                // and only changes its content.
                target.set(propertyDescriptors);
            }
        }
        
        /**
         * Appends and returns a new empty "propertyDescriptors" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors addNewPropertyDescriptors()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors target = null;
                // Each call adds one more propertyDescriptors child. Example: two calls on content
                // with none leave two children, and getPropertyDescriptors returns the first.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean.PropertyDescriptors)get_store().add_element_user(PROPERTYDESCRIPTORS$2);
                return target;
            }
        }
        
        /**
         * Gets the "artifactDescriptors" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors getArtifactDescriptors()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors target = null;
                // Reads the first artifactDescriptors child or yields null; callers cannot tell
                // from this alone whether more than one was appended.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors)get_store().find_element_user(ARTIFACTDESCRIPTORS$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "artifactDescriptors" element
         */
        public void setArtifactDescriptors(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors artifactDescriptors)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors target = null;
                // A find before the add keeps repeated calls from building up several
                // artifactDescriptors elements.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors)get_store().find_element_user(ARTIFACTDESCRIPTORS$4, 0);
                if (target == null)
                {
                    target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors)get_store().add_element_user(ARTIFACTDESCRIPTORS$4);
                }
                // The argument's content is copied onto the target, so the caller can keep
                // changing its own object without touching the document.
                target.set(artifactDescriptors);
            }
        }
        
        /**
         * Appends and returns a new empty "artifactDescriptors" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors addNewArtifactDescriptors()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors target = null;
                // Unlike setArtifactDescriptors, this never reuses an existing element and always
                // appends one.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorsDocumentBean.ArtifactDescriptors)get_store().add_element_user(ARTIFACTDESCRIPTORS$4);
                return target;
            }
        }
        
        /**
         * Gets the "artifactsTaxonomy" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy getArtifactsTaxonomy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy target = null;
                // Returns null when no artifactsTaxonomy child is present, which is the only way
                // this class reports its absence, since it has no isSet method for this child.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy)get_store().find_element_user(ARTIFACTSTAXONOMY$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "artifactsTaxonomy" element
         */
        public void setArtifactsTaxonomy(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy artifactsTaxonomy)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy target = null;
                // Looks for an existing artifactsTaxonomy element before creating one, so the
                // element count only goes from zero to one.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy)get_store().find_element_user(ARTIFACTSTAXONOMY$6, 0);
                if (target == null)
                {
                    target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy)get_store().add_element_user(ARTIFACTSTAXONOMY$6);
                }
                // After this call getArtifactsTaxonomy returns the element whose content was just
                // replaced.
                target.set(artifactsTaxonomy);
            }
        }
        
        /**
         * Appends and returns a new empty "artifactsTaxonomy" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy addNewArtifactsTaxonomy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy target = null;
                // Appends an empty artifactsTaxonomy child for the caller to fill; it becomes the
                // first one only if none existed before.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy)get_store().add_element_user(ARTIFACTSTAXONOMY$6);
                return target;
            }
        }
        
        /**
         * Gets the "ui" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui getUi()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui target = null;
                // Null here means no ui child; isSetUi gives the same answer as a boolean.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui)get_store().find_element_user(UI$8, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "ui" element
         */
        public boolean isSetUi()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts ui children rather than looking up index 0, and it reports true for one
                // or more; after two addNewUi calls it is still true.
                return get_store().count_elements(UI$8) != 0;
            }
        }
        
        /**
         * Sets the "ui" element
         */
        public void setUi(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui ui)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui target = null;
                // The first ui child is reused when present, so setUi never adds a second ui
                // element.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui)get_store().find_element_user(UI$8, 0);
                if (target == null)
                {
                    target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui)get_store().add_element_user(UI$8);
                }
                // The found or newly added ui element takes on the content of the argument.
                target.set(ui);
            }
        }
        
        /**
         * Appends and returns a new empty "ui" element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui addNewUi()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui target = null;
                // Appends even when a ui child exists, so combining it with setUi can leave more
                // than one ui element.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui)get_store().add_element_user(UI$8);
                return target;
            }
        }
        
        /**
         * Unsets the "ui" element
         */
        public void unsetUi()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the first ui child; if addNewUi appended two, one remains and
                // isSetUi stays true.
                get_store().remove_element(UI$8, 0);
            }
        }
        
        /**
         * Gets the "version" attribute
         */
        public java.lang.String getVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // find_attribute_user returns null when the version attribute is absent, and that
                // null is returned to the caller as is.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSION$10);
                if (target == null)
                {
                    return null;
                }
                // getStringValue gives the attribute's text as a Java String.
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "version" attribute
         */
        public org.apache.xmlbeans.XmlString xgetVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed XmlString view, or null when the attribute is absent, for
                // callers that need the XMLBeans object rather than a String.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VERSION$10);
                return target;
            }
        }
        
        /**
         * True if has "version" attribute
         */
        public boolean isSetVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Attribute presence is tested with a null lookup, unlike isSetUi, which counts
                // children, because an element can hold only one version attribute.
                return get_store().find_attribute_user(VERSION$10) != null;
            }
        }
        
        /**
         * Sets the "version" attribute
         */
        public void setVersion(java.lang.String version)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSION$10);
                if (target == null)
                {
                    // Creates the attribute only when it is missing; otherwise setStringValue
                    // overwrites the existing value.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VERSION$10);
                }
                target.setStringValue(version);
            }
        }
        
        /**
         * Sets (as xml) the "version" attribute
         */
        public void xsetVersion(org.apache.xmlbeans.XmlString version)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VERSION$10);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VERSION$10);
                }
                // set copies the given XmlString's value onto the attribute rather than attaching
                // that object to the document.
                target.set(version);
            }
        }
        
        /**
         * Unsets the "version" attribute
         */
        public void unsetVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal getVersion and xgetVersion return null and isSetVersion returns
                // false.
                get_store().remove_attribute(VERSION$10);
            }
        }
        
        /**
         * Gets the "readOnly" attribute
         */
        public boolean getReadOnly()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // An absent readOnly attribute reads as false, so an explicit false and a missing
                // attribute look the same here; isSetReadOnly tells them apart.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(READONLY$12);
                if (target == null)
                {
                    return false;
                }
                // Converts the stored attribute value to a Java boolean through the XMLBeans
                // simple-value layer.
                return target.getBooleanValue();
            }
        }
        
        /**
         * Gets (as xml) the "readOnly" attribute
         */
        public org.apache.xmlbeans.XmlBoolean xgetReadOnly()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlBoolean target = null;
                // Typed XmlBoolean view of the attribute, or null when it is absent, whereas
                // getReadOnly falls back to false.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(READONLY$12);
                return target;
            }
        }
        
        /**
         * True if has "readOnly" attribute
         */
        public boolean isSetReadOnly()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test by lookup; this is true after setReadOnly(false) even though
                // getReadOnly then returns false.
                return get_store().find_attribute_user(READONLY$12) != null;
            }
        }
        
        /**
         * Sets the "readOnly" attribute
         */
        public void setReadOnly(boolean readOnly)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(READONLY$12);
                if (target == null)
                {
                    // Adds the attribute only on first write. Example: setReadOnly(false) on an
                    // element without the attribute creates it, so isSetReadOnly then returns
                    // true.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(READONLY$12);
                }
                // Overwrites any previous value, so only the last call's boolean is kept.
                target.setBooleanValue(readOnly);
            }
        }
        
        /**
         * Sets (as xml) the "readOnly" attribute
         */
        public void xsetReadOnly(org.apache.xmlbeans.XmlBoolean readOnly)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlBoolean target = null;
                target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(READONLY$12);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(READONLY$12);
                }
                // Copies the XmlBoolean's value onto the found or newly added attribute.
                target.set(readOnly);
            }
        }
        
        /**
         * Unsets the "readOnly" attribute
         */
        public void unsetReadOnly()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal getReadOnly falls back to false and xgetReadOnly returns null.
                get_store().remove_attribute(READONLY$12);
            }
        }
        
        /**
         * Passes the schema type to XmlComplexContentImpl, which the typed child and attribute
         * casts above rely on.
         */
        public SdmConfigurationImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
    }
}

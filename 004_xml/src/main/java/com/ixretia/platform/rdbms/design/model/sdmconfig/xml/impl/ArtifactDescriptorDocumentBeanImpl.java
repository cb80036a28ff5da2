/*
 * Maps an XML document whose root is an unqualified "artifactDescriptor" element onto typed Java
 * accessors on top of the Apache XMLBeans store. The outer class reaches the root element, and the
 * nested ArtifactDescriptorImpl reads and writes that element's children (label, description,
 * element, properties, multiple, collection, annotations, attachment, deprecated) and its
 * attributes (isAbstract, uri, extendsArtifact). Each accessor takes the lock from monitor(),
 * calls check_orphaned(), and then finds, adds or removes nodes through get_store(), so the store
 * holds all the state. Setters look for an existing node and append one only when none is there,
 * while addNew methods always append. Getters return null, or false for booleans, when the node is
 * absent.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Wrapper for the document itself; its single property is the root element, which the store always
 * looks up at index 0.
 */
public class ArtifactDescriptorDocumentBeanImpl extends XmlComplexContentImpl implements ArtifactDescriptorDocumentBean {

    /**
     * The empty namespace URI means the root element is matched by local name only, so a
     * namespace-qualified "artifactDescriptor" would not be found by these lookups.
     */
    private static final QName ARTIFACT_DESCRIPTOR = new QName("", "artifactDescriptor");

    /**
     * The SchemaType is handed to XmlComplexContentImpl, which keeps it as this bean's type.
     */
    public ArtifactDescriptorDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    @SuppressWarnings("unchecked")
    public ArtifactDescriptorDocumentBean.ArtifactDescriptor getArtifactDescriptor() {
        // Lookup and return run under the store's monitor, so another thread sharing the document
        // cannot add or remove the root halfway through this call.
        synchronized (monitor()) {
            // Runs before any store access, so a bean cut off from its document fails here instead
            // of reading a detached node.
            check_orphaned();
            @SuppressWarnings("unused") ArtifactDescriptorDocumentBean.ArtifactDescriptor target = null;
            // Index 0 asks for the first matching child; the store answers null when the document
            // has no root element yet.
            target = (ArtifactDescriptorDocumentBean.ArtifactDescriptor) get_store().find_element_user(ARTIFACT_DESCRIPTOR, 0);
            // With no root element the caller gets null, so code that walks a freshly created
            // document must check for null or call addNewArtifactDescriptor first.
            if (target == null) {
                return null;
            }
            return target;
        }
    }


    public void setArtifactDescriptor(ArtifactDescriptorDocumentBean.ArtifactDescriptor artifactDescriptor) {
        // Find and add share one lock, so two concurrent setters cannot both miss the root and
        // each append one.
        synchronized (monitor()) {
            check_orphaned();
            @SuppressWarnings("unused") ArtifactDescriptorDocumentBean.ArtifactDescriptor target = null;
            // The existing root is reused first, so calling this setter several times replaces the
            // content of one root element instead of adding siblings.
            target = (ArtifactDescriptorDocumentBean.ArtifactDescriptor) get_store().find_element_user(ARTIFACT_DESCRIPTOR, 0);
            if (target == null) {
                target = (ArtifactDescriptorDocumentBean.ArtifactDescriptor) get_store().add_element_user(ARTIFACT_DESCRIPTOR);
            }
            // set copies the argument's content into the node held by the store; the caller's
            // object does not become part of this document.
            target.set(artifactDescriptor);
        }
    }


    @SuppressWarnings("unchecked")
    public ArtifactDescriptorDocumentBean.ArtifactDescriptor addNewArtifactDescriptor() {
        synchronized (monitor()) {
            check_orphaned();
            @SuppressWarnings("unused") ArtifactDescriptorDocumentBean.ArtifactDescriptor target = null;
            // Unlike setArtifactDescriptor, this does not look for an existing root, so each call
            // appends a further element and returns that new, empty node.
            target = (ArtifactDescriptorDocumentBean.ArtifactDescriptor) get_store().add_element_user(ARTIFACT_DESCRIPTOR);
            return target;
        }
    }

    /**
     * An XML artifactDescriptor(@).
     * <p/>
     * This is a complex type.
     */
    public static class ArtifactDescriptorImpl extends XmlComplexContentImpl implements ArtifactDescriptorDocumentBean.ArtifactDescriptor {
        /**
         * Every child element and attribute name uses the empty namespace, so children are matched
         * by local name alone, the same way as the root.
         */
        private static final QName LABEL = new QName("", "label");
        private static final QName DESCRIPTION = new QName("", "description");
        private static final QName ELEMENT = new QName("", "element");
        private static final QName PROPERTIES = new QName("", "properties");
        private static final QName MULTIPLE = new QName("", "multiple");
        private static final QName COLLECTION = new QName("", "collection");
        private static final QName ANNOTATIONS = new QName("", "annotations");
        private static final QName ATTACHMENT = new QName("", "attachment");
        /**
         * "deprecated" is read and written as a child element through the element calls of the
         * store, even though it holds just a boolean.
         */
        private static final QName DEPRECATED = new QName("", "deprecated");
        /**
         * The last three names are attributes: they go through find_attribute_user and
         * add_attribute_user, which take no index because an element carries at most one attribute
         * of a given name.
         */
        private static final QName IS_ABSTRACT = new QName("", "isAbstract");
        private static final QName URI = new QName("", "uri");
        private static final QName EXTENDS_ARTIFACT = new QName("", "extendsArtifact");

        /**
         * Receives the schema type for the complex content of artifactDescriptor and passes it to
         * the superclass.
         */
        public ArtifactDescriptorImpl(SchemaType sType) {
            super(sType);
        }


        /**
         * Gets the "label" element
         */
        @SuppressWarnings("unchecked")
        public java.lang.String getLabel() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // Takes the first "label" child; if the element repeats, later occurrences are
                // never read by this getter.
                target = (SimpleValue) get_store().find_element_user(LABEL, 0);
                if (target == null) {
                    // A missing label yields null, so null means "not present" here and is never
                    // confused with an empty label, which comes back as an empty string.
                    return null;
                }
                // getStringValue returns the element's text content as a plain Java string.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "label" element
         */
        @SuppressWarnings("unchecked")
        public org.apache.xmlbeans.XmlString xgetLabel() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlString target = null;
                // Returns the live XmlString node itself rather than its text, so changing the
                // returned object changes this document; null when no label exists.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(LABEL, 0);
                return (org.apache.xmlbeans.XmlString) target;
            }
        }


        /**
         * Sets the "label" element
         */
        public void setLabel(java.lang.String label) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // Reusing the first existing label keeps at most one label produced by this
                // setter, and creates one only on first use.
                target = (SimpleValue) get_store().find_element_user(LABEL, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(LABEL);
                }
                // The text replaces whatever the label held before; for example, setting "Order"
                // over "Customer" leaves a single label reading "Order".
                target.setStringValue(label);
            }
        }

        /**
         * Sets (as xml) the "label" element
         */
        public void xsetLabel(org.apache.xmlbeans.XmlString label) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlString target = null;
                // Same find-or-add step as setLabel, but the value arrives as an XmlString node
                // instead of a String.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(LABEL, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(LABEL);
                }
                // set copies the given node's value into the stored label; the argument stays
                // separate from this document.
                target.set(label);
            }
        }


        /**
         * Gets the "description" element
         */
        @SuppressWarnings("unchecked")
        public java.lang.String getDescription() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // The description is looked up exactly like the label: first matching child, plain
                // text back, null when absent.
                target = (SimpleValue) get_store().find_element_user(DESCRIPTION, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "description" element
         */
        @SuppressWarnings("unchecked")
        public org.apache.xmlbeans.XmlString xgetDescription() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlString target = null;
                // Live typed view of the first description, or null; edits through it go straight
                // into the document.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(DESCRIPTION, 0);
                return (org.apache.xmlbeans.XmlString) target;
            }
        }


        /**
         * Sets the "description" element
         */
        public void setDescription(java.lang.String description) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // A description node is created only when none exists, so repeated calls overwrite
                // the same child.
                target = (SimpleValue) get_store().find_element_user(DESCRIPTION, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(DESCRIPTION);
                }
                target.setStringValue(description);
            }
        }

        /**
         * Sets (as xml) the "description" element
         */
        public void xsetDescription(org.apache.xmlbeans.XmlString description) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlString target = null;
                // Typed counterpart of setDescription; the existing first description is reused
                // before a new one is appended.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(DESCRIPTION, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(DESCRIPTION);
                }
                target.set(description);
            }
        }


        /**
         * Gets the "element" element
         */
        @SuppressWarnings("unchecked")
        public ElementDocumentBean.Element getElement() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") ElementDocumentBean.Element target = null;
                // Returns the first "element" child as its typed bean, or null when the artifact
                // has none.
                target = (ElementDocumentBean.Element) get_store().find_element_user(ELEMENT, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }


        /**
         * Sets the "element" element
         */
        public void setElement(ElementDocumentBean.Element element) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") ElementDocumentBean.Element target = null;
                // Reuses the first existing "element" child before appending, then copies the
                // argument's content into it.
                target = (ElementDocumentBean.Element) get_store().find_element_user(ELEMENT, 0);
                if (target == null) {
                    target = (ElementDocumentBean.Element) get_store().add_element_user(ELEMENT);
                }
                target.set(element);
            }
        }


        /**
         * Appends and returns a new empty "element" element
         */
        @SuppressWarnings("unchecked")
        public ElementDocumentBean.Element addNewElement() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") ElementDocumentBean.Element target = null;
                // Always appends, so if an "element" child is already there, this adds a second
                // one after it, and getElement keeps returning the first.
                target = (ElementDocumentBean.Element) get_store().add_element_user(ELEMENT);
                return target;
            }
        }


        /**
         * Gets the "properties" element
         */
        @SuppressWarnings("unchecked")
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties getProperties() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties target = null;
                // The "properties" child is optional; null here and false from isSetProperties
                // describe the same state.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties) get_store().find_element_user(PROPERTIES, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }


        /**
         * True if has "properties" element
         */
        public boolean isSetProperties() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts every "properties" child, so the answer is true for one or more, not only
                // for exactly one.
                return get_store().count_elements(PROPERTIES) != 0;
            }
        }

        /**
         * Sets the "properties" element
         */
        public void setProperties(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties properties) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties target = null;
                // Find-or-add keeps a single properties node under this setter; content from the
                // argument is copied in by set.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties) get_store().find_element_user(PROPERTIES, 0);
                if (target == null) {
                    target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties) get_store().add_element_user(PROPERTIES);
                }
                target.set(properties);
            }
        }


        /**
         * Appends and returns a new empty "properties" element
         */
        @SuppressWarnings("unchecked")
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties addNewProperties() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties target = null;
                // Appends a fresh empty properties node regardless of any existing one and returns
                // it for the caller to fill in.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean.Properties) get_store().add_element_user(PROPERTIES);
                return target;
            }
        }


        /**
         * Unsets the "properties" element
         */
        public void unsetProperties() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first "properties" child; if several exist, the rest remain and
                // isSetProperties stays true.
                get_store().remove_element(PROPERTIES, 0);
            }
        }


        /**
         * Gets the "multiple" element
         */
        @SuppressWarnings("unchecked")
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple getMultiple() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple target = null;
                // Same optional-child pattern as properties: first "multiple" child or null.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple) get_store().find_element_user(MULTIPLE, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }


        /**
         * True if has "multiple" element
         */
        public boolean isSetMultiple() {
            synchronized (monitor()) {
                check_orphaned();
                // True as soon as at least one "multiple" child is present.
                return get_store().count_elements(MULTIPLE) != 0;
            }
        }

        /**
         * Sets the "multiple" element
         */
        public void setMultiple(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple multiple) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple target = null;
                // The existing first "multiple" node is reused, so repeated calls replace its
                // content instead of adding siblings.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple) get_store().find_element_user(MULTIPLE, 0);
                if (target == null) {
                    target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple) get_store().add_element_user(MULTIPLE);
                }
                target.set(multiple);
            }
        }


        /**
         * Appends and returns a new empty "multiple" element
         */
        @SuppressWarnings("unchecked")
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple addNewMultiple() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple target = null;
                // Each call appends another empty "multiple" node and hands it back.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean.Multiple) get_store().add_element_user(MULTIPLE);
                return target;
            }
        }


        /**
         * Unsets the "multiple" element
         */
        public void unsetMultiple() {
            synchronized (monitor()) {
                check_orphaned();
                // Detaches the first "multiple" child, after which getMultiple returns the next
                // one if any remains, else null.
                get_store().remove_element(MULTIPLE, 0);
            }
        }


        /**
         * Gets the "collection" element
         */
        @SuppressWarnings("unchecked")
        public java.lang.String getCollection() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // The collection value is read as text; a missing element gives null rather than
                // an empty string.
                target = (SimpleValue) get_store().find_element_user(COLLECTION, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "collection" element
         */
        @SuppressWarnings("unchecked")
        public org.apache.xmlbeans.XmlNCName xgetCollection() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlNCName target = null;
                // Returns the node typed as XmlNCName, the schema's non-colonized name type, so
                // callers can inspect it as that type; null when absent.
                target = (org.apache.xmlbeans.XmlNCName) get_store().find_element_user(COLLECTION, 0);
                return (org.apache.xmlbeans.XmlNCName) target;
            }
        }


        /**
         * True if has "collection" element
         */
        public boolean isSetCollection() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence test by count, matching the element-style checks used for properties
                // and multiple.
                return get_store().count_elements(COLLECTION) != 0;
            }
        }

        /**
         * Sets the "collection" element
         */
        public void setCollection(java.lang.String collection) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // Creates the collection element on first call and rewrites its text afterwards.
                target = (SimpleValue) get_store().find_element_user(COLLECTION, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(COLLECTION);
                }
                target.setStringValue(collection);
            }
        }

        /**
         * Sets (as xml) the "collection" element
         */
        public void xsetCollection(org.apache.xmlbeans.XmlNCName collection) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlNCName target = null;
                // Typed setter: the NCName node's value is copied into the first existing
                // collection element, or into a newly appended one.
                target = (org.apache.xmlbeans.XmlNCName) get_store().find_element_user(COLLECTION, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlNCName) get_store().add_element_user(COLLECTION);
                }
                target.set(collection);
            }
        }

        /**
         * Unsets the "collection" element
         */
        public void unsetCollection() {
            synchronized (monitor()) {
                check_orphaned();
                // Drops the first collection child; a following getCollection returns null unless
                // another collection child exists.
                get_store().remove_element(COLLECTION, 0);
            }
        }


        /**
         * Gets the "annotations" element
         */
        @SuppressWarnings("unchecked")
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations getAnnotations() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations target = null;
                // First "annotations" child as a typed bean, or null when the artifact carries
                // none.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations) get_store().find_element_user(ANNOTATIONS, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }


        /**
         * True if has "annotations" element
         */
        public boolean isSetAnnotations() {
            synchronized (monitor()) {
                check_orphaned();
                // True when one or more "annotations" children exist.
                return get_store().count_elements(ANNOTATIONS) != 0;
            }
        }

        /**
         * Sets the "annotations" element
         */
        public void setAnnotations(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations annotations) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations target = null;
                // Reuse-before-append, so a second setAnnotations call overwrites the first node's
                // content.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations) get_store().find_element_user(ANNOTATIONS, 0);
                if (target == null) {
                    target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations) get_store().add_element_user(ANNOTATIONS);
                }
                target.set(annotations);
            }
        }


        /**
         * Appends and returns a new empty "annotations" element
         */
        @SuppressWarnings("unchecked")
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations addNewAnnotations() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations target = null;
                // Appends an empty annotations node even when one is already present.
                target = (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations) get_store().add_element_user(ANNOTATIONS);
                return target;
            }
        }


        /**
         * Unsets the "annotations" element
         */
        public void unsetAnnotations() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first "annotations" child only.
                get_store().remove_element(ANNOTATIONS, 0);
            }
        }


        /**
         * Gets the "attachment" element
         */
        @SuppressWarnings("unchecked")
        public AttachmentDocumentBean.Attachment getAttachment() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") AttachmentDocumentBean.Attachment target = null;
                // First "attachment" child or null; further attachments are not reachable through
                // this getter.
                target = (AttachmentDocumentBean.Attachment) get_store().find_element_user(ATTACHMENT, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }


        /**
         * True if has "attachment" element
         */
        public boolean isSetAttachment() {
            synchronized (monitor()) {
                check_orphaned();
                // Element presence is checked by counting children, unlike the attribute checks
                // below, which test for a null lookup.
                return get_store().count_elements(ATTACHMENT) != 0;
            }
        }

        /**
         * Sets the "attachment" element
         */
        public void setAttachment(AttachmentDocumentBean.Attachment attachment) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") AttachmentDocumentBean.Attachment target = null;
                // Reuses the first attachment node, then set copies the given attachment's content
                // into it.
                target = (AttachmentDocumentBean.Attachment) get_store().find_element_user(ATTACHMENT, 0);
                if (target == null) {
                    target = (AttachmentDocumentBean.Attachment) get_store().add_element_user(ATTACHMENT);
                }
                target.set(attachment);
            }
        }


        /**
         * Appends and returns a new empty "attachment" element
         */
        @SuppressWarnings("unchecked")
        public AttachmentDocumentBean.Attachment addNewAttachment() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") AttachmentDocumentBean.Attachment target = null;
                // Appends a new empty attachment node and returns it.
                target = (AttachmentDocumentBean.Attachment) get_store().add_element_user(ATTACHMENT);
                return target;
            }
        }


        /**
         * Unsets the "attachment" element
         */
        public void unsetAttachment() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first "attachment" child from the store.
                get_store().remove_element(ATTACHMENT, 0);
            }
        }


        /**
         * Gets the "deprecated" element
         */
        @SuppressWarnings("unchecked")
        public boolean getDeprecated() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // The boolean comes from a child element, not from an attribute like isAbstract.
                target = (SimpleValue) get_store().find_element_user(DEPRECATED, 0);
                if (target == null) {
                    // Absence reads as false, so false from this getter cannot tell "not
                    // deprecated" apart from "no deprecated element"; isSetDeprecated separates
                    // the two.
                    return false;
                }
                // getBooleanValue converts the element text to a Java boolean.
                return target.getBooleanValue();
            }
        }

        /**
         * Gets (as xml) the "deprecated" element
         */
        @SuppressWarnings("unchecked")
        public org.apache.xmlbeans.XmlBoolean xgetDeprecated() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlBoolean target = null;
                // Returns the XmlBoolean node itself or null, which does keep absence distinct
                // from false.
                target = (org.apache.xmlbeans.XmlBoolean) get_store().find_element_user(DEPRECATED, 0);
                return (org.apache.xmlbeans.XmlBoolean) target;
            }
        }


        /**
         * True if has "deprecated" element
         */
        public boolean isSetDeprecated() {
            synchronized (monitor()) {
                check_orphaned();
                // Reports whether the element exists at all, whatever value it holds.
                return get_store().count_elements(DEPRECATED) != 0;
            }
        }

        /**
         * Sets the "deprecated" element
         */
        public void setDeprecated(boolean deprecated) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // The first deprecated element is reused; on first use one is appended and then
                // given the value.
                target = (SimpleValue) get_store().find_element_user(DEPRECATED, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(DEPRECATED);
                }
                // Stores the boolean as the element's text, so a later getDeprecated reads back
                // the same value.
                target.setBooleanValue(deprecated);
            }
        }

        /**
         * Sets (as xml) the "deprecated" element
         */
        public void xsetDeprecated(org.apache.xmlbeans.XmlBoolean deprecated) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlBoolean target = null;
                // Typed variant: copies the XmlBoolean's value into the first existing or newly
                // appended deprecated element.
                target = (org.apache.xmlbeans.XmlBoolean) get_store().find_element_user(DEPRECATED, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlBoolean) get_store().add_element_user(DEPRECATED);
                }
                target.set(deprecated);
            }
        }

        /**
         * Unsets the "deprecated" element
         */
        public void unsetDeprecated() {
            synchronized (monitor()) {
                check_orphaned();
                // After removal getDeprecated returns false again, unless another deprecated child
                // remains.
                get_store().remove_element(DEPRECATED, 0);
            }
        }


        /**
         * Gets the "isAbstract" attribute
         */
        @SuppressWarnings("unchecked")
        public boolean getIsAbstract() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // Attribute lookup takes no index, because an element has at most one attribute
                // with a given name.
                target = (SimpleValue) get_store().find_attribute_user(IS_ABSTRACT);
                if (target == null) {
                    // A missing isAbstract attribute is treated as false, so an artifact without
                    // the attribute reads as not abstract.
                    return false;
                }
                return target.getBooleanValue();
            }
        }

        /**
         * Gets (as xml) the "isAbstract" attribute
         */
        @SuppressWarnings("unchecked")
        public org.apache.xmlbeans.XmlBoolean xgetIsAbstract() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlBoolean target = null;
                // Live attribute node or null; null here is the only way through a getter to tell
                // an absent attribute from an explicit false.
                target = (org.apache.xmlbeans.XmlBoolean) get_store().find_attribute_user(IS_ABSTRACT);
                return (org.apache.xmlbeans.XmlBoolean) target;
            }
        }


        /**
         * True if has "isAbstract" attribute
         */
        public boolean isSetIsAbstract() {
            synchronized (monitor()) {
                check_orphaned();
                // Attributes cannot repeat, so a null test replaces the count used for elements.
                return get_store().find_attribute_user(IS_ABSTRACT) != null;
            }
        }

        /**
         * Sets the "isAbstract" attribute
         */
        public void setIsAbstract(boolean isAbstract) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // Creates the attribute only if it is missing; otherwise its existing value is
                // overwritten in place.
                target = (SimpleValue) get_store().find_attribute_user(IS_ABSTRACT);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(IS_ABSTRACT);
                }
                target.setBooleanValue(isAbstract);
            }
        }

        /**
         * Sets (as xml) the "isAbstract" attribute
         */
        public void xsetIsAbstract(org.apache.xmlbeans.XmlBoolean isAbstract) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlBoolean target = null;
                // Typed setter for the attribute; the value of the XmlBoolean argument is copied
                // into the stored attribute.
                target = (org.apache.xmlbeans.XmlBoolean) get_store().find_attribute_user(IS_ABSTRACT);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlBoolean) get_store().add_attribute_user(IS_ABSTRACT);
                }
                target.set(isAbstract);
            }
        }

        /**
         * Unsets the "isAbstract" attribute
         */
        public void unsetIsAbstract() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the attribute, after which getIsAbstract falls back to false.
                get_store().remove_attribute(IS_ABSTRACT);
            }
        }


        /**
         * Gets the "uri" attribute
         */
        @SuppressWarnings("unchecked")
        public java.lang.String getUri() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // The uri attribute's text, or null when the attribute is absent.
                target = (SimpleValue) get_store().find_attribute_user(URI);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "uri" attribute
         */
        @SuppressWarnings("unchecked")
        public org.apache.xmlbeans.XmlAnyURI xgetUri() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlAnyURI target = null;
                // Typed as XmlAnyURI, the schema's URI type; returns the live attribute node or
                // null.
                target = (org.apache.xmlbeans.XmlAnyURI) get_store().find_attribute_user(URI);
                return (org.apache.xmlbeans.XmlAnyURI) target;
            }
        }


        /**
         * Sets the "uri" attribute
         */
        public void setUri(java.lang.String uri) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // Adds the uri attribute on first use and rewrites its value on later calls.
                target = (SimpleValue) get_store().find_attribute_user(URI);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(URI);
                }
                target.setStringValue(uri);
            }
        }

        /**
         * Sets (as xml) the "uri" attribute
         */
        public void xsetUri(org.apache.xmlbeans.XmlAnyURI uri) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlAnyURI target = null;
                // Copies the XmlAnyURI value into the uri attribute, creating the attribute if
                // needed.
                target = (org.apache.xmlbeans.XmlAnyURI) get_store().find_attribute_user(URI);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlAnyURI) get_store().add_attribute_user(URI);
                }
                target.set(uri);
            }
        }


        /**
         * Gets the "extendsArtifact" attribute
         */
        @SuppressWarnings("unchecked")
        public java.lang.String getExtendsArtifact() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // Returns the extendsArtifact attribute as text, or null when the artifact names
                // no other artifact.
                target = (SimpleValue) get_store().find_attribute_user(EXTENDS_ARTIFACT);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "extendsArtifact" attribute
         */
        @SuppressWarnings("unchecked")
        public org.apache.xmlbeans.XmlAnyURI xgetExtendsArtifact() {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlAnyURI target = null;
                // Same typed view as xgetUri, here for extendsArtifact.
                target = (org.apache.xmlbeans.XmlAnyURI) get_store().find_attribute_user(EXTENDS_ARTIFACT);
                return (org.apache.xmlbeans.XmlAnyURI) target;
            }
        }


        /**
         * True if has "extendsArtifact" attribute
         */
        public boolean isSetExtendsArtifact() {
            synchronized (monitor()) {
                check_orphaned();
                // A null lookup means the attribute is absent; any value, even an empty one,
                // counts as set.
                return get_store().find_attribute_user(EXTENDS_ARTIFACT) != null;
            }
        }

        /**
         * Sets the "extendsArtifact" attribute
         */
        public void setExtendsArtifact(java.lang.String extendsArtifact) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") SimpleValue target = null;
                // The attribute is created only if missing, then its text is replaced with the
                // given string.
                target = (SimpleValue) get_store().find_attribute_user(EXTENDS_ARTIFACT);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(EXTENDS_ARTIFACT);
                }
                target.setStringValue(extendsArtifact);
            }
        }

        /**
         * Sets (as xml) the "extendsArtifact" attribute
         */
        public void xsetExtendsArtifact(org.apache.xmlbeans.XmlAnyURI extendsArtifact) {
            synchronized (monitor()) {
                check_orphaned();
                @SuppressWarnings("unused") org.apache.xmlbeans.XmlAnyURI target = null;
                // Typed setter; the XmlAnyURI value is copied into the existing or newly added
                // extendsArtifact attribute.
                target = (org.apache.xmlbeans.XmlAnyURI) get_store().find_attribute_user(EXTENDS_ARTIFACT);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlAnyURI) get_store().add_attribute_user(EXTENDS_ARTIFACT);
                }
                target.set(extendsArtifact);
            }
        }

        /**
         * Unsets the "extendsArtifact" attribute
         */
        public void unsetExtendsArtifact() {
            synchronized (monitor()) {
                check_orphaned();
                // After removal, getExtendsArtifact returns null and isSetExtendsArtifact returns
                // false.
                get_store().remove_attribute(EXTENDS_ARTIFACT);
            }
        }
    }
}

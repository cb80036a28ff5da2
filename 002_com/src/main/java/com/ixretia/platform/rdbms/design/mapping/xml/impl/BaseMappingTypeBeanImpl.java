/*
 * Gives typed, store-backed access to a mapping type: three repeatable child lists (attribute,
 * element and mapping), an optional content child, and an unqualified name attribute holding a
 * QName. Every accessor takes the store's monitor lock, checks with check_orphaned that this
 * object is still attached to its document, and then reads or changes the store by the child's or
 * attribute's qualified name. Indexes count only children of the same name, so the three lists are
 * numbered independently even when their children are interleaved. Getters hand back live objects
 * held in the document, while setters copy values into existing or newly created nodes.
 */
package com.ixretia.platform.rdbms.design.mapping.xml.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.AttributeMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.BaseMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ContentMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlQName;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML type
 */
public class BaseMappingTypeBeanImpl extends XmlComplexContentImpl implements BaseMappingTypeBean {

    /**
     * Receives the schema type this instance is bound to and passes it to the complex-content
     * base, which owns the store that every accessor below works against.
     */
    public BaseMappingTypeBeanImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * All child element names share the mapping namespace, so a child with the same local name in
     * another namespace is not matched by these lookups.
     */
    private static final QName ATTRIBUTE$0 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "attribute");
    private static final QName ELEMENT$2 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "element");
    private static final QName MAPPING$4 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "mapping");
    private static final QName CONTENT$6 = new QName("http://ixretia.com/2005/05/soa/model/rdbms/mapping", "content");
    /**
     * The name attribute uses the empty namespace, unlike the child elements, so only an
     * unprefixed name attribute is found.
     */
    private static final QName NAME$8 = new QName("", "name");

    /**
     * Gets array of all "attribute" elements
     */
    public AttributeMappingTypeBean[] getAttributeArray() {
        // Collects every attribute child in document order into a new array; with no such children
        // the result has length zero rather than being null. The array is a snapshot: later
        // inserts or removals do not change it, although its entries remain live views of the
        // stored elements.
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(ATTRIBUTE$0, targetList);
            AttributeMappingTypeBean[] result = new AttributeMappingTypeBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Gets ith "attribute" element
     */
    public AttributeMappingTypeBean getAttributeArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            AttributeMappingTypeBean target = null;
            // Position counts attribute children only: with children attribute, element,
            // attribute, index 1 gives the third child overall. An index at or past the count,
            // such as 2 when there are two, finds null and leads to the exception below.
            target = (AttributeMappingTypeBean) get_store().find_element_user(ATTRIBUTE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (AttributeMappingTypeBean) target;
        }
    }


    /**
     * Returns number of "attribute" element
     */
    public int sizeOfAttributeArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only attribute children in the mapping namespace; this count is the exclusive
            // upper bound for the indexed accessors.
            return get_store().count_elements(ATTRIBUTE$0);
        }
    }


    /**
     * Sets array of all "attribute" element
     */
    public void setAttributeArray(AttributeMappingTypeBean[] attributeArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole attribute list with copies of the array's entries, adding or
            // removing children so the count ends up equal to the array length.
            arraySetterHelper(attributeArray, ATTRIBUTE$0);
        }
    }


    /**
     * Sets ith "attribute" element
     */
    public void setAttributeArray(int i, AttributeMappingTypeBean attribute) {
        synchronized (monitor()) {
            check_orphaned();
            AttributeMappingTypeBean target = null;
            // Needs an existing child at index i; unlike setContent this never creates one, so
            // setting index 3 on a list of three throws.
            target = (AttributeMappingTypeBean) get_store().find_element_user(ATTRIBUTE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the stored element in place; the caller's object
            // is not put into the document, so its later changes do not reach it.
            target.set(attribute);
        }
    }


    /**
     * Inserts and returns a new empty value (as xml) as the ith "attribute" element
     */
    public AttributeMappingTypeBean insertNewAttribute(int i) {
        synchronized (monitor()) {
            check_orphaned();
            AttributeMappingTypeBean target = null;
            // Children at index i and above move up by one: inserting at 1 into a list of three
            // turns the old indexes 1 and 2 into 2 and 3. The returned child is empty and live, so
            // fill it in directly.
            target = (AttributeMappingTypeBean) get_store().insert_element_user(ATTRIBUTE$0, i);
            return target;
        }
    }


    /**
     * Appends and returns a new empty value (as xml) as the last "attribute" element
     */
    public AttributeMappingTypeBean addNewAttribute() {
        synchronized (monitor()) {
            check_orphaned();
            AttributeMappingTypeBean target = null;
            // Appends after the last attribute child; the new child's index equals the value
            // sizeOfAttributeArray returned just before the call.
            target = (AttributeMappingTypeBean) get_store().add_element_user(ATTRIBUTE$0);
            return target;
        }
    }


    /**
     * Removes the ith "attribute" element
     */
    public void removeAttribute(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later children move down by one, so a loop that removes by rising index skips
            // entries; removing from the highest index down avoids that.
            get_store().remove_element(ATTRIBUTE$0, i);
        }
    }


    /**
     * Gets array of all "element" elements
     */
    public ElementMappingTypeBean[] getElementArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Same pattern as the attribute list but keyed by the element name; returns an empty
            // array, not null, when there are none.
            get_store().find_all_element_users(ELEMENT$2, targetList);
            ElementMappingTypeBean[] result = new ElementMappingTypeBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "element" element
     */
    public ElementMappingTypeBean getElementArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ElementMappingTypeBean target = null;
            // Counts element children only, so attribute or mapping children placed in between do
            // not shift these indexes.
            target = (ElementMappingTypeBean) get_store().find_element_user(ELEMENT$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (ElementMappingTypeBean) target;
        }
    }

    /**
     * Returns number of "element" element
     */
    public int sizeOfElementArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(ELEMENT$2);
        }
    }

    /**
     * Sets array of all "element" element
     */
    public void setElementArray(ElementMappingTypeBean[] elementArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(elementArray, ELEMENT$2);
        }
    }

    /**
     * Sets ith "element" element
     */
    public void setElementArray(int i, ElementMappingTypeBean element) {
        synchronized (monitor()) {
            check_orphaned();
            ElementMappingTypeBean target = null;
            target = (ElementMappingTypeBean) get_store().find_element_user(ELEMENT$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the existing child's content with a copy of the argument; the list length
            // stays the same.
            target.set(element);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "element" element
     */
    public ElementMappingTypeBean insertNewElement(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ElementMappingTypeBean target = null;
            // Inserting at index i moves the element children at i and above up by one.
            target = (ElementMappingTypeBean) get_store().insert_element_user(ELEMENT$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "element" element
     */
    public ElementMappingTypeBean addNewElement() {
        synchronized (monitor()) {
            check_orphaned();
            ElementMappingTypeBean target = null;
            target = (ElementMappingTypeBean) get_store().add_element_user(ELEMENT$2);
            return target;
        }
    }

    /**
     * Removes the ith "element" element
     */
    public void removeElement(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removing index 0 from a list of two leaves the old second child at index 0.
            get_store().remove_element(ELEMENT$2, i);
        }
    }

    /**
     * Gets array of all "mapping" elements
     */
    public NamedMappingReferenceBean[] getMappingArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Gathers the mapping children in document order; an empty list yields a zero-length
            // array.
            get_store().find_all_element_users(MAPPING$4, targetList);
            NamedMappingReferenceBean[] result = new NamedMappingReferenceBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "mapping" element
     */
    public NamedMappingReferenceBean getMappingArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            NamedMappingReferenceBean target = null;
            // A missing index gives null from the store and then IndexOutOfBoundsException, never
            // a null result.
            target = (NamedMappingReferenceBean) get_store().find_element_user(MAPPING$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (NamedMappingReferenceBean) target;
        }
    }

    /**
     * Returns number of "mapping" element
     */
    public int sizeOfMappingArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(MAPPING$4);
        }
    }

    /**
     * Sets array of all "mapping" element
     */
    public void setMappingArray(NamedMappingReferenceBean[] mappingArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(mappingArray, MAPPING$4);
        }
    }

    /**
     * Sets ith "mapping" element
     */
    public void setMappingArray(int i, NamedMappingReferenceBean mapping) {
        synchronized (monitor()) {
            check_orphaned();
            NamedMappingReferenceBean target = null;
            target = (NamedMappingReferenceBean) get_store().find_element_user(MAPPING$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given reference into the existing mapping child rather than replacing the
            // node.
            target.set(mapping);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "mapping" element
     */
    public NamedMappingReferenceBean insertNewMapping(int i) {
        synchronized (monitor()) {
            check_orphaned();
            NamedMappingReferenceBean target = null;
            target = (NamedMappingReferenceBean) get_store().insert_element_user(MAPPING$4, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "mapping" element
     */
    public NamedMappingReferenceBean addNewMapping() {
        synchronized (monitor()) {
            check_orphaned();
            NamedMappingReferenceBean target = null;
            target = (NamedMappingReferenceBean) get_store().add_element_user(MAPPING$4);
            return target;
        }
    }

    /**
     * Removes the ith "mapping" element
     */
    public void removeMapping(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Following mapping children each move down one index after the removal.
            get_store().remove_element(MAPPING$4, i);
        }
    }

    /**
     * Gets the "content" element
     */
    public ContentMappingTypeBean getContent() {
        synchronized (monitor()) {
            check_orphaned();
            ContentMappingTypeBean target = null;
            // Reads only the first content child; because content is optional, absence returns
            // null instead of throwing.
            target = (ContentMappingTypeBean) get_store().find_element_user(CONTENT$6, 0);
            if (target == null) {
                return null;
            }
            return (ContentMappingTypeBean) target;
        }
    }

    /**
     * True if has "content" element
     */
    public boolean isSetContent() {
        synchronized (monitor()) {
            check_orphaned();
            // True when at least one content child is present.
            return get_store().count_elements(CONTENT$6) != 0;
        }
    }

    /**
     * Sets the "content" element
     */
    public void setContent(ContentMappingTypeBean content) {
        synchronized (monitor()) {
            check_orphaned();
            ContentMappingTypeBean target = null;
            // Reuses the first content child or creates one if none exists, so after this call
            // getContent returns a node holding a copy of the argument.
            target = (ContentMappingTypeBean) get_store().find_element_user(CONTENT$6, 0);
            if (target == null) {
                target = (ContentMappingTypeBean) get_store().add_element_user(CONTENT$6);
            }
            target.set(content);
        }
    }

    /**
     * Appends and returns a new empty "content" element
     */
    public ContentMappingTypeBean addNewContent() {
        synchronized (monitor()) {
            check_orphaned();
            ContentMappingTypeBean target = null;
            // Appends even when a content child already exists; getContent, setContent and
            // unsetContent then act only on the first one.
            target = (ContentMappingTypeBean) get_store().add_element_user(CONTENT$6);
            return target;
        }
    }

    /**
     * Unsets the "content" element
     */
    public void unsetContent() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first content child, the same one getContent returns.
            get_store().remove_element(CONTENT$6, 0);
        }
    }

    /**
     * Gets the "name" attribute
     */
    public QName getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing attribute gives null; otherwise the attribute text is read as a QName,
            // with its prefix resolved against the namespaces in scope at this element.
            target = (SimpleValue) get_store().find_attribute_user(NAME$8);
            if (target == null) {
                return null;
            }
            return target.getQNameValue();
        }
    }

    /**
     * Gets (as xml) the "name" attribute
     */
    public XmlQName xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlQName target = null;
            // Returns the typed attribute node itself, or null when absent, without converting its
            // value.
            target = (XmlQName) get_store().find_attribute_user(NAME$8);
            return target;
        }
    }

    /**
     * Sets the "name" attribute
     */
    public void setName(QName name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The attribute is created only when absent, so repeated calls update one attribute
            // rather than adding another.
            target = (SimpleValue) get_store().find_attribute_user(NAME$8);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NAME$8);
            }
            target.setQNameValue(name);
        }
    }

    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(XmlQName name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlQName target = null;
            // Creates the attribute if missing, then copies the given typed value into it; the
            // argument stays outside this document.
            target = (XmlQName) get_store().find_attribute_user(NAME$8);
            if (target == null) {
                target = (XmlQName) get_store().add_attribute_user(NAME$8);
            }
            target.set(name);
        }
    }
}

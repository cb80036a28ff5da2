package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This a document containing one range xml entry.
 * <p>
 * Access to the content is synchronized on the bean's monitor.
 *
 * @see com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean
 */
public class RangeDocumentBeanImpl extends XmlComplexContentImpl implements RangeDocumentBean {
    /**
     * imagine xml entry:
     * &lt;range&gt;&lt;/range&gt;
     */
    private static final QName RANGE$0 = new QName("", "range");

    public RangeDocumentBeanImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets the range.
     *
     * @return the xml node; null if the entry not set
     */
    public Range getRange() {
        synchronized (monitor()) {
            check_orphaned();
            Range target = null;
            // Returns the live element, so changes made through it change this document directly.
            target = (Range) get_store().find_element_user(RANGE$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the range.
     * Sets the XML entry to the given value, creating the entry if missing.
     *
     * @param range the xml node.
     */
    public void setRange(Range range) {
        synchronized (monitor()) {
            check_orphaned();
            Range target = null;
            target = (Range) get_store().find_element_user(RANGE$0, 0);
            if (target == null) {
                target = (Range) get_store().add_element_user(RANGE$0);
            }
            // Copies the given range into the stored element, replacing the existing content
            // rather than adding a second range.
            target.set(range);
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "range" element.
     *
     * @return the created xml node
     */
    public Range addNewRange() {
        synchronized (monitor()) {
            check_orphaned();
            Range target = null;
            // Always appends, even when a range already exists; setRange, by contrast, reuses the
            // first one.
            target = (Range) get_store().add_element_user(RANGE$0);
            return target;
        }
    }

    /**
     * An XML range(@).
     * Access to the content is synchronized on the bean's monitor.
     */
    public static class RangeImpl extends XmlComplexContentImpl implements Range {
        /**
         * xml entries:
         * &lt;artifact&gt;..&lt;/artifact&gt;*
         * &lt;artifact&gt;..&lt;/artifact&gt;
         */
        private static final QName ARTIFACT$0 = new QName("", "artifact");
        /**
         * xml entry:
         * &lt;taxonomy&gt;..&lt;/taxonomy&gt;
         */
        private static final QName TAXONOMY$2 = new QName("", "taxonomy");

        public RangeImpl(SchemaType type) {
            super(type);
        }

        /**
         * Gets array of all "artifact" elements.
         *
         * @return the array of entries; empty if there is no entry at that name
         */
        public String[] getArtifactArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Collects every artifact element in document order under one lock, so the
                // snapshot is consistent. Later edits do not change the returned array.
                List targetList = new ArrayList();
                get_store().find_all_element_users(ARTIFACT$0, targetList);
                // Sized from the list just filled; with no artifact elements this gives an empty
                // array, never null.
                String[] result = new String[targetList.size()];
                int i = 0;
                for (int len = targetList.size(); i < len; i++)
                    result[i] = ((SimpleValue) targetList.get(i)).getStringValue();

                return result;
            }
        }

        /**
         * Gets ith "artifact" element.
         *
         * @param i index in the array
         * @return the ith entry
         */
        public String getArtifactArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // The store returns null for an index past the end. That null is turned into
                // IndexOutOfBoundsException, so callers never get null for a bad index. For
                // example, with 2 artifacts, index 2 throws.
                target = (SimpleValue) get_store().find_element_user(ARTIFACT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) array of all "artifact" elements.
         *
         * @return the array of entries; empty if there is no entry at that name
         */
        public XmlString[] xgetArtifactArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(ARTIFACT$0, targetList);
                XmlString[] result = new XmlString[targetList.size()];
                // The array is typed exactly to size, so toArray fills it in place; the elements
                // are the live XML nodes, not copies.
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets (as xml) ith "artifact" element.
         *
         * @param i index in the array
         * @return the ith entry
         */
        public XmlString xgetArtifactArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(ARTIFACT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "artifact" elements.
         *
         * @return the length of the array
         */
        public int sizeOfArtifactArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(ARTIFACT$0);
            }
        }

        /**
         * Sets array of all "artifact" elements from the given array.
         *
         * @param artifactArray array of entries to set
         */
        public void setArtifactArray(String[] artifactArray) {
            synchronized (monitor()) {
                check_orphaned();
                // Replaces the whole artifact list: entries are overwritten, added or removed so
                // the count ends up equal to the array length.
                arraySetterHelper(artifactArray, ARTIFACT$0);
            }
        }

        /**
         * Sets ith "artifact" element.
         *
         * @param i        index in the array
         * @param artifact new value
         */
        public void setArtifactArray(int i, String artifact) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Only an existing index can be set; this never grows the list. Use insertArtifact
                // or addArtifact to add.
                target = (SimpleValue) get_store().find_element_user(ARTIFACT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.setStringValue(artifact);
            }
        }

        /**
         * Sets (as xml) array of all "artifact" elements from the given array.
         *
         * @param artifactArray array of entries to set
         */
        public void xsetArtifactArray(XmlString[] artifactArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(artifactArray, ARTIFACT$0);
            }
        }

        /**
         * Sets (as xml) ith "artifact" element.
         *
         * @param i        index in the array
         * @param artifact new value
         */
        public void xsetArtifactArray(int i, XmlString artifact) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(ARTIFACT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(artifact);
            }
        }

        /**
         * Inserts the value as the ith "artifact" element.
         *
         * @param i        index in the array
         * @param artifact new value
         */
        public void insertArtifact(int i, String artifact) {
            synchronized (monitor()) {
                check_orphaned();
                // Positions are shifted: inserting at 1 into [a,b] gives [a,new,b]. No null check
                // is done, unlike the indexed getters.
                SimpleValue target =
                        (SimpleValue) get_store().insert_element_user(ARTIFACT$0, i);
                target.setStringValue(artifact);
            }
        }

        /**
         * Appends the value as the last "artifact" element.
         *
         * @param artifact new value
         */
        public void addArtifact(String artifact) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Appends after the last artifact, so insertion order is the document order.
                target = (SimpleValue) get_store().add_element_user(ARTIFACT$0);
                target.setStringValue(artifact);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "artifact" element.
         *
         * @param i index in the array
         * @return the created xml object
         */
        public XmlString insertNewArtifact(int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().insert_element_user(ARTIFACT$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "artifact" element.
         *
         * @return the created xml object
         */
        public XmlString addNewArtifact() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().add_element_user(ARTIFACT$0);
                return target;
            }
        }

        /**
         * Removes the ith "artifact" element.
         *
         * @param i index in the array
         */
        public void removeArtifact(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later artifacts move down one index after removal.
                get_store().remove_element(ARTIFACT$0, i);
            }
        }

        /**
         * Gets the "taxonomy" element.
         *
         * @return the actual value; null if the element is not set
         */
        public String getTaxonomy() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Taxonomy is optional; null means absent, unlike an empty string, which means
                // present but empty.
                target = (SimpleValue) get_store().find_element_user(TAXONOMY$2, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "taxonomy" element.
         *
         * @return the actual value; null if the element is not set
         */
        public XmlAnyURI xgetTaxonomy() {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI) get_store().find_element_user(TAXONOMY$2, 0);
                return target;
            }
        }

        /**
         * True if has "taxonomy" element.
         */
        public boolean isSetTaxonomy() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence test that does not read or parse the value.
                return get_store().count_elements(TAXONOMY$2) != 0;
            }
        }

        /**
         * Sets the "taxonomy" element, creating it if missing.
         *
         * @param taxonomy new value
         */
        public void setTaxonomy(String taxonomy) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the existing taxonomy so at most one is created by this setter.
                target = (SimpleValue) get_store().find_element_user(TAXONOMY$2, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(TAXONOMY$2);
                }
                target.setStringValue(taxonomy);
            }
        }

        /**
         * Sets (as xml) the "taxonomy" element, creating it if missing.
         *
         * @param taxonomy new value
         */
        public void xsetTaxonomy(XmlAnyURI taxonomy) {
            synchronized (monitor()) {
                check_orphaned();
                XmlAnyURI target = null;
                target = (XmlAnyURI) get_store().find_element_user(TAXONOMY$2, 0);
                if (target == null) {
                    target = (XmlAnyURI) get_store().add_element_user(TAXONOMY$2);
                }
                target.set(taxonomy);
            }
        }

        /**
         * Unsets the "taxonomy" element.
         */
        public void unsetTaxonomy() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first taxonomy element; afterwards isSetTaxonomy is false when only
                // one existed.
                get_store().remove_element(TAXONOMY$2, 0);
            }
        }
    }
}

/*
 * Binds a small XML tree to typed Java objects through the XMLBeans store: the outer bean holds a
 * single properties element, and the nested PropertiesImpl holds an optional includePropertyGroups
 * child and a repeated list of property children. Every accessor first takes the shared monitor()
 * lock and calls check_orphaned(), then reads or edits store elements found by qualified name.
 * Single-element getters return null when the element is absent. Setters find the element at index
 * 0, create it if missing, then set its value. Array accessors address property elements by their
 * position in document order.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertiesDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PropertiesDocumentBeanImpl extends XmlComplexContentImpl implements PropertiesDocumentBean {
    /**
     * The namespace URI is empty, so only an unqualified properties element is matched.
     */
    private static final QName PROPERTIES = new QName("", "properties");

    public PropertiesDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Only looks up the element at index 0 and never creates one, so a caller must null-check the
     * result.
     */
    public PropertiesDocumentBean.Properties getProperties() {
        synchronized (monitor()) {
            this.check_orphaned();
            PropertiesDocumentBean.Properties target = null;
            target = (PropertiesDocumentBean.Properties) this.get_store().find_element_user(PROPERTIES, 0);
            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Find-or-create keeps this idempotent: calling it twice sets the same element again rather
     * than adding a second properties child.
     */
    public void setProperties(PropertiesDocumentBean.Properties properties) {
        synchronized (monitor()) {
            this.check_orphaned();
            PropertiesDocumentBean.Properties target = null;
            target = (PropertiesDocumentBean.Properties) this.get_store().find_element_user(PROPERTIES, 0);
            if (target == null) {
                target = (PropertiesDocumentBean.Properties) this.get_store().add_element_user(PROPERTIES);
            }

            target.set(properties);
        }
    }

    /**
     * Unlike setProperties, this always appends, even when a properties element already exists;
     * getProperties and setProperties still only reach the one at index 0.
     */
    public PropertiesDocumentBean.Properties addNewProperties() {
        synchronized (monitor()) {
            this.check_orphaned();
            PropertiesDocumentBean.Properties target = null;
            target = (PropertiesDocumentBean.Properties) this.get_store().add_element_user(PROPERTIES);
            return target;
        }
    }

    public static class PropertiesImpl extends XmlComplexContentImpl implements PropertiesDocumentBean.Properties {
        private static final QName INCLUDEPROPERTYGROUPS = new QName("", "includePropertyGroups");
        private static final QName PROPERTY = new QName("", "property");

        public PropertiesImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Returns null when the optional child is missing; use isSetIncludePropertyGroups to test
         * presence without handling null.
         */
        public UriBean getIncludePropertyGroups() {
            synchronized (monitor()) {
                this.check_orphaned();
                UriBean target = null;
                target = (UriBean) this.get_store().find_element_user(INCLUDEPROPERTYGROUPS, 0);
                if (target == null) {
                    return null;
                }

                return target;
            }
        }

        /**
         * True when the store counts at least one includePropertyGroups element.
         */
        public boolean isSetIncludePropertyGroups() {
            synchronized (monitor()) {
                this.check_orphaned();
                return this.get_store().count_elements(INCLUDEPROPERTYGROUPS) != 0;
            }
        }

        public void setIncludePropertyGroups(UriBean includePropertyGroups) {
            synchronized (monitor()) {
                this.check_orphaned();
                UriBean target = null;
                target = (UriBean) this.get_store().find_element_user(INCLUDEPROPERTYGROUPS, 0);
                if (target == null) {
                    target = (UriBean) this.get_store().add_element_user(INCLUDEPROPERTYGROUPS);
                }

                target.set(includePropertyGroups);
            }
        }

        /**
         * Appends unconditionally, as addNewProperties does.
         */
        public UriBean addNewIncludePropertyGroups() {
            synchronized (monitor()) {
                this.check_orphaned();
                UriBean target = null;
                target = (UriBean) this.get_store().add_element_user(INCLUDEPROPERTYGROUPS);
                return target;
            }
        }

        /**
         * Removes only the element at index 0.
         */
        public void unsetIncludePropertyGroups() {
            synchronized (monitor()) {
                this.check_orphaned();
                this.get_store().remove_element(INCLUDEPROPERTYGROUPS, 0);
            }
        }

        /**
         * Collects every property element in document order into a list, then copies it into an
         * array sized to match. With no property children the result is a zero-length array, not
         * null.
         */
        public PropertyDocumentBean.Property[] getPropertyArray() {
            synchronized (monitor()) {
                this.check_orphaned();
                List targetList = new ArrayList();
                this.get_store().find_all_element_users(PROPERTY, targetList);
                PropertyDocumentBean.Property[] result = new PropertyDocumentBean.Property[targetList.size()];
                return (PropertyDocumentBean.Property[]) ((PropertyDocumentBean.Property[]) targetList.toArray(result));
            }
        }

        /**
         * The store returns null for an index past the end, which is turned into
         * IndexOutOfBoundsException. With two properties, i = 2 throws.
         */
        public PropertyDocumentBean.Property getPropertyArray(int i) {
            synchronized (monitor()) {
                this.check_orphaned();
                PropertyDocumentBean.Property target = null;
                target = (PropertyDocumentBean.Property) this.get_store().find_element_user(PROPERTY, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                } else {
                    return target;
                }
            }
        }

        public int sizeOfPropertyArray() {
            synchronized (monitor()) {
                this.check_orphaned();
                return this.get_store().count_elements(PROPERTY);
            }
        }

        /**
         * arraySetterHelper replaces the whole run of property elements with the array's values,
         * so the element count afterwards equals the array length.
         */
        public void setPropertyArray(PropertyDocumentBean.Property[] propertyArray) {
            synchronized (monitor()) {
                this.check_orphaned();
                this.arraySetterHelper(propertyArray, PROPERTY);
            }
        }

        /**
         * Unlike the single-element setters, this never creates a missing element: it only
         * overwrites an existing property at index i.
         */
        public void setPropertyArray(int i, PropertyDocumentBean.Property property) {
            synchronized (monitor()) {
                this.check_orphaned();
                PropertyDocumentBean.Property target = null;
                target = (PropertyDocumentBean.Property) this.get_store().find_element_user(PROPERTY, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                } else {
                    target.set(property);
                }
            }
        }

        /**
         * Inserts before the element now at i and shifts the later ones. With two existing
         * properties, i = 0 makes the new one first and moves the old ones to indexes 1 and 2.
         */
        public PropertyDocumentBean.Property insertNewProperty(int i) {
            synchronized (monitor()) {
                this.check_orphaned();
                PropertyDocumentBean.Property target = null;
                target = (PropertyDocumentBean.Property) this.get_store().insert_element_user(PROPERTY, i);
                return target;
            }
        }

        /**
         * Appends at the end, so the new element's index equals the previous
         * sizeOfPropertyArray().
         */
        public PropertyDocumentBean.Property addNewProperty() {
            synchronized (monitor()) {
                this.check_orphaned();
                PropertyDocumentBean.Property target = null;
                target = (PropertyDocumentBean.Property) this.get_store().add_element_user(PROPERTY);
                return target;
            }
        }

        /**
         * Later property elements shift down by one, so indexes held from an earlier
         * getPropertyArray call no longer match.
         */
        public void removeProperty(int i) {
            synchronized (monitor()) {
                this.check_orphaned();
                this.get_store().remove_element(PROPERTY, i);
            }
        }
    }
}

/*
 * Maps a document whose root is an unqualified propertyGrouping element onto typed accessors over
 * an XMLBeans store, and the nested PropertyGroupingImpl exposes that element's repeated group
 * children by position. Each accessor locks the monitor and calls check_orphaned before it touches
 * the store, and group beans that are returned stay bound to it.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PropertyGroupingDocumentBeanImpl extends XmlComplexContentImpl implements PropertyGroupingDocumentBean {
    /**
     * The namespace part is empty, so only an unqualified propertyGrouping element matches.
     */
    private static final QName PROPERTYGROUPING$0 = new QName("", "propertyGrouping");

    public PropertyGroupingDocumentBeanImpl(final SchemaType sType) {
        super(sType);
    }

    /**
     * Reads only the first propertyGrouping child and never creates one, so it returns null on an
     * empty document.
     */
    public PropertyGrouping getPropertyGrouping() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyGrouping target = null;
            target = (PropertyGrouping) get_store().find_element_user(PROPERTYGROUPING$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Creates the root if it is missing, then copies the argument's content into it instead of
     * attaching the argument itself.
     */
    public void setPropertyGrouping(final PropertyGrouping propertyGrouping) {
        synchronized (monitor()) {
            check_orphaned();
            PropertyGrouping target = null;
            target = (PropertyGrouping) get_store().find_element_user(PROPERTYGROUPING$0, 0);
            if (target == null) {
                target = (PropertyGrouping) get_store().add_element_user(PROPERTYGROUPING$0);
            }
            target.set(propertyGrouping);
        }
    }

    /**
     * Appends even when a propertyGrouping already exists, leaving two, and getPropertyGrouping
     * still returns the first.
     */
    public PropertyGrouping addNewPropertyGrouping() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyGrouping target = null;
            target = (PropertyGrouping) get_store().add_element_user(PROPERTYGROUPING$0);
            return target;
        }
    }

    /**
     * Holds only a sequence of group elements, each reached by its zero-based position in document
     * order.
     */
    public static class PropertyGroupingImpl extends XmlComplexContentImpl implements PropertyGrouping {
        private static final QName GROUP$0 = new QName("", "group");

        public PropertyGroupingImpl(final SchemaType sType) {
            super(sType);
        }

        /**
         * Returns a new array of all group children in order, with length zero when there are
         * none.
         */
        public GroupDocumentBean.Group[] getGroupArray() {
            synchronized (monitor()) {
                check_orphaned();
                final List targetList = new ArrayList();
                get_store().find_all_element_users(GROUP$0, targetList);
                final GroupDocumentBean.Group[] result = new GroupDocumentBean.Group[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * With one group present, i = 0 returns it and i = 1 finds nothing, so the null from the
         * store becomes IndexOutOfBoundsException.
         */
        public GroupDocumentBean.Group getGroupArray(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                GroupDocumentBean.Group target = null;
                target = (GroupDocumentBean.Group) get_store().find_element_user(GROUP$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfGroupArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(GROUP$0);
            }
        }

        /**
         * Replaces the entire group sequence, so afterwards the element count matches the array's
         * length.
         */
        public void setGroupArray(final GroupDocumentBean.Group[] groupArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(groupArray, GROUP$0);
            }
        }

        /**
         * Overwrites the group at an existing index only, and never appends.
         */
        public void setGroupArray(final int i, final GroupDocumentBean.Group group) {
            synchronized (monitor()) {
                check_orphaned();
                GroupDocumentBean.Group target = null;
                target = (GroupDocumentBean.Group) get_store().find_element_user(GROUP$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(group);
            }
        }

        /**
         * Inserts a new empty group before position i and shifts the later ones up by one.
         */
        public GroupDocumentBean.Group insertNewGroup(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                GroupDocumentBean.Group target = null;
                target = (GroupDocumentBean.Group) get_store().insert_element_user(GROUP$0, i);
                return target;
            }
        }

        public GroupDocumentBean.Group addNewGroup() {
            synchronized (monitor()) {
                check_orphaned();
                GroupDocumentBean.Group target = null;
                target = (GroupDocumentBean.Group) get_store().add_element_user(GROUP$0);
                return target;
            }
        }

        /**
         * Removes the group at i; every later group's index drops by one.
         */
        public void removeGroup(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(GROUP$0, i);
            }
        }
    }
}

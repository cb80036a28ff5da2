/*
 * Manages a list of unqualified uri child elements, each holding an xs:anyURI value, which callers
 * can reach either as plain Strings through SimpleValue or as typed XmlAnyURI objects. Every
 * method locks monitor(), checks the object is still attached, and then reads, counts, replaces,
 * inserts, appends or removes children by zero-based index through get_store().
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class UriBeanImpl extends XmlComplexContentImpl implements UriBean {
    /**
     * The namespace URI is empty, so only uri children in no namespace are counted or changed.
     */
    private static final QName URI_NAME = new QName("", "uri");

    public UriBeanImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Builds a new String array holding the text of every uri child; with no children it returns
     * an empty array.
     */
    public String[] getUriArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(URI_NAME, targetList);
            String[] result = new String[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                // Each store object is read as a SimpleValue so its text can be copied; later
                // edits to the store do not change the returned strings.
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            }
            return result;
        }
    }

    /**
     * Returns the text at index i; an index with no element, such as i equal to sizeOfUriArray(),
     * throws IndexOutOfBoundsException.
     */
    public String getUriArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(URI_NAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the store's own XmlAnyURI objects in a fresh array, so editing an entry changes the
     * document but resizing the array does not.
     */
    public XmlAnyURI[] xgetUriArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(URI_NAME, targetList);
            XmlAnyURI[] result = new XmlAnyURI[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Typed lookup at index i, throwing IndexOutOfBoundsException when no element exists there.
     */
    public XmlAnyURI xgetUriArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(URI_NAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfUriArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(URI_NAME);
        }
    }

    /**
     * Replaces the whole list: arraySetterHelper makes the number of uri children match the array
     * and writes each string in order.
     */
    public void setUriArray(String[] uriArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(uriArray, URI_NAME);
        }
    }

    /**
     * Writes the text of an existing child only; it never grows the list, so i must be below
     * sizeOfUriArray().
     */
    public void setUriArray(int i, String uri) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(URI_NAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(uri);
        }
    }

    /**
     * Typed counterpart of setUriArray, copying each XmlAnyURI into the matching child.
     */
    public void xsetUriArray(XmlAnyURI[] uriArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(uriArray, URI_NAME);
        }
    }

    /**
     * Copies a typed value into the existing child at i, throwing IndexOutOfBoundsException when
     * it is missing.
     */
    public void xsetUriArray(int i, XmlAnyURI uri) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().find_element_user(URI_NAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(uri);
        }
    }

    /**
     * Inserts a new child at i and fills in its text; for example, inserting at 1 among three
     * children moves the old index 1 and 2 up to 2 and 3.
     */
    public void insertUri(int i, String uri) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().insert_element_user(URI_NAME, i);
            target.setStringValue(uri);
        }
    }

    /**
     * Appends a child after the existing ones and writes its text, so its index equals the size
     * before the call.
     */
    public void addUri(String uri) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().add_element_user(URI_NAME);
            target.setStringValue(uri);
        }
    }

    /**
     * Inserts an empty typed child at i and returns it for the caller to fill in.
     */
    public XmlAnyURI insertNewUri(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().insert_element_user(URI_NAME, i);
            return target;
        }
    }

    public XmlAnyURI addNewUri() {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = null;
            target = (XmlAnyURI) get_store().add_element_user(URI_NAME);
            return target;
        }
    }

    /**
     * Removes the child at i; later children each move down one place.
     */
    public void removeUri(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(URI_NAME, i);
        }
    }
}

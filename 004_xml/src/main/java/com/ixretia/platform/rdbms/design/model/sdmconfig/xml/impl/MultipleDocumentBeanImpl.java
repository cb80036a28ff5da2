/*
 * Binds an XML document whose root is an unqualified multiple element to Java accessors, and nests
 * the implementation of that element's own type, which holds a label, optional minOccurs and
 * maxOccurs strings, and an optional defaultValue of any XML content. Every accessor takes the
 * same path: lock the store's monitor, check the bean is still attached to its document, then
 * find, add, count or remove a named child through the XMLBeans type store. Setters reuse the
 * first existing child and create one only when none exists, while the addNew methods always
 * append a fresh child.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type bean.
 */
public class MultipleDocumentBeanImpl extends XmlComplexContentImpl implements MultipleDocumentBean
{
    /**
     * Key for store lookups; the empty namespace URI means only an unqualified multiple element
     * matches, not one in any namespace.
     */
    private static final QName MULTIPLE$0 = new QName("", "multiple");
    
    public MultipleDocumentBeanImpl(final SchemaType sType)
    {
        // The schema type goes to the base class, which uses it to decide which generated type
        // each child from the store takes.
        super(sType);
    }
    
    @Override
	public Multiple getMultiple()
    {
        // Locking on monitor() rather than on this serialises access with every other bean over
        // the same store, so a find followed by an add cannot interleave with another thread's
        // edit.
        synchronized (monitor())
        {
            // Fails fast if this bean has been detached from its document, instead of reading a
            // store it no longer belongs to.
            check_orphaned();
            Multiple target = null;
            // Index 0 asks for the first multiple child; the store gives null rather than throwing
            // when there is none.
            target = (Multiple)this.get_store().find_element_user(MULTIPLE$0, 0);
            if (target == null)
            {
                // Null means the document has no root element yet; setMultiple or addNewMultiple
                // creates it.
                return null;
            }
            return target;
        }
    }
    
    @Override
	public void setMultiple(final Multiple Multiple)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Multiple target = null;
            // Looking up the first child before adding keeps repeated calls to one element,
            // overwritten each time, instead of appending duplicates.
            target = (Multiple)this.get_store().find_element_user(MULTIPLE$0, 0);
            if (target == null)
            {
                target = (Multiple)this.get_store().add_element_user(MULTIPLE$0);
            }
            // set replaces the stored element's content with the content of the argument.
            target.set(Multiple);
        }
    }
    
    @Override
	public Multiple addNewMultiple()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Multiple target = null;
            // Unlike setMultiple this never looks for an existing child, so calling it twice
            // leaves two multiple elements, and getMultiple keeps returning the first.
            target = (Multiple)this.get_store().add_element_user(MULTIPLE$0);
            return target;
        }
    }
    /**
     * An XML multiple element.
     *
     * This is a complex type.
     */
    public static class MultipleImpl extends XmlComplexContentImpl implements Multiple
    {
        /**
         * Child element names of the multiple type, all unqualified; label has no isSet or unset
         * accessors, while minOccurs, maxOccurs and defaultValue have both.
         */
        private static final QName LABEL$0 = new QName("", "label");
        private static final QName MINOCCURS$2 = new QName("", "minOccurs");
        private static final QName MAXOCCURS$4 = new QName("", "maxOccurs");
        private static final QName DEFAULTVALUE$6 = new QName("", "defaultValue");
        
        public MultipleImpl(final SchemaType sType)
        {
            super(sType);
        }
        
        @Override
		public String getLabel()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)this.get_store().find_element_user(LABEL$0, 0);
                if (target == null)
                {
                    return null;
                }
                // Returns the lexical text of the first label child; xgetLabel returns the typed
                // node for the same child instead.
                return target.getStringValue();
            }
        }
        
        @Override
		public XmlString xgetLabel()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)this.get_store().find_element_user(LABEL$0, 0);
                // The node returned is the one in the document, so writing to it changes the
                // document directly; it is null when there is no label child.
                return target;
            }
        }
        
        @Override
		public void setLabel(final String label)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)this.get_store().find_element_user(LABEL$0, 0);
                if (target == null)
                {
                    // Created only when missing, so any number of setLabel calls leaves at most
                    // one label child that this method wrote.
                    target = (SimpleValue)this.get_store().add_element_user(LABEL$0);
                }
                target.setStringValue(label);
            }
        }
        
        @Override
		public void xsetLabel(final XmlString label)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)this.get_store().find_element_user(LABEL$0, 0);
                if (target == null)
                {
                    target = (XmlString)this.get_store().add_element_user(LABEL$0);
                }
                // The typed variant copies an XmlString's content in, rather than text, so the
                // value arrives already as a schema-typed node.
                target.set(label);
            }
        }
        
        @Override
		public String getMinOccurs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)this.get_store().find_element_user(MINOCCURS$2, 0);
                if (target == null)
                {
                    return null;
                }
                // minOccurs and maxOccurs are kept as XmlString text, so values such as 3 or
                // unbounded pass through unchanged and nothing here checks that they are numbers.
                return target.getStringValue();
            }
        }
        
        @Override
		public XmlString xgetMinOccurs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)this.get_store().find_element_user(MINOCCURS$2, 0);
                return target;
            }
        }
        
        @Override
		public boolean isSetMinOccurs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reports whether any minOccurs child exists, whatever its text, so an element
                // with empty text still counts as set.
                return this.get_store().count_elements(MINOCCURS$2) != 0;
            }
        }
        
        @Override
		public void setMinOccurs(final String minOccurs)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)this.get_store().find_element_user(MINOCCURS$2, 0);
                if (target == null)
                {
                    // Adding the child here is what makes isSetMinOccurs turn true after the first
                    // set.
                    target = (SimpleValue)this.get_store().add_element_user(MINOCCURS$2);
                }
                target.setStringValue(minOccurs);
            }
        }
        
        @Override
		public void xsetMinOccurs(final XmlString minOccurs)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)this.get_store().find_element_user(MINOCCURS$2, 0);
                if (target == null)
                {
                    target = (XmlString)this.get_store().add_element_user(MINOCCURS$2);
                }
                target.set(minOccurs);
            }
        }
        
        @Override
		public void unsetMinOccurs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the first minOccurs child and does not check for it first, so
                // isSetMinOccurs tells whether there is one to remove.
                this.get_store().remove_element(MINOCCURS$2, 0);
            }
        }
        
        @Override
		public String getMaxOccurs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)this.get_store().find_element_user(MAXOCCURS$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        @Override
		public XmlString xgetMaxOccurs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)this.get_store().find_element_user(MAXOCCURS$4, 0);
                return target;
            }
        }
        
        @Override
		public boolean isSetMaxOccurs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test for maxOccurs, independent of minOccurs; either can be set without
                // the other.
                return this.get_store().count_elements(MAXOCCURS$4) != 0;
            }
        }
        
        @Override
		public void setMaxOccurs(final String maxOccurs)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)this.get_store().find_element_user(MAXOCCURS$4, 0);
                if (target == null)
                {
                    target = (SimpleValue)this.get_store().add_element_user(MAXOCCURS$4);
                }
                target.setStringValue(maxOccurs);
            }
        }
        
        @Override
		public void xsetMaxOccurs(final XmlString maxOccurs)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)this.get_store().find_element_user(MAXOCCURS$4, 0);
                if (target == null)
                {
                    target = (XmlString)this.get_store().add_element_user(MAXOCCURS$4);
                }
                target.set(maxOccurs);
            }
        }
        
        @Override
		public void unsetMaxOccurs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Like unsetMinOccurs, removes the first maxOccurs child only and makes no
                // presence check itself.
                this.get_store().remove_element(MAXOCCURS$4, 0);
            }
        }
        
        @Override
		public XmlObject getDefaultValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlObject target = null;
                // defaultValue is typed as plain XmlObject, so the node found may hold any element
                // content and callers must inspect or cast it.
                target = (XmlObject)this.get_store().find_element_user(DEFAULTVALUE$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        @Override
		public boolean isSetDefaultValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Tells an absent defaultValue apart from one that is present, which
                // getDefaultValue also signals by returning null.
                return this.get_store().count_elements(DEFAULTVALUE$6) != 0;
            }
        }
        
        @Override
		public void setDefaultValue(final XmlObject defaultValue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlObject target = null;
                target = (XmlObject)this.get_store().find_element_user(DEFAULTVALUE$6, 0);
                if (target == null)
                {
                    target = (XmlObject)this.get_store().add_element_user(DEFAULTVALUE$6);
                }
                // Replaces the content of the existing or newly added defaultValue child with that
                // of the given object, nested elements included.
                target.set(defaultValue);
            }
        }
        
        @Override
		public XmlObject addNewDefaultValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlObject target = null;
                // Appends an empty defaultValue child for the caller to fill in; if one already
                // existed, getDefaultValue still returns the earlier first child.
                target = (XmlObject)this.get_store().add_element_user(DEFAULTVALUE$6);
                return target;
            }
        }
        
        @Override
		public void unsetDefaultValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Drops the first defaultValue child only, with no presence check here;
                // isSetDefaultValue says whether one exists.
                this.get_store().remove_element(DEFAULTVALUE$6, 0);
            }
        }
    }
}

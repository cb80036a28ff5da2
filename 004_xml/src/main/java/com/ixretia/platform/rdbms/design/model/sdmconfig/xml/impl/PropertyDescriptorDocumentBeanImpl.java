/*
 * Binds an XML document whose root is one propertyDescriptor element, and that element's content,
 * to typed Java accessors over the XMLBeans store. The outer class reads, replaces or appends the
 * root child. The nested class does the same for the child elements label, description, xmlSchema,
 * annotations, range, relationship, defaultValue, multiple and deprecated, and for the attributes
 * system and uri. Each accessor takes the shared monitor, checks that the object is still
 * attached, and looks the node up in the store by its no-namespace QName. Setters reuse the first
 * match or create one, so repeated sets overwrite rather than add.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MultipleDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RelationshipDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Holds no fields of its own beyond the static QName; all state lives in the store returned by
 * get_store(), which is shared with every other view onto the same document.
 */
public class PropertyDescriptorDocumentBeanImpl extends XmlComplexContentImpl
	implements PropertyDescriptorDocumentBean
{
	/**
	 * The SchemaType handed to the base class tells the store which Java type to build for each
	 * child it creates or finds, and that is what makes the casts in the accessors below hold.
	 */
	public PropertyDescriptorDocumentBeanImpl(SchemaType sType)
	{
		super(sType);
	}

	/**
	 * The empty namespace URI means only a propertyDescriptor element in no namespace is matched;
	 * the same local name in any namespace is not found by these accessors.
	 */
	private static final QName PROPERTYDESCRIPTOR = new QName("", "propertyDescriptor");

	public PropertyDescriptorDocumentBean.PropertyDescriptor getPropertyDescriptor()
	{
		// Every accessor in this file locks on monitor() so reads and writes on one document run
		// one at a time, and check_orphaned fails fast when this object has been detached from its
		// store.
		synchronized (monitor())
		{
			check_orphaned();
			PropertyDescriptorDocumentBean.PropertyDescriptor target = null;
			// find_element_user with index 0 yields the first matching child or null, so the null
			// branch below only makes the absent case explicit.
			target = (PropertyDescriptorDocumentBean.PropertyDescriptor)this.get_store()
				.find_element_user(PROPERTYDESCRIPTOR, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * Copies the content of the argument into the existing root child, creating that child first
	 * when there is none; the argument object itself is not placed in the document.
	 */
	public void setPropertyDescriptor(PropertyDescriptorDocumentBean.PropertyDescriptor propertyDescriptor)
	{
		synchronized (monitor())
		{
			check_orphaned();
			PropertyDescriptorDocumentBean.PropertyDescriptor target = null;
			target = (PropertyDescriptorDocumentBean.PropertyDescriptor)this.get_store()
				.find_element_user(PROPERTYDESCRIPTOR, 0);
			if (target == null)
			{
				target = (PropertyDescriptorDocumentBean.PropertyDescriptor)this.get_store()
					.add_element_user(PROPERTYDESCRIPTOR);
			}
			target.set(propertyDescriptor);
		}
	}

	/**
	 * Always appends, even when a root child already exists: after two calls the store holds two,
	 * and getPropertyDescriptor still returns the first at index 0.
	 */
	public PropertyDescriptorDocumentBean.PropertyDescriptor addNewPropertyDescriptor()
	{
		synchronized (monitor())
		{
			check_orphaned();
			PropertyDescriptorDocumentBean.PropertyDescriptor target = null;
			target = (PropertyDescriptorDocumentBean.PropertyDescriptor)this.get_store()
				.add_element_user(PROPERTYDESCRIPTOR);
			return target;
		}
	}

	/**
	 * An XML propertyDescriptor(@).
	 * 
	 * This is a complex type.
	 */
	public static class PropertyDescriptorImpl extends XmlComplexContentImpl
		implements PropertyDescriptorDocumentBean.PropertyDescriptor
	{
		/**
		 * Like the outer class, keeps all state in the store; elements are addressed by name and
		 * index 0, attributes by name alone.
		 */
		public PropertyDescriptorImpl(SchemaType sType)
		{
			super(sType);
		}

		/**
		 * The first nine names are used only with the element calls (find, add, count,
		 * remove_element) and the last two only with the attribute calls, so moving a name between
		 * the groups changes whether it is read as a child element or as an attribute.
		 */
		private static final QName LABEL = new QName("", "label");
		private static final QName DESCRIPTION = new QName("", "description");
		private static final QName XMLSCHEMA = new QName("", "xmlSchema");
		private static final QName ANNOTATIONS = new QName("", "annotations");
		private static final QName RANGE = new QName("", "range");
		private static final QName RELATIONSHIP = new QName("", "relationship");
		private static final QName DEFAULTVALUE = new QName("", "defaultValue");
		private static final QName MULTIPLE = new QName("", "multiple");
		private static final QName DEPRECATED = new QName("", "deprecated");
		private static final QName SYSTEM = new QName("", "system");
		private static final QName URI = new QName("", "uri");

		/**
		 * Returns the text of the first label element as a copied string; null means no label
		 * element exists at all.
		 */
		public String getLabel()
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_element_user(LABEL, 0);
				if (target == null)
				{
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Returns the live XmlString node or null, so a change made through the result lands in
		 * the document directly, unlike getLabel which hands back a plain string.
		 */
		public XmlString xgetLabel()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlString target = null;
				target = (XmlString)this.get_store().find_element_user(LABEL, 0);
				return target;
			}
		}

		/**
		 * Creates the label element on first use and then overwrites its text; calling this twice
		 * leaves one label element holding the second value.
		 */
		public void setLabel(String label)
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_element_user(LABEL, 0);
				if (target == null)
				{
					target = (SimpleValue)this.get_store().add_element_user(LABEL);
				}
				target.setStringValue(label);
			}
		}

		/**
		 * Copies the value of the given XmlString into the store's node rather than inserting the
		 * argument, so later changes to the argument do not reach the document.
		 */
		public void xsetLabel(XmlString label)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlString target = null;
				target = (XmlString)this.get_store().find_element_user(LABEL, 0);
				if (target == null)
				{
					target = (XmlString)this.get_store().add_element_user(LABEL);
				}
				target.set(label);
			}
		}

		/**
		 * Same lookup as getLabel, against the description element; label and description have no
		 * isSet or unset accessors, so once created they can only be overwritten.
		 */
		public String getDescription()
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_element_user(DESCRIPTION, 0);
				if (target == null)
				{
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Live node, or null when description is absent.
		 */
		public XmlString xgetDescription()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlString target = null;
				target = (XmlString)this.get_store().find_element_user(DESCRIPTION, 0);
				return target;
			}
		}

		/**
		 * Find-or-create, then overwrite the text; at most one description element results from
		 * repeated calls.
		 */
		public void setDescription(String description)
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_element_user(DESCRIPTION, 0);
				if (target == null)
				{
					target = (SimpleValue)this.get_store().add_element_user(DESCRIPTION);
				}
				target.setStringValue(description);
			}
		}

		/**
		 * Value copy into the existing or newly added description node.
		 */
		public void xsetDescription(XmlString description)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlString target = null;
				target = (XmlString)this.get_store().find_element_user(DESCRIPTION, 0);
				if (target == null)
				{
					target = (XmlString)this.get_store().add_element_user(DESCRIPTION);
				}
				target.set(description);
			}
		}

		/**
		 * Returns the live child object, not a copy; edits made through it change this document.
		 */
		public XmlSchemaDocumentBean.XmlSchema getXmlSchema()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlSchemaDocumentBean.XmlSchema target = null;
				target = (XmlSchemaDocumentBean.XmlSchema)this.get_store()
					.find_element_user(XMLSCHEMA, 0);
				if (target == null)
				{
					return null;
				}
				return target;
			}
		}

		/**
		 * Replaces the content of the first xmlSchema child via set, adding an empty child first
		 * when none exists.
		 */
		public void setXmlSchema(XmlSchemaDocumentBean.XmlSchema xmlSchema)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlSchemaDocumentBean.XmlSchema target = null;
				target = (XmlSchemaDocumentBean.XmlSchema)this.get_store()
					.find_element_user(XMLSCHEMA, 0);
				if (target == null)
				{
					target = (XmlSchemaDocumentBean.XmlSchema)this.get_store()
						.add_element_user(XMLSCHEMA);
				}
				target.set(xmlSchema);
			}
		}

		/**
		 * Appends unconditionally, so calling it when an xmlSchema child already exists yields a
		 * second one that getXmlSchema never returns.
		 */
		public XmlSchemaDocumentBean.XmlSchema addNewXmlSchema()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlSchemaDocumentBean.XmlSchema target = null;
				target = (XmlSchemaDocumentBean.XmlSchema)this.get_store()
					.add_element_user(XMLSCHEMA);
				return target;
			}
		}

		/**
		 * Null here means the optional annotations element is absent; isSetAnnotations gives the
		 * same answer without fetching the node.
		 */
		public AnnotationsDocumentBean.Annotations getAnnotations()
		{
			synchronized (monitor())
			{
				check_orphaned();
				AnnotationsDocumentBean.Annotations target = null;
				target = (AnnotationsDocumentBean.Annotations)this.get_store()
					.find_element_user(ANNOTATIONS, 0);
				if (target == null)
				{
					return null;
				}
				return target;
			}
		}

		/**
		 * Counts all annotations children, so this stays true while at least one remains,
		 * including after duplicates were appended by addNewAnnotations.
		 */
		public boolean isSetAnnotations()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return this.get_store().count_elements(ANNOTATIONS) != 0;
			}
		}

		/**
		 * Overwrites the first annotations child's content, or adds one and fills it.
		 */
		public void setAnnotations(AnnotationsDocumentBean.Annotations annotations)
		{
			synchronized (monitor())
			{
				check_orphaned();
				AnnotationsDocumentBean.Annotations target = null;
				target = (AnnotationsDocumentBean.Annotations)this.get_store()
					.find_element_user(ANNOTATIONS, 0);
				if (target == null)
				{
					target = (AnnotationsDocumentBean.Annotations)this.get_store()
						.add_element_user(ANNOTATIONS);
				}
				target.set(annotations);
			}
		}

		/**
		 * Appends a new empty annotations element and returns it for the caller to fill.
		 */
		public AnnotationsDocumentBean.Annotations addNewAnnotations()
		{
			synchronized (monitor())
			{
				check_orphaned();
				AnnotationsDocumentBean.Annotations target = null;
				target = (AnnotationsDocumentBean.Annotations)this.get_store()
					.add_element_user(ANNOTATIONS);
				return target;
			}
		}

		/**
		 * Removes only the child at index 0; after two addNewAnnotations calls one element remains
		 * and isSetAnnotations still returns true.
		 */
		public void unsetAnnotations()
		{
			synchronized (monitor())
			{
				check_orphaned();
				this.get_store().remove_element(ANNOTATIONS, 0);
			}
		}

		/**
		 * Live range child or null when absent.
		 */
		public RangeDocumentBean.Range getRange()
		{
			synchronized (monitor())
			{
				check_orphaned();
				RangeDocumentBean.Range target = null;
				target = (RangeDocumentBean.Range)this.get_store().find_element_user(RANGE, 0);
				if (target == null)
				{
					return null;
				}
				return target;
			}
		}

		/**
		 * True when one or more range children exist.
		 */
		public boolean isSetRange()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return this.get_store().count_elements(RANGE) != 0;
			}
		}

		/**
		 * Find-or-create, then copy the argument's content into the node.
		 */
		public void setRange(RangeDocumentBean.Range range)
		{
			synchronized (monitor())
			{
				check_orphaned();
				RangeDocumentBean.Range target = null;
				target = (RangeDocumentBean.Range)this.get_store().find_element_user(RANGE, 0);
				if (target == null)
				{
					target = (RangeDocumentBean.Range)this.get_store().add_element_user(RANGE);
				}
				target.set(range);
			}
		}

		/**
		 * Appends without checking for an existing range child.
		 */
		public RangeDocumentBean.Range addNewRange()
		{
			synchronized (monitor())
			{
				check_orphaned();
				RangeDocumentBean.Range target = null;
				target = (RangeDocumentBean.Range)this.get_store().add_element_user(RANGE);
				return target;
			}
		}

		/**
		 * Removes the first range child only.
		 */
		public void unsetRange()
		{
			synchronized (monitor())
			{
				check_orphaned();
				this.get_store().remove_element(RANGE, 0);
			}
		}

		/**
		 * Live relationship child or null when the optional element is absent.
		 */
		public RelationshipDocumentBean.Relationship getRelationship()
		{
			synchronized (monitor())
			{
				check_orphaned();
				RelationshipDocumentBean.Relationship target = null;
				target = (RelationshipDocumentBean.Relationship)this.get_store()
					.find_element_user(RELATIONSHIP, 0);
				if (target == null)
				{
					return null;
				}
				return target;
			}
		}

		/**
		 * Presence test by count, true for one or more relationship children.
		 */
		public boolean isSetRelationship()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return this.get_store().count_elements(RELATIONSHIP) != 0;
			}
		}

		/**
		 * Copies the argument into the first relationship child, creating it when missing.
		 */
		public void setRelationship(RelationshipDocumentBean.Relationship relationship)
		{
			synchronized (monitor())
			{
				check_orphaned();
				RelationshipDocumentBean.Relationship target = null;
				target = (RelationshipDocumentBean.Relationship)this.get_store()
					.find_element_user(RELATIONSHIP, 0);
				if (target == null)
				{
					target = (RelationshipDocumentBean.Relationship)this.get_store()
						.add_element_user(RELATIONSHIP);
				}
				target.set(relationship);
			}
		}

		/**
		 * Appends a fresh relationship element, even beside an existing one.
		 */
		public RelationshipDocumentBean.Relationship addNewRelationship()
		{
			synchronized (monitor())
			{
				check_orphaned();
				RelationshipDocumentBean.Relationship target = null;
				target = (RelationshipDocumentBean.Relationship)this.get_store()
					.add_element_user(RELATIONSHIP);
				return target;
			}
		}

		/**
		 * Removes only the relationship at index 0.
		 */
		public void unsetRelationship()
		{
			synchronized (monitor())
			{
				check_orphaned();
				this.get_store().remove_element(RELATIONSHIP, 0);
			}
		}

		/**
		 * Cast only to XmlObject, so these accessors impose no particular type on the default's
		 * content and callers must work with it through the generic XmlObject interface.
		 */
		public XmlObject getDefaultValue()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlObject target = null;
				target = (XmlObject)this.get_store().find_element_user(DEFAULTVALUE, 0);
				if (target == null)
				{
					return null;
				}
				return target;
			}
		}

		/**
		 * True when at least one defaultValue element is present.
		 */
		public boolean isSetDefaultValue()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return this.get_store().count_elements(DEFAULTVALUE) != 0;
			}
		}

		/**
		 * Copies the given object's content into the first defaultValue element, adding it when
		 * absent.
		 */
		public void setDefaultValue(XmlObject defaultValue)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlObject target = null;
				target = (XmlObject)this.get_store().find_element_user(DEFAULTVALUE, 0);
				if (target == null)
				{
					target = (XmlObject)this.get_store().add_element_user(DEFAULTVALUE);
				}
				target.set(defaultValue);
			}
		}

		/**
		 * Appends a new empty defaultValue element.
		 */
		public XmlObject addNewDefaultValue()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlObject target = null;
				target = (XmlObject)this.get_store().add_element_user(DEFAULTVALUE);
				return target;
			}
		}

		/**
		 * Removes the first defaultValue element only.
		 */
		public void unsetDefaultValue()
		{
			synchronized (monitor())
			{
				check_orphaned();
				this.get_store().remove_element(DEFAULTVALUE, 0);
			}
		}

		public MultipleDocumentBean.Multiple getMultiple()
		{
			synchronized (monitor())
			{
				check_orphaned();
				MultipleDocumentBean.Multiple target = null;
				target = (MultipleDocumentBean.Multiple)this.get_store().find_element_user(
					MULTIPLE, 0);
				if (target == null)
				{
					return null;
				}
				return target;
			}
		}

		public boolean isSetMultiple()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return this.get_store().count_elements(MULTIPLE) != 0;
			}
		}

		public void setMultiple(MultipleDocumentBean.Multiple multiple)
		{
			synchronized (monitor())
			{
				check_orphaned();
				MultipleDocumentBean.Multiple target = null;
				target = (MultipleDocumentBean.Multiple)this.get_store().find_element_user(
					MULTIPLE, 0);
				if (target == null)
				{
					target = (MultipleDocumentBean.Multiple)this.get_store().add_element_user(
						MULTIPLE);
				}
				target.set(multiple);
			}
		}

		public MultipleDocumentBean.Multiple addNewMultiple()
		{
			synchronized (monitor())
			{
				check_orphaned();
				MultipleDocumentBean.Multiple target = null;
				target = (MultipleDocumentBean.Multiple)this.get_store().add_element_user(
					MULTIPLE);
				return target;
			}
		}

		public void unsetMultiple()
		{
			synchronized (monitor())
			{
				check_orphaned();
				this.get_store().remove_element(MULTIPLE, 0);
			}
		}

		/**
		 * An absent deprecated element reads as false, the same as an explicit false; use
		 * isSetDeprecated to tell the two apart, for example to keep a document without the
		 * element unchanged.
		 */
		public boolean getDeprecated()
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_element_user(DEPRECATED, 0);
				if (target == null)
				{
					return false;
				}
				return target.getBooleanValue();
			}
		}

		/**
		 * Live XmlBoolean node or null, which keeps the absent case visible.
		 */
		public XmlBoolean xgetDeprecated()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlBoolean target = null;
				target = (XmlBoolean)this.get_store().find_element_user(DEPRECATED, 0);
				return target;
			}
		}

		/**
		 * Counts elements, so true for one or more deprecated children.
		 */
		public boolean isSetDeprecated()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return this.get_store().count_elements(DEPRECATED) != 0;
			}
		}

		/**
		 * Creates the deprecated element when missing, then stores the boolean as its text.
		 */
		public void setDeprecated(boolean deprecated)
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_element_user(DEPRECATED, 0);
				if (target == null)
				{
					target = (SimpleValue)this.get_store().add_element_user(DEPRECATED);
				}
				target.setBooleanValue(deprecated);
			}
		}

		/**
		 * Copies the XmlBoolean's value into the existing or newly added node.
		 */
		public void xsetDeprecated(XmlBoolean deprecated)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlBoolean target = null;
				target = (XmlBoolean)this.get_store().find_element_user(DEPRECATED, 0);
				if (target == null)
				{
					target = (XmlBoolean)this.get_store().add_element_user(DEPRECATED);
				}
				target.set(deprecated);
			}
		}

		/**
		 * Removes the element at index 0; getDeprecated then returns false again once no
		 * deprecated element is left.
		 */
		public void unsetDeprecated()
		{
			synchronized (monitor())
			{
				check_orphaned();
				this.get_store().remove_element(DEPRECATED, 0);
			}
		}

		/**
		 * system is an attribute, so the lookup takes only a name with no index; a missing
		 * attribute reads as false.
		 */
		public boolean getSystem()
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_attribute_user(SYSTEM);
				if (target == null)
				{
					return false;
				}
				return target.getBooleanValue();
			}
		}

		/**
		 * Live attribute value or null when system is not present.
		 */
		public XmlBoolean xgetSystem()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlBoolean target = null;
				target = (XmlBoolean)this.get_store().find_attribute_user(SYSTEM);
				return target;
			}
		}

		/**
		 * Tests for the attribute's node rather than counting, as an element carries at most one
		 * attribute of a given name.
		 */
		public boolean isSetSystem()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return this.get_store().find_attribute_user(SYSTEM) != null;
			}
		}

		/**
		 * Adds the system attribute when missing, then writes the boolean into it.
		 */
		public void setSystem(boolean system)
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_attribute_user(SYSTEM);
				if (target == null)
				{
					target = (SimpleValue)this.get_store().add_attribute_user(SYSTEM);
				}
				target.setBooleanValue(system);
			}
		}

		/**
		 * Copies the given XmlBoolean into the attribute, creating it first if needed.
		 */
		public void xsetSystem(XmlBoolean system)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlBoolean target = null;
				target = (XmlBoolean)this.get_store().find_attribute_user(SYSTEM);
				if (target == null)
				{
					target = (XmlBoolean)this.get_store().add_attribute_user(SYSTEM);
				}
				target.set(system);
			}
		}

		/**
		 * Removes the system attribute so that getSystem falls back to false.
		 */
		public void unsetSystem()
		{
			synchronized (monitor())
			{
				check_orphaned();
				this.get_store().remove_attribute(SYSTEM);
			}
		}

		/**
		 * Reads the uri attribute as a string; an absent attribute gives null, and no isSet or
		 * unset accessor for uri exists in this class.
		 */
		public String getUri()
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_attribute_user(URI);
				if (target == null)
				{
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Live XmlAnyURI attribute value, or null when uri is absent.
		 */
		public XmlAnyURI xgetUri()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlAnyURI target = null;
				target = (XmlAnyURI)this.get_store().find_attribute_user(URI);
				return target;
			}
		}

		/**
		 * Adds the uri attribute on first use, then sets its text to the given string.
		 */
		public void setUri(String uri)
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)this.get_store().find_attribute_user(URI);
				if (target == null)
				{
					target = (SimpleValue)this.get_store().add_attribute_user(URI);
				}
				target.setStringValue(uri);
			}
		}

		/**
		 * Copies the value of the given XmlAnyURI into the uri attribute, adding the attribute
		 * when it is absent.
		 */
		public void xsetUri(XmlAnyURI uri)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlAnyURI target = null;
				target = (XmlAnyURI)this.get_store().find_attribute_user(URI);
				if (target == null)
				{
					target = (XmlAnyURI)this.get_store().add_attribute_user(URI);
				}
				target.set(uri);
			}
		}
	}
}

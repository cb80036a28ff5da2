/* Part of the stand-in for the web-services runtime's data binding (outside code): maps Java beans (getter/setter
 * pairs) to XML and back, guided by the schema element in the context. A property is written as an attribute when
 * the element's complex type declares an attribute of that name, as a child element when it declares such an element
 * (named and qualified as declared; arrays repeat the element); a property "any" carries DOM elements. Without schema
 * information simple values become attributes and beans child elements in the parent's namespace. Simple values are
 * strings, numbers, booleans, dates (xsd:dateTime), byte[] (base64), QNames and enumeration classes (constants with
 * getValue()). Reading accepts a property as attribute or element alike, matching names without regard to case. */
package org.idoox.wasp.serialization;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.idoox.wasp.serialization.xsdbuiltin.DateTime;
import org.idoox.xml.Token;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.idoox.xml.schema.ComplexType;
import org.idoox.xml.schema.Member;
import org.idoox.xmlrpc.MessageCreatingException;
import org.idoox.xmlrpc.MessageProcessingException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class BeanXMLBinder implements XMLSerializer, XMLDeserializer {
    static final String KIND = "ixretia:xmlser/1.0";
    static final BeanXMLBinder INSTANCE = new BeanXMLBinder();

    private BeanXMLBinder() {
    }

    // ---------------------------------------------------------------- writing

    public void serialize(TokenWriter writer, Object object, SerializationContext context, SerializationChain chain)
            throws IOException, MessageCreatingException {
        Member member = context.getCurrentConstruct();
        if (member == null) {
            throw new MessageCreatingException("No schema element to serialize " + object.getClass().getName() + " as");
        }
        try {
            write(writer, member.getName(), member.getComplexType(), object);
        } catch (ReflectiveOperationException e) {
            throw new MessageCreatingException("Cannot serialize " + object.getClass().getName(), e);
        }
    }

    private void write(TokenWriter writer, QName name, ComplexType type, Object value) throws IOException, ReflectiveOperationException {
        if (value instanceof Element) {
            writer.writeElement((Element) value);
            return;
        }
        writer.enter(name.getNamespaceURI(), name.getLocalPart());
        if (value instanceof QName && ((QName) value).getNamespaceURI().length() > 0) {
            // a QName value keeps its namespace: a prefix bound to it on this element
            QName q = (QName) value;
            String prefix = q.getPrefix().length() > 0 ? q.getPrefix() : "qn";
            writer.setPrefixForNamespace(prefix, q.getNamespaceURI());
            writer.writeContent(prefix + ":" + q.getLocalPart());
            writer.leave();
            return;
        }
        if (isSimple(value.getClass())) {
            writer.writeContent(toText(value));
            writer.leave();
            return;
        }
        List<PropertyDescriptor> props = properties(value.getClass());
        List<Object[]> elements = new ArrayList<Object[]>();
        PropertyDescriptor textProp = null;
        for (PropertyDescriptor p : props) {
            Object v = p.getReadMethod().invoke(value);
            if (v == null) {
                continue;
            }
            String pname = p.getName();
            QName attr = type == null ? null : findAttribute(type, pname);
            Member child = type == null ? null : findElement(type, pname);
            Class ptype = p.getPropertyType();
            Class itemType = ptype.isArray() && ptype != byte[].class ? ptype.getComponentType() : ptype;
            if ("any".equals(pname) && Element.class.isAssignableFrom(itemType)) {
                elements.add(new Object[] {null, null, v});
            } else if (attr != null) {
                writer.writeAttribute(attr.getNamespaceURI(), attr.getLocalPart(), toText(v));
            } else if (child != null) {
                elements.add(new Object[] {child.getName(), child.getComplexType(), v});
            } else if (("value".equals(pname) || "_value".equals(pname)) && isSimple(ptype) && type != null
                    && type.getElements().isEmpty()) {
                textProp = p;
            } else if (isSimple(ptype)) {
                writer.writeAttribute("", pname, toText(v));
            } else {
                elements.add(new Object[] {new QName(name.getNamespaceURI(), pname), null, v});
            }
        }
        if (type != null) {
            // child elements in the order of the schema
            List<Object[]> ordered = new ArrayList<Object[]>();
            for (Member m : type.getElements()) {
                for (Object[] e : elements) {
                    if (m.getName().equals(e[0])) {
                        ordered.add(e);
                    }
                }
            }
            for (Object[] e : elements) {
                if (!ordered.contains(e)) {
                    ordered.add(e);
                }
            }
            elements = ordered;
        }
        if (textProp != null) {
            writer.writeContent(toText(textProp.getReadMethod().invoke(value)));
        }
        for (Object[] e : elements) {
            Object v = e[2];
            if (v.getClass().isArray() && v.getClass() != byte[].class) {
                for (int i = 0; i < Array.getLength(v); i++) {
                    Object item = Array.get(v, i);
                    if (item != null) {
                        write(writer, (QName) e[0], (ComplexType) e[1], item);
                    }
                }
            } else {
                write(writer, (QName) e[0], (ComplexType) e[1], v);
            }
        }
        writer.leave();
    }

    private static QName findAttribute(ComplexType type, String property) {
        for (QName a : type.getAttributes()) {
            if (same(a.getLocalPart(), property)) {
                return a;
            }
        }
        return null;
    }

    private static Member findElement(ComplexType type, String property) {
        for (Member m : type.getElements()) {
            if (same(m.getName().getLocalPart(), property)) {
                return m;
            }
        }
        return null;
    }

    private static boolean same(String xmlName, String property) {
        return norm(xmlName).equals(norm(property));
    }

    private static String norm(String name) {
        return name.replace("-", "").replace("_", "").toLowerCase();
    }

    /** Readable and writable properties in the order the class declares its fields. */
    private static List<PropertyDescriptor> properties(Class type) throws ReflectiveOperationException {
        PropertyDescriptor[] all;
        try {
            all = Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors();
        } catch (IntrospectionException e) {
            throw new ReflectiveOperationException(e);
        }
        Map<String, PropertyDescriptor> byName = new LinkedHashMap<String, PropertyDescriptor>();
        for (PropertyDescriptor p : all) {
            if (p.getReadMethod() != null && p.getWriteMethod() != null) {
                byName.put(p.getName(), p);
            }
        }
        List<PropertyDescriptor> ordered = new ArrayList<PropertyDescriptor>();
        List<Class> hierarchy = new ArrayList<Class>();
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class c : hierarchy) {
            for (Field f : c.getDeclaredFields()) {
                PropertyDescriptor p = byName.remove(f.getName());
                if (p != null) {
                    ordered.add(p);
                }
            }
        }
        ordered.addAll(byName.values());
        return ordered;
    }

    // ---------------------------------------------------------------- simple values

    private static boolean isSimple(Class c) {
        return c.isPrimitive() || c == String.class || Number.class.isAssignableFrom(c) || c == Boolean.class
                || c == Character.class || Date.class.isAssignableFrom(c) || Calendar.class.isAssignableFrom(c)
                || c == byte[].class || c == QName.class || c.isEnum() || isEnumeration(c);
    }

    /** A class of constants: a getValue() text, no public no-argument constructor. */
    private static boolean isEnumeration(Class c) {
        try {
            if (c.getMethod("getValue").getReturnType() != String.class) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            return false;
        }
        try {
            return !Modifier.isPublic(c.getConstructor().getModifiers());
        } catch (NoSuchMethodException e) {
            return true;
        }
    }

    private static String toText(Object v) throws ReflectiveOperationException {
        if (v instanceof Date) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.format((Date) v);
        } else if (v instanceof Calendar) {
            return toText(((Calendar) v).getTime());
        } else if (v instanceof byte[]) {
            return java.util.Base64.getEncoder().encodeToString((byte[]) v);
        } else if (v instanceof QName) {
            return ((QName) v).getLocalPart();
        } else if (v instanceof Enum) {
            return ((Enum) v).name();
        } else if (isEnumeration(v.getClass())) {
            return (String) v.getClass().getMethod("getValue").invoke(v);
        }
        return v.toString();
    }

    private static Object fromText(Class c, String s, Element context) throws ReflectiveOperationException {
        if (c == String.class || c == Object.class) {
            return s;
        }
        s = s.trim();
        if (c == int.class || c == Integer.class) {
            return Integer.valueOf(s);
        } else if (c == long.class || c == Long.class) {
            return Long.valueOf(s);
        } else if (c == short.class || c == Short.class) {
            return Short.valueOf(s);
        } else if (c == byte.class || c == Byte.class) {
            return Byte.valueOf(s);
        } else if (c == double.class || c == Double.class) {
            return Double.valueOf(s);
        } else if (c == float.class || c == Float.class) {
            return Float.valueOf(s);
        } else if (c == boolean.class || c == Boolean.class) {
            return Boolean.valueOf("true".equals(s) || "1".equals(s));
        } else if (c == char.class || c == Character.class) {
            return Character.valueOf(s.charAt(0));
        } else if (c == BigDecimal.class) {
            return new BigDecimal(s);
        } else if (c == BigInteger.class) {
            return new BigInteger(s);
        } else if (Date.class.isAssignableFrom(c)) {
            return new DateTime(s).toJavaUtilDate();
        } else if (Calendar.class.isAssignableFrom(c)) {
            Calendar cal = new GregorianCalendar();
            cal.setTime(new DateTime(s).toJavaUtilDate());
            return cal;
        } else if (c == byte[].class) {
            return java.util.Base64.getMimeDecoder().decode(s);
        } else if (c == QName.class) {
            int colon = s.indexOf(':');
            String ns = context.lookupNamespaceURI(colon < 0 ? null : s.substring(0, colon));
            return new QName(ns == null ? "" : ns, s.substring(colon + 1));
        } else if (c.isEnum()) {
            return Enum.valueOf(c, s);
        }
        for (Field f : c.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                Object constant = f.get(null);
                if (s.equals(toText(constant))) {
                    return constant;
                }
            }
        }
        throw new IllegalArgumentException("'" + s + "' is not a value of " + c.getName());
    }

    // ---------------------------------------------------------------- reading

    public Object deserialize(Tokenizer tokenizer, Token token, Class type, DeserializationContext context, DeserializationChain chain)
            throws IOException, MessageProcessingException, TokenizerException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        Element element = tokenizer.getDOMRepresentation(document);
        try {
            return read(element, type);
        } catch (ReflectiveOperationException e) {
            throw new MessageProcessingException("Cannot read " + type.getName() + " from " + element.getLocalName(), e);
        } catch (IllegalArgumentException e) {
            throw new MessageProcessingException("Cannot read " + type.getName() + " from " + element.getLocalName() + ": "
                    + e.getMessage(), e);
        }
    }

    private Object read(Element element, Class type) throws ReflectiveOperationException {
        if (Element.class.isAssignableFrom(type)) {
            return element;
        }
        if ("true".equals(element.getAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "nil"))) {
            return null;
        }
        if (isSimple(type)) {
            return fromText(type, element.getTextContent(), element);
        }
        Object bean = type.getConstructor().newInstance();
        Map<String, PropertyDescriptor> props = new LinkedHashMap<String, PropertyDescriptor>();
        for (PropertyDescriptor p : properties(type)) {
            props.put(norm(p.getName()), p);
        }
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            String ns = a.getNamespaceURI();
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(ns) || XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI.equals(ns)) {
                continue;
            }
            PropertyDescriptor p = props.get(norm(a.getLocalName() != null ? a.getLocalName() : a.getName()));
            if (p != null && isSimple(p.getPropertyType())) {
                p.getWriteMethod().invoke(bean, fromText(p.getPropertyType(), a.getValue(), element));
            }
        }
        Map<PropertyDescriptor, List<Object>> collected = new LinkedHashMap<PropertyDescriptor, List<Object>>();
        PropertyDescriptor any = props.get("any");
        boolean children = false;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            children = true;
            Element child = (Element) n;
            PropertyDescriptor p = props.get(norm(child.getLocalName()));
            if (p == null || p == any) {
                p = any;
            }
            if (p == null) {
                continue;
            }
            List<Object> values = collected.get(p);
            if (values == null) {
                values = new ArrayList<Object>();
                collected.put(p, values);
            }
            Class ptype = p.getPropertyType();
            Class itemType = ptype.isArray() && ptype != byte[].class ? ptype.getComponentType() : ptype;
            values.add(read(child, itemType));
        }
        for (Map.Entry<PropertyDescriptor, List<Object>> e : collected.entrySet()) {
            Class ptype = e.getKey().getPropertyType();
            List<Object> values = e.getValue();
            Object v;
            if (ptype.isArray() && ptype != byte[].class) {
                v = Array.newInstance(ptype.getComponentType(), values.size());
                for (int i = 0; i < values.size(); i++) {
                    Array.set(v, i, values.get(i));
                }
            } else {
                v = values.get(0);
            }
            e.getKey().getWriteMethod().invoke(bean, v);
        }
        if (!children) {
            PropertyDescriptor text = props.get("value");
            if (text != null && isSimple(text.getPropertyType()) && element.getTextContent().length() > 0) {
                text.getWriteMethod().invoke(bean, fromText(text.getPropertyType(), element.getTextContent(), element));
            }
        }
        return bean;
    }
}

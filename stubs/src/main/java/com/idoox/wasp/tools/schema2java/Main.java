/* Stand-in for the web-services runtime's schema compiler com.idoox.wasp.tools.schema2java.Main (outside code): a plain
 * generator of JavaBeans from an XML Schema (with its includes and imports). Each complex type (named, or anonymous
 * in an element) becomes a class with protected fields and getters/setters: child elements and attributes as
 * properties (repeating elements as arrays, wildcards as org.w3c.dom.Element), a base type as superclass, a simple
 * content as property value; a value that is never absent (a required attribute, or one with a default) has the
 * primitive type, a boolean one the getter isX(); a global element of a named complex type becomes a class of its own
 * extending that type; a simple type with enumeration facets becomes a class of constants (getValue(),
 * getDiscriminator(), DISC_ constants).
 * Options: -s <package>, -d <output dir>, --map-ns <namespace>=<package> (repeatable); --force, --strict-schema,
 * --generate-javabeans and --verbose=N are accepted (sources are always overwritten). The last argument is the schema. */
package com.idoox.wasp.tools.schema2java;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Main {
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    private static final Map<String, String> BUILTIN = new HashMap<String, String>();
    private static final Map<String, String> PRIMITIVE = new HashMap<String, String>();

    static {
        for (String s : new String[] {"string", "normalizedString", "token", "anyURI", "ID", "IDREF", "NCName", "Name",
                "language", "NMTOKEN", "ENTITY", "anySimpleType", "duration", "gYear", "gYearMonth", "gMonth", "gDay",
                "gMonthDay", "time", "NOTATION", "hexBinary", "IDREFS", "NMTOKENS", "ENTITIES"}) {
            BUILTIN.put(s, "java.lang.String");
        }
        BUILTIN.put("int", "java.lang.Integer");
        BUILTIN.put("unsignedShort", "java.lang.Integer");
        BUILTIN.put("long", "java.lang.Long");
        BUILTIN.put("unsignedInt", "java.lang.Long");
        BUILTIN.put("short", "java.lang.Short");
        BUILTIN.put("unsignedByte", "java.lang.Short");
        BUILTIN.put("byte", "java.lang.Byte");
        BUILTIN.put("boolean", "java.lang.Boolean");
        BUILTIN.put("double", "java.lang.Double");
        BUILTIN.put("float", "java.lang.Float");
        BUILTIN.put("decimal", "java.math.BigDecimal");
        for (String s : new String[] {"integer", "nonNegativeInteger", "positiveInteger", "nonPositiveInteger",
                "negativeInteger", "unsignedLong"}) {
            BUILTIN.put(s, "java.math.BigInteger");
        }
        BUILTIN.put("dateTime", "java.util.Date");
        BUILTIN.put("date", "java.util.Date");
        BUILTIN.put("QName", "javax.xml.namespace.QName");
        BUILTIN.put("base64Binary", "byte[]");
        BUILTIN.put("anyType", "org.w3c.dom.Element");
        PRIMITIVE.put("java.lang.Boolean", "boolean");
        PRIMITIVE.put("java.lang.Integer", "int");
        PRIMITIVE.put("java.lang.Long", "long");
        PRIMITIVE.put("java.lang.Short", "short");
        PRIMITIVE.put("java.lang.Byte", "byte");
        PRIMITIVE.put("java.lang.Double", "double");
        PRIMITIVE.put("java.lang.Float", "float");
    }

    private String defaultPackage = "generated";
    private File outputDir = new File(".");
    private final Map<String, String> packages = new HashMap<String, String>();
    private boolean verbose;
    private final Set<String> parsed = new HashSet<String>();
    /** "{ns}name" of named simple types to their Java type. */
    private final Map<String, String> simpleTypes = new HashMap<String, String>();
    /** "{ns}name" of named complex types to their class. */
    private final Map<String, String> complexTypes = new HashMap<String, String>();
    private final Map<String, String> globalElementTypes = new HashMap<String, String>();
    private final List<Object[]> pending = new ArrayList<Object[]>();

    public static void main(String[] args) throws Exception {
        Main main = new Main();
        String schema = main.options(args);
        if (schema == null) {
            throw new IllegalArgumentException("Usage: Main [-s package] [-d dir] [--map-ns ns=package]... schema.xsd");
        }
        main.generate(schema);
    }

    private String options(String[] args) {
        String schema = null;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if ("-s".equals(a)) {
                defaultPackage = args[++i];
            } else if ("-d".equals(a)) {
                outputDir = new File(args[++i]);
            } else if ("--map-ns".equals(a)) {
                String map = args[++i];
                int eq = map.lastIndexOf('=');
                packages.put(map.substring(0, eq), map.substring(eq + 1));
            } else if (a.startsWith("--verbose=")) {
                verbose = !"--verbose=0".equals(a);
            } else if (!a.startsWith("-")) {
                schema = a;
            }
        }
        return schema;
    }

    private void generate(String schema) throws Exception {
        File f = new File(schema);
        String url = f.exists() ? f.toURI().toURL().toExternalForm() : schema;
        List<Element> roots = new ArrayList<Element>();
        load(url, roots);
        // first the names of all types, then those of the elements, then the classes
        for (Element root : roots) {
            String tns = root.getAttribute("targetNamespace");
            for (Element e : children(root)) {
                String name = e.getAttribute("name");
                if ("simpleType".equals(e.getLocalName())) {
                    simpleTypes.put(key(tns, name), enumeration(e) ? className(tns, name) : simpleJavaType(e));
                } else if ("complexType".equals(e.getLocalName())) {
                    complexTypes.put(key(tns, name), className(tns, name));
                }
            }
        }
        for (Element root : roots) {
            String tns = root.getAttribute("targetNamespace");
            for (Element e : children(root)) {
                String name = e.getAttribute("name");
                if ("element".equals(e.getLocalName())) {
                    Element anonymous = child(e, "complexType");
                    globalElementTypes.put(key(tns, name), anonymous != null || elementClass(e) != null
                            ? className(tns, name)
                            : e.hasAttribute("type") ? always(e, javaType(e, e.getAttribute("type"))) : "org.w3c.dom.Element");
                }
            }
        }
        for (Element root : roots) {
            String tns = root.getAttribute("targetNamespace");
            for (Element e : children(root)) {
                String name = e.getAttribute("name");
                if ("simpleType".equals(e.getLocalName()) && enumeration(e)) {
                    writeEnumeration(className(tns, name), e);
                } else if ("complexType".equals(e.getLocalName())) {
                    writeBean(className(tns, name), e, root);
                } else if ("element".equals(e.getLocalName()) && child(e, "complexType") != null) {
                    writeBean(className(tns, name), child(e, "complexType"), root);
                } else if ("element".equals(e.getLocalName()) && elementClass(e) != null) {
                    writeClass(className(tns, name), elementClass(e), new LinkedHashMap<String, String>());
                }
            }
        }
        while (!pending.isEmpty()) {
            Object[] p = pending.remove(0);
            writeBean((String) p[0], (Element) p[1], (Element) p[2]);
        }
    }

    private void load(String url, List<Element> roots) throws Exception {
        if (!parsed.add(url)) {
            return;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(url).getDocumentElement();
        roots.add(root);
        for (Element e : children(root)) {
            String kind = e.getLocalName();
            if (("include".equals(kind) || "import".equals(kind)) && e.hasAttribute("schemaLocation")) {
                load(new URL(new URL(url), e.getAttribute("schemaLocation")).toExternalForm(), roots);
            }
        }
    }

    private void writeBean(String className, Element type, Element root) throws IOException {
        String tns = root.getAttribute("targetNamespace");
        Map<String, String> props = new LinkedHashMap<String, String>();
        writeClass(className, collect(type, tns, props, root), props);
    }

    /** The class of the named complex type of a global element, where the element's own class is another. */
    private String elementClass(Element element) {
        String type = element.hasAttribute("type") ? complexTypes.get(qkey(element, element.getAttribute("type"))) : null;
        String own = className(((Element) element.getParentNode()).getAttribute("targetNamespace"), element.getAttribute("name"));
        return type != null && !type.equals(own) ? type : null;
    }

    private void writeClass(String className, String base, Map<String, String> props) throws IOException {
        int dot = className.lastIndexOf('.');
        PrintWriter out = open(className);
        out.println("package " + className.substring(0, dot) + ";");
        out.println();
        out.println("public class " + className.substring(dot + 1) + (base != null ? " extends " + base : "") + " {");
        for (Map.Entry<String, String> p : props.entrySet()) {
            out.println("    protected " + p.getValue() + " " + p.getKey() + ";");
        }
        for (Map.Entry<String, String> p : props.entrySet()) {
            String cap = Character.toUpperCase(p.getKey().charAt(0)) + p.getKey().substring(1);
            out.println();
            out.println("    public " + p.getValue() + ("boolean".equals(p.getValue()) ? " is" : " get") + cap + "() {");
            out.println("        return " + p.getKey() + ";");
            out.println("    }");
            out.println("    public void set" + cap + "(" + p.getValue() + " " + p.getKey() + ") {");
            out.println("        this." + p.getKey() + " = " + p.getKey() + ";");
            out.println("    }");
        }
        out.println("}");
        out.close();
    }

    /** Puts the properties of the type's content into props; returns the class of its base type, if any. */
    private String collect(Element parent, String tns, Map<String, String> props, Element root) {
        String base = null;
        for (Element c : children(parent)) {
            String kind = c.getLocalName();
            if ("element".equals(kind)) {
                String max = c.getAttribute("maxOccurs");
                boolean repeated = max.length() > 0 && !"1".equals(max) && !"0".equals(max);
                String name;
                String type;
                if (c.hasAttribute("ref")) {
                    String ref = c.getAttribute("ref");
                    name = ref.substring(ref.indexOf(':') + 1);
                    String k = qkey(c, ref);
                    type = globalElementTypes.containsKey(k) ? globalElementTypes.get(k) : "org.w3c.dom.Element";
                } else {
                    name = c.getAttribute("name");
                    Element anonymous = child(c, "complexType");
                    if (anonymous != null) {
                        type = className(tns, name);
                        pending.add(new Object[] {type, anonymous, root});
                    } else if (c.hasAttribute("type")) {
                        type = always(c, javaType(c, c.getAttribute("type")));
                    } else if (child(c, "simpleType") != null) {
                        type = always(c, simpleJavaType(child(c, "simpleType")));
                    } else {
                        type = "org.w3c.dom.Element";
                    }
                }
                props.put(field(name), repeated ? type + "[]" : type);
            } else if ("attribute".equals(kind)) {
                String name = c.hasAttribute("ref") ? c.getAttribute("ref").substring(c.getAttribute("ref").indexOf(':') + 1)
                        : c.getAttribute("name");
                String type = c.hasAttribute("type") ? javaType(c, c.getAttribute("type"))
                        : child(c, "simpleType") != null ? simpleJavaType(child(c, "simpleType")) : "java.lang.String";
                props.put(field(name), always(c, type));
            } else if ("any".equals(kind)) {
                String max = c.getAttribute("maxOccurs");
                props.put("any", max.length() > 0 && !"1".equals(max) ? "org.w3c.dom.Element[]" : "org.w3c.dom.Element");
            } else if ("extension".equals(kind) || "restriction".equals(kind)) {
                String b = c.getAttribute("base");
                String bt = javaType(c, b);
                if ("complexContent".equals(((Element) c.getParentNode()).getLocalName())) {
                    base = bt;
                } else {
                    props.put("value", bt);
                }
                collect(c, tns, props, root);
            } else if ("sequence".equals(kind) || "choice".equals(kind) || "all".equals(kind)
                    || "complexContent".equals(kind) || "simpleContent".equals(kind)) {
                String b = collect(c, tns, props, root);
                base = b != null ? b : base;
            }
        }
        return base;
    }

    /** The primitive type of a value that is never absent: a required attribute, or one with a default. */
    private static String always(Element declaration, String type) {
        boolean always = "required".equals(declaration.getAttribute("use")) || declaration.hasAttribute("default");
        return always && PRIMITIVE.containsKey(type) ? PRIMITIVE.get(type) : type;
    }

    private void writeEnumeration(String className, Element simpleType) throws IOException {
        int dot = className.lastIndexOf('.');
        String simple = className.substring(dot + 1);
        PrintWriter out = open(className);
        out.println("package " + className.substring(0, dot) + ";");
        out.println();
        out.println("public class " + simple + " {");
        int disc = 0;
        for (Element r : children(simpleType)) {
            for (Element v : children(r)) {
                if ("enumeration".equals(v.getLocalName())) {
                    String value = v.getAttribute("value");
                    String id = field(value);
                    out.println("    public static final " + simple + " " + id + " = new " + simple + "(\""
                            + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\", (int)" + disc + ");");
                    out.println("    public static final int DISC_" + id + " = " + disc + ";");
                    disc++;
                }
            }
        }
        out.println("    private java.lang.String value;");
        out.println("    protected int discriminator;");
        out.println();
        out.println("    private " + simple + "(java.lang.String value, int discriminator) {");
        out.println("        this.value = value;");
        out.println("        this.discriminator = discriminator;");
        out.println("    }");
        out.println();
        out.println("    public java.lang.String getValue() {");
        out.println("        return this.value;");
        out.println("    }");
        out.println();
        out.println("    public int getDiscriminator() {");
        out.println("        return this.discriminator;");
        out.println("    }");
        out.println();
        out.println("    public java.lang.String toString() {");
        out.println("        return \"enum:\" + this.value + \"[\" + this.discriminator + \"]\";");
        out.println("    }");
        out.println("}");
        out.close();
    }

    private PrintWriter open(String className) throws IOException {
        File file = new File(outputDir, className.replace('.', File.separatorChar) + ".java");
        file.getParentFile().mkdirs();
        if (verbose) {
            System.out.println("Writing " + file);
        }
        return new PrintWriter(file, "UTF-8");
    }

    private boolean enumeration(Element simpleType) {
        Element r = child(simpleType, "restriction");
        return r != null && child(r, "enumeration") != null;
    }

    private String simpleJavaType(Element simpleType) {
        Element r = child(simpleType, "restriction");
        return r != null && r.hasAttribute("base") ? javaType(r, r.getAttribute("base")) : "java.lang.String";
    }

    /** Java type of a type named in the schema (a QName in the context of the element). */
    private String javaType(Element context, String qname) {
        String k = qkey(context, qname);
        if (k.startsWith("{" + XSD + "}")) {
            String t = BUILTIN.get(k.substring(XSD.length() + 2));
            return t != null ? t : "java.lang.String";
        }
        if (simpleTypes.containsKey(k)) {
            return simpleTypes.get(k);
        }
        if (complexTypes.containsKey(k)) {
            return complexTypes.get(k);
        }
        String ns = k.substring(1, k.indexOf('}'));
        return className(ns, k.substring(k.indexOf('}') + 1));
    }

    private static String qkey(Element context, String qname) {
        int colon = qname.indexOf(':');
        String ns = context.lookupNamespaceURI(colon < 0 ? null : qname.substring(0, colon));
        return key(ns == null ? "" : ns, qname.substring(colon + 1));
    }

    private static String key(String ns, String name) {
        return "{" + ns + "}" + name;
    }

    private String className(String ns, String name) {
        String pkg = packages.containsKey(ns) ? packages.get(ns) : defaultPackage;
        String id = field(name);
        return pkg + "." + Character.toUpperCase(id.charAt(0)) + id.substring(1);
    }

    private static String field(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            sb.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        if (!Character.isJavaIdentifierStart(sb.charAt(0))) {
            sb.insert(0, '_');
        }
        return sb.toString();
    }

    private static List<Element> children(Node parent) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && XSD.equals(n.getNamespaceURI())) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Element child(Element parent, String localName) {
        for (Element e : children(parent)) {
            if (localName.equals(e.getLocalName())) {
                return e;
            }
        }
        return null;
    }
}

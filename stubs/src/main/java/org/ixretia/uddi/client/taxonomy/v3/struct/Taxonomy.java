/*
 * Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy (outside code): a taxonomy
 * document, read by fromXML and written by toXML. Format (namespace NAMESPACE; v31.struct.Taxonomy uses the 5.5 one):
 *   <taxonomy check="true|false" unvalidatable="true|false">
 *     <tModel tModelKey="uddi:..." tModelKeyV2="uuid:..."><name xml:lang="en">..</name><description xml:lang="en">..</description>*</tModel>
 *     <compatibility><compatibilityObject>businessEntity|businessService|bindingTemplate|tModel</compatibilityObject>*</compatibility>
 *     <categorization><categorizationObject>categorization|identifier|relationship|categorizationGroup</categorizationObject>*</categorization>
 *     <validation><category keyName=".." keyValue=".." disabled="false"> <category ../>* </category>*</validation>
 *   </taxonomy>
 * Every part but tModel (with its tModelKey) is optional.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.util.Iterator;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.Name;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Taxonomy {

    public static final String NAMESPACE = "http://ixretia.com/uddi/taxonomy/v3";

    private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

    protected TModel tModel;
    protected Boolean check;
    protected Boolean unvalidatable;
    protected CompatibilityArrayList compatibilityArrayList;
    protected CategorizationArrayList categorizationArrayList;
    protected Validation validation;

    public TModel getTModel() {
        return tModel;
    }

    public Boolean getCheck() {
        return check;
    }

    public Boolean getUnvalidatable() {
        return unvalidatable;
    }

    public CompatibilityArrayList getCompatibilityArrayList() {
        return compatibilityArrayList;
    }

    public CategorizationArrayList getCategorizationArrayList() {
        return categorizationArrayList;
    }

    public Validation getValidation() {
        return validation;
    }

    /** Reads a taxonomy element of NAMESPACE. */
    public static Taxonomy fromXML(Element element) throws InvalidParameterException {
        Taxonomy taxonomy = new Taxonomy();
        read(taxonomy, element, NAMESPACE);
        return taxonomy;
    }

    /** The namespace this taxonomy is written in. */
    protected String getNamespace() {
        return NAMESPACE;
    }

    /** Creates the taxonomy element (in the namespace it was read from) in the document, not yet appended. */
    public Element toXML(Document doc) {
        String ns = getNamespace();
        Element root = doc.createElementNS(ns, "taxonomy");
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", ns);
        if (check != null) {
            root.setAttribute("check", check.toString());
        }
        if (unvalidatable != null) {
            root.setAttribute("unvalidatable", unvalidatable.toString());
        }
        Element tm = addElement(root, ns, "tModel", null);
        tm.setAttribute("tModelKey", tModel.getTModelKey());
        if (tModel.getTModelKeyV2() != null) {
            tm.setAttribute("tModelKeyV2", tModel.getTModelKeyV2());
        }
        writeNames(tm, ns, tModel.getName(), tModel.getDescriptionArrayList());
        writeKinds(root, ns, compatibilityArrayList, categorizationArrayList);
        if (validation != null) {
            Element v = addElement(root, ns, "validation", null);
            writeCategories(v, ns, validation.getCategoryArrayList());
        }
        return root;
    }

    /** Fills the taxonomy from the element, which must be a taxonomy element of the namespace ns. */
    protected static void read(Taxonomy taxonomy, Element element, String ns) throws InvalidParameterException {
        if (!"taxonomy".equals(element.getLocalName()) || !ns.equals(element.getNamespaceURI())) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                "{" + element.getNamespaceURI() + "}" + element.getLocalName() + " is not {" + ns + "}taxonomy");
        }
        taxonomy.check = booleanAttribute(element, "check");
        taxonomy.unvalidatable = booleanAttribute(element, "unvalidatable");
        Element tm = child(element, ns, "tModel");
        if (tm == null || tm.getAttribute("tModelKey").length() == 0) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "tModel/@tModelKey"));
        }
        TModel tModel = new TModel();
        tModel.tModelKey = tm.getAttribute("tModelKey");
        if (tm.hasAttribute("tModelKeyV2")) {
            tModel.tModelKeyV2 = tm.getAttribute("tModelKeyV2");
        }
        for (Node n = tm.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (isElement(n, ns, "name") && tModel.name == null) {
                Name name = new Name();
                name.setLang(lang((Element) n));
                name.setValue(n.getTextContent());
                tModel.name = name;
            }
            else if (isElement(n, ns, "description")) {
                Description description = new Description();
                description.setLang(lang((Element) n));
                description.setValue(n.getTextContent());
                if (tModel.descriptionArrayList == null) {
                    tModel.descriptionArrayList = new DescriptionArrayList();
                }
                tModel.descriptionArrayList.add(description);
            }
        }
        taxonomy.tModel = tModel;
        Element compatibility = child(element, ns, "compatibility");
        if (compatibility != null) {
            taxonomy.compatibilityArrayList = new CompatibilityArrayList();
            for (Node n = compatibility.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (isElement(n, ns, "compatibilityObject")) {
                    taxonomy.compatibilityArrayList.add(Compatibility.valueOf(n.getTextContent().trim()));
                }
            }
        }
        Element categorization = child(element, ns, "categorization");
        if (categorization != null) {
            taxonomy.categorizationArrayList = new CategorizationArrayList();
            for (Node n = categorization.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (isElement(n, ns, "categorizationObject")) {
                    taxonomy.categorizationArrayList.add(Categorization.valueOf(n.getTextContent().trim()));
                }
            }
        }
        Element validation = child(element, ns, "validation");
        if (validation != null) {
            taxonomy.validation = new Validation();
            taxonomy.validation.categoryArrayList = readCategories(validation, ns);
        }
    }

    private static CategoryArrayList readCategories(Element parent, String ns) throws InvalidParameterException {
        CategoryArrayList list = new CategoryArrayList();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (isElement(n, ns, "category")) {
                Element e = (Element) n;
                if (e.getAttribute("keyValue").length() == 0) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                        ResourceBundle.getString("EXC_IsNull_P1", "category/@keyValue"));
                }
                Category category = new Category();
                category.keyName = e.getAttribute("keyName");
                category.keyValue = e.getAttribute("keyValue");
                category.disabled = booleanAttribute(e, "disabled");
                category.categoryArrayList = readCategories(e, ns);
                list.add(category);
            }
        }
        return list;
    }

    private static void writeCategories(Element parent, String ns, CategoryArrayList categories) {
        if (categories == null) {
            return;
        }
        for (Iterator<Category> i = categories.iterator(); i.hasNext();) {
            Category category = i.next();
            Element e = addElement(parent, ns, "category", null);
            e.setAttribute("keyName", category.getKeyName());
            e.setAttribute("keyValue", category.getKeyValue());
            if (category.getDisabled() != null) {
                e.setAttribute("disabled", category.getDisabled().toString());
            }
            writeCategories(e, ns, category.getCategoryArrayList());
        }
    }

    static void writeNames(Element parent, String ns, Name name, DescriptionArrayList descriptions) {
        if (name != null) {
            setLang(addElement(parent, ns, "name", name.getValue()), name.getLang());
        }
        if (descriptions != null) {
            for (Iterator<Description> i = descriptions.iterator(); i.hasNext();) {
                Description d = i.next();
                setLang(addElement(parent, ns, "description", d.getValue()), d.getLang());
            }
        }
    }

    static void writeKinds(Element parent, String ns, CompatibilityArrayList compatibilities, CategorizationArrayList categorizations) {
        if (compatibilities != null) {
            Element c = addElement(parent, ns, "compatibility", null);
            for (Iterator<Compatibility> i = compatibilities.iterator(); i.hasNext();) {
                addElement(c, ns, "compatibilityObject", i.next().name());
            }
        }
        if (categorizations != null) {
            Element c = addElement(parent, ns, "categorization", null);
            for (Iterator<Categorization> i = categorizations.iterator(); i.hasNext();) {
                addElement(c, ns, "categorizationObject", i.next().name());
            }
        }
    }

    static Element addElement(Element parent, String ns, String localName, String text) {
        Element e = parent.getOwnerDocument().createElementNS(ns, localName);
        if (text != null) {
            e.setTextContent(text);
        }
        parent.appendChild(e);
        return e;
    }

    private static void setLang(Element e, String lang) {
        if (lang != null) {
            e.setAttributeNS(XML_NS, "xml:lang", lang);
        }
    }

    private static String lang(Element e) {
        return e.hasAttributeNS(XML_NS, "lang") ? e.getAttributeNS(XML_NS, "lang") : null;
    }

    private static Boolean booleanAttribute(Element e, String name) {
        if (!e.hasAttribute(name)) {
            return null;
        }
        String value = e.getAttribute(name).trim();
        return Boolean.valueOf("true".equals(value) || "1".equals(value));
    }

    private static boolean isElement(Node n, String ns, String localName) {
        return n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName()) && ns.equals(n.getNamespaceURI());
    }

    private static Element child(Element parent, String ns, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (isElement(n, ns, localName)) {
                return (Element) n;
            }
        }
        return null;
    }
}

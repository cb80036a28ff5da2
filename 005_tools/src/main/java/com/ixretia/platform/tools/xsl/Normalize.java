/*
 * Static helpers over strings and DOM view definitions. normalize builds identifiers, and a shared
 * set records which names have been seen. getHiddenPerspectives, isGroupEditable and
 * isGroupSearchable each walk a group's element children, first swapping any child with a ref
 * attribute for the same-id property of the same-id group in the objectView named by the parent's
 * restricts attribute. getHiddenPerspectivesForGroups combines getHiddenPerspectives over many
 * groups, and isGroupSearchable uses parseWidgetsElement to learn which custom widget names are
 * searchable. The generated set is static, so it persists across calls until cleanGeneratedSet
 * replaces it.
 */
package com.ixretia.platform.tools.xsl;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All members are static; the only state is the generated set.
 */
public class Normalize {

    // turns the input into a camel-case identifier, dropping characters that are not letters or digits
    public static String normalize(String in) {
        String result = "";
        // True when the next kept character must be upper-cased: after a dropped character, or
        // where the input turns from a lowercase to an uppercase letter.
        boolean wasSkipped = false;

        // Example: "my-field Name" gives "myFieldName", since '-' and ' ' are dropped and
        // capitalize 'f' and 'N'. "XMLParser" gives "xmlparser", because no capital follows a
        // lowercase letter. An empty string returns "", and null throws at in.length().
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            if (i > 0) {
                // The test reads the raw input character before it is case-converted, so a run of
                // capitals is lower-cased and only a lowercase-to-uppercase step starts a new
                // word.
                if (in.charAt(i-1) >= 'a' && in.charAt(i-1) <= 'z' && c >= 'A' && c <= 'Z') {
                    wasSkipped = true;
                }
            }
            // Case is converted before the keep test, so any letter that is not a to z after
            // conversion, such as an accented one, is dropped and capitalizes the next kept
            // character.
            if(wasSkipped) {
                c = (c+"").toUpperCase().charAt(0);
            } else {
                c = (c+"").toLowerCase().charAt(0);
            }
            // At index 0 only letters are kept, so a leading digit is dropped and capitalizes the
            // next kept character. Later indexes go through the general branch and may keep a
            // digit.
            if (i == 0) {
                if (c >= 'a' && c <= 'z') {
                    result += c;
                    wasSkipped = false;
                } else if (c >= 'A' && c <= 'Z') {
                    result += c;
                    wasSkipped = false;
                } else {
                    wasSkipped = true;
                }
            } else {
                if (c >= 'a' && c <= 'z') {
                    result += c;
                    wasSkipped = false;
                } else if (c >= 'A' && c <= 'Z') {
                    result += c;
                    wasSkipped = false;
                } else if (c >= '0' && c <= '9') {
                    result += c;
                    wasSkipped = false;
                } else {
                    wasSkipped = true;
                }
            }
        }

        return result;
    }

    /**
     * Raw set shared by every caller of this class; entries persist until cleanGeneratedSet swaps
     * in a new set.
     */
    static Set generated = new HashSet();

    /**
     * Always returns true, whatever the set held.
     */
    public static boolean cleanGeneratedSet() {
        generated = new HashSet();
        return true;
    }

    /**
     * Returns whether the component was already recorded before this call and records it either
     * way: the first call with "a" returns false, the next returns true.
     */
    public static boolean isGenerated(String component) {
        boolean newAdd = generated.contains(component);
        generated.add(component);
        return  newAdd;
    }

    /**
     * Returns the hidden perspectives that are common to all groups in the list.
     */
    public static String getHiddenPerspectivesForGroups(NodeList groupList ) {
        StringBuffer stepRoleList = new StringBuffer("");

        // A role qualifies only when its count reaches groupCount. An empty list gives groupCount
        // 0 and an empty map, so the result is "".
        int groupCount = groupList.getLength();
        // mapping roles to a number of groups, where the role is hidden
        Map  roleMap   = new Hashtable(5);
        for (int i = 0; i < groupCount; i++) {
            Node node = groupList.item(i);
            // Each list item must be an Element, or the cast throws ClassCastException.
            Element group = (Element)node;
            String groupRoleList = getHiddenPerspectives(group);
            // now try to fin in out map, how many times is a particular role in a list of roles for the group
            StringTokenizer tokenizer = new StringTokenizer(groupRoleList,",");
            while(tokenizer.hasMoreTokens()) {
                String role = tokenizer.nextToken();
                if(roleMap.containsKey(role)) {
                    Integer value = (Integer)(roleMap.get(role));
                    int inte = value.intValue();
                    inte++;
                    roleMap.put(role,new Integer(inte));
                } else {
                    roleMap.put(role,new Integer(1));
                }
            }
        }

        Set   keySet    = roleMap.keySet();
        // Hashtable key order is unspecified, so the output order of roles need not follow the
        // input.
        String[] keysArray = (String[])keySet.toArray(new String[keySet.size()]);
        for(int i = 0; i < keysArray.length; i++) {
            String key = keysArray[i];
            Integer keyCount = (Integer)roleMap.get(key);
            if(keyCount.intValue() == groupCount) {
                stepRoleList.append(key+",");
            }
        }

        // Removes the trailing comma; when no role qualified the buffer is empty and "" is
        // returned.
        int lastCommaIndex = stepRoleList.lastIndexOf(",");

        if(lastCommaIndex != -1) {
            return stepRoleList.substring(0,lastCommaIndex);
        } else {
            return stepRoleList.toString();
        }
    }

    /**
     * Returns, comma separated, the roles named in the roles attribute of every element child of
     * the group, after ref resolution. Example: children with roles "a,b" and "b" give
     * propertiesCount 2 and counts a=1, b=2, so the result is "b". A group with no element
     * children, or any child without roles, yields "".
     */
    public static String getHiddenPerspectives(Node group) {
        StringBuffer roleList = new StringBuffer("");

        Element groupElement = (Element)group;
        String groupID = groupElement.getAttribute("id");
        NodeList childNodes = groupElement.getChildNodes();

        int length           = childNodes.getLength();
        // Counts every element child, including those with no roles attribute, which keeps any
        // role from reaching the total.
        int propertiesCount     = 0;
        // mapping roles to a number of properties/field, where the role is used
        Map  roleMap   = new Hashtable(5);
        for (int i=0; i < length; i++) {
            Node node = childNodes.item(i);
            if(node.getNodeType() == Node.ELEMENT_NODE) {
                propertiesCount++;
                Element element = (Element)node;
                String refAttribute = element.getAttribute("ref");

                // DOM getAttribute returns "" for a missing attribute, so the empty test is what
                // detects a child without ref.
                if((refAttribute != null) && !("".equals(refAttribute))) {
                    try {
                        // Resolution path: the group's parent objectView supplies the restricts
                        // id, and the search starts from that objectView's parent. The parent and
                        // grandparent must both be Elements, or a cast fails and is rethrown
                        // below.
                        Node objectView = group.getParentNode();
                        Element objectViewElement = (Element)objectView;
                        String restrictsAttribute = objectViewElement.getAttribute("restricts");

                        Node rootNode = objectView.getParentNode();
                        if(node.getNodeType()==Node.ELEMENT_NODE) {
                            Element parentElement = (Element)rootNode;
                            // getElementsByTagName searches all descendants, so objectViews nested
                            // at any depth are candidates, matched by id against restricts.
                            NodeList objectViewElements = parentElement.getElementsByTagName("objectView");
                            int objectViewElementsCount = objectViewElements.getLength();
                            for(int j = 0; j < objectViewElementsCount; j++) {
                                Element ancestorObjectViewElement = (Element)objectViewElements.item(j);

                                if(ancestorObjectViewElement.getAttribute("id").equals(restrictsAttribute)) {

                                    // Groups are likewise found at any depth inside the matched
                                    // objectView and matched by this group's id.
                                    NodeList ancestorGroupElements = ancestorObjectViewElement.getElementsByTagName("group");
                                    int ancestorGroupElementsCount = ancestorGroupElements.getLength();
                                    for(int k = 0; k < ancestorGroupElementsCount; k++) {
                                        Element ancestorGroupElement =  (Element)ancestorGroupElements.item(k);
                                        if(groupID.equals(ancestorGroupElement.getAttribute("id"))) {
                                            //we have found the group in the parent objectView element,
                                            //now we will seek the property of this group
                                            NodeList propertiesNodeList = ancestorGroupElement.getChildNodes();
                                            int propertiesNodeListCount = propertiesNodeList.getLength();
                                            for(int l = 0; l < propertiesNodeListCount; l++) {
                                                Node propertyNode = propertiesNodeList.item(l);
                                                if(propertyNode.getNodeType() == Node.ELEMENT_NODE) {
                                                    Element propertyElement = (Element)propertyNode;
                                                    if(propertyElement.getAttribute("id").equals(refAttribute)) {
                                                        //we have found group's property
                                                        element = propertyElement;
                                                        // Setting every index and bound to
                                                        // propertiesNodeListCount ends all three loops after
                                                        // their increments. With a count of 4, l, k and j
                                                        // each become 5 and fail their tests against 4, so
                                                        // only the first matching property is used. If
                                                        // nothing matches, element stays the original child.
                                                        j = objectViewElementsCount = k = ancestorGroupElementsCount = l = propertiesNodeListCount;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch(Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                // Roles come from the resolved property when the ref matched, otherwise from the
                // child itself.
                String rolesAttribute = element.getAttribute("roles");
                // now try to fin in out map, how many times is a particular role in a list of roles for the group
                if((rolesAttribute != null) && !("".equals(rolesAttribute))) {
                    StringTokenizer tokenizer = new StringTokenizer(rolesAttribute,",");
                    while(tokenizer.hasMoreTokens()) {
                        String role = tokenizer.nextToken();
                        // A role repeated inside one attribute is counted each time, so "a,a" on
                        // one of two children gives a=2 and equals propertiesCount.
                        if(roleMap.containsKey(role)) {
                            Integer value = (Integer)(roleMap.get(role));
                            int inte = value.intValue();
                            inte++;
                            roleMap.put(role,new Integer(inte));
                        } else {
                            roleMap.put(role,new Integer(1));
                        }
                    }
                }
            }
        }

        Set   keySet    = roleMap.keySet();
        String[] keysArray = (String[])keySet.toArray(new String[keySet.size()]);
        for(int i = 0; i < keysArray.length; i++) {
            String key = keysArray[i];
            Integer keyCount = (Integer)roleMap.get(key);
            // Equality with propertiesCount means the role appeared once on each element child,
            // barring repeats within one attribute.
            if(keyCount.intValue() == propertiesCount) {
                roleList.append(key+",");
            }
        }
        int lastCommaIndex = roleList.lastIndexOf(",");

        if(lastCommaIndex != -1) {
            return roleList.substring(0,lastCommaIndex);
        } else {
            return roleList.toString();
        }
    }

    /**
     * Returns true at the first resolved element child that has no readOnly attribute or has
     * readOnly exactly "false". Returns false when every child is read-only or there are no
     * element children.
     */
    public static boolean isGroupEditable(Node group) {
        Element groupElement = (Element)group;
        String groupID = groupElement.getAttribute("id");
        NodeList childNodes = groupElement.getChildNodes();

        int length           = childNodes.getLength();
        for (int i=0; i < length; i++) {
            Node node = childNodes.item(i);
            if(node.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element)node;
                String refAttribute = element.getAttribute("ref");
                if((refAttribute != null) && !("".equals(refAttribute))) {
                    try {
                        Node objectView = group.getParentNode();
                        Element objectViewElement = (Element)objectView;
                        String restrictsAttribute = objectViewElement.getAttribute("restricts");

                        Node rootNode = objectView.getParentNode();
                        if(node.getNodeType()==Node.ELEMENT_NODE) {
                            Element parentElement = (Element)rootNode;
                            NodeList objectViewElements = parentElement.getElementsByTagName("objectView");
                            int objectViewElementsCount = objectViewElements.getLength();
                            for(int j = 0; j < objectViewElementsCount; j++) {
                                Element ancestorObjectViewElement = (Element)objectViewElements.item(j);

                                if(ancestorObjectViewElement.getAttribute("id").equals(restrictsAttribute)) {

                                    NodeList ancestorGroupElements = ancestorObjectViewElement.getElementsByTagName("group");
                                    int ancestorGroupElementsCount = ancestorGroupElements.getLength();
                                    for(int k = 0; k < ancestorGroupElementsCount; k++) {
                                        Element ancestorGroupElement =  (Element)ancestorGroupElements.item(k);
                                        if(groupID.equals(ancestorGroupElement.getAttribute("id"))) {
                                            //we have found the group in the parent objectView element,
                                            //now we will seek the property of this group
                                            NodeList propertiesNodeList = ancestorGroupElement.getChildNodes();
                                            int propertiesNodeListCount = propertiesNodeList.getLength();
                                            for(int l = 0; l < propertiesNodeListCount; l++) {
                                                Node propertyNode = propertiesNodeList.item(l);
                                                if(propertyNode.getNodeType() == Node.ELEMENT_NODE) {
                                                    Element propertyElement = (Element)propertyNode;
                                                    if(propertyElement.getAttribute("id").equals(refAttribute)) {
                                                        //we have found group's property
                                                        element = propertyElement;
                                                        j = objectViewElementsCount = k = ancestorGroupElementsCount = l = propertiesNodeListCount;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch(Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                // hasAttribute separates absent from present, and the comparison is
                // case-sensitive, so readOnly="" or readOnly="False" both count as read-only.
                if(element.hasAttribute("readOnly")) {
                    String readOnlyAttribute = element.getAttribute("readOnly");
                    if("false".equals(readOnlyAttribute)) {
                        return true;
                    } else {
                        continue;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps each widget name to whether the widget has a search element anywhere beneath it.
     * Widgets are found at any depth, and when two share a name the later one in document order
     * wins.
     */
    private static Map parseWidgetsElement(Element widgetsElement) {
        NodeList widgetList = widgetsElement.getElementsByTagName("widget");
        int widgetCount = widgetList.getLength();
        Map widgetMap = new Hashtable(widgetCount);
        for(int i = 0; i < widgetCount; i++) {
            Element widget = (Element)widgetList.item(i);
            NodeList searchNodeList = widget.getElementsByTagName("search");
            if(searchNodeList.getLength() == 0) {
                // a widget without a search child element is treated as not searchable
                widgetMap.put(widget.getAttribute("name"),Boolean.FALSE);
            } else {
                widgetMap.put(widget.getAttribute("name"),Boolean.TRUE);
            }
        }
        return widgetMap;
    }
    
    /**
     * The widget map is rebuilt on each call. Children are checked in order after the same ref
     * resolution as above, and the first searchable one returns true.
     */
    public static boolean isGroupSearchable(Node group, Node widgets) {
        Element widgetsElement = (Element)widgets;
        Map widgetMap = parseWidgetsElement(widgetsElement);
        Element groupElement = (Element)group;
        String groupID = groupElement.getAttribute("id");
        NodeList childNodes = groupElement.getChildNodes();

        int length           = childNodes.getLength();
        for (int i=0; i < length; i++) {
            Node node = childNodes.item(i);
            if(node.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element)node;
                String refAttribute = element.getAttribute("ref");
                if((refAttribute != null) && !("".equals(refAttribute))) {
                    try {
                        Node objectView = group.getParentNode();
                        Element objectViewElement = (Element)objectView;
                        String restrictsAttribute = objectViewElement.getAttribute("restricts");

                        Node rootNode = objectView.getParentNode();
                        if(node.getNodeType()==Node.ELEMENT_NODE) {
                            Element parentElement = (Element)rootNode;
                            NodeList objectViewElements = parentElement.getElementsByTagName("objectView");
                            int objectViewElementsCount = objectViewElements.getLength();
                            for(int j = 0; j < objectViewElementsCount; j++) {
                                Element ancestorObjectViewElement = (Element)objectViewElements.item(j);

                                if(ancestorObjectViewElement.getAttribute("id").equals(restrictsAttribute)) {

                                    NodeList ancestorGroupElements = ancestorObjectViewElement.getElementsByTagName("group");
                                    int ancestorGroupElementsCount = ancestorGroupElements.getLength();
                                    for(int k = 0; k < ancestorGroupElementsCount; k++) {
                                        Element ancestorGroupElement =  (Element)ancestorGroupElements.item(k);
                                        if(groupID.equals(ancestorGroupElement.getAttribute("id"))) {
                                            //we have found the group in the parent objectView element,
                                            //now we will seek the property of this group
                                            NodeList propertiesNodeList = ancestorGroupElement.getChildNodes();
                                            int propertiesNodeListCount = propertiesNodeList.getLength();
                                            for(int l = 0; l < propertiesNodeListCount; l++) {
                                                Node propertyNode = propertiesNodeList.item(l);
                                                if(propertyNode.getNodeType() == Node.ELEMENT_NODE) {
                                                    Element propertyElement = (Element)propertyNode;
                                                    if(propertyElement.getAttribute("id").equals(refAttribute)) {
                                                        //we have found group's property
                                                        element = propertyElement;
                                                        j = objectViewElementsCount = k = ancestorGroupElementsCount = l = propertiesNodeListCount;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch(Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                String elementName = element.getTagName();
                // reference children never make a group searchable, and input, textarea and select
                // always do. Any other tag name is looked up as a widget name: a child <date> with
                // a widget named "date" that has a search child returns true, while an unlisted
                // tag is skipped.
                if("reference".equals(elementName)) {
                    continue;
                } else if("input".equals(elementName) || "textarea".equals(elementName) || "select".equals(elementName)) {
                    return true;
                } else {
                    // containsKey runs first, so get never returns null here.
                    if(widgetMap.containsKey(elementName) && widgetMap.get(elementName).equals(Boolean.TRUE)) {
                        return true;
                    } else {
                        continue;
                    }
                }
            }
        }
        return false;
    }

}

/*
 * Reads and writes XLink href attributes on DOM elements: getLink wraps the namespaced href value
 * in a PointerResolver, and both public setLink overloads build a pointer with
 * PointerResolver.createPointer, with or without a revision, then write it through the private
 * setLink.
 */
package com.ixretia.platform.utils;

import org.w3c.dom.Element;

public class XLinkHelper {

    private static final String HREF_ATTRIBUTE = "href";
	private static final String XLINK_NS = "http://www.w3.org/1999/xlink";
    private static final String XLINK_PREFIX = "xlink";

    public static PointerResolver getLink(Element referenceElement) {
        // An element without the attribute yields an empty string, which is still wrapped.
        final String pointer = referenceElement.getAttributeNS(XLINK_NS, HREF_ATTRIBUTE);
        return new PointerResolver(pointer);
    }

    public static void setLink(Element referenceElement, String resourceCollection, String resourceName, int revision) {
        final String pointer = PointerResolver.createPointer(resourceCollection, resourceName, revision);

        setLink(referenceElement, pointer);
    }

    private static void setLink(Element referenceElement, String pointer) {
        // Declaring xmlns:xlink first keeps the xlink prefix bound on this element; setAttributeNS
        // then replaces any existing href in that namespace.
        referenceElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + XLINK_PREFIX, XLINK_NS);
        referenceElement.setAttributeNS(XLINK_NS, XLINK_PREFIX + ":" + HREF_ATTRIBUTE, pointer);
    }

    public static void setLink(Element referenceElement, String resourceCollection, String resourceName) {
        String pointer = PointerResolver.createPointer(resourceCollection, resourceName);

        setLink(referenceElement, pointer);
    }
}

/* Stand-in for the web-services runtime's com.idoox.xml.DocumentBuilderFactory (outside code): gives namespace-aware JAXP factories. */
package com.idoox.xml;

public final class DocumentBuilderFactory {
    private DocumentBuilderFactory() {
    }

    public static javax.xml.parsers.DocumentBuilderFactory newInstance() {
        javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory;
    }
}

/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy (outside code): a taxonomy document in the 5.5 namespace; same format as the v3 one (see v3.struct.Taxonomy). */
package org.ixretia.uddi.client.taxonomy.v31.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.w3c.dom.Element;

public class Taxonomy extends org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy {

    public static final String NAMESPACE = "http://ixretia.com/uddi/taxonomy/v3/5.5";

    /** Reads a taxonomy element of the 5.5 namespace; toXML writes it back in that namespace. */
    public static Taxonomy fromXML(Element element) throws InvalidParameterException {
        Taxonomy taxonomy = new Taxonomy();
        read(taxonomy, element, NAMESPACE);
        return taxonomy;
    }

    protected String getNamespace() {
        return NAMESPACE;
    }
}

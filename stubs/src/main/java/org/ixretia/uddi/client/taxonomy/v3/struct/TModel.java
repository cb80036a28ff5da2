/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.TModel (outside code): the tModel of a taxonomy (v3 key, v2 key, name, descriptions). */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.Name;

public class TModel {

    protected String tModelKey;
    protected String tModelKeyV2;
    protected Name name;
    protected DescriptionArrayList descriptionArrayList;

    public String getTModelKey() {
        return tModelKey;
    }

    public String getTModelKeyV2() {
        return tModelKeyV2;
    }

    public Name getName() {
        return name;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }
}

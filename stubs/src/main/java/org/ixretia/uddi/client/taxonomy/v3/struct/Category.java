/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.Category (outside code): a node of a taxonomy's category tree (key name, key value, disabled flag, child categories). */
package org.ixretia.uddi.client.taxonomy.v3.struct;

public class Category {

    protected String keyName;
    protected String keyValue;
    protected Boolean disabled;
    protected CategoryArrayList categoryArrayList;

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public CategoryArrayList getCategoryArrayList() {
        return categoryArrayList;
    }
}

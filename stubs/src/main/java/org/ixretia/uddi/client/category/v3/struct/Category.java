/* Stand-in for the registry client's org.ixretia.uddi.client.category.v3.struct.Category (outside code): one category of a taxonomy as the category queries return it. */
package org.ixretia.uddi.client.category.v3.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.struct.KeyedReference;

public class Category {

    protected KeyedReference keyedReference;
    protected Boolean disabled;
    protected Boolean leaf;

    public Category() {
    }

    public Category(KeyedReference keyedReference, Boolean disabled, Boolean leaf) {
        this.keyedReference = keyedReference;
        this.disabled = disabled;
        this.leaf = leaf;
    }

    public KeyedReference getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReference keyedReference) throws InvalidParameterException {
        this.keyedReference = keyedReference;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public Boolean getLeaf() {
        return leaf;
    }

    public void setLeaf(Boolean leaf) {
        this.leaf = leaf;
    }
}

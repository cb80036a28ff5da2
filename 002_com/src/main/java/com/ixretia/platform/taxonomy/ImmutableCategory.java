/*
 * Takes a snapshot of a Category. The disabled and leaf flags are copied, the keyed reference is
 * wrapped in ImmutableKeyedReference, and the three setters throw UnsupportedOperationException.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.v3.struct.KeyedReference;

final class ImmutableCategory extends Category {

    public ImmutableCategory(Category o) {
        super.disabled = o.getDisabled();
        super.leaf = o.getLeaf();
        // If o has a null keyed reference, ImmutableKeyedReference's constructor throws
        // NullPointerException, because it calls the reference's getters.
        super.keyedReference = new ImmutableKeyedReference(o.getKeyedReference());
    }

    public void setDisabled(Boolean disabled) {
        throw new UnsupportedOperationException();
    }

    public void setKeyedReference(KeyedReference keyedReference) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }

    public void setLeaf(Boolean leaf) {
        throw new UnsupportedOperationException();
    }
}

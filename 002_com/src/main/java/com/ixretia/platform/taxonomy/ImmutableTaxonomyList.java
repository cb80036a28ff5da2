/*
 * Makes a read-only copy of a TaxonomyList. The taxonomy entries and the list description go into
 * their immutable wrappers, truncated is copied, and the four mutators throw
 * UnsupportedOperationException.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;
import org.ixretia.uddi.client.v3.struct.ListDescription;

final class ImmutableTaxonomyList extends TaxonomyList {

    public ImmutableTaxonomyList(TaxonomyList o) {
        // Neither part is null-checked. A null entry list or list description from o makes the
        // wrapper constructor throw NullPointerException.
        super.taxonomyInfoArrayList = new ImmutableTaxonomyInfoArrayList(o.getTaxonomyInfoArrayList());
        super.listDescription = new ImmutableListDescription(o.getListDescription());
        super.truncated = o.getTruncated();
    }

    public void addTaxonomyInfo(TaxonomyInfo item) {
        throw new UnsupportedOperationException();
    }

    public void setListDescription(ListDescription listDescription) {
        throw new UnsupportedOperationException();
    }

    public void setTaxonomyInfoArrayList(TaxonomyInfoArrayList taxonomyInfoArrayList) {
        throw new UnsupportedOperationException();
    }

    public void setTruncated(Boolean truncated) {
        throw new UnsupportedOperationException();
    }
}

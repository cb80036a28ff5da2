/*
 * Copies a ListDescription's actual count, include count and list head, and its setters throw
 * UnsupportedOperationException. ImmutableCategoryList and ImmutableTaxonomyList both use it.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.client.v3.struct.ListDescription;

final class ImmutableListDescription extends ListDescription {

    public ImmutableListDescription(ListDescription o) {
        // The fields are assigned directly, so the overridden setters are not called during
        // construction.
        super.actualCount = o.getActualCount();
        super.includeCount = o.getIncludeCount();
        super.listHead = o.getListHead();
    }

    public void setActualCount(int actualCount) {
        throw new UnsupportedOperationException();
    }

    public void setIncludeCount(int includeCount) {
        throw new UnsupportedOperationException();
    }

    public void setListHead(int listHead) {
        throw new UnsupportedOperationException();
    }

}

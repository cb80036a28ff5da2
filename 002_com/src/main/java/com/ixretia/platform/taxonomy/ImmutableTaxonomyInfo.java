/*
 * Builds a read-only copy of a TaxonomyInfo. The check and unvalidatable flags and the tModel key
 * are copied as is. The categorization, compatibility and description lists are wrapped in their
 * immutable list classes, and the name is wrapped in ImmutableName. Each add and set method
 * overridden here throws UnsupportedOperationException. ImmutableTaxonomyInfoArrayList creates one
 * of these for every TaxonomyInfo it copies.
 */
package com.ixretia.platform.taxonomy;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.Name;

final class ImmutableTaxonomyInfo extends TaxonomyInfo {

    public ImmutableTaxonomyInfo(TaxonomyInfo o) {
        super.check = o.isCheck();
        super.unvalidatable = o.getUnvalidatable();

        CategorizationArrayList cal = o.getCategorizationArrayList();
        // A missing list stays null rather than becoming an empty wrapper, so readers must still
        // check for null.
        super.categorizationArrayList = (cal == null)?null:new ImmutableCategorizationArrayList(cal);

        CompatibilityArrayList col = o.getCompatibilityArrayList();
        super.compatibilityArrayList = (col == null)?null:new ImmutableCompatibilityArrayList(col);

        DescriptionArrayList dal = o.getDescriptionArrayList();
        // Descriptions are copied element by element into ImmutableDescription. Categorizations
        // and compatibilities keep the elements that toList returns.
        super.descriptionArrayList = (dal == null)?null:new ImmutableDescriptionArrayList(dal);

        // The name is not null-checked. A null name makes ImmutableName's constructor throw
        // NullPointerException when it calls getValue.
        super.name = new ImmutableName(o.getName());
        super.tModelKey = o.getTModelKey();
    }

    /**
     * The add methods throw as well, so the wrapped lists cannot be grown through this object.
     */
    public void addCategorization(Categorization item) {
        throw new UnsupportedOperationException();
    }

    public void addCompatibility(Compatibility item) {
        throw new UnsupportedOperationException();
    }

    public void setCategorizationArrayList(CategorizationArrayList categorizationArrayList) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }

    public void setCheck(boolean check) {
        throw new UnsupportedOperationException();
    }

    public void setCompatibilityArrayList(CompatibilityArrayList compatibilityArrayList) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }

    public void setUnvalidatable(Boolean unvalidatable) {
        throw new UnsupportedOperationException();
    }

    public void addDescription(Description item) {
        throw new UnsupportedOperationException();
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }

    public void setName(Name name) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }

    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        throw new UnsupportedOperationException();
    }
}

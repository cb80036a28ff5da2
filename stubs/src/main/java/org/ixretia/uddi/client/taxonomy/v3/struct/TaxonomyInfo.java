/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo (outside code): the summary of a taxonomy in a taxonomy list (no category tree). */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.Name;

public class TaxonomyInfo {

    protected String tModelKey;
    protected Name name;
    protected DescriptionArrayList descriptionArrayList;
    protected boolean check;
    protected Boolean unvalidatable;
    protected CategorizationArrayList categorizationArrayList;
    protected CompatibilityArrayList compatibilityArrayList;

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        this.tModelKey = tModelKey;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) throws InvalidParameterException {
        this.name = name;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        this.descriptionArrayList = descriptionArrayList;
    }

    public void addDescription(Description item) {
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }
        descriptionArrayList.add(item);
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Boolean getUnvalidatable() {
        return unvalidatable;
    }

    public void setUnvalidatable(Boolean unvalidatable) {
        this.unvalidatable = unvalidatable;
    }

    public CategorizationArrayList getCategorizationArrayList() {
        return categorizationArrayList;
    }

    public void setCategorizationArrayList(CategorizationArrayList categorizationArrayList) throws InvalidParameterException {
        this.categorizationArrayList = categorizationArrayList;
    }

    public void addCategorization(Categorization item) {
        if (categorizationArrayList == null) {
            categorizationArrayList = new CategorizationArrayList();
        }
        categorizationArrayList.add(item);
    }

    public CompatibilityArrayList getCompatibilityArrayList() {
        return compatibilityArrayList;
    }

    public void setCompatibilityArrayList(CompatibilityArrayList compatibilityArrayList) throws InvalidParameterException {
        this.compatibilityArrayList = compatibilityArrayList;
    }

    public void addCompatibility(Compatibility item) {
        if (compatibilityArrayList == null) {
            compatibilityArrayList = new CompatibilityArrayList();
        }
        compatibilityArrayList.add(item);
    }
}

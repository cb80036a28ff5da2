/*
 * Wraps an array of Definition values so an artifact can carry many definitions in one field. The
 * array is stored and returned by reference, never copied, so writes into it by any holder are
 * shared.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group definitionGroup of the SDM model.
 */
public class DefinitionGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.Definition[] definition;

    public DefinitionGroup() {
    }

    public DefinitionGroup(org.ixretia.platform.sdm.xsd.property.Definition[] definition) {
        this.definition = definition;
    }


    public org.ixretia.platform.sdm.xsd.property.Definition[] getDefinition() {
        return definition;
    }
    public void setDefinition(org.ixretia.platform.sdm.xsd.property.Definition[] definition) {
         this.definition = definition;
    }

}

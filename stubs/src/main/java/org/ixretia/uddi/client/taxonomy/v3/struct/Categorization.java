/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.Categorization (outside code): the UDDI kinds of a taxonomy (what its tModel is used for). */
package org.ixretia.uddi.client.taxonomy.v3.struct;

public enum Categorization {
    categorization, identifier, relationship, categorizationGroup
}

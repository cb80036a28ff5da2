/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility (outside code): the UDDI entity kinds a taxonomy may categorize. */
package org.ixretia.uddi.client.taxonomy.v3.struct;

public enum Compatibility {
    businessEntity, businessService, bindingTemplate, tModel
}

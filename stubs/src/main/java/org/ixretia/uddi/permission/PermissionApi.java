/* Stand-in for the registry client's org.ixretia.uddi.permission.PermissionApi (outside code): the registry's permission port; no operation of it is called. */
package org.ixretia.uddi.permission;

public interface PermissionApi {
}

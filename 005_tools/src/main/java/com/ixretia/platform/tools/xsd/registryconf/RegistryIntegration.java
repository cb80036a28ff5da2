/*
 * Bean holding the RegistryInstance array; getter and setter pass the same array reference through
 * without copying it.
 */
package com.ixretia.platform.tools.xsd.registryconf;

public class RegistryIntegration {

    protected RegistryInstance[] registryInstance;

    public RegistryInstance[] getRegistryInstance() {
        return registryInstance;
    }

    public void setRegistryInstance(RegistryInstance[] value) {
        this.registryInstance = value;
    }
}

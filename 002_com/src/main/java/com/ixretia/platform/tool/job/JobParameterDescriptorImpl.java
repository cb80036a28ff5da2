/*
 * Mutable name, type and taxonomy URI for one job parameter, filled by either constructor and
 * changeable through setters.
 */
package com.ixretia.platform.tool.job;

public class JobParameterDescriptorImpl implements JobParameterDescriptor {

    /**
     * Leaves taxonomyURI null, which getTaxonomyURI then returns; use the three-argument form when
     * a taxonomy is needed.
     */
    public JobParameterDescriptorImpl(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public JobParameterDescriptorImpl(String name, String type, String taxonomyURI) {
        this.name = name;
        this.taxonomyURI = taxonomyURI;
        this.type = type;
    } 

    private String name;
    private String taxonomyURI;
    private String type;

    public void setName(String name) {
        this.name = name;
    }

    public void setTaxonomyURI(String taxonomyURI) {
        this.taxonomyURI = taxonomyURI;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getTaxonomyURI() {
        return taxonomyURI;
    }

    public String getType() {
        return type;
    }

}

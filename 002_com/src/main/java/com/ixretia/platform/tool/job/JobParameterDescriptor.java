package com.ixretia.platform.tool.job;

public interface JobParameterDescriptor {

    /**
     * Value of getType() for parameters whose values come from a categorisation scheme.
     * getTaxonomyURI is meaningful only for this type.
     */
    public static final String CATEGORY_TYPE = "category";

    /**
     * Returns parameter name
     *
     * @return parameter name
     */
    String getName();

    /**
     * Returns type of parameter. It can be Date category etc.
     *
     * @return type of parameter
     */
    String getType();

    /**
     * Returns base URI of categorisation scheme used for values identification. It is used when type of the parameter is 'category'
     */
    String getTaxonomyURI();

}

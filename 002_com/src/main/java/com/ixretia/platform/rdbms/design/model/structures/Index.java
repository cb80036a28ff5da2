package com.ixretia.platform.rdbms.design.model.structures;

import java.util.List;

public interface Index {

    /**
     * Index type value - regular
     */
    public static final int TYPE_REGULAR = 1;

    /**
     * Index type value - full-text index
     */
    public static final int TYPE_FULLTEXT = 2;

    /**
     * Index type value - bitmap index
     */
    public static final int TYPE_BITMAP = 3;

    /**
     * Returns one of the TYPE_ constants declared above.
     */
    int getType();

    String getName();

    List getColumnNames();
}

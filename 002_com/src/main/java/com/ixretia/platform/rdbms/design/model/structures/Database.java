/*
 * Declares a named database model whose tables can be added, created, looked up and removed by
 * name, with named properties alongside.
 */
package com.ixretia.platform.rdbms.design.model.structures;

import java.util.List;

public interface Database
{
    void setName(String name);

    List getTables();

    void addTable(Table t);

    Table addTable(String name);

    Table newTable(String name);

    String getName();

    Table getTable(String name);

    boolean removeTable(String name);

    void addProperty(String name, Object value);

    Object getProperty(String name);

}

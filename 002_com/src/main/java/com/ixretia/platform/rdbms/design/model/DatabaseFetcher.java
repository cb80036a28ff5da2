package com.ixretia.platform.rdbms.design.model;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.model.structures.Database;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.xmlbeans.XmlException;

/**
 * Interface for database fetchers.
 */
public interface DatabaseFetcher
{
    /**
     * Initializes fetcher with source data.
     *
     * @param source source for database data.
     * @throws XmlException if the description cannot be parsed.
     * @throws IOException  if the description cannot be read.
     */
    void init(final InputStream source) throws XmlException, IOException;

    /**
     * Completes database by filling in its relations from the source database.
     *
     * @param database empty database to fill in.
     */
    void completeDatabase(final Database database);

    /**
     * Returns a map with DML annotation column sets keyed by functional tags.
     *
     * @param definition database definition.
     * @return DML annotation column sets.
     */
    Map getColumnSets(Database definition);

    /**
     * Sets name scrambler to use.
     *
     * @param scrambler name scrambler to use.
     */
    void setNameScrambler(NameScrambler scrambler);
}

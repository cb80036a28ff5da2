package com.ixretia.platform.rdbms.design.model;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.model.structures.Database;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;

/**
 * Interace for DML file interpreters.
 */
public interface DmlFileInterpreter
{
    /**
     * Executes a DML file on a database.
     *
     * @param file     file to apply.
     * @param database database to use as restriction point.
     * @param dumper   DMl dumper to dump statements to.
     * @throws XmlException if the file cannot be parsed.
     * @throws IOException  if the file cannot be read.
     */
    void executeDml(InputStream file, final Database database, DmlDumper dumper) throws XmlException, IOException;

    /**
     * Sets the name scrambler to use.
     *
     * @param scrambler name scrambler to use.
     */
    void setNameScrambler(NameScrambler scrambler);
}

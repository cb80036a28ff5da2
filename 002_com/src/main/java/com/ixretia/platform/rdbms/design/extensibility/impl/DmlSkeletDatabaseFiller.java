/*
 * Fills the database by handing a bundled XML resource to a DmlFileInterpreter, which emits the
 * statements through the given dumper. The interpreter must be set before fillDatabase is called.
 * XML parse errors and I/O errors are both rethrown as a RuntimeException that carries the same
 * bundle message and keeps the original exception as its cause.
 */
package com.ixretia.platform.rdbms.design.extensibility.impl;

import com.ixretia.platform.rdbms.design.extensibility.DatabaseFiller;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.DmlFileInterpreter;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.IOException;

import org.apache.xmlbeans.XmlException;

public class DmlSkeletDatabaseFiller implements DatabaseFiller {
    /**
     * The leading slash makes Class.getResourceAsStream resolve the name from the classpath root
     * rather than relative to this class's package.
     */
    private String dmlScriptLocation = "/dbschema_insert.xml";
    private DmlFileInterpreter dmlFileInterpreter;

    public void setDmlFileInterpreter(DmlFileInterpreter dmlFileInterpreter) {
        this.dmlFileInterpreter = dmlFileInterpreter;
    }

    public void fillDatabase(Database database, DmlDumper executor) {
        try {
            interpretDmlScript(database, executor);
        } catch (XmlException e) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.DmlScriptDrivenDatabaseFiller.CannotParseDmlFile"), e);
        } catch (IOException e) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.DmlScriptDrivenDatabaseFiller.CannotParseDmlFile"), e);
        }
    }

    private void interpretDmlScript(Database database, DmlDumper executor) throws XmlException, IOException {
        dmlFileInterpreter.executeDml(DmlSkeletDatabaseFiller.class.getResourceAsStream(dmlScriptLocation), database, executor);
    }

}

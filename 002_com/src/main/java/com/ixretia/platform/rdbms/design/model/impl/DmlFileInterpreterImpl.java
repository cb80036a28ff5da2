/*
 * Parses an XML data file, validates it, and walks the children of its root data element in
 * document order, handing each to a DmlDumper. Each insert element is resolved against the given
 * Database: the table and every named column must exist, each text value is converted by
 * xmlValueParser according to the schema type of the column's datatype, and the row goes to
 * dumpInsertAnnotated with an optional map of referenced table and column pairs. Each verbatim
 * element is passed on as its text. setXmlValueParser must be called before any insert is
 * processed, and a name scrambler is needed only when the file turns autoScrambleNames on.
 */
package com.ixretia.platform.rdbms.design.model.impl;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean;
import com.ixretia.platform.rdbms.design.dml.xml.DataBean;
import com.ixretia.platform.rdbms.design.dml.xml.DataDocumentBean;
import com.ixretia.platform.rdbms.design.dml.xml.InsertBean;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.DmlFileInterpreter;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.util.Pair;
import com.ixretia.platform.rdbms.design.util.XmlBeansUtil;
import com.ixretia.platform.rdbms.runtime.serialization.XmlValueParser;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

/**
 * Implements the interpreter, which parses the DML data files and
 * interprets their constructs respective to a target database.
 */
public class DmlFileInterpreterImpl implements DmlFileInterpreter {

    /**
     * Helper component to parse the values found in the XML file
     * into the respective JDBC representation.
     */
    private XmlValueParser xmlValueParser;


    /**
     * The name scrambler attribute.
     */
    private NameScrambler nameScrambler;
    
    
    
    
    /**
     * @see com.ixretia.platform.rdbms.design.model.DmlFileInterpreter#executeDml(java.io.InputStream, com.ixretia.platform.rdbms.design.model.structures.Database, com.ixretia.platform.rdbms.design.model.DmlDumper)
     */
    public void executeDml(InputStream dmlCommandFile, Database database, 
            DmlDumper commandExecutor) throws XmlException, IOException {

        final DataDocumentBean dataDocumentBean = DataDocumentBean.Factory.parse(dmlCommandFile);
        
        // A file that fails schema validation is reported as an XmlException, so callers handle it
        // like a parse error.
        if (!XmlBeansUtil.validate(dataDocumentBean, true)) {
            throw new XmlException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileInterpreterImpl.syntaxError"));
        }

        final DataBean dataBean = dataDocumentBean.getData();
        
        // One flag for the whole file: a missing attribute means names are used as written.
        boolean autoscramble =
            dataBean.isSetAutoScrambleNames() && dataBean.getAutoScrambleNames();

        // When the data element has no children, toFirstChild returns false and nothing is dumped.
        final XmlCursor cursor = dataBean.newCursor();
        
        if (cursor.toFirstChild()) {
            
            // One map reused for every insert; LinkedHashMap keeps the columns in the order they
            // appear, and it is cleared after each dump, so the same instance reaches every
            // dumpInsertAnnotated call.
            Map columnValues = new LinkedHashMap();
            
            do {
                final XmlObject xmlObject = cursor.getObject();
                // Children are matched by local name only; elements other than insert and verbatim
                // are skipped.
                if (cursor.getName().getLocalPart().equals("insert")) {
                    final InsertBean insertBean = (InsertBean) xmlObject;
                    
                    String tableName = insertBean.getTable();

                    //Table name scrambling
                    tableName = autoscramble ? scrambleTableName(tableName) : tableName;
                    
                    
                    // Lookup uses the scrambled name, which matches tables built by a fetcher that
                    // scrambled with the same scrambler.
                    final Table table = database.getTable(tableName);
                    if (table==null) {
                        throw new RuntimeException(
                                RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileInterpreterImpl.cannotFindTable", tableName));
                    }
                    
                    
                    final ColumnValuePairBean[] columnArray = insertBean.getColumnArray();
                    // Annotations are per insert, unlike columnValues, so a fresh map is created
                    // each time.
                    Map annotations = new HashMap();
                    for (int j=0; j<columnArray.length; j++) {
                        ColumnValuePairBean columnValueBean = columnArray[j];
                        
                        String columnName = columnValueBean.getName();

                        //Column name scrambling.
                        columnName = autoscramble ? scrambleColumnName(columnName) : columnName;
                        
                        final String strColumnValue = columnValueBean.getStringValue();
                        
                        final Column column = table.getColumn(columnName);
                        if (column==null) {
                            throw new RuntimeException(
                                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileInterpreterImpl.cannotFindColumn", new String[] {columnName, tableName}));
                        }
                        final Datatype type = column.getType();
                        // The column's datatype picks the XML schema type whose name tells the
                        // parser how to read the text.
                        final SchemaType schemaType = DatatypeRepository.getSchemaTypeForColumnType(type); 
                        final Object value = xmlValueParser.parseXmlValue(strColumnValue, schemaType.getName(), type);
                        // If a column is named twice in one insert, the later value replaces the
                        // earlier but keeps the first position.
                        columnValues.put(columnName, value);
                        
                        // Building up annotation map
                        String refTblName = columnValueBean.getReferencedTableName();
                        String refColName = columnValueBean.getReferencedColumnName();
                        
                        // A reference annotation is recorded only when both the table and column
                        // attributes are present.
                        if (refTblName!=null && refColName!=null) {
                            annotations.put(columnName, new Pair(refTblName, refColName));
                        }
                    }
                    // An insert without references passes null instead of an empty annotation map.
                    commandExecutor.dumpInsertAnnotated(table, columnValues, 
                            annotations.isEmpty() ? null : annotations);
                    columnValues.clear();
                }
                else if (cursor.getName().getLocalPart().equals("verbatim")) {
                    // Verbatim content is cast to XmlString and its text passed on without
                    // interpretation.
                    commandExecutor.dumpVerbatim(((XmlString) cursor.getObject()).getStringValue());
                }
            } while (cursor.toNextSibling());
        }

    }


    /**
     * Reached only when autoscrambling is on; without a scrambler the insert cannot be resolved.
     */
    private String scrambleTableName(String tableName) {
        if (nameScrambler!=null) {
            return nameScrambler.scrambleTableName(tableName);
        }

        throw new RuntimeException( 
            RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileInterpreterImpl.noNamescramblerSet"));
    }


    /**
     * Same rule as scrambleTableName, applied to each column of an insert.
     */
    private String scrambleColumnName(String columnName) {
        if (nameScrambler!=null) {
            return nameScrambler.scrambleColumnName(columnName);
        }
        
        throw new RuntimeException( 
                RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileInterpreterImpl.noNamescramblerSet"));
    }


    /**
     * @see com.ixretia.platform.rdbms.design.model.DmlFileInterpreter#setNameScrambler(com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler)
     */
    public void setNameScrambler(NameScrambler nameScrambler) {
        // May stay unset while no data file turns autoscrambling on.
        this.nameScrambler = nameScrambler;
    }
    
    
    /**
     * @see com.ixretia.platform.rdbms.design.model.DmlFileInterpreter#setXmlValueParser(com.ixretia.platform.rdbms.runtime.serialization.XmlValueParser)
     */
    public void setXmlValueParser(XmlValueParser xmlValueParser) {
        // Required before executeDml meets its first insert, since every column value is converted
        // through this parser.
        this.xmlValueParser = xmlValueParser;
    }
    
    
    /**
     * @see com.ixretia.platform.rdbms.design.model.DmlFileInterpreter#getXmlValueParser()
     */
    public XmlValueParser getXmlValueParser() {
        return xmlValueParser;
    }


}

/*
 * Builds the Java source of an XML-to-relational serializer class as text. Callers make a sequence
 * of declare, generate, begin and end calls. Each call formats a MessageFormat template and
 * appends the result as a line to one of five in-memory sections: constants, serialize routines,
 * serializer registrations, table node fields and table node initialization. Literal strings and
 * QNames are pooled into named static constants, and all local variable names come from one
 * counter, so names stay unique across the output. Begin and end calls emit unbalanced braces and
 * must be paired by the caller, and generateSerializer runs last to merge everything into a
 * classpath Velocity template and write the file.
 */
package com.ixretia.platform.rdbms.design.serialization.impl;

import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Interface for the serialization code generation subsystem.
 */
public class SerializerCodeGenerator {
    /**
     * Used only to report a failure to close the output writer.
     */
    private static final Log log = LogFactory.getLog(SerializerCodeGenerator.class);

    /**
     * These are the ways a boolean argument is written into a generated call: a fixed true or
     * false literal, or the caller's own parameter name so the value is passed on (see
     * getParamPassLiteral).
     */
    public final static int PARAM_PASS_EXPLICIT_TRUE = 1;
    public final static int PARAM_PASS_EXPLICIT_FALSE = 2;
    public final static int PARAM_PASS_PROPAGATE = 3;

    /**
     * These are the keys under which generateSerializer puts each section into the Velocity
     * context; the .vm template must refer to the same names.
     */
    public final static String SECTION_NAME_CONSTANTS = "constants";
    public final static String SECTION_NAME_SERIALIZE_ROUTINES = "serializeRoutines";
    public final static String SECTION_NAME_INIT_MAP = "initMap";
    public final static String SECTION_NAME_CLASSNAME = "className";
    public final static String SECTION_NAME_PACKAGE = "package";
    public final static String SECTION_NAME_TABLENODE_DECLARATIONS = "tableNodeDeclarations";
    public static final String SECTION_NAME_TABLENODES_INIT = "tableNodesInit";

    /**
     * These are identifiers as they appear in generated code, and each must match the spelling
     * inside the templates below; for example, SERIALIZE_NAMED_MAPPING_ROUTINE_TEMPLATE declares
     * the task list as otherTableInsertTaskList.
     */
    public static final String TASK_LIST_VAR_NAME = "otherTableInsertTaskList";
    public static final String ARTIFACT_CURSOR_VAR_NAME = "artifactCursor";
    public static final String REV_SERIALIZE_VARNAME = "revSerialize";
    public static final String UPDATE_VARNAME = "update";
    public static final String CONTEXT = "context";
    public static final String REVISION_ID = "revisionId";
    public static final String RESOURCE_ID = "resourceId";

    /**
     * Every template is a MessageFormat pattern: {n} is replaced by the n-th argument, and an
     * opening brace wanted literally in the output is written as '{' in single quotes, while a
     * lone closing brace needs no quoting. Example: String, STRING_0 and "ID" (with quotes) give
     * private static final String STRING_0 = "ID";
     */
    private final static String CONSTANT_DECLARATION_TEMPLATE = "private static final {0} {1} = {2};";

    private final static String TABLENODE_DECLARATION_TEMPLATE = "private TableNode tablenode_{0};";
    private final static String TABLENODE_FUN_DECLARATION_TEMPLATE = "TableNode {0};";
    /**
     * MessageFormat renders a null argument as the text null, so an absent primary key, foreign
     * key or parent becomes a null literal in the generated constructor call.
     */
    private final static String ASSIGN_NEW_TABLENODE_TEMPLATE = "{0} = new TableNode({1}, {2}, {3}, {4} );";
    private final static String ASSIGN_TABLENODE_DISCRIMINATOR_TEMPLATE = "{0}.setDiscriminatorColumnName({1});\n{0}.setDiscriminatorColumnValue({2});";
    /**
     * Argument {3} is the column value map, giving the parameter order of
     * SERIALIZE_NAMED_MAPPING_ROUTINE_TEMPLATE: update, revSerialize, cursor, driver, map,
     * context.
     */
    private final static String NAMED_MAPPING_SERIALIZE_METHOD_CALL_TEMPLATE = "serialize_{0}({1}, {2}, artifactCursor, driver, {3}, context);";
    private final static String PUT_COLUMN_VALUE_DISCRIMINATOR_TEMPLATE = "{0}.putColumnValue(createDiscriminatorColumnValue({1}, {2}));";
    /**
     * The generated code reads the id under the revision key when revSerialize is true and under
     * the resource key otherwise. It casts the value to Long, as initContext stores it, and adds
     * it as a numeric column.
     */
    private final static String PUT_COLUMN_VALUE_FOREIGN_KEY_TEMPLATE = "{0}.putColumnValue(new ColumnValue({1}, java.math.BigDecimal.valueOf(((Long)(revSerialize ? context.get({2}) : context.get({3}))).longValue()), TYPE_NUMBER));";
    private final static String COLUMN_VALUE_MAP_DECLARATION_TEMPLATE = "{0} ColumnValueMap {1} = new ColumnValueMap();";
    private final static String NAMED_MAPPING_SERIALIZE_METHOD_CALL_WITH_RETVAL_TEMPLATE = "{0} {1} = serialize_{2}(artifactCursor, driver, {3});";
    private final static String ADD_CHILD_NODE_TEMPLATE = "{0}.addChildNode({1});";
    private final static String PUT_COLUMN_VALUE_ID_TEMPLATE = "{0}.putColumnValue(new ColumnValue(\"{1}\", java.math.BigDecimal.valueOf({2}), TYPE_NUMBER));";
    private final static String PUT_DUPLICATED_COLUMN_VALUE_TEMPLATE = "{0}.putColumnValue(new ColumnValue(\"{1}\", {2}.getColumnValue(), {2}.getColumnType()));";
    private final static String PUT_EXISTING_COLUMN_VALUE_TEMPLATE = "{0}.putColumnValue({1});";
    private final static String GET_COLUMN_VALUE_ITEM_TEMPLATE = "ColumnValue {0} = {1}.getColumnValue({2});";
    private final static String END_SERIALIZE_ELEMENT_ROUTINE_TEMPLATE = "}";
    /**
     * Registers an anonymous ArtifactSerializer under QName constant {0}. Insert and update
     * delegate to serialize_{1} with update set to false or true, and the revision insert
     * delegates to serialize_rev_{1}. The root table node is the field tablenode_{1}, so both
     * routines and that field must be generated for the same escaped name.
     */
    private final static String PUT_SERIALIZE_TASK_TEMPLATE = "registerArtifactSerializer({0}, new ArtifactSerializer() '{'\n" +
            "public void insertArtifact(long resourceId, final XmlCursor artifactCursor, final SchemaAwareRdbDriver driver) throws XmlException, RepositoryException '{'\n" +
            "serialize_{1}(false, resourceId, artifactCursor, driver);\n" +
            "}" +
            "public void insertArtifactRev(long resourceId, long revisionId, XmlCursor cursor, SchemaAwareRdbDriver driver) throws XmlException, RepositoryException '{'\n" +
            "serialize_rev_{1}(false, resourceId, revisionId, cursor, driver);\n" +
            "}\n" +
            "public void updateArtifact(long resourceId, final XmlCursor artifactCursor, final SchemaAwareRdbDriver driver) throws XmlException, RepositoryException '{'" +
            "serialize_{1}(true, resourceId, artifactCursor, driver);" +
            "}\n" +
            "public TableNode getArtifactRootTableNode() '{'\n" +
            "return tablenode_{1};\n" +
            "}\n" +
            "});";

    /**
     * The bookmark local is final so that anonymous OtherTableInsertTask code emitted later in the
     * same routine can refer to it.
     */
    private final static String SET_BOOKMARK_TEMPLATE = "final MyBookmark {0} = new MyBookmark();\nartifactCursor.setBookmark({0});";
    /**
     * The attribute named by QName constant {1} is read twice, and a column value is added only
     * when that attribute is present.
     */
    private final static String ATTRIBUTE_INSERT_TEMPLATE = "if(artifactCursor.getAttributeText({1}) != null)  '{' columnValues.putColumnValue(createColumnValue({0}, artifactCursor.getAttributeText({1}), {2}, {3})); }";
    /**
     * The begin part leaves two blocks open (the if and the do), and the end part closes both. The
     * body repeats for every following sibling with the same name, then the cursor moves back to
     * the parent.
     */
    private final static String BEGIN_REPEATED_CURSOR_MOVE_TEMPLATE = "if(artifactCursor.toChild({0})) '{' do '{'";
    private final static String END_REPEATED_CURSOR_MOVE_TEMPLATE = "} while(artifactCursor.toNextSibling({0})); artifactCursor.toParent(); }";
    /**
     * Single-block variant: the body runs at most once, for the first matching child, and the end
     * part returns the cursor to the parent.
     */
    private final static String BEGIN_CURSOR_MOVE_TEMPLATE = "if(artifactCursor.toChild({0})) '{'";
    private final static String END_CURSOR_MOVE_TEMPLATE = "artifactCursor.toParent(); }";
    /**
     * {0} is a fresh local holding the element text; the column is filled only when that text is
     * non-null.
     */
    private final static String CONTENT_INSERT_TEMPLATE = "String {0} = artifactCursor.getTextValue();\n" +
            "if({0} != null) '{'\n" +
            "columnValues.putColumnValue(createColumnValue({1}, {0}, {2}, {3}));\n" +
            "}";

    private final static String SET_TASK_LIST_PK_TEMPLATE = "otherTableInsertTaskList.setParentPk({0});";

    private final static String CLOSING_BRACKET_TEMPLATE = "}";
    private final static String EXECUTE_TASK_LIST_TEMPLATE = "executeCommand(update, revSerialize, columnValues, {0}, {1}, driver);";
    private final static String TO_BOOKMARK_TEMPLATE = "artifactCursor.toBookmark({0});";
    private final static String PUSH_CURSOR_TEMPLATE = "artifactCursor.push();";
    private final static String POP_CURSOR_TEMPLATE = "artifactCursor.pop();";

    /**
     * Both routine headers end with an open brace that endSerializeElementRoutine closes; the
     * revision variant adds a revisionId parameter.
     */
    private final static String SERIALIZE_ELEMENT_ROUTINE_TEMPLATE = "private void serialize_{0}(boolean update, long resourceId, final XmlCursor artifactCursor, final SchemaAwareRdbDriver driver) throws XmlException, RepositoryException '{'";
    private final static String SERIALIZE_ELEMENT_REV_ROUTINE_TEMPLATE = "private void serialize_rev_{0}(boolean update, long resourceId, long revisionId, final XmlCursor artifactCursor, final SchemaAwareRdbDriver driver) throws XmlException, RepositoryException '{'";

    /**
     * Besides opening the method body, this header declares the task list that
     * generateSetTaskListPk and generateExecuteCommand refer to by name.
     */
    private final static String SERIALIZE_NAMED_MAPPING_ROUTINE_TEMPLATE =
            "private void serialize_{0}(final boolean update, final boolean revSerialize, final XmlCursor artifactCursor, final SchemaAwareRdbDriver driver, ColumnValueMap columnValues, final Context context) throws XmlException, RepositoryException '{'\n" +
            "OtherTableInsertTaskList otherTableInsertTaskList = new OtherTableInsertTaskList();\n";

    /**
     * Opens an addTask call whose insertData puts the parent primary key into foreign key column
     * {1} of map {0}, only when the map has no value there yet, then moves the cursor to bookmark
     * {2}. The method body, anonymous class and addTask call stay open until
     * END_ADD_OTHER_TABLE_INSERT_TASK_TEMPLATE closes them.
     */
    private final static String BEGIN_ADD_OTHER_TABLE_INSERT_TASK_TEMPLATE =
            "otherTableInsertTaskList.addTask(new OtherTableInsertTask() '{'\n" +
            "public void insertData(long parentPk) throws XmlException, RepositoryException '{'\n" +
            "if({0}.getColumnValue({1}) == null) '{'\n" +
            "{0}.putColumnValue(new ColumnValue({1}, java.math.BigDecimal.valueOf(parentPk), TYPE_NUMBER));\n" +
            "'}'\n" +
            "artifactCursor.toBookmark({2});";
    private final static String END_ADD_OTHER_TABLE_INSERT_TASK_TEMPLATE = "}});";

    /**
     * These are the context setup lines; ids are boxed as Long, the type the foreign key template
     * casts back to.
     */
    private static final String CREATE_CONTEXT = "        Context context = new Context();";
    private static final String INIT_CONTEXT_RESOURCE_ID = "        context.put({0}, new Long(resourceId));";
    private static final String INIT_CONTEXT_REVISION_ID = "        context.put({0}, new Long(revisionId));";

    /**
     * There is one text buffer per output section. Each starts with a newline written by the
     * constructor and grows line by line through dumpString.
     */
    private OutputStream constantDeclarations;
    private OutputStream serializeRoutines;
    private OutputStream initTaskMap;
    private OutputStream tableNodeDeclarations;
    private OutputStream tableNodesInit;

    private File generatedFile;
    private String javaClassName;
    private String javaPackage;
    /**
     * Maps a constant value to the name already declared for it, so equal values share one
     * declaration. Keys are compared with equals, so a String never matches a QName.
     */
    private Map constants = new HashMap();
    /**
     * One counter serves both prefixes, so numbering interleaves: STRING_0, QNAME_1, STRING_2.
     */
    private int constantCounter = 0;
    /**
     * Source of the var_N names for every generated local (maps, bookmarks, text holders, table
     * nodes), which keeps them unique within the generated class.
     */
    private int varCounter = 0;

    /**
     * Optional; it is notified once per beginAddOtherTableInsertTask call, before that call writes
     * any code.
     */
    private SerializerGeneratorListener serializerGeneratorListener;

    public void setSerializerGeneratorListener(SerializerGeneratorListener serializerListener) {
        serializerGeneratorListener = serializerListener;
    }

    /**
     * Constant wrapper class holding a value and capable of generating a java initialization
     * expression for it.
     */
    private static abstract class Constant {
        /**
         * This is the pooled value, and it is also the key into the constants map.
         */
        private Object value;

        public abstract String getInitializer();

        /**
         * Takes the text after the last dot of the runtime class name, used as the declared type
         * of the generated constant. For example, java.lang.String gives String and
         * javax.xml.namespace.QName gives QName.
         */
        public String getConstantTypeSimpleName() {
            String className = value.getClass().getName();
            return className.substring(className.lastIndexOf('.') + 1);
        }

        public Object getConstantValue() {
            return value;
        }

        public Constant(Object value) {
            this.value = value;
        }

        public static class StringC extends Constant {
            public StringC(String value) {
                super(value);
            }

            /**
             * Emits the value between double quotes, as a Java string literal.
             */
            public String getInitializer() {
                return "\"" + getConstantValue() + "\"";
            }
        }

        public static class QNameC extends Constant {
            public QNameC(Object value) {
                super(value);
            }

            /**
             * Rebuilds the QName in generated code from its namespace URI and local part; a
             * prefix, if any, is not carried over.
             */
            public String getInitializer() {
                QName val = (QName)getConstantValue();
                return "new QName(\"" + val.getNamespaceURI() + "\", \"" + val.getLocalPart() + "\")";
            }
        }
    }

    public interface SerializerGeneratorListener {
        void onAddOtherTableInsertTask();
    }

    /**
     * Creates the five section buffers. No shown method clears them, so one instance accumulates
     * exactly one generated class.
     */
    public SerializerCodeGenerator() {
        constantDeclarations = new ByteArrayOutputStream();
        serializeRoutines = new ByteArrayOutputStream();
        initTaskMap = new ByteArrayOutputStream();
        tableNodeDeclarations = new ByteArrayOutputStream();
        tableNodesInit = new ByteArrayOutputStream();

        dumpString(constantDeclarations, "\n");
        dumpString(serializeRoutines, "\n");
        dumpString(initTaskMap, "\n");
        dumpString(tableNodeDeclarations, "\n");
        dumpString(tableNodesInit, "\n");
    }

    private String getFqnEscapedString(QName name) {
        String namespaceUri = name.getNamespaceURI();
        String localPart = name.getLocalPart();

        StringBuffer sb = new StringBuffer();
        if (namespaceUri != null && namespaceUri.length() > 0) {
            sb.append(applyMethodNameSubstPatterns(namespaceUri));
            sb.append("_");
        }
        sb.append(applyMethodNameSubstPatterns(localPart));
        return sb.toString();
    }

    /**
     * Replaces characters in place in a copy of the array, so the length is unchanged; all other
     * characters pass through as they are.
     */
    private String applyMethodNameSubstPatterns(String nameCandidate) {
        char[] charArray = nameCandidate.toCharArray();
        for(int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            if (c == '/'
                    || c == ':'
                    || c == '-'
                    || c == '.') {

                charArray[i] = '_';
            }
        }
        return new String(charArray);
    }

    public void setOutputFile(File generatedJavaFile) {
        generatedFile = generatedJavaFile;
    }

    public void setJavaClassName(String javaClassName) {
        this.javaClassName = javaClassName;
    }

    public void setJavaPackage(String javaPackage) {
        this.javaPackage = javaPackage;
    }

    /**
     * Returns the constant name to use in generated code and declares it on first use, so repeated
     * calls with an equal string return the same STRING_n.
     */
    public String declareStringConstant(String value) {
        return declareConstant("STRING_", new Constant.StringC(value));
    }

    public String declareQNameConstant(QName value) {
        return declareConstant("QNAME_", new Constant.QNameC(value));
    }

    /**
     * Looks the value up first; only an unseen value uses up a counter number and writes a
     * declaration line. Example: declaring "ID" twice returns STRING_0 both times and writes a
     * single private static final String STRING_0 = "ID";
     */
    public String declareConstant(String constantIdentifierPrefix, Constant constant) {

        Object constantValue = constant.getConstantValue();

        String constantName = (String)constants.get(constantValue);
        if (null == constantName) {

            constantName = constantIdentifierPrefix + (constantCounter++);
            constants.put(constantValue, constantName);

            String valueClassName = constant.getConstantTypeSimpleName();
            generateConstantDeclaration(valueClassName, constantName, constant.getInitializer());
        }
            
        return constantName;
    }

    /**
     * Declares a new ColumnValueMap local and returns its var_N name; making it final lets
     * anonymous task code emitted later refer to it.
     */
    public String declareColumnValueMap(boolean isFinal) {
        String cvMapVarName = getNextVarName();
        generateColumnValueMapDeclaration(cvMapVarName, isFinal);
        return cvMapVarName;
    }

    /**
     * Example: revision PARAM_PASS_PROPAGATE, update PARAM_PASS_EXPLICIT_TRUE, a ref with empty
     * namespace and local part addr, and map var_3 give serialize_addr(true, revSerialize,
     * artifactCursor, driver, var_3, context);
     */
    public void callNamedMappingSerializeRoutine(int revisionParamPass, int updateParamPass, QName ref, String cvMapVarName) {
        String updateLiteral = getParamPassLiteral(updateParamPass, UPDATE_VARNAME);
        String revisionLiteral = getParamPassLiteral(revisionParamPass, REV_SERIALIZE_VARNAME);
        if (revisionParamPass == PARAM_PASS_EXPLICIT_FALSE) {
            revisionLiteral = "false";
        }
        generateMethodCall(getFqnEscapedString(ref), updateLiteral, revisionLiteral, cvMapVarName, CONTEXT);
    }

    /**
     * Maps a pass style to the text of the argument; any value other than the three PARAM_PASS
     * constants throws a RuntimeException with a bundle message.
     */
    private String getParamPassLiteral(int paramPassStyle, String propagatedVarName) {
        if (paramPassStyle == SerializerCodeGenerator.PARAM_PASS_EXPLICIT_FALSE) {
            return "false";
        } else if (paramPassStyle == SerializerCodeGenerator.PARAM_PASS_EXPLICIT_TRUE) {
            return "true";
        } else if (paramPassStyle == SerializerCodeGenerator.PARAM_PASS_PROPAGATE) {
            return propagatedVarName;
        } else {
            // should never happen
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.invalidParamPassStyle", String.valueOf(paramPassStyle)));
        }
    }

    /**
     * Derives the routine base name and a pooled QName constant from the same element name, then
     * writes the registration into the init map section.
     */
    public void registerArtifactSerializer(QName elementName) {
        String methodBaseName = getFqnEscapedString(elementName);
        // declare a QName constant created from elementName and pass it to
        // generatePutArtifactSerializer
        String constantVarName = declareQNameConstant(elementName);
        generatePutArtifactSerializer(constantVarName, methodBaseName);
    }

    /**
     * Writes only the routine header; the body comes from later calls and the closing brace from
     * endSerializeElementRoutine.
     */
    public void beginSerializeElementRoutine(boolean revisionSerialize, QName elementName) {
        String methodName = getFqnEscapedString(elementName);
        String str = MessageFormat.format(revisionSerialize?SERIALIZE_ELEMENT_REV_ROUTINE_TEMPLATE:SERIALIZE_ELEMENT_ROUTINE_TEMPLATE, methodName);
        dumpString(serializeRoutines, str);
    }

    public void beginSerializeNamedMappingRoutine(QName mappingName) {
        String methodName = getFqnEscapedString(mappingName);
        String str = MessageFormat.format(SERIALIZE_NAMED_MAPPING_ROUTINE_TEMPLATE, methodName);
        dumpString(serializeRoutines, str);
    }

    /**
     * Notifies the listener, pools the foreign key column name and opens a task block; everything
     * written before endAddOtherTableInsertTask lands inside the generated insertData method.
     */
    public void beginAddOtherTableInsertTask(String cvMapVarName, String fkColumnName, String bookmarkVarName) {
        if (serializerGeneratorListener != null) {
            serializerGeneratorListener.onAddOtherTableInsertTask();
        }
        String fkColumnNameConstantName = declareStringConstant(fkColumnName);
        String str = MessageFormat.format(
                BEGIN_ADD_OTHER_TABLE_INSERT_TASK_TEMPLATE,
                cvMapVarName, fkColumnNameConstantName, bookmarkVarName);
        dumpString(serializeRoutines, str);
    }

    public void endAddOtherTableInsertTask() {
        dumpString(serializeRoutines, END_ADD_OTHER_TABLE_INSERT_TASK_TEMPLATE);
    }

    /**
     * Declares the field tablenode_X that the registration's getArtifactRootTableNode returns and
     * that generateNewTableNodeDecl(QName, ...) assigns.
     */
    public void generateTableNodeDeclaration(QName elementName) {
        String baseName = getFqnEscapedString(elementName);
        // TODO: parametrize "tablenode_"
        String str = MessageFormat.format(TABLENODE_DECLARATION_TEMPLATE, baseName);
        dumpString(tableNodeDeclarations, str);
    }

    /**
     * Builds the same tablenode_ field name from the QName and assigns it a node with no foreign
     * key and no parent; returns that field name.
     */
    protected String generateNewTableNodeDecl(QName elemMappingName,
                                            String tableName, String pkColumnName,
                                            String discriminatorColumnName, String discriminatorColumnValue) {
        String tableNodeVarName = "tablenode_" + getFqnEscapedString(elemMappingName);
        generateNewTableNodeDecl(tableNodeVarName, tableName, pkColumnName, discriminatorColumnName,
                discriminatorColumnValue, null, null);
        return tableNodeVarName;

    }

    /**
     * Null primary or foreign key names are not pooled and reach the generated constructor as null
     * literals. The discriminator setters are written only when a discriminator column name is
     * given, and then its value is pooled too.
     */
    public void generateNewTableNodeDecl(String tableNodeVarName, String tableName, String pkColumnName, String discriminatorColumnName,
                                            String discriminatorColumnValue, String fkColumnName, String parentTableNodeVarName) {
        String tblNameVar = declareStringConstant(tableName);
        String pkColumnNameVar = (pkColumnName != null)?declareStringConstant(pkColumnName):null;
        String fkColumnNameVar = (fkColumnName != null)?declareStringConstant(fkColumnName):null;
        String str = MessageFormat.format(ASSIGN_NEW_TABLENODE_TEMPLATE, tableNodeVarName,
                tblNameVar, pkColumnNameVar, fkColumnNameVar, parentTableNodeVarName);
        dumpString(tableNodesInit, str);
        if (discriminatorColumnName != null) {
            String discriminatorColumnValueVar = declareStringConstant(discriminatorColumnValue);
            String discriminatorColumnNameVar = declareStringConstant(discriminatorColumnName);
            str = MessageFormat.format(ASSIGN_TABLENODE_DISCRIMINATOR_TEMPLATE,
                    tableNodeVarName, discriminatorColumnNameVar, discriminatorColumnValueVar);
            dumpString(tableNodesInit, str);
        }
    }

    /**
     * Variant for a node with a primary key only; the foreign key and parent arguments are always
     * written as null.
     */
    public void generateNewTableNodeAssign(String tableNodeVarName, String tableName, String pkColumnName) {
        String tblNameVar = declareStringConstant(tableName);
        String pkColumnNameVar = declareStringConstant(pkColumnName);
        String parentTableNodeVarName = null;
        String str = MessageFormat.format(ASSIGN_NEW_TABLENODE_TEMPLATE, tableNodeVarName,
                tblNameVar, pkColumnNameVar, null, parentTableNodeVarName);
        dumpString(tableNodesInit, str);
    }

    /**
     * Writes a bare local declaration into the table node init section and returns its var_N name
     * for later assignment.
     */
    public String declareTableNodeVariable() {
        String varName = getNextVarName();
        String str = MessageFormat.format(TABLENODE_FUN_DECLARATION_TEMPLATE, varName);
        dumpString(tableNodesInit, str);
        return varName;
    }

    public void generateAddChildNode(String parentTableNodeVarName,
            String childTableNodeVar) {
        String str = MessageFormat.format(ADD_CHILD_NODE_TEMPLATE, parentTableNodeVarName, childTableNodeVar);
        dumpString(tableNodesInit, str);
    }

    private void generateConstantDeclaration(String constantClassName, String constantName, String constantInitializer) {
        String str = MessageFormat.format(CONSTANT_DECLARATION_TEMPLATE, constantClassName, constantName, constantInitializer);
        dumpString(constantDeclarations, str);
    }

    /**
     * methodName must already be escaped, as callNamedMappingSerializeRoutine does through
     * getFqnEscapedString.
     */
    public void generateMethodCall(String methodName, String updateBooleanLiteral, String revisionBooleanLiteral, String cvMapVarName, String context) {
        String str = MessageFormat.format(NAMED_MAPPING_SERIALIZE_METHOD_CALL_TEMPLATE, methodName, updateBooleanLiteral, revisionBooleanLiteral, cvMapVarName, context);
        dumpString(serializeRoutines, str);
    }

    /**
     * This call shape passes only the cursor, driver and map, and stores the result in a new local
     * of type retValType.
     */
    public void generateNamedMappingCallWithRetVal(String retValType, String retValName, String methodName, String cvMapVarName) {
        String str = MessageFormat.format(NAMED_MAPPING_SERIALIZE_METHOD_CALL_WITH_RETVAL_TEMPLATE, retValType, retValName, methodName, cvMapVarName);
        dumpString(serializeRoutines, str);
    }

    /**
     * An empty modifier leaves a leading space before ColumnValueMap, which Java accepts.
     */
    private void generateColumnValueMapDeclaration(String cvMapVarName, boolean isFinal) {
        String str = MessageFormat.format(COLUMN_VALUE_MAP_DECLARATION_TEMPLATE,
                isFinal ? "final" : "", cvMapVarName);
        dumpString(serializeRoutines, str);
    }

    /**
     * Emits context creation and stores resourceId, plus revisionId only for revision routines,
     * under pooled key constants; these are the keys the foreign key template reads back.
     */
    public void initContext(boolean revisionSerialize) {
        dumpString(serializeRoutines, CREATE_CONTEXT);
        String resourceIdColumnName = declareStringConstant(RESOURCE_ID);
        String str = MessageFormat.format(INIT_CONTEXT_RESOURCE_ID, resourceIdColumnName);
        dumpString(serializeRoutines, str);

        if (revisionSerialize) {
            String revisionIdColumnName = declareStringConstant(REVISION_ID);
            str = MessageFormat.format(INIT_CONTEXT_REVISION_ID, revisionIdColumnName);
            dumpString(serializeRoutines, str);
        }
    }

    /**
     * Pools the column name and both context keys; the choice between revision id and resource id
     * is made at run time in the generated code through revSerialize.
     */
    public void generatePutColumnValueForeignKey(String cvMapVarName, String columnName) {
        String columnNameConstantName = declareStringConstant(columnName);
        String revisionIdColumnName = declareStringConstant(SerializerCodeGenerator.REVISION_ID);
        String resourceIdColumnName = declareStringConstant(SerializerCodeGenerator.RESOURCE_ID);
        String str = MessageFormat.format(PUT_COLUMN_VALUE_FOREIGN_KEY_TEMPLATE, cvMapVarName, columnNameConstantName, revisionIdColumnName, resourceIdColumnName);
        dumpString(serializeRoutines, str);
    }


    public void generatePutColumnValueDiscriminator(String cvMapVarName, String columnName, String value) {
        String columnNameConstantName = declareStringConstant(columnName);
        String columnValueConstantName = declareStringConstant(value);
        String str = MessageFormat.format(PUT_COLUMN_VALUE_DISCRIMINATOR_TEMPLATE, cvMapVarName, columnNameConstantName, columnValueConstantName);
        dumpString(serializeRoutines, str);
    }

    public void endSerializeElementRoutine() {
        dumpString(serializeRoutines, END_SERIALIZE_ELEMENT_ROUTINE_TEMPLATE);
    }

    /**
     * {1} appears several times in the template, and MessageFormat substitutes every occurrence.
     */
    private void generatePutArtifactSerializer(String constantVarName,
            String methodName) {

        String str;
        str = MessageFormat.format(PUT_SERIALIZE_TASK_TEMPLATE, constantVarName, methodName);
        dumpString(initTaskMap, str);
    }

    /**
     * Here the column name is written as a quoted literal rather than pooled, and idVarName must
     * name a long-compatible value for BigDecimal.valueOf.
     */
    public void putColumnValueId(String cvMapVarName, String pkColumnName,
            String idVarName) {
        String str = MessageFormat.format(PUT_COLUMN_VALUE_ID_TEMPLATE, cvMapVarName,  pkColumnName, idVarName);
        dumpString(serializeRoutines, str);
    }

    /**
     * Defaults the map to columnValues, the parameter name in every named mapping routine header.
     */
    public String generateGetColumnValueItem(String varKey) {
        return generateGetColumnValueItem("columnValues", varKey);
    }

    /**
     * Generates columnValueMap.getColumnValue() call, returns the new variable holding the 
     * retrieved ColumnValue
     */
    public String generateGetColumnValueItem(String cvMapVarName, String varKey) {
        String varName = getNextVarName();
        String varNameConstantName = declareStringConstant(varKey);
        String str = MessageFormat.format(GET_COLUMN_VALUE_ITEM_TEMPLATE, varName, cvMapVarName, varNameConstantName);
        dumpString(serializeRoutines, str);
        return varName;
    }

    private String getNextVarName() {
        return "var_" + (varCounter++);
    }

    public void putExistingColumnValue(String cvMapVarName, String itemVarName) {
        String str = MessageFormat.format(PUT_EXISTING_COLUMN_VALUE_TEMPLATE, cvMapVarName, itemVarName);
        dumpString(serializeRoutines, str);
    }

    /**
     * Copies both the value and the type of an existing ColumnValue local into a new column named
     * pkColumnName, written as a quoted literal.
     */
    public void putDuplicatedColumnValue(String cvMapVarName, String pkColumnName, String itemVarName) {
        String str = MessageFormat.format(PUT_DUPLICATED_COLUMN_VALUE_TEMPLATE, cvMapVarName, pkColumnName, itemVarName);
        dumpString(serializeRoutines, str);
    }

    /**
     * Returns the bookmark's var_N name, to be passed later to generateToBookmark or
     * beginAddOtherTableInsertTask.
     */
    public String generateSetBookmark() {
        String bookmarkName = getNextVarName();
        String str = MessageFormat.format(SET_BOOKMARK_TEMPLATE, bookmarkName);
        dumpString(serializeRoutines, str);
        return bookmarkName;
    }

    public void generateSetTaskListPk(String generatedIdVarName) {
        String str = MessageFormat.format(SET_TASK_LIST_PK_TEMPLATE, generatedIdVarName);
        dumpString(serializeRoutines, str);
    }

    /**
     * Writes a null literal in place of the task list when taskListExecute is false. The call is
     * wrapped in artifactCursor.push() and pop(), which on an XmlCursor save and restore its
     * position. A lone closing brace follows, which must match a block opened by an earlier call.
     */
    public void generateExecuteCommand(String tableName, boolean taskListExecute) {
        String otherTableInsertTaskListVar = (taskListExecute)?TASK_LIST_VAR_NAME:"null";
        String tableNameConstantName = declareStringConstant(tableName);
        String str = MessageFormat.format(EXECUTE_TASK_LIST_TEMPLATE, otherTableInsertTaskListVar, tableNameConstantName);
        dumpString(serializeRoutines, PUSH_CURSOR_TEMPLATE);
        dumpString(serializeRoutines, str);
        dumpString(serializeRoutines, POP_CURSOR_TEMPLATE);
        dumpString(serializeRoutines, CLOSING_BRACKET_TEMPLATE);
    }

    public void generateToBookmark(String bookmarkVarName) {
        String str = MessageFormat.format(TO_BOOKMARK_TEMPLATE, bookmarkVarName);
        dumpString(serializeRoutines, str);
    }

    /**
     * A fresh contentVarName on each call lets several content inserts in one routine avoid
     * redeclaring the same local.
     */
    public void generateContentInsert(String columnName, String dbTypeConstantName, String schemaTypeNameConstantName) {
        String contentVarName = getNextVarName();
        String columnNameVarName = declareStringConstant(columnName);
        String str = MessageFormat.format(CONTENT_INSERT_TEMPLATE, contentVarName, columnNameVarName, dbTypeConstantName, schemaTypeNameConstantName);
        dumpString(serializeRoutines, str);
    }

    /**
     * Only the column name is pooled here; the attribute, database type and schema type arguments
     * must already be constant names.
     */
    public void generateAttributeInsert(String name, String attrNameConstantName, String dbTypeConstantName,
                                        String schemaTypeNameConstantName) {
        String nameConstantName = declareStringConstant(name);
        String str = MessageFormat.format(ATTRIBUTE_INSERT_TEMPLATE, nameConstantName, attrNameConstantName, dbTypeConstantName, schemaTypeNameConstantName);
        dumpString(serializeRoutines, str);
    }

    public void generateBeginRepeatedCursorMoveToChild(String constantElementName) {
        String str = MessageFormat.format(BEGIN_REPEATED_CURSOR_MOVE_TEMPLATE, constantElementName);
        dumpString(serializeRoutines, str);
    }

    /**
     * constantElementName must match the one passed to the begin call, since the loop walks
     * siblings with that name.
     */
    public void generateEndRepeatedCursorMoveToChild(String constantElementName) {
        String str = MessageFormat.format(END_REPEATED_CURSOR_MOVE_TEMPLATE, constantElementName);
        dumpString(serializeRoutines, str);
    }

    public void generateBeginConditionalCursorMoveToChild(String constantElementName) {
        String str = MessageFormat.format(BEGIN_CURSOR_MOVE_TEMPLATE, constantElementName);
        dumpString(serializeRoutines, str);
    }

    public void generateEndConditionalCursorMoveToChild() {
        dumpString(serializeRoutines, END_CURSOR_MOVE_TEMPLATE);
    }


    /**
     * Encodes the text with the platform default charset and ends it with a newline; an
     * IOException is rethrown as a RuntimeException.
     */
    private void dumpString(OutputStream os, String str) {
        try {
            os.write(str.getBytes());
            os.write((int)'\n');
        } catch(IOException io) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.internalError"), io);
        }
    }

    /**
     * Call this after every other generation call and after setOutputFile; a null generatedFile
     * throws NullPointerException at exists(). It initializes the process-wide Velocity singleton
     * with a classpath resource loader and puts the five buffers, class name and package into the
     * context. Velocity renders the ByteArrayOutputStream buffers through toString.
     */
    public void generateSerializer() {
        try {
            Properties props = new Properties();
            props.put("resource.loader", "class");
            props.put("class.resource.loader.description", "Velocity Classpath Resource Loader");
            props.put("class.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
            Velocity.init(props);
        } catch (Exception e) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.problemInitializingVelocity"), e);
        }

        VelocityContext context = new VelocityContext();
        context.put(SECTION_NAME_CONSTANTS, constantDeclarations);
        context.put(SECTION_NAME_INIT_MAP, initTaskMap);
        context.put(SECTION_NAME_SERIALIZE_ROUTINES, serializeRoutines);
        context.put(SECTION_NAME_CLASSNAME, javaClassName);
        context.put(SECTION_NAME_PACKAGE, javaPackage);
        context.put(SECTION_NAME_TABLENODE_DECLARATIONS, tableNodeDeclarations);
        context.put(SECTION_NAME_TABLENODES_INIT, tableNodesInit);

        // The template is resolved through the classpath loader configured above, so the .vm file
        // must be on the classpath at this path.
        String templateName = "com/ixretia/platform/rdbms/design/serialization/impl/BlizzardRdbSerializerTemplate.vm";
        Template template = null;
        FileWriter fw = null;
        try {
            template = Velocity.getTemplate(templateName);
        } catch (ResourceNotFoundException rnfe) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.problemGettingTemplate"), rnfe);
        } catch (ParseErrorException pee) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.problemGettingTemplate"), pee);
        } catch (Exception exc) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.problemGettingTemplate"), exc);
        }

        try {
            // An existing file is not recreated; FileWriter then truncates and overwrites it.
            if (!generatedFile.exists()) {
                generatedFile.createNewFile();
            }

            fw = new FileWriter(generatedFile);
            template.merge(context, fw);
        } catch(IOException io) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.problemCreatingFile"), io);
        } catch (ResourceNotFoundException rnfe) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.problemProcessingTemplate"));
        } catch (ParseErrorException pee) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.problemProcessingTemplate"));
        } catch (MethodInvocationException mie) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.problemProcessingTemplate"));
        } catch (Exception e) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.problemProcessingTemplate"));
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.design.serialization.impl.SerializerCodeGenerator.cannotCloseStream"), e);
                }
            }
        }
    }
}

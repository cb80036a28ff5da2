/*
 * Represents one search condition, either a logical node whose child conditions are joined by an
 * operator, or a leaf that compares a table column with a value through an OperationImpl, and
 * renders it as SQL condition text or as XML. fromXml builds leaves from an expression element and
 * runs its values through the pattern checks at the end of the class before constructing them.
 * toSqlQuery walks the tree recursively and hands each child the quoter from
 * createChildIdentQuoter before asking for that child's SQL. For description columns, leaf
 * rendering rewrites the tableAndCollumn array in place and restores it before returning.
 */
package com.ixretia.platform.search.query.condition;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.search.CollectionResolving;
import com.ixretia.platform.search.NameResolvingHelper;
import com.ixretia.platform.search.query.storedSearch.ComparisonOperation;
import com.ixretia.platform.search.query.storedSearch.XPathHolder;
import com.ixretia.platform.search.query.storedSearch.comparisonexpression.TableCollumnComparisionExpression;
import com.ixretia.platform.search.query.storedSearch.comparisonexpression.XPathComparisonExpression;
import com.ixretia.platform.utils.BundleHelper;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.Quoter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Whether an instance is logical or a leaf is decided only by tableAndCollumn (see getIsLogical),
 * not by which constructor ran or whether children were added.
 */
public class ConditionImpl extends Condition {
  private static final Log log = LogFactory.getLog(ConditionImpl.class);
  public static final String LIFECYCLE_CONDITION_TYPE = "lifecycleStage";
  public static final String ARTIFACT_TYPE_CONDITION_TYPE = "artifactType";

  //child conditions of a logical condition
  private List<Condition> childConditions = new ArrayList<Condition>();
  /**
   * Joins the child conditions in the logical branch of toSqlQuery; only the logical constructor
   * sets it, so it stays null on leaves.
   */
  private Operator operator;
  //if this condition is logical it is null
  private String[] tableAndCollumn;
  /**
   * value[0] is the main operand; value[1] is read by the LOGICAL_EQUALS branch as a column of the
   * table named in value[0], and by the id-building constructor.
   */
  private String[] value;
  //the comparison operation between tableAndCollumn and value
  private OperationImpl operation;
  /**
   * Returned by getXpath only when no compExpression is set; it is filled through setXPathHolder.
   */
  private XPathHolder xPathHolder;

  //### parsed from xml ###
  protected XPathComparisonExpression compExpression;
  /**
   * Condition of rdbms tableColumn node
   */
  protected TableCollumnComparisionExpression tcCompExpression;

  public ConditionImpl(String id, String[] tableAndCollumn, String[] value, OperationImpl operation) {
    super(id);
    this.tableAndCollumn = tableAndCollumn;
    this.value = value;
    this.operation = operation;
  }

  public ConditionImpl(String[] tableAndCollumn, String[] value, OperationImpl operation) {
    // Builds the id by concatenating the parts, so table "t", column "c", operation id 3 and value
    // {"x", ""} give id "tc3x"; both arrays need at least two items.
    this(tableAndCollumn[0] + tableAndCollumn[1] + operation.getId() + value[0] + value[1], tableAndCollumn, value, operation);
  }

  public ConditionImpl(XmlToRdbModelResolver.ResolveResult resolvedResult, String[] value, OperationImpl operation) {
    // Only value[0] goes into the id here, so table "t", column "c", operation id 3 and value "x"
    // give "tc3x", the same id as the array constructor when value[1] is empty.
    this(resolvedResult.leafTableNode.getTableName() + resolvedResult.columnName + operation.getId() + value[0],
            new String[]{resolvedResult.leafTableNode.getTableName(), resolvedResult.columnName},
            value,
            operation);
  }

  /**
   * A null tableAndCollumn makes getIsLogical true; operation stays null, so toSqlQuery never
   * reaches the leaf branch, which would dereference it.
   */
  public ConditionImpl(String id, Operator operator) {
    super(id);
    this.tableAndCollumn = null;
    this.operator = operator;
  }

  /**
   * Called once per child in toSqlQuery; returning base means every child shares the parent's
   * quoter unless a subclass overrides this.
   */
  protected IdentifierQuoter createChildIdentQuoter(IdentifierQuoter base, Condition child) {
    return base;
  }

  /**
   * The three types of condition that this class can represent are:
   * 1) logical condition that contains one or more other Conditions
   * 2) Two values and and operation between them (operation does not accept arguments)
   * 3) Two values separated by operation that accepts arguments
   * <p/>
   * A query is constructed from this conditions as can be demonstrated by the following steps:
   * 1) Build a query condition for 2)
   * 2) Compose the conditions derived in 1) into 1) by adding 1) as implicit child (i.e. the value to one of the values) of 1).
   * 3) Compose the derived structure into a query
   *
   * @return assembled query
   */
  public String toSqlQuery() {
    StringBuilder sqlCondition = new StringBuilder();
    // lets get a operation
    Operation operation = this.getOperation();

    // A logical node with no children, or whose tree holds only logical nodes, appends nothing and
    // returns an empty string, which a parent then drops.
    if (this.getIsLogical()) {      //logical condition
      /* no child conditions or condition that contain only logical subconditions generates no sql
       * condition at all
       */
      if ((this.childConditions != null && this.childConditions.size() > 0) && !containsOnlyLogical(this)) {

          sqlCondition.append(" ( ");
          // Counts only children that produced SQL, so the operator is written between real
          // conditions only; children "a=1", "" and "b=2" under AND give " ( a=1 AND b=2 ) ".
          int addedConditions = 0;
          for (Iterator<Condition> it = this.childConditions.iterator(); it.hasNext();) {
            Condition nextChildCondition = it.next();

            // The quoter has to be set before the child's toSqlQuery runs, because
            // tableAndCollumnToSql reads getIdentQuoter.
            nextChildCondition.setIdentQuoter(createChildIdentQuoter(getIdentQuoter(), nextChildCondition));

            // Trimming makes whitespace-only child output count as empty, so it does not add a
            // dangling operator.
            String childSql = nextChildCondition.toSqlQuery().trim();
            //do not output empty conditions
            if (childSql.length() > 0) {
              // Logical operator
              if (addedConditions > 0) {
                sqlCondition.append(" " + this.operator.toSqlQuery() + " ");
              }
              sqlCondition.append(childSql);
              addedConditions += 1;
            }
          }
          sqlCondition.append(" ) ");
      }


    } else { //two values and operation between them
      //copy of tableAndColumn array
      String[] backupTableAndColumn = new String[2];
      // The description branch overwrites this.tableAndCollumn in place; this copy restores it
      // both at the end of the method and on the early return for non-numeric NUMBER_EQUALS.
      backupTableAndColumn[0] = this.tableAndCollumn[0];
      backupTableAndColumn[1] = this.tableAndCollumn[1];

      //special handling for 'description'
      if (isDescription(this.tableAndCollumn)) {
          //use tokenized table and column names
          this.tableAndCollumn[0] = "ry_resource_desc_segments";
          // After this rewrite every operation branch below compares segm_text of the segments
          // table inside the EXISTS opened next; the isDescription check after the branches closes
          // it with " )".
          this.tableAndCollumn[1] = "segm_text";
          //search in the description segments
          sqlCondition.append("EXISTS (  SELECT " + backupTableAndColumn[0] + ".id FROM ry_resource_desc_segments " +
                  "WHERE " + backupTableAndColumn[0] + ".id = ry_resource_desc_segments.fk_ry_resource AND ");
      }

      // Each branch is chosen by equals against an OperationImpl constant and appends the column,
      // the operation's SQL and the literal; here value "abc" becomes a LIKE pattern built by
      // Quoter.quoteLike from "%", "abc" and "%".
      if (operation.equals(OperationImpl.OPERATION_STRING_CONTAINS_SENSITIVE)) {
        sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        sqlCondition.append(quoteItLike("%", getResolvedValue()[0], "%", true));
      } else if(operation.equals(OperationImpl.OPERATION_STRING_EQUALS_SENSITIVE)) {
          sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
          sqlCondition.append(" " + operation.toSqlQuery() + " ");
          sqlCondition.append(quoteIt(getResolvedValue()[0], true));
      } else if(operation.equals(OperationImpl.OPERATION_STRING_CONTAINS_INSENSITIVE)) {
        // The case-insensitive variants wrap the column in lower() and lowercase the value; a null
        // value becomes an empty string, so the pattern is built from "%", "" and "%".
        sqlCondition.append("lower(" +tableAndCollumnToSql(this.tableAndCollumn) + ")");
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        sqlCondition.append(quoteItLike("%",getResolvedValue()[0] != null ? getResolvedValue()[0].toLowerCase() : "", "%", true));
      }else if(operation.equals(OperationImpl.OPERATION_STRING_EQUALS_INSENSITIVE)) {
          sqlCondition.append("lower(" +tableAndCollumnToSql(this.tableAndCollumn) + ")");
          sqlCondition.append(" " + operation.toSqlQuery() + " ");
          sqlCondition.append(quoteIt(getResolvedValue()[0] != null ? getResolvedValue()[0].toLowerCase() : "", true));
      }else if(operation.equals(OperationImpl.OPERATION_STRING_EQUALS_IN_SET_INSENSITIVE)) {
          // Accepts either bool2Char(false) or "0" as false and bool2Char(true) or "1" as true;
          // the false case also matches rows where the column IS NULL, and any other value throws.
          if(TypeHelper.bool2Char(false).equals(getResolvedValue()[0]) || "0".equals(getResolvedValue()[0])) {
              //false or 0
              sqlCondition.append(" ( ");
              sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
              sqlCondition.append(" " + operation.toSqlQuery() + " ");
              sqlCondition.append(" " + TypeHelper.bool2Char(false) + " ");

              //an item without the property counts as false
              sqlCondition.append(" OR ");
              sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
              sqlCondition.append(" IS NULL ");
              sqlCondition.append(" ) ");
          } else if(TypeHelper.bool2Char(true).equals(getResolvedValue()[0]) || "1".equals(getResolvedValue()[0])) {
              //true or 1
              sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
              sqlCondition.append(" " + operation.toSqlQuery() + " ");
              sqlCondition.append(" " + TypeHelper.bool2Char(true) + " ");
          } else {
              throw new RuntimeException("Unknown boolean value.");
          }
      } else if(operation.equals(OperationImpl.OPERATION_STRING_STARTS_WITH_SENSITIVE)) {
        sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        // A null prefix puts no leading wildcard in the pattern, so only the suffix "%" is added
        // and the column must start with the value.
        sqlCondition.append(quoteItLike(null, getResolvedValue()[0], "%", true));
      } else if(operation.equals(OperationImpl.OPERATION_STRING_STARTS_WITH_INSENSITIVE)) {
        sqlCondition.append("lower(" +tableAndCollumnToSql(this.tableAndCollumn) + ")");
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        sqlCondition.append(quoteItLike(null,getResolvedValue()[0] != null ? getResolvedValue()[0].toLowerCase() : "", "%", true));
      } else if(operation.equals(OperationImpl.OPERATION_LOGICAL_EQUALS)) {
        sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        // Joins to another column: value {"t2", "id"} is appended unquoted as "t2.id", which is
        // why getTablesUsedInCondition also reports value[0] as a used table.
        sqlCondition.append(getResolvedValue()[0] + "." + getResolvedValue()[1]);
      } else if(operation.equals(OperationImpl.OPERATION_NUMBER_EQUALS)) {
          try{
              // The Long is built only to test the format; on failure the condition becomes "
              // 42=41 ", which never holds, and this path closes the description EXISTS and
              // restores the array just as the normal end does.
              new Long(getResolvedValue()[0]);
          } catch(Exception e) {
              //not a number - return fail sql statement
              sqlCondition.append(" 42=41 ");
              if (isDescription(backupTableAndColumn)) {
                  sqlCondition.append(" )");
              }
              this.tableAndCollumn[0] = backupTableAndColumn[0];
              this.tableAndCollumn[1] = backupTableAndColumn[1];
              return sqlCondition.toString();
          }
        sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        // Appended unquoted, which works because the value parsed as a Long above.
        sqlCondition.append(getResolvedValue()[0]);
      } else if(operation.equals(OperationImpl.OPERATION_CHAR_EQUALS)) {
        sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        // CHAR_EQUALS, GREATER_THEN and LESS_THEN append value[0] unquoted; for conditions built
        // by fromXml, sqlInjCheckValue has already limited these values to letters and
        // underscores, or to digits.
        sqlCondition.append(getResolvedValue()[0]);
      } else if(operation.equals(OperationImpl.OPERATION_GREATER_THEN)) {
        sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        sqlCondition.append(getResolvedValue()[0]);
      } else if(operation.equals(OperationImpl.OPERATION_LESS_THEN)) {
        sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        sqlCondition.append(getResolvedValue()[0]);
      } else if(operation.equals(OperationImpl.OPERATION_STRING_EQUALS_IN_SET_SENSITIVE)) {
        //handling taxonomy
          try {
              // An empty list falls back to a plain quoted comparison; otherwise the first item is
              // an id path, and the EXISTS matches categories whose idPath equals it or lies below
              // it, so "/a/b" matches "/a/b" and "/a/b/c".
              List datas = getIdPathAndIsHierarchical(getXpath(), getResolvedValue());

              if (datas.isEmpty()) {
                  //not a valid taxonomy
                  sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
                  sqlCondition.append(" " + operation.toSqlQuery() + " ");
                  sqlCondition.append(quoteIt(getResolvedValue()[0], true));
              } else {
                  String idPath = (String) datas.get(0);

                  sqlCondition.append(
                          "exists (select ry_taxCategory.id from ry_taxCategory where (ry_taxCategory.idPath = " + quoteIt(idPath, true) + " " +
                                  " or ry_taxCategory.idPath like " + quoteItLike(null, idPath, "/%", true) + ")" +
                                  " and ry_taxCategory.keyValue=" + tableAndCollumnToSql(this.tableAndCollumn) + ")");
              }
          } catch (RepositoryException e) {
              // toSqlQuery declares no checked exceptions, so the RepositoryException is wrapped.
              throw new RuntimeException(e);
          }
      } else if(operation.equals(OperationImpl.OPERATION_STRING_CONTAINS_IN_SET)||operation.equals(OperationImpl.OPERATION_STRING_CONTAINS_IN_SET_INSENSITIVE)) {
        // Both contains-in-set operations render the same SQL: the lowered column LIKE the
        // lowercased value with "%" on both sides.
        sqlCondition.append("lower(" +tableAndCollumnToSql(this.tableAndCollumn) + ")");
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
        sqlCondition.append(quoteItLike("%",getResolvedValue()[0].toLowerCase(), "%", true));
      } else if(operation.equals(OperationImpl.OPERATION_IS_NULL)) {
        // IS_NULL needs no operand, so value is not read here.
        sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
        sqlCondition.append(" " + operation.toSqlQuery() + " ");
      } else if (operation.equals(OperationImpl.OPERATION_IN_SET)) {
        sqlCondition.append(tableAndCollumnToSql(this.tableAndCollumn));
        sqlCondition.append(" ").append(operation.toSqlQuery()).append(" ");
        sqlCondition.append('(');
        // value[0] holds a comma-separated list; each item is quoted separately, so "a,b" becomes
        // a parenthesised pair of quoted literals.
        quoteInSetArgument(sqlCondition, getResolvedValue()[0], true);
        sqlCondition.append(')');
      } else {
          // An operation that is not an OperationImpl reports id 0; the detailed message is logged
          // and a shorter one is thrown.
          int operationId = 0;
          if (operation instanceof OperationImpl) {
              operationId = ((OperationImpl) operation).getId();
          }

          String msg = BundleHelper.getString("com.ixretia.platform.search.SearchMessages$conditionImpl_unknownOperationError",
                  new String[]{String.valueOf(operationId), tableAndCollumnToSql(this.tableAndCollumn), operation.toSqlQuery(), getResolvedValue()[0], getResolvedValue()[1]});
          log.error(msg);

          String msgEx = BundleHelper.getString("com.ixretia.platform.search.SearchMessages$conditionImpl_operationNotImplemented",
                  new String[]{String.valueOf(operationId)});
          throw new RuntimeException(msgEx);
      }

      // Checked against the backup because this.tableAndCollumn still holds the segment names at
      // this point.
      if (isDescription(backupTableAndColumn)) {
          //append closing bracket
          sqlCondition.append(" )");
      }

      //reset original values to tableAndColumn array
      this.tableAndCollumn[0] = backupTableAndColumn[0];
      // Restoring the array leaves the condition reusable, since getTablesUsedInCondition, toXML
      // and the next toSqlQuery call read the same array.
      this.tableAndCollumn[1] = backupTableAndColumn[1];
    }

    return sqlCondition.toString();
  }

    /**
     * Description columns are recognised by column name alone, whatever table is named in item 0.
     */
    private boolean isDescription(String[] tableColumn) {
        return tableColumn[1] != null &&
                (tableColumn[1].equals("d_description") || tableColumn[1].equals("description_val"));
    }

    /* Checks whether a condition and its subconditions contain only logical operators.
   *
   * @param condition Logical condition to be checked
   * @return condition contains only logical operators, or has no operators at all
   */
  private static boolean containsOnlyLogical(ConditionImpl condition) {
      // Starts true so an empty logical tree counts as all-logical; the first leaf or
      // non-ConditionImpl child makes it false, so logical(logical(), logical()) yields true and
      // produces no SQL.
      boolean retVal = true;

      if (!condition.getIsLogical()) {
        retVal = false;
      } else if (condition.childConditions != null) {
          for (Iterator childIterator = condition.childConditions.iterator(); childIterator.hasNext();) {
              Condition child = (Condition) childIterator.next();
              if (child instanceof ConditionImpl) {
                  ConditionImpl childImpl = (ConditionImpl) child;
                  retVal = containsOnlyLogical(childImpl);
                  if (!retVal) {
                      break;
                  }
              } else {
                  retVal = false;
                  break;
              }
          }
      }

      return retVal;
  }

  /**
   * Quote literal for use in LIKE expression
   *
   * @param prefix    Allowed prefix of like, or null for no prefix restriction
   * @param toQuote   Quoted and escaped expression
   * @param suffix    Allowed suffix of like, or null for no suffix restriction
   * @param unicode
   * @return quoted and escaped string suitable for LIKE expession
   */
  private String quoteItLike(String prefix, String toQuote, String suffix, boolean unicode) {
    // The database handler's Quoter does the escaping; any RdbmsCoreException is logged and
    // rethrown unchecked, so the method either returns the Quoter's result or throws.
    Quoter quot = HandlerFactory.getDatabase().getQuoter();
    String retValue = "\"" + prefix + toQuote + suffix + "\"";

    try {
      retValue = quot.quoteLike(prefix, toQuote, suffix, unicode);
    } catch (RdbmsCoreException e) {
      log.error(e);
      throw new RuntimeException(e);
    }
    return retValue;
  }

  /**
   * Quotes each item of a comma separated list argument for an IN SET expression.
   *
   * @param outputSink buffer the quoted items are appended to
   * @param quoteThis  comma separated list
   * @param unicode    unicode quoting flag
   * @return outputSink
   * @see #quoteIt
   */
  private StringBuilder quoteInSetArgument(StringBuilder outputSink, String quoteThis, boolean unicode) {
    // Split without trimming, so "a, b" quotes " b" with its leading space.
    String[] parts = quoteThis.split(",");
    boolean first = true;

    for (String part : parts) {
      if (!first) {
        outputSink.append(',');
      } else {
        first = false;
      }

      outputSink.append(quoteIt(part, unicode));
    }

    return outputSink;
  }

  /**
   * @param tableAndColumn table and column name; without a column name the first item is used as column name
   * @return quoted column reference
   */
  protected String tableAndCollumnToSql(String[] tableAndColumn) {
    // With a null or empty column, item 0 is treated as a bare column name, so {"status", ""}
    // renders just the quoted column status.
    String sqlString = "";
    if (tableAndColumn[1] != null && tableAndColumn[1].length() > 0) {
      sqlString = getIdentQuoter().getQualifiedName(tableAndColumn[0], tableAndColumn[1]);
    } else {
      sqlString = getIdentQuoter().getColumnName(tableAndColumn[0]);
    }
    return sqlString;
  }

  public void addChildCondition(Condition condition) {
    // The list is re-created if it was set to null, so adding always works.
    if (this.childConditions == null) {
      this.childConditions = new ArrayList<Condition>();
    }
    // Duplicates, as decided by equals, are ignored here; setChildCondition instead removes an
    // equal child and appends the new one at the end.
    if (!this.childConditions.contains(condition)) {
      this.childConditions.add(condition);
    }
  }

  public void setChildCondition(Condition condition) {
    if (this.childConditions == null) {
      this.childConditions = new ArrayList<Condition>();
    }
    if (this.childConditions.contains(condition)) {
      this.childConditions.remove(condition);
    }
    this.childConditions.add(condition);
  }

  public void removeChildCondition(Condition condition) {
    if (childConditions != null && childConditions.contains(condition)) {
      childConditions.remove(condition);
    }
  }

  public boolean getIsLogical() {
    // A leaf whose table item is an empty string also counts as logical and is then rendered from
    // its children, not from its column.
    if (tableAndCollumn == null || (tableAndCollumn != null && !(tableAndCollumn[0].length() > 0))) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * returns set of tables that are used in condition
   * @return
   */
  public Set<String> getTablesUsedInCondition() {
        // Collects table names recursively; children are cast to ConditionImpl, so this assumes
        // every child is one.
        Set<String> usedTables = new HashSet<String>();
        if(this.getIsLogical()) { //it is logical condition
          if(this.childConditions != null) { //it has chilren conditions
            for(Iterator<Condition> it = this.childConditions.iterator(); it.hasNext();) {
              ConditionImpl nextChildCondition = (ConditionImpl)it.next();
              usedTables.addAll(nextChildCondition.getTablesUsedInCondition());
            }
          }
        } else { //normal condition 
          // When the column item is empty, item 0 is a bare column name, not a table, so nothing
          // is added.
          if (tableAndCollumn != null && tableAndCollumn[1] != null && tableAndCollumn[1].length() > 0) {
            usedTables.add(tableAndCollumn[0]);
          }

          if(this.operation.equals(OperationImpl.OPERATION_LOGICAL_EQUALS)) {
            usedTables.add(this.value[0]);
          }
        }
        return usedTables;
  }

  public List<Condition> getChildConditions() {
    return this.childConditions;
  }

  public Operation getOperation() {
    return this.operation;
  }

  public Operator getOperator() {
    return this.operator;
  }

  public String[] getTableAndCollumn() {
    return this.tableAndCollumn;
  }

  public String[] getValue() {
    return this.value;
  }

  /**
   * It returns condition value after resolving.
   * i.e. for taxonomy it returns id path
   */
  public String[] getResolvedValue() {
      // toSqlQuery reads the operand through this method, not through the value field, so an
      // override changes the generated SQL.
      return value;
  }

  /**
   * Constructor for reflexive scheme
   *
   * @param tableAndCollumn
   * @param value
   * @param operation
   * @param compExpression
   */
  public ConditionImpl(String[] tableAndCollumn, String[] value, OperationImpl operation, XPathComparisonExpression compExpression) throws InvalidParameterException {
      // A missing expression is rejected, so toXML and the X getters can prefer compExpression for
      // conditions built this way.
      this(tableAndCollumn, value, operation);
      if (compExpression == null) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                  ResourceBundle.getString("EXC_IsNull_P1", "ComparisonExpression"));
      }
      this.compExpression = compExpression;
  }

  public ConditionImpl(String[] tableAndCollumn, String[] value, OperationImpl operation, TableCollumnComparisionExpression tcCompExpression) throws InvalidParameterException {
      this(tableAndCollumn, value, operation);
      if (tcCompExpression == null) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                  ResourceBundle.getString("EXC_IsNull_P1", "ComparisonExpression"));
      }
      this.tcCompExpression = tcCompExpression;
  }

    //### for parsing from XML ###
    private static final String OPERATION_ELEMENT_NAME = "comparisonOperation";

    private static final String ORIGIN_CONDITION_TYPE_ATTR_NAME = "uicomponent";

    /**
     * Returns null when the element's parameters are invalid, and also when it holds neither an
     * xpath nor a tableColumn descendant.
     */
    public static Condition fromXml(Element elem, Element rootSearch) {
        Condition resultCondition = null;
        // The root search's localName is the context used to resolve each xpath to a property and
        // its table location.
        String localName = rootSearch.getAttribute("localName");

        // getElementsByTagName searches all descendants, and an xpath element takes precedence
        // over a tableColumn element.
        NodeList xpathElement = elem.getElementsByTagName("xpath");
        NodeList tableColumnElement = elem.getElementsByTagName("tableColumn");

        if (xpathElement != null && xpathElement.getLength() > 0) {
          XPathHolder xpath = XPathHolder.fromXML((Element) xpathElement.item(0));
          ComparisonOperation operation = ComparisonOperation.fromXML((Element) elem.getElementsByTagName(OPERATION_ELEMENT_NAME).item(0));

          NodeList nodes = elem.getElementsByTagName("values");
          Object value;
          // A values wrapper gives a String[] of every value child; otherwise the single value
          // text is used, but only the first item reaches the SQL condition below.
          if (nodes.getLength() > 0) {
            Element values = (Element) nodes.item(0);
            nodes = values.getElementsByTagName("value");
            String[] strings = new String[nodes.getLength()];
            value = strings;
            for (int i = 0; i < nodes.getLength(); i++) {
              strings[i] = XMLUtils.getText((Element) nodes.item(i));
            }
          } else {
            nodes = elem.getElementsByTagName("value");
            value = XMLUtils.getText((Element) nodes.item(0));
          }

          try {
            XPathComparisonExpression xResult = new XPathComparisonExpression(xpath, value, operation);

            xResult.setUiComponent(elem.getAttribute(ORIGIN_CONDITION_TYPE_ATTR_NAME));

            Object compExpressionValue = xResult.getValue();
            String strValue = "";
            if (compExpressionValue instanceof String) {
              strValue = (String) compExpressionValue;
            }
            if (compExpressionValue instanceof String[]) {
              strValue = ((String[]) compExpressionValue)[0];
            }
            // The second item is left empty because xpath conditions compare against one value.
            String[] condValue = new String[]{strValue, ""};
            // A failed check throws a RuntimeException, which the catch below does not handle,
            // because it catches only InvalidParameterException.
            sqlInjectionCheck(null, condValue, OperationImpl.xQueryOperationMapping.get(xResult.getOperation().getCode()));

            // Chooses the condition class from the resolved property: multiple and taxonomy-based,
            // multiple only, or single, where single properties split by the resolved table's name
            // prefix.
            if (CollectionResolving.isPropertyMultiple(xResult.getXpath().getXPath(), localName)
                    && CollectionResolving.isPropertyTaxonomyBased(xResult.getXpath().getXPath(), localName)) {
                XmlToRdbModelResolver.ResolveResult res = NameResolvingHelper.getArtifactPropertyLocation(xResult.getXpath().getXPath(), localName);
                resultCondition = new MultiTaxConditionImpl(res,
                    condValue, OperationImpl.xQueryOperationMapping.get(xResult.getOperation().getCode()), null, xResult);
            } else if (CollectionResolving.isPropertyMultiple(xResult.getXpath().getXPath(), localName)) {
                XmlToRdbModelResolver.ResolveResult res = NameResolvingHelper.getArtifactPropertyLocation(xResult.getXpath().getXPath(), localName);
                resultCondition = new MultiCardConditionImpl(res,
                        condValue, OperationImpl.xQueryOperationMapping.get(xResult.getOperation().getCode()), xResult);
            } else {
                XmlToRdbModelResolver.ResolveResult res = NameResolvingHelper.getArtifactPropertyLocation(xResult.getXpath().getXPath(), localName);
                if (res.leafTableNode.getTableName().startsWith("ryga_")) {
                    String[] tableAndCollumn = new String[]{res.leafTableNode.getTableName(), res.columnName};
                    resultCondition = new ConditionImpl(tableAndCollumn, condValue,
                        OperationImpl.xQueryOperationMapping.get(xResult.getOperation().getCode()), xResult);
                } else {
                    resultCondition = new OtherTableConditionImpl(res,
                        condValue, OperationImpl.xQueryOperationMapping.get(xResult.getOperation().getCode()), xResult);
                }
            }
          } catch (InvalidParameterException e) {
            // Invalid parameters are logged and reported to the caller as a null condition, not as
            // an exception.
            log.warn(e.getMessage(), e);
            return null;
          }
        } else if (tableColumnElement != null && tableColumnElement.getLength() > 0) {
          try {
              String tableColumn = ((Element) tableColumnElement.item(0)).getTextContent();
              // The text must be letters or underscores, a dot, then letters or underscores, so
              // the tokenizer below always finds two tokens.
              sqlInjectionCheck(tableColumn, null, null);
              StringTokenizer tokenizer = new StringTokenizer(tableColumn, ".");

              String table = tokenizer.nextToken();
              String column = tokenizer.nextToken();
              String[] tableAndCollumn = new String[]{table, column};
              ComparisonOperation operation = ComparisonOperation.fromXML((Element) elem.getElementsByTagName(OPERATION_ELEMENT_NAME).item(0));
              //parse value
              NodeList nodes = elem.getElementsByTagName("value");
              String value = XMLUtils.getText((Element) nodes.item(0));
              String uiComponent = elem.getAttribute(ORIGIN_CONDITION_TYPE_ATTR_NAME);
              String[] condValue = new String[]{value, ""};

              //condition type, e.g. lifecycle stage or artifact type
              String type = elem.getAttribute("type");
              // The value is checked separately because sqlInjectionCheck tests only one of column
              // or value per call.
              sqlInjectionCheck(null, condValue, OperationImpl.xQueryOperationMapping.get(operation.getCode()));

              // Lifecycle and artifact-type conditions keep no expression object, so toXML writes
              // them through its type branch; any other type keeps a
              // TableCollumnComparisionExpression for serialising.
              if (LIFECYCLE_CONDITION_TYPE.equals(type)) {
                resultCondition = new ConditionImpl(tableAndCollumn, condValue, OperationImpl.xQueryOperationMapping.get(operation.getCode()));
                resultCondition.setType(LIFECYCLE_CONDITION_TYPE);
              } else if (ARTIFACT_TYPE_CONDITION_TYPE.equals(type)) {
                resultCondition = new ConditionImpl(tableAndCollumn, condValue, OperationImpl.xQueryOperationMapping.get(operation.getCode()));
                resultCondition.setType(ARTIFACT_TYPE_CONDITION_TYPE);
              } else {
                  TableCollumnComparisionExpression retExpression = new TableCollumnComparisionExpression(table, column, value, operation, uiComponent);
                  resultCondition = new ConditionImpl(tableAndCollumn, condValue, OperationImpl.xQueryOperationMapping.get(retExpression.getOperation().getCode()), retExpression);
              }
          } catch (InvalidParameterException e) {
            log.warn(e.getMessage(), e);
            return null;
          }
        }

        return resultCondition;
    }

    public String toXML() {
        if (getIsLogical()) {
            // An empty logical node serialises to nothing, mirroring toSqlQuery, which also emits
            // nothing for it.
            if (getChildConditions().size() == 0) {
                return "";
            }
            StringBuilder result = new StringBuilder(300);
            result.append("<expressions>");
            for(Iterator<Condition> it = getChildConditions().iterator(); it.hasNext();) {
                result.append(it.next().toXML());
            }
            result.append("</expressions>");
            return result.toString();
        }

        // Serialisation prefers the xpath expression, then the table-column expression, then the
        // typed form; a condition with none of these yields "".
        if (compExpression != null) {
            return compExpression.toXML();
        }

        if (tcCompExpression != null) {
            return tcCompExpression.toXML();
        }

        if (tableAndCollumn != null &&
                value != null &&
                (LIFECYCLE_CONDITION_TYPE.equals(getType()) || ARTIFACT_TYPE_CONDITION_TYPE.equals(getType()))) {
            StringBuilder result = new StringBuilder();
            // For type lifecycleStage, {"t", "c"}, value "x" and operation id 3, this yields an
            // expression element with tableColumn "t.c", value "x" and comparisonOperation code
            // "3".
            result
                 .append("<expression type=\"").append(getType()).append("\">")
                 .append("<tableColumn>").append(tableAndCollumn[0]).append(".").append(tableAndCollumn[1]).append("</tableColumn>\n")
                 .append("<value>").append(value[0]).append("</value>\n")
                 .append("<comparisonOperation code=\"").append(operation.getId()).append("\"/>")
                 .append("</expression>");

            return result.toString();
        }

        return "";
    }


    public XPathHolder getXpath() {
        // The expression's xpath wins over xPathHolder; the taxonomy branch of toSqlQuery reads
        // the xpath through this method.
        if (compExpression != null) {
            return compExpression.getXpath();
        }
        return xPathHolder;
    }

    public String[] getXTableCollumn() {
        return tableAndCollumn;
    }

    public Object getXValue() {
        // These X getters return data from whichever parsed expression exists and null for
        // conditions built directly from arrays.
        if(compExpression != null) {
            return compExpression.getValue();
        }
        if(tcCompExpression != null) {
            return tcCompExpression.getValue();
        }
        return null;
    }

    public ComparisonOperation getXOperation() {
        if(compExpression != null)    {
            return compExpression.getOperation();
        }
        if(tcCompExpression != null)    {
            return tcCompExpression.getOperation();
        }
        return null;
    }

    public String getUiComponent() {
        if(compExpression != null)    {
            return compExpression.getUiComponent();
        }
        if(tcCompExpression != null)    {
            return tcCompExpression.getUiComponent();
        }
        return null;
    }

    public XPathHolder getXPathHolder() {
        return xPathHolder;
    }

    public void setXPathHolder(XPathHolder pathHolder) {
        xPathHolder = pathHolder;
    }

    //### for sql injections checks ###
    protected static final Pattern patternTableColumn = Pattern.compile("[a-zA-Z_]+\\.[a-zA-Z_]+");
    /**
     * "+" requires at least one digit, so an empty value fails the digit check.
     */
    protected static final Pattern patternDigit       = Pattern.compile("[0-9]+");
    /**
     * Each check uses matches(), so the whole string must fit: "ry_x.name" passes the table-column
     * pattern, while "a.b1" fails because of the digit.
     */
    protected static final Pattern patternVarChar     = Pattern.compile("[a-zA-Z_]+");

    protected static boolean sqlInjCheckTableColumn(String tableColumn) {
        Matcher matcher = patternTableColumn.matcher(tableColumn);
        return matcher.matches();
    }

    protected static boolean sqlInjCheckDigit(String digit) {
        Matcher matcher = patternDigit.matcher(digit);
        return matcher.matches();
    }

    protected static boolean sqlInjCheckVarChar(String varChar) {
        Matcher matcher = patternVarChar.matcher(varChar);
        return matcher.matches();
    }

    protected static boolean sqlInjCheckValue(String[] value, Operation operation) {
        // Checks the joined pair as table.column, so {"t2", "id"} is tested as "t2.id" and passes.
        if(operation.equals(OperationImpl.OPERATION_LOGICAL_EQUALS)) {
            return sqlInjCheckTableColumn(value[0]+"."+value[1]);
        }

        if(operation.equals(OperationImpl.OPERATION_CHAR_EQUALS))       return sqlInjCheckVarChar(value[0]);
        else if(operation.equals(OperationImpl.OPERATION_GREATER_THEN)) return sqlInjCheckDigit(value[0]);
        else if(operation.equals(OperationImpl.OPERATION_LESS_THEN))    return sqlInjCheckDigit(value[0]);
        else if(operation.equals(OperationImpl.OPERATION_IN_SET)) {
          // Only the whole string is trimmed, so "a,b" passes while "a, b" fails because " b"
          // contains a space.
          String val = value[0].trim();
          StringTokenizer tok = new StringTokenizer(val, ",");
          while(tok.hasMoreElements()) {
            String nextType = (String)tok.nextElement();
            boolean isTypeOK = sqlInjCheckVarChar(nextType);
            if(!isTypeOK) {
              return false;
            }
          }
          return true;
        }
        // Operations not listed here, including the quoted string operations, pass without a
        // pattern check.
        return true;
    }

    protected static void sqlInjectionCheck(String tableColumn, String[] value, Operation operation) {
        // A non-null tableColumn means only the column is checked and value is ignored; otherwise
        // value and operation must be non-null, and the failure message casts the operation to
        // OperationImpl for its id.
        if(tableColumn != null) {
            boolean isOK = sqlInjCheckTableColumn(tableColumn);

            if(!isOK) {
                String msgEx = BundleHelper.getString("com.ixretia.platform.search.SearchMessages$conditionImpl_sqlInjSuspiciousColumn",
                        new String[] {tableColumn});
                throw new RuntimeException(msgEx);
            }
        }
        else {
            boolean isOK = sqlInjCheckValue(value, operation);
            if(!isOK) {
                String msgEx = BundleHelper.getString("com.ixretia.platform.search.SearchMessages$conditionImpl_sqlInjSuspiciousValue",
                        new String[] {value[0], Integer.toString(((OperationImpl)operation).getId())});
                throw new RuntimeException(msgEx);
            }
        }
    }
 }

/*
 * Pairs a numeric operation id with the SQL operator text it emits and provides one shared
 * instance for each supported comparison. xQueryOperationMapping translates the Integer codes (1
 * to 12, 40 and 666) into those instances, so a caller holding a code gets the SQL operator
 * through toSqlQuery. Equality depends on the id alone.
 */
package com.ixretia.platform.search.query.condition;

import java.util.HashMap;
import java.util.Map;

public class OperationImpl extends Operation {

	/**
	 * Each code's value equals the id of the instance it maps to below; for example, CONTAINS is 3
	 * and maps to OPERATION_STRING_CONTAINS_SENSITIVE, whose id is 3.
	 */
	public final static Integer EQUALS = new Integer(1);

	public final static Integer STARTS_WITH = new Integer(2);

	public final static Integer CONTAINS = new Integer(3);

	public final static Integer CONTAINS_IN_SET = new Integer(4);

	public final static Integer EQUALS_IN_SET = new Integer(5);

	public final static Integer GREATER_THEN = new Integer(6);

	public final static Integer LESS_THEN = new Integer(7);

	public final static Integer EQUALS_INSENSITIVE = new Integer(8);

	public final static Integer EQUALS_IN_SET_INSENSITIVE = new Integer(9);

	public final static Integer CONTAINS_INSENSITIVE = new Integer(10);

	public final static Integer CONTAINS_IN_SET_INSENSITIVE = new Integer(11);

	public final static Integer STARTS_WITH_INSENSITIVE = new Integer(12);

	public final static Integer IN_SET = new Integer(40);

	public final static Integer UNDEFINED = new Integer(666);
	
	/**
	 * Id 15 has no Integer code and is absent from the mapping, so it is reachable only through
	 * this constant; the same holds for ids 20 and 30.
	 */
	public final static OperationImpl OPERATION_LOGICAL_EQUALS = new OperationImpl(15, "=");

	public final static OperationImpl OPERATION_STRING_EQUALS_SENSITIVE = new OperationImpl( 1,
			"=" );

	public final static OperationImpl OPERATION_STRING_STARTS_WITH_SENSITIVE = new OperationImpl(
			2, "LIKE" );

	public final static OperationImpl OPERATION_STRING_CONTAINS_SENSITIVE = new OperationImpl( 3,
			"LIKE" );

	public final static OperationImpl OPERATION_STRING_CONTAINS_IN_SET = new OperationImpl( 4,
			"LIKE" );

	public final static OperationImpl OPERATION_STRING_EQUALS_IN_SET_SENSITIVE = new OperationImpl(
			5, "=" );

	public final static OperationImpl OPERATION_GREATER_THEN = new OperationImpl( 6, ">" );

	public final static OperationImpl OPERATION_LESS_THEN = new OperationImpl( 7, "<" );

	/**
	 * Sensitive and insensitive variants emit the same SQL text; only the id tells them apart.
	 */
	public final static OperationImpl OPERATION_STRING_EQUALS_INSENSITIVE = new OperationImpl( 8,
			"=" );

	public final static OperationImpl OPERATION_STRING_EQUALS_IN_SET_INSENSITIVE = new OperationImpl(
			9, "=" );

	public final static OperationImpl OPERATION_STRING_CONTAINS_INSENSITIVE = new OperationImpl( 10,
			"LIKE" );

	public final static OperationImpl OPERATION_STRING_CONTAINS_IN_SET_INSENSITIVE = new OperationImpl(
			11, "LIKE" );

	public final static OperationImpl OPERATION_STRING_STARTS_WITH_INSENSITIVE = new OperationImpl(
			12, "LIKE" );

	public final static OperationImpl OPERATION_NUMBER_EQUALS = new OperationImpl( 20, "=" );

	public final static OperationImpl OPERATION_CHAR_EQUALS = new OperationImpl( 30, "=" );

	public final static OperationImpl OPERATION_IN_SET = new OperationImpl( 40, "IN" );

	public final static OperationImpl OPERATION_IS_NULL = new OperationImpl( 666,
			"IS NULL" );

	/**
	 * Looking up a code not put in the static block, such as 15, returns null from the map.
	 */
	public static final Map< Integer, OperationImpl> xQueryOperationMapping = new HashMap< Integer, OperationImpl>();
	static {
		xQueryOperationMapping.put( EQUALS, OPERATION_STRING_EQUALS_SENSITIVE );
		xQueryOperationMapping.put( STARTS_WITH, OPERATION_STRING_STARTS_WITH_SENSITIVE );
		xQueryOperationMapping.put( CONTAINS, OPERATION_STRING_CONTAINS_SENSITIVE );
		xQueryOperationMapping.put( CONTAINS_IN_SET, OPERATION_STRING_CONTAINS_IN_SET );
		xQueryOperationMapping.put( EQUALS_IN_SET, OPERATION_STRING_EQUALS_IN_SET_SENSITIVE );
		xQueryOperationMapping.put( GREATER_THEN, OPERATION_GREATER_THEN );
		xQueryOperationMapping.put( LESS_THEN, OPERATION_LESS_THEN );
		xQueryOperationMapping.put( EQUALS_INSENSITIVE, OPERATION_STRING_EQUALS_INSENSITIVE );
		xQueryOperationMapping.put( EQUALS_IN_SET_INSENSITIVE,
				OPERATION_STRING_EQUALS_IN_SET_INSENSITIVE );
		xQueryOperationMapping.put( CONTAINS_INSENSITIVE, OPERATION_STRING_CONTAINS_INSENSITIVE );
		xQueryOperationMapping.put( CONTAINS_IN_SET_INSENSITIVE,
				OPERATION_STRING_CONTAINS_IN_SET_INSENSITIVE );
		xQueryOperationMapping.put( STARTS_WITH_INSENSITIVE,
				OPERATION_STRING_STARTS_WITH_INSENSITIVE );
		xQueryOperationMapping.put( IN_SET,
				OPERATION_IN_SET );
		// Code 666 maps to IS NULL, which takes no right-hand operand in SQL.
		xQueryOperationMapping.put( UNDEFINED,
				OPERATION_IS_NULL );
	}
	
	/**
	 * Compares ids only, so the text is ignored. OPERATION_LOGICAL_EQUALS (15) and
	 * OPERATION_STRING_EQUALS_SENSITIVE (1) both emit "=" but are not equal.
	 */
	public boolean equals(Object obj) {
		
		if ( !( obj instanceof OperationImpl) ) { 
			return false; 
		}
		
		OperationImpl op = (OperationImpl)obj;
		if (id == op.getId()) {
			return true;
		}

		return false;		
	}

	private int id;

	private String value;

	public OperationImpl( int id, String operation ) {
		this.id = id;
		this.value = operation;
	}

	public String toSqlQuery() {
		return this.value;
	}

	/**
	 * Returns the SQL text, so concatenating an operation into a string yields the same operator
	 * as toSqlQuery.
	 */
	public String toString() {
		return this.value;
	}

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

}

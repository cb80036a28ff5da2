package com.ixretia.platform.utils;

import java.util.Collection;

/**
 * A class to standardize validations
 */
public class Validator {
	
	/**
	 * Checks if param is not null
	 * 
	 * @param param the param to check
	 * @param parName the name of the param (to be added to the error message)
	 * @throws IllegalArgumentException if the param is null
	 */
	public static void notNull(Object param, String parName) {
		// Error messages come from RepositoryBundle, so the key must exist in the Repository
		// bundle or the lookup itself fails.
		if (param == null) {
			throw new IllegalArgumentException(RepositoryBundle.getString(
					"com.ixretia.platform.utils.Validator.nullParName",
					parName));
		}
	}
	
	/**
	 * Checks if param is not null and length > 0 (anll less does not make a
	 * sense in repository world)
	 * 
	 * @param param the param to check
	 * @param parName the name of the param (to be added to the error message)
	 * @throws IllegalArgumentException if the param is null or it's length is
	 *     not greater than 0
	 */
	public static void notEmpty(String param, String parName) {
		if (isEmpty(param)) {
			throw new IllegalArgumentException(RepositoryBundle.getString(
					"com.ixretia.platform.utils.Validator.nullOrEmptyParName",
					parName));
		}
	}

	/**
	 * Checks if param is not null and length > 0
	 * 
	 * @param param the param to check
	 * @return true if param is null or it's length is not greater than 0
	 */
	public static boolean isEmpty(String param) {
		// Whitespace-only strings count as empty, so "  " is rejected by notEmpty.
		return param == null || param.trim().length() == 0;
	}

	
	/**
	 * Checks if array of param is not null and length > 0
	 * 
	 * @param param the param to check
	 * @param parName the name of the param (to be added to the error message)
	 * @throws IllegalArgumentException if the param is null or it's array
	 *      length is not greater than 0
	 */
	public static void notEmpty(Object[] param, String parName) {
		if (isEmpty(param)) {
			throw new IllegalArgumentException(RepositoryBundle.getString(
					"com.ixretia.platform.utils.Validator.nullOrEmptyParName",
					parName));
		} 
	}

	/**
	 * Checks if array of param is not null and length > 0
	 * 
	 * @param param the param to check
	 * @return true if param is null or it's array length is not greater than 0
	 */
	public static boolean isEmpty(Object[] param) {
		// Only the array length is checked; an array holding only nulls passes.
		return param == null || param.length == 0;
	}

	
	/**
	 * Checks if collection is not null and not empty
	 * 
	 * @param param the param to check
	 * @param parName the name of the param (to be added to the error message)
	 * @throws IllegalArgumentException if the param is null or it's collection
	 *     is empty
	 */
	public static void notEmpty(Collection param, String parName) {
		if (isEmpty(param)) {
			throw new IllegalArgumentException(RepositoryBundle.getString(
					"com.ixretia.platform.utils.Validator.nullOrEmptyParName",
					parName));
		} 
	}

	
	/**
	 * Checks if collection is not null or not empty
	 * 
	 * @param param the param to check
	 * @return true if param is null or it's collection is empty
	 */
	public static boolean isEmpty(Collection param) {
		// A non-empty collection passes even if its elements are null.
		return param == null || param.isEmpty();
	}

	
	/**
	 * Checks if param is greater than 0
	 * 
	 * @param param the param to check
	 * @param parName the name of the param (to be added to the error message)
	 * @throws IllegalArgumentException if the param is not greater than 0
	 */
	public static void positive(int param, String parName) {
		// Zero is rejected here but accepted by notNegative.
		if (param <= 0) {
			throw new IllegalArgumentException(RepositoryBundle.getString(
					"com.ixretia.platform.utils.Validator.valueMustPositive",
					parName));
		} 
	}

	/**
	 * Checks if param is not less than 0
	 * 
	 * @param param the param to check
	 * @param parName the name of the param (to be added to the error message)
	 * @throws IllegalArgumentException if the param is less than 0
	 */
	public static void notNegative(int param, String parName) {
		if (param < 0) {
			throw new IllegalArgumentException(RepositoryBundle.getString(
					"com.ixretia.platform.utils.Validator.valueMustNonNegative",
					parName));
		} 
	}

}

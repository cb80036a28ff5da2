package com.ixretia.platform.extensions;

import com.ixretia.platform.RepositoryException;

/**
 * Generates unique identifiers.
 */
public interface UidGenerator {
	/**
	 * Defaults for a sequence: start at 0 and advance by 1.
	 */
	public final int DEFAULT_STEP = 1;
	public final int DEFAULT_START = 0;

	/**
	 * Calculates the next value of the sequence.
	 *
	 * @return the next value in the sequence
	 * @throws RepositoryException whenever any error occurs
	 */
	public long getNextNumber() throws RepositoryException;

	/**
	 * Generates a unique document name for the given parent path and base name.
	 *
	 * @param parentPath parent path
	 * @param baseName   base name
	 * @return the generated unique document name for given parent path and base name
	 * @throws RepositoryException whenever any error occurs
	 */
	public String getNextDocumentName(String parentPath, String baseName) throws RepositoryException;
}

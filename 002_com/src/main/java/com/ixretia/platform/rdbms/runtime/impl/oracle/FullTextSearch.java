/*
 * Runs Oracle full-text searches inside a read-only unit of work and turns a parsed query tree
 * into an Oracle Text query string. Both public search methods call beginReadOnly, delegate to the
 * inherited internal search, and call end in a finally block. SQL failures go through
 * solveSqlException, which gives one Oracle error code its own exception type. interpret walks the
 * parser's node tree recursively, and preprocesToken escapes and quotes each leaf term.
 */
package com.ixretia.platform.rdbms.runtime.impl.oracle;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.FTSRequest;
import com.ixretia.platform.rdbms.runtime.FTSResponse;
import com.ixretia.platform.rdbms.runtime.fts.FullTextSearchParser;
import com.ixretia.platform.rdbms.runtime.impl.FullTextSearchDefault;
import com.ixretia.platform.rdbms.runtime.impl.FullTextSearchException;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Oracle specific fulltext search.
 */
public class FullTextSearch extends FullTextSearchDefault {

    /**
     * Named by a literal string rather than the class object, so the logger category stays fixed
     * even if the class is renamed.
     */
    private static final Log log = LogFactory
            .getLog("com.ixretia.platform.rdbms.runtime.impl.oracle.FullTextSearch");

    /**
     * {@inheritDoc}
     */
	@Override
	public Path[] fulltextSearch(long parentCollectionId, String queryString, SecurityContext securityContext)
			throws RepositoryException {
		// trace current time
		long t1 = System.currentTimeMillis();

		Path[] result = null;
		try {
		    beginReadOnly();

			result = fulltextSearchInternal(parentCollectionId, queryString, securityContext);

			// trace summary time
			long t2 = System.currentTimeMillis();
			log.debug("fulltextSearch(" + parentCollectionId + "," + "'" + queryString + "') ... TIME=" + (t2 - t1));

		} catch (SQLException e) {
			// solveSqlException throws on every path, so after a SQLException the return below is
			// never reached.
			solveSqlException(e);
		} catch (RdbmsCoreException e) {
			log.error("RdbmsCoreException", e);
			throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
		} finally {
			try {
				// Runs on success and on failure, so the unit of work is always closed; a failure
				// here is only logged, so it never hides the search result or the original
				// exception.
				end();
			} catch (RdbmsCoreException e) {
				log.warn(e.getMessage());
			}
		}
		return result;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public FTSResponse fulltextSearch(FTSRequest ftsRequest) throws RepositoryException {
		// trace current time
		long t1 = System.currentTimeMillis();

		FTSResponse result = null;
		try {
		    beginReadOnly();

			result = fulltextSearchInternal(ftsRequest);

			// trace summary time
			long t2 = System.currentTimeMillis();
			log.debug("fulltextSearch('" + ftsRequest + "') ... TIME=" + (t2 - t1));

		} catch (RepositoryException e) {
			// The internal search may wrap a SQLException in a RepositoryException, so the cause
			// is unwrapped to give it the same error mapping as a direct SQLException. When the
			// cause is not a SQLException, the original exception is rethrown unchanged.
			Throwable cause = e.getCause();
			if (cause != null && cause instanceof SQLException) {
				solveSqlException((SQLException) cause);
			}
			throw e;
		} catch (SQLException e) {
			solveSqlException(e);
		} catch (RdbmsCoreException e) {
			log.error("RdbmsCoreException", e);
			throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
		} finally {
			try {
				end();
			} catch (RdbmsCoreException e) {
				log.warn(e.getMessage());
			}
		}
		return result;
	}

	private void solveSqlException(SQLException e) throws RepositoryException {
		// throws FullTextSearchException if there is an RDBMS specifig exception
		if (e.getErrorCode() == 29902) {
			String message = RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.oracle.FullTextSearch.tooManyTerms",
					e.getMessage());
			throw new FullTextSearchException(RepositoryException.INTERNAL_SERVER_ERROR,
					FullTextSearchException.FullTextSearchErrorCode.TOO_MANY_TERMS, message, e);
		} else {
	        log.error("SQLException", e);
	        throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
		}
    }

	@Override
	protected String interpret(FullTextSearchParser.Node node, int depth) throws RepositoryException {
		Validator.notNull(node, "node");

		StringBuffer sb = new StringBuffer();
		if (node instanceof FullTextSearchParser.Term) {
			FullTextSearchParser.Term t = (FullTextSearchParser.Term) node;
			sb.append(preprocesToken(t.getValue()));
		} else if (node instanceof FullTextSearchParser.And) {
			FullTextSearchParser.And and = (FullTextSearchParser.And) node;
			List<FullTextSearchParser.Node> nodes = and.getList();

			// Children are joined by the conjunction, except before a Not child, whose negation
			// prefix acts as the operator. For example, And[a, Not b] yields "a" + negation + "b".
			// A Not as the first child has nothing to its left to subtract from, so it is
			// rejected.
			for (int i = 0; i < nodes.size(); i++) {
				FullTextSearchParser.Node child = nodes.get(i);
				if (i != 0 && !(child instanceof FullTextSearchParser.Not)) {
					sb.append(getConjunction());
				}
				if (i == 0 && child instanceof FullTextSearchParser.Not) {
					throw new RepositoryException(RepositoryException.FULLTEXT_ERROR,
							RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.oracle.FullTextSearch.negationNotFirst"));
				}
				sb.append(interpret(child, depth + 1));
			}
		} else if (node instanceof FullTextSearchParser.Or) {
			FullTextSearchParser.Or or = (FullTextSearchParser.Or) node;
			List<FullTextSearchParser.Node> nodes = or.getList();
			
			// Parentheses keep the disjunction grouped when it sits inside a conjunction. Negation
			// is not allowed anywhere in an Or.
			sb.append("(");
			for (int i = 0; i < nodes.size(); i++) {
				FullTextSearchParser.Node child = nodes.get(i);
				if (child instanceof FullTextSearchParser.Not) {
					throw new RepositoryException(RepositoryException.FULLTEXT_ERROR,
							RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.oracle.FullTextSearch.negationAfterOr"));
				}
				if (i != 0) {
					sb.append(getDisjunction());
				}
				sb.append(interpret(child, depth + 1));
			}
			sb.append(")");
		} else if (node instanceof FullTextSearchParser.Not) {
			// A bare Not at the root is rejected because Oracle Text negation needs a left
			// operand; depth is 0 only for the top call.
			if (depth == 0) {
				throw new RepositoryException(RepositoryException.FULLTEXT_ERROR,
						RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.oracle.FullTextSearch.negationNotFirst"));
			}
			FullTextSearchParser.Not not = (FullTextSearchParser.Not) node;
			sb.append(getNegation());
			sb.append(interpret(not.getNode(), depth + 1));
		}
		return sb.toString();
    }

	private static final Set<Character> CHARS2QUOTE_PHRASE = new HashSet<Character>(Arrays.asList(new Character[] { 
			new Character('{'), new Character('}'), new Character('['), new Character(']'), 
			new Character('\''), new Character('='), new Character('-'), new Character('*'), new Character('~'),
			new Character('%'), new Character('_')}));
	
	private static final Set<Character> CHARS2QUOTE_WORD = new HashSet<Character>(Arrays.asList(new Character[] { 
			new Character('{'), new Character('}'), new Character('['), new Character(']'), 
			new Character('\''), new Character('='), new Character('-'), new Character('~')}));
    
	@Override
	protected String preprocesToken(String word) {
		Validator.notEmpty(word, "word");

		// A token starting with a double quote is a phrase. Phrases use the larger quoting set, so
		// '*', '%' and '_' inside them are quoted rather than treated as wildcards.
		boolean phrase = word.startsWith("\"");
		
		Set<Character> chars2Quote;
		if (phrase) {
			chars2Quote = CHARS2QUOTE_PHRASE;
		} else {
			chars2Quote = CHARS2QUOTE_WORD;
		}
		
		// XML filtration
		word = safeReplace(word, '<', "&lt;");
		word = safeReplace(word, '>', "&gt;");
		word = safeQuotation(word, chars2Quote);
		// Runs after the escaping steps, so any backslash-escaped angle bracket still present
		// becomes a bare bracket.
		word = word.replace("\\<", "<");
		word = word.replace("\\>", ">");
		
        // phrases are returned without wildcard mapping
        if (phrase) {
            // Phrases skip wildcard mapping and are not wrapped in an extra pair of quotes.
            return word;
        }

        // map the search word to the Oracle Text search
        // users utilize wildcards in the '*' form and
        // Oracle Text uses the '_' or '%' form of wildcard
        word = word.replace('*', '%');
        // A trailing '%' is added only when the word has no wildcard yet. For example, "abc"
        // becomes "abc%", while "ab%c" is left as it is.
        if (appendPercentageOption()) {
        	int index1 = word.indexOf('%');
        	int index2 = word.indexOf('_');
        	if (index1 < 0 && index2 < 0) { 
        		word = word + "%";
        	}
        }
        if (appendPercentagePrefixOption()) {
        	int index1 = word.indexOf('%');
        	int index2 = word.indexOf('_');
        	// indexOf returns -1 when the character is absent, and -1 also passes this test, so
        	// "abc%" becomes "%abc%". A word already starting with '%' or '_' is left alone.
        	if (index1 != 0 && index2 != 0) {
        		word = "%" + word;
        	}
        }

        // quote the whole word
        return "\"" + word + "\"";
	}

}

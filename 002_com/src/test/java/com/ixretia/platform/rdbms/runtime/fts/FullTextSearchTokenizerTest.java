/*
 * Checks how FullTextSearchTokenizer splits a full-text expression: brackets and operators become
 * tokens of their own, quoted phrases keep their quotes, empty phrases are dropped, an unclosed
 * quote is closed, and an escaped quote stays inside its word.
 */
package com.ixretia.platform.rdbms.runtime.fts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** S5: a full-text expression is split into the words, phrases and brackets the search builds its query from. */
public class FullTextSearchTokenizerTest {

    private static List<String> tokens(String expression) {
        FullTextSearchTokenizer tokenizer = new FullTextSearchTokenizer(expression);
        List<String> tokens = new ArrayList<String>();
        // next returns null once the expression is used up, and after that peek must also return
        // null.
        for (String t = tokenizer.next(); t != null; t = tokenizer.next()) {
            tokens.add(t);
        }
        assertNull(tokenizer.peek());
        return tokens;
    }

    @Test
    public void splitsWordsPhrasesAndBrackets() {
        assertEquals(java.util.Arrays.asList("(", "order", "\"purchase order\"", ")", "AND", "x-1"),
                tokens("(order \"purchase order\") AND x-1"));
    }

    @Test
    public void closesAnUnclosedQuoteAndDropsEmptyPhrases() {
        // The empty pair of quotes gives no token, and the unclosed phrase comes back with its
        // closing quote added.
        assertEquals(java.util.Arrays.asList("\"open phrase\""), tokens("\"\" \"open phrase"));
    }

    @Test
    public void escapedQuoteStaysInsideTheWord() {
        // The literal is the four characters a, backslash, quote, b; the backslash stops the quote
        // from opening a phrase, and both stay in the token.
        assertEquals(java.util.Arrays.asList("a\\\"b"), tokens("a\\\"b"));
    }
}

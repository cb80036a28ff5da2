/*
 * Splits a full-text search expression into word, quoted-phrase and bracket tokens once, in the
 * constructor, and then serves them in order through a cursor. peek returns the token under the
 * cursor, and next also advances past it; both return null past the end, which the parser treats
 * as end of input. tokenize runs a small state machine over the characters, and flushToken ends
 * each token.
 */
package com.ixretia.platform.rdbms.runtime.fts;

import java.util.ArrayList;
import java.util.List;

/**
 * Mini tokenizer for parsing Full-text Search syntax.
 *
 */
public class FullTextSearchTokenizer {

    /**
     * Filled entirely by the constructor; cursor indexes the next token to hand out.
     */
    private List<String> tokens = new ArrayList<String>();
    private int cursor = 0;

    public FullTextSearchTokenizer(String expression){
        tokenize(expression);
    }

    /**
     * Get next token
     * @return next token, null if there is no token left
     */
    public  String next(){
        if (this.cursor < tokens.size() )
            return tokens.get(this.cursor++);
        return null;
    }

    /**
     * Take next token but don't increase cursor  (return null if there is no token left)
     * @return next token (null if there is no token left)
     */
    public String peek(){
        if (this.cursor < tokens.size()){
            return tokens.get(this.cursor);
        }
        return null;
    }




    /**
     * Example: foo "bar baz" (x) yields the tokens foo, "bar baz", (, x and ). The quotes stay in
     * the phrase token. A backslash is kept and stops the quote right after it from toggling, so
     * a\"b stays one token.
     */
    private void tokenize(String expr) {

        boolean quoted = false;
        // Index of the last backslash; the starting value -2 cannot equal i - 1, even when i is 0.
        int lastQuotedMark = -2;
        StringBuffer token = new StringBuffer();

        for (int i = 0; i < expr.length(); i++) {
            char c = expr.charAt(i);

            if (c == '"') {
                // Opening a phrase first flushes any pending word, so the quote starts a new
                // token; closing a phrase flushes the finished phrase.
                if (lastQuotedMark != i - 1) {
                    if (!quoted) {
                        flushToken(tokens, token);
                    }
                    quoted = !quoted;
                }
                token.append(c);
                if (lastQuotedMark != i - 1 && !quoted) {
                    flushToken(tokens, token);
                }
            } else if (c == '\\') {
                token.append(c);
                lastQuotedMark = i;
            } else if (c == '(' || c == ')') {
                if (!quoted) {
                    flushToken(tokens, token);
                    tokens.add("" + c);
                } else {
                    token.append(c);
                }
            } else if (wordChar(c)) {
                token.append(c);
            } else if (quoted) {
                if (safeChar(c)) {
                    token.append(c);
                } else {
                    // A character outside both lists ends the phrase and reopens it, and the
                    // character itself is dropped. For example, a quoted a, carriage return, b
                    // becomes the tokens "a" and "b".
                    token.append('"');
                    flushToken(tokens, token);
                    token.append('"');
                }
            } else {
                // Outside quotes, punctuation listed in safeChar joins the current word, while
                // whitespace or any other character ends the word and is dropped.
                if (safeChar(c) && !whitespace(c)) {
                    token.append(c);
                } else {
                    flushToken(tokens, token);
                }
            }
        }

        // An unterminated phrase is closed here, so every phrase token ends with a quote.
        if (quoted) {
            token.append("\"");
        }

        flushToken(tokens, token);
    }

    private void flushToken(List<String> tokens, StringBuffer token) {
        // Drops empty tokens and the empty phrase "", so runs of separators produce no tokens.
        if (token.length() != 0 && !token.toString().equals("\"\"")) {
            tokens.add(token.toString());
        }
        token.setLength(0);
    }

    private boolean wordChar(char c) {
        return Character.isLetterOrDigit(c);
    }

    private boolean safeChar(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '_' || c == '%' || c == '\\' ||
                c == '/' || c == '-' || c == '&' || c == '+' || c == '=' ||  c == '?' || c == '!' ||
                c == '\'' || c == '*' || c == '@' || c =='#' || c == '$' || c == '^' || c == ',' ||
                c == '.' || c == ';' || c ==':' || c == '|' || c == '<' || c == '>' ||
                c =='[' || c == ']' || c == '{' || c == '}' || c == '`' || c =='~';
    }

    private boolean whitespace(char c) {
        return  c == ' ' || c == '\t' || c == '\n';
    }

}

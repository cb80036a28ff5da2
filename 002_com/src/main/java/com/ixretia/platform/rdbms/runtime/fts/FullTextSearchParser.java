/*
 * Turns a full-text search expression into a tree of Term, Not, And and Or nodes by recursive
 * descent over the tokens of a FullTextSearchTokenizer. parseOr calls parseAnd, which calls
 * parseNot, which calls parseTerm. parseTerm re-enters parseOr through parseBracket for each
 * parenthesized group, so NOT binds tightest, then AND, then OR. All levels share one tokenizer
 * cursor, peek before consuming and treat a null peek as end of input, so tokens are consumed
 * strictly left to right. Node types are inner classes, so building one needs a parser instance.
 */
package com.ixretia.platform.rdbms.runtime.fts;

import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Mini parser for parsing Full-text Search syntax
 *
 */
public class FullTextSearchParser {


    public FullTextSearchParser() {
        ;
    }

    /**
     * Example: a b OR NOT c tokenizes to a, b, OR, NOT, c and parses to Or(And(a, b), Not(c)),
     * whose toString is ((a AND b) OR NOT c).
     */
    public Node parse(String expr){
        Validator.notEmpty(expr, "expression");
        FullTextSearchTokenizer fullTextSearchTokenizer = new FullTextSearchTokenizer(expr);
        return parseOr(fullTextSearchTokenizer);
    }

    /**
     * Collects alternatives separated by the exact uppercase token OR. It returns null when no
     * first operand can be read, and returns a lone operand as it is instead of building a
     * one-element Or.
     */
    protected Node parseOr(FullTextSearchTokenizer fullTextSearchTokenizer){
        List<Node> nl = new ArrayList<Node>();
        Node n = parseAnd(fullTextSearchTokenizer);
        if (n == null) return null;
        nl.add(n);
        for (;;){
            String token = fullTextSearchTokenizer.peek();
            if (token != null && token.equals("OR")){
               fullTextSearchTokenizer.next();
               // An OR with nothing after it yields null here and is dropped, so a OR parses as
               // just a.
               n = parseAnd(fullTextSearchTokenizer);
               if (n != null) {
                   nl.add(n);
               }
            }
            else {
               if (nl.size() == 1) return nl.get(0);
               return new Or(nl.toArray(new Node[nl.size()]));
            }
        }
    }

    /**
     * Joins operands with an explicit AND or by plain adjacency, so a b and a AND b give the same
     * And node. It stops at end of input, at OR or at a closing bracket and leaves that token to
     * the caller.
     */
    protected Node parseAnd(FullTextSearchTokenizer fullTextSearchTokenizer){
        List<Node> nl = new ArrayList<Node>();
        Node n = parseNot(fullTextSearchTokenizer);
        if (n == null) return null;
        nl.add(n);
        for (;;){
            String token = fullTextSearchTokenizer.peek();
            if (token == null){
               break;
            }
            if (token.equals("AND")){
                fullTextSearchTokenizer.next();
                n = parseNot(fullTextSearchTokenizer);
                if (n != null) {
                  nl.add(n);
                }
            }
            else if ("OR".equals(token)){
               break;
            }
            else if (")".equals(token)){
               break;
            }
            else{
               // Implicit AND: any other token starts the next operand and is consumed by
               // parseNot, not here.
               n = parseNot(fullTextSearchTokenizer);
               if (n != null) {
                  nl.add(n);
               }
            }

        }
        if (nl.size() == 1) return nl.get(0);
        return new And(nl.toArray(new Node[nl.size()]));
    }

    /**
     * Only one leading NOT is recognized; a NOT with no term after it is consumed, and the null
     * result drops it from the tree.
     */
    protected Node parseNot(FullTextSearchTokenizer fullTextSearchTokenizer){
        boolean not = false;
        String token = fullTextSearchTokenizer.peek();
        if (token == null) return null;
        if (token.equals("NOT")){
           not = true;
           fullTextSearchTokenizer.next();
        }
        Node n = parseTerm(fullTextSearchTokenizer);
        if (not && n != null) return new Not(n);
        return n;
    }

    /**
     * A closing bracket returns null without being consumed, so parseBracket or parseAnd can see
     * it. Every other token becomes a Term, and that includes a keyword in operand position, as in
     * OR a.
     */
    protected Node parseTerm(FullTextSearchTokenizer fullTextSearchTokenizer){
        String token = fullTextSearchTokenizer.peek();
        if (token == null) return null;
        if (token.equals("(")){
            return parseBracket(fullTextSearchTokenizer);
        }
        else if (token.equals(")")){
            return null;
        }
        else {
            fullTextSearchTokenizer.next();
            return new Term(token);
        }
    }

    /**
     * Example: the input (a throws the missing-bracket error after reading a. The input () throws
     * the unexpected-content error, because the inner parseOr returns null while ) is still
     * pending.
     */
    protected Node parseBracket(FullTextSearchTokenizer fullTextSearchTokenizer){
        String token = fullTextSearchTokenizer.peek();
        if (token == null) return null;
        if (token.equals("(")){
            fullTextSearchTokenizer.next();
            Node n = parseOr(fullTextSearchTokenizer);
            token = fullTextSearchTokenizer.peek();
            if (n == null){
              if (token == null){
                throw new RuntimeException("Unexpected termination of expression, bracket ')' expected.");
              }
              else{
                throw new RuntimeException("Unexpected content within brackets '()'.");
              }
            }
            if (!")".equals(token))           {
               throw new RuntimeException("Unexpected termination of expression, bracket ')' expected.");
            }
            fullTextSearchTokenizer.next();
            return n;
        }
        else {
            return null;
        }
    }

    


    /**
     * Common base of the parse tree; it declares no members, so callers tell node kinds apart with
     * instanceof.
     */
    public abstract class Node {

    }

    public class And extends Node {

        private List<Node> list = new ArrayList<Node>();

        public And(Node... and) {
            Validator.notEmpty(and, "nodes");
            list.addAll(Arrays.asList(and));
        }

        /**
         * Returns the internal list itself, so changes made through it alter this node.
         */
        public List<Node> getList() {
            return list;
        }

        /**
         * Wraps the operands in parentheses joined by AND, so nested And and Or nodes print fully
         * bracketed.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("(");
            Iterator<FullTextSearchParser.Node> queries = getList().iterator();
            int i = 0;
            while (queries.hasNext()) {
                FullTextSearchParser.Node query = queries.next();
                if (i != 0) sb.append(" AND ");
                sb.append(query.toString());
                i++;
            }
            sb.append(")");
            return sb.toString();
        }
    }

    public class Or extends Node {

        private List<Node> list = new ArrayList<Node>();

        public Or(Node... or) {
            Validator.notEmpty(or, "nodes");
            list.addAll(Arrays.asList(or));
        }

        public List<Node> getList() {
            return list;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("(");
            Iterator<FullTextSearchParser.Node> queries = getList().iterator();
            int i = 0;
            while (queries.hasNext()) {
                FullTextSearchParser.Node query = queries.next();
                if (i != 0) sb.append(" OR ");
                sb.append(query.toString());
                i++;
            }
            sb.append(")");
            return sb.toString();
        }
    }

    public class Not extends Node {

        private Node node;

        public Not(Node node) {
            Validator.notNull(node, "node");
            this.node = node;
        }

        public Node getNode() {
            return this.node;
        }

         /**
          * Adds no brackets of its own; the operand supplies them when it is an And or an Or.
          */
         public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("NOT ").append(node.toString());
            return sb.toString();
        }
    }


    public class Term extends Node {

        private String value;

        /**
         * Package-private constructor: terms are created only inside this package, and each term
         * keeps its token text unchanged, quotes and backslashes included.
         */
        Term(String value) {
            Validator.notEmpty(value, "value");
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String toString() {
            return value;
        }
    }

}

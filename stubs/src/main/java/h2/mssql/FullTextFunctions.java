/* Stand-in for SQL Server's full-text search (CONTAINSTABLE) on the H2 database that stands in for SQL Server:
   an H2 table function, installed by h2/mssql/fulltext.sql (CREATE ALIAS), that scans the named columns of the table. */
package h2.mssql;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

/**
 * Answers CONTAINSTABLE by scanning rows and matching words itself, with none of SQL Server's word
 * breakers, stoplists or stemming, so noise words count as hits here.
 */
public final class FullTextFunctions {

    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    private FullTextFunctions() {
    }

    /**
     * CONTAINSTABLE(table, (column, ...), condition): the rows of the table whose columns match the
     * condition, as KEY (the id of the row) and RANK. The condition is the SQL Server form: terms in
     * double quotes ("word", "a phrase", "prefix*") or bare words, joined by AND, OR, AND NOT,
     * &amp;, |, &amp;! and grouped with parentheses. Words are matched case-insensitively; markup of
     * XML content is skipped.
     */
    public static ResultSet containsTable(Connection connection, String table, String columns, String condition)
            throws SQLException {
        SimpleResultSet result = new SimpleResultSet();
        result.addColumn("KEY", Types.BIGINT, 19, 0);
        result.addColumn("RANK", Types.INTEGER, 10, 0);
        if ("jdbc:columnlist:connection".equals(connection.getMetaData().getURL())) {
            return result;
        }
        checkIdentifier(table);
        List<String> columnNames = new ArrayList<String>();
        Matcher m = IDENTIFIER.matcher(columns.replaceFirst("^\\s*ROW\\s*", ""));
        while (m.find()) {
            columnNames.add(m.group());
        }
        Node query = new Parser(condition).parse();
        // Every row of the table is read and matched, and KEY is always the column named id. SQL
        // Server instead looks the terms up in the table's full-text index and returns that
        // index's unique key column.
        StringBuilder sql = new StringBuilder("SELECT id");
        for (String column : columnNames) {
            sql.append(", ").append(column);
        }
        sql.append(" FROM ").append(table);
        Statement statement = connection.createStatement();
        try {
            ResultSet rows = statement.executeQuery(sql.toString());
            while (rows.next()) {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < columnNames.size(); i++) {
                    text.append(' ').append(read(rows, i + 2));
                }
                List<String> words = words(text.toString().replaceAll("<[^>]*>", " "));
                int hits = query.hits(words);
                if (hits > 0) {
                    // RANK is hits*100 divided by the word count, plus hits, capped at 1000. For
                    // example, 2 hits in 10 words give 2*100/10+2 = 22. SQL Server's RANK also
                    // lies between 0 and 1000 but comes from its own ranking, so values and order
                    // can differ.
                    result.addRow(Long.valueOf(rows.getLong(1)), Integer.valueOf(Math.min(1000, hits * 100 / Math.max(1, words.size()) + hits)));
                }
            }
        } finally {
            statement.close();
        }
        return result;
    }

    private static void checkIdentifier(String name) throws SQLException {
        if (!IDENTIFIER.matcher(name).matches()) {
            throw new SQLException("Not a table name: " + name);
        }
    }

    private static String read(ResultSet rs, int column) throws SQLException {
        Object value = rs.getObject(column);
        try {
            if (value instanceof Blob) {
                InputStream in = ((Blob) value).getBinaryStream();
                try {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } finally {
                    in.close();
                }
            }
            if (value instanceof Clob) {
                Reader in = ((Clob) value).getCharacterStream();
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[4096];
                for (int n; (n = in.read(buf)) > 0;) {
                    sb.append(buf, 0, n);
                }
                in.close();
                return sb.toString();
            }
        } catch (IOException e) {
            throw new SQLException(e);
        }
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        return value == null ? "" : value.toString();
    }

    static List<String> words(String text) {
        List<String> words = new ArrayList<String>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}_]+")) {
            if (w.length() > 0) {
                words.add(w);
            }
        }
        return words;
    }

    interface Node {
        /** @return how often the condition matches the words, 0 if it does not */
        int hits(List<String> words);
    }

    /** A word, a prefix ("abc*") or a phrase of words. */
    static final class Term implements Node {
        private final List<String> parts;
        private final boolean prefix;

        Term(String text) {
            String t = text.trim();
            prefix = t.endsWith("*");
            parts = words(prefix ? t.substring(0, t.length() - 1) : t);
        }

        public int hits(List<String> words) {
            if (parts.isEmpty()) {
                return 0;
            }
            int hits = 0;
            for (int i = 0; i + parts.size() <= words.size(); i++) {
                boolean match = true;
                for (int j = 0; j < parts.size() && match; j++) {
                    String word = words.get(i + j);
                    String part = parts.get(j);
                    // Only the last word of a quoted prefix phrase is matched as a prefix; SQL
                    // Server treats each word of such a phrase as a prefix.
                    match = prefix && j == parts.size() - 1 ? word.startsWith(part) : word.equals(part);
                }
                if (match) {
                    hits++;
                }
            }
            return hits;
        }
    }

    static final class Binary implements Node {
        private final String op;
        private final Node left;
        private final Node right;

        Binary(String op, Node left, Node right) {
            this.op = op;
            this.left = left;
            this.right = right;
        }

        public int hits(List<String> words) {
            int l = left.hits(words);
            int r = right.hits(words);
            if ("OR".equals(op)) {
                return l + r;
            }
            if ("ANDNOT".equals(op)) {
                return r == 0 ? l : 0;
            }
            return l > 0 && r > 0 ? l + r : 0;
        }
    }

    /** condition := and (OR and)* ; and := primary ((AND [NOT] | AND NOT) primary)* ; primary := term | ( condition ) */
    static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s == null ? "" : s;
        }

        Node parse() throws SQLException {
            Node node = or();
            skip();
            if (pos < s.length()) {
                // NEAR (or ~), FORMSOF and ISABOUT, which SQL Server accepts, are not parsed and
                // land here as a syntax error.
                throw new SQLException("Syntax error in the full-text condition near " + s.substring(pos));
            }
            return node;
        }

        private Node or() throws SQLException {
            Node node = and();
            while (true) {
                if (keyword("OR") || symbol("|")) {
                    node = new Binary("OR", node, and());
                } else {
                    return node;
                }
            }
        }

        private Node and() throws SQLException {
            Node node = primary();
            while (true) {
                if (symbol("&!")) {
                    node = new Binary("ANDNOT", node, primary());
                } else if (keyword("AND") || symbol("&")) {
                    node = new Binary(keyword("NOT") ? "ANDNOT" : "AND", node, primary());
                } else {
                    return node;
                }
            }
        }

        private Node primary() throws SQLException {
            skip();
            if (symbol("(")) {
                Node node = or();
                if (!symbol(")")) {
                    throw new SQLException("Missing ) in the full-text condition " + s);
                }
                return node;
            }
            if (pos < s.length() && s.charAt(pos) == '"') {
                int end = s.indexOf('"', pos + 1);
                if (end < 0) {
                    throw new SQLException("Missing \" in the full-text condition " + s);
                }
                String text = s.substring(pos + 1, end);
                pos = end + 1;
                return new Term(text);
            }
            int start = pos;
            while (pos < s.length() && !Character.isWhitespace(s.charAt(pos)) && "()&|\"".indexOf(s.charAt(pos)) < 0) {
                pos++;
            }
            if (start == pos) {
                throw new SQLException("A term is missing in the full-text condition " + s);
            }
            return new Term(s.substring(start, pos));
        }

        private void skip() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        private boolean symbol(String sym) {
            skip();
            if (s.startsWith(sym, pos)) {
                pos += sym.length();
                return true;
            }
            return false;
        }

        private boolean keyword(String word) {
            skip();
            int end = pos + word.length();
            if (s.regionMatches(true, pos, word, 0, word.length())
                    && (end == s.length() || !Character.isLetterOrDigit(s.charAt(end)))) {
                pos = end;
                return true;
            }
            return false;
        }
    }
}

/*
 * Exercises the stored-search expression classes without a repository. ComparisonHandler decides
 * comparisons in memory, ComparisonOperation maps numeric codes to operations, and XPathHolder
 * splits an XPath into body and attribute. Expressions write themselves with toXML and are read
 * back through fromXML. ConditionDeserializer gets hand-written expression XML to check that it
 * refuses suspect column names and values. Each XML string is parsed by the element helper, which
 * returns the root element.
 */
package com.ixretia.platform.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixretia.platform.search.query.condition.ConditionDeserializer;
import com.ixretia.platform.search.query.storedSearch.ComparisonHandler;
import com.ixretia.platform.search.query.storedSearch.ComparisonOperation;
import com.ixretia.platform.search.query.storedSearch.XPathHolder;
import com.ixretia.platform.search.query.storedSearch.comparisonexpression.TableCollumnComparisionExpression;
import com.ixretia.platform.search.query.storedSearch.comparisonexpression.XPathComparisonExpression;
import com.ixretia.platform.utils.XMLUtils;

import java.util.Arrays;
import java.util.Collections;

import org.ixretia.uddi.InvalidParameterException;
import org.junit.Test;
import org.w3c.dom.Element;

/** The stored-search expressions' own rules: comparisons, operation codes, XPath parsing, their XML form and its checks. */
public class StoredSearchExpressionTest {

    @Test
    public void comparesByOperation() throws Exception {
        // Two nulls count as equal, while a value compared with null does not.
        assertTrue(ComparisonHandler.execute(ComparisonOperation.EQUALS, null, null));
        assertFalse(ComparisonHandler.execute(ComparisonOperation.EQUALS, "a", null));
        // STARTS_WITH is case-sensitive, so ABCdef does not start with abc; the insensitive
        // variant accepts it.
        assertFalse(ComparisonHandler.execute(ComparisonOperation.STARTS_WITH, "ABCdef", "abc"));
        assertTrue(ComparisonHandler.execute(ComparisonOperation.STARTS_WITH_INSENSITIVE, "ABCdef", "abc"));
        // CONTAINS exists as an operation, but the handler refuses it with
        // InvalidParameterException. The expected message has two spaces before the operation's
        // text.
        try {
            ComparisonHandler.execute(ComparisonOperation.CONTAINS, "abc", "b");
            fail();
        } catch (InvalidParameterException e) {
            assertEquals("Unsupported operation  contains .", e.getMessage());
        }
    }

    @Test
    public void looksOperationsUpByCode() {
        // Code 4 maps to CONTAINS_IN_SET. An unknown code such as 13 raises
        // IllegalArgumentException rather than returning null.
        assertSame(ComparisonOperation.CONTAINS_IN_SET, ComparisonOperation.getOperationByCode(4));
        try {
            ComparisonOperation.getOperationByCode(13);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unsupported operation code 13.", e.getMessage());
        }
    }

    @Test
    public void parsesXPathAndKeepsItThroughItsXml() throws Exception {
        // The prefix map binds only b. The expected body shows the unprefixed step a written as
        // :a, with the trailing attribute step split off into getAttribute.
        XPathHolder xpath = new XPathHolder("/a/b:c/@d", Collections.singletonMap("b", "urn:b"));
        assertEquals("/:a/b:c", xpath.getBody());
        assertEquals("@d", xpath.getAttribute());
        // An array value with an in-set operation; the read-back value is compared as the text [x,
        // y], which also fixes element order.
        XPathComparisonExpression expression = new XPathComparisonExpression(xpath, new String[] {"x", "y"},
            ComparisonOperation.EQUALS_IN_SET, "ui");

        // In this full round trip, fromXML must rebuild an equal XPathHolder and the same value,
        // operation and ui component from the parsed toXML text.
        XPathComparisonExpression read = (XPathComparisonExpression) XPathComparisonExpression.fromXML(element(expression.toXML()));
        assertEquals(xpath, read.getXpath());
        assertEquals("[x, y]", Arrays.toString((String[]) read.getValue()));
        assertSame(ComparisonOperation.EQUALS_IN_SET, read.getOperation());
        assertEquals("ui", read.getUiComponent());
    }

    /** Quotes in an XPath predicate and an ampersand in a value keep their text through the XML form. */
    @Test
    public void keepsMarkupCharactersThroughItsXml() throws Exception {
        // The predicate holds double quotes and an ampersand, and so does the value. Unescaped
        // output would not parse back, and output left escaped on reading would give different
        // values.
        XPathHolder xpath = new XPathHolder("/a/b:c[@d=\"R&D\"]/@e", Collections.singletonMap("b", "urn:b"));
        XPathComparisonExpression expression = new XPathComparisonExpression(xpath, "R&D", ComparisonOperation.EQUALS, "ui");
        XPathComparisonExpression read = (XPathComparisonExpression) XPathComparisonExpression.fromXML(element(expression.toXML()));
        assertEquals(xpath, read.getXpath());
        assertEquals("R&D", read.getValue());
        // For the table-column form, the parsed value element's text content must be the plain R&D
        // again.
        String column = new TableCollumnComparisionExpression("ry_resource", "d_name", "R&D", ComparisonOperation.EQUALS, "ui").toXML();
        assertEquals("R&D", element(column).getElementsByTagName("value").item(0).getTextContent());
    }

    /** A copy takes its own ui component; the original keeps its one. */
    @Test
    public void copyKeepsItsOwnUiComponent() throws Exception {
        XPathHolder xpath = new XPathHolder("/a/b:c", Collections.singletonMap("b", "urn:b"));
        XPathComparisonExpression expression = new XPathComparisonExpression(xpath, "x", ComparisonOperation.EQUALS, "ui");
        // Changing the copy's ui component must leave the original's untouched.
        XPathComparisonExpression copy = (XPathComparisonExpression) expression.getCopy();
        copy.setUiComponent("other");
        assertEquals("ui", expression.getUiComponent());
    }

    @Test
    public void refusesSuspiciousColumnsAndValues() throws Exception {
        // The search element gives the deserializer its query context; only its localName
        // attribute is set.
        Element search = element("<query localName='personArtifact'/>");
        // A table or column name ending in -- is refused, and the message quotes the name in full.
        assertRefused("Suspicious table or column name ry_resource.d_name--; the condition is refused.",
            "<expression><tableColumn>ry_resource.d_name--</tableColumn><value>x</value><comparisonOperation code='1'/></expression>", search);
        // Code 6 with a value holding spaces and an equals sign is refused; the message names both
        // the value and the code.
        assertRefused("Suspicious value 1 OR 1=1 for operation 6; the condition is refused.",
            "<expression><tableColumn>ry_resource.m_checksum</tableColumn><value>1 OR 1=1</value><comparisonOperation code='6'/></expression>", search);
    }

    /**
     * Passes only if deserialize throws a RuntimeException with exactly this message. If it
     * returns normally, fail's AssertionError is not a RuntimeException, so it escapes the catch.
     */
    private static void assertRefused(String message, String expression, Element search) throws Exception {
        try {
            ConditionDeserializer.deserialize(element(expression), search);
            fail();
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    private static Element element(String xml) throws Exception {
        return XMLUtils.stringToDom(xml).getDocumentElement();
    }
}

/* Stand-in for the web-services runtime's com.idoox.xml.ReaderTokenizer (outside code): a Tokenizer over an XML text;
 * the text is parsed into a namespace-aware DOM and walked like Element2Tokenizer. */
package com.idoox.xml;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;

import org.idoox.xml.TokenizerException;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ReaderTokenizer extends Element2Tokenizer {

    public ReaderTokenizer(Reader reader) throws TokenizerException, IOException {
        super(parse(reader));
    }

    private static Element parse(Reader reader) throws TokenizerException, IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
        } catch (SAXException e) {
            throw new TokenizerException(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            throw new TokenizerException(e.getMessage(), e);
        }
    }
}

package com.ixretia.platform.rest.schema.model;

import com.idoox.xml.Element2Tokenizer;
import com.idoox.xml.ReaderTokenizer;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.transform.TransformerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.xml.DeclaredPrefixesStack;
import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tokenizer wrapper adding methods for handling of XML from Reader stream. Internally,
 * idoox {@link ReaderTokenizer} or {@link Element2Tokenizer} is used thus eventual exceptions
 * from this classes are possible. 
 */
public class TXmlTokenizer implements Tokenizer {
	
	/** cat for logging */
	private static final Log cat = LogFactory.getLog(TXmlTokenizer.class);
	
	/** Wrapped raw tokenizer. */
	private Tokenizer wrappedTokenizer;

	/** Current reader. */
	private Reader reader;

	/** Whether reader from {@link #reader} was closed. */
	private boolean isClosed;

	/** Stack trace of the place where the input was set. */
	private Exception inputTrace;
	
    /**
     * Tokenizes the given Reader (document).  If the document doesn't start
     * with an element, an exception is thrown.
     *
     * @param input the document to process
     * @throws TokenizerException if the document doesn't start with an element
     * @throws IOException if the document cannot be read
     */
	public TXmlTokenizer(Reader input) throws TokenizerException, IOException {
		// Reading starts at once: the first token is consumed, so a bad document fails in the
		// constructor.
		setInputInternal(input);
	}

    /**
     * Creates a tokenizer for the given node/document.
     *
     * @param elemOrDoc the current node; if it isn't an element or document
     *        node, an exception is thrown
     * @throws IllegalArgumentException if the node isn't an element or document
     *         node
     */
	public TXmlTokenizer(Node elemOrDoc) throws TokenizerException, IOException, TransformerException {
		Element el;

		// A document is reduced to its document element; any other node type, such as text or
		// attribute, is rejected.
		switch (elemOrDoc.getNodeType()) {
		case Node.ELEMENT_NODE:
			el = (Element)elemOrDoc;
			break;
		case Node.DOCUMENT_NODE:
			el = ((Document)elemOrDoc).getDocumentElement();
			break;
		default:
			throw new IllegalArgumentException(RepositoryBundle.getString(
					"com.ixretia.platform.rest.schema.model.TXmlTokenizer.WrongNodeType"));
		}

		// This path keeps no reader, so close does nothing for node-based tokenizers.
		wrappedTokenizer = new Element2Tokenizer(el);
	}

	public byte currentState() {
		return wrappedTokenizer.currentState();
	}

	public Map getCurrentPrefixMap() {
		return wrappedTokenizer.getCurrentPrefixMap();
	}

	public Element getDOMRepresentation(Document doc) throws TokenizerException {
		return wrappedTokenizer.getDOMRepresentation(doc);
	}

	public String getLocalName() throws TokenizerException {
		return wrappedTokenizer.getLocalName();
	}

	public String getNamespace() throws TokenizerException {
		return wrappedTokenizer.getNamespace();
	}

	public String getNamespaceForPrefix(String prefix) {
		return wrappedTokenizer.getNamespaceForPrefix(prefix);
	}

	public byte next() throws TokenizerException, IOException {
		return wrappedTokenizer.next();
	}

	public QName parseQName(String qname) {
		return wrappedTokenizer.parseQName(qname);
	}

	public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack dp) {
		return wrappedTokenizer.pushNewlyDeclaredPrefixes(dp);
	}

	public String readContent() throws TokenizerException {
		return wrappedTokenizer.readContent();
	}

	public void readToken(Token token) throws TokenizerException, IOException {
		wrappedTokenizer.readToken(token);
	}

	/**
	 * Tokenizes input from the <code>reader</code>. Reader for this tokenizer
	 * instance only for purpose of closing at {@link #close} method. 
	 *
	 * @param input Reader
	 * @throws TokenizerException
	 * @throws IOException 
	 */
	private void setInputInternal(Reader input) throws TokenizerException, IOException {
		ReaderTokenizer m_rtok = new ReaderTokenizer(input);
		
		// The reader is advanced by one token before the check; the wrapped tokenizer is then
		// positioned on the root start, as deserialize expects when it reads the first token.
		m_rtok.next();
		// the first token must be the beginning of an element
		if (m_rtok.currentState() != 2) {
			throw new TokenizerException(RepositoryBundle.getString(
					"com.ixretia.platform.rest.schema.model.TXmlTokenizer.XmlEleNotFound"));
		}
		
		this.wrappedTokenizer = m_rtok;
		this.reader = input;

		// The exception is never thrown; it only records the stack where the input was set, for
		// diagnostics.
		inputTrace = new Exception();
		inputTrace.fillInStackTrace();
	}

	public String toString() {
		return wrappedTokenizer.toString();
	}

	public boolean whitespaceContent() throws TokenizerException {
		return wrappedTokenizer.whitespaceContent();
	}

	public void close() throws IOException {
		// Only reader-based instances own a reader; closing twice calls close on the reader again
		// because isClosed is not checked.
		if (reader != null) {
			reader.close();
			
			isClosed = true; 
		}
	}
}

package com.ixretia.platform.rest.schema.model;

import com.idoox.xml.XmlWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * This class extends {@link XmlWriter} by writing prefixMap only once
 */
class TXmlWriter extends XmlWriter  {

	/** if indenting */
	private boolean indented;

	/** current depth in XML document */
	private int depth;

	/** did we write some content in the current element */
	private boolean writtenContent = false;

	/** depth from which indenting is stopped because of written content, -1 if none */
	private int stopIndentDepth;
	
	/** whether a line break with indentation should precede the next closing tag */
	private boolean writtenDirtyContent;

	/** If prefixes were written. */
	private boolean prefixesWritten;
	
	/** Prefixes of the XML. */
	private Map prefixMap;
	
	/**
	 * Constructs new {@link TXmlWriter} writing XML serialization into 
	 * underlying writer.
	 * 
	 * @param writer Underlying {@link Writer} into which the serialization XML is written to.
	 * @param prefixes {@link Map} of prefixes to namespaces maping.
	 * @param generateXmlHeader If <code>true</code> xml header will be generated.
	 * @throws IOException if the underlying writer throws the same
	 */
	protected TXmlWriter(Writer writer, Map prefixes, boolean generateXmlHeader) throws IOException {
		this(writer, prefixes, generateXmlHeader, false);
	}

	/**
	 * Constructs new {@link TXmlWriter} writing XML serialization into 
	 * underlying writer.
	 * 
	 * @param writer Underlying {@link Writer} into which the serialization XML is written to.
	 * @param prefixes {@link Map} of prefixes to namespaces maping.
	 * @param generateXmlHeader If <code>true</code> xml header will be generated.
	 * @param indented if output should be indented
	 * @throws IOException if the underlying writer throws the same
	 */
	protected TXmlWriter(Writer writer, Map prefixes, boolean generateXmlHeader, boolean indented) throws IOException {
		super(writer, generateXmlHeader);
		
		this.prefixMap = prefixes;
		prefixesWritten = false;
		
		this.indented = indented;
		this.depth = 0;
		this.writtenDirtyContent = false;
		this.stopIndentDepth = -1;
	}

	/* (non-Javadoc)
	 * @see com.idoox.xml.XmlWriter#enter(java.lang.String, java.lang.String)
	 */
	public void enter(String namespace, String lname) throws IOException {
		if(indented) {
			// Once text has been written inside an element, indentation stops from this depth
			// down, so whitespace is not inserted into mixed content.
			if(stopIndentDepth == -1 && writtenContent) {
				stopIndentDepth = depth;
			}
			writtenContent = false;

			// The root, at depth 0, gets no leading line break; a child at depth 2 gets a line
			// break followed by two spaces.
			if(depth > 0 && stopIndentDepth == -1) {
				StringBuffer sb = new StringBuffer("\n");
				for(int i = 0; i < depth; i++) {
					sb.append(" ");
				}
				super.writeContent(sb.toString());
			}
			depth++;
			writtenDirtyContent = false;
		}
		
		super.enter(namespace, lname);

		// Prefixes are declared once, on the first entered element, so they are in scope for the
		// whole document; a null map would throw in setPrefix2Ns.
		if (!prefixesWritten) {
			prefixesWritten = true;
			SerializationHelper.setPrefix2Ns(this, prefixMap);
		}
	}

	/* (non-Javadoc)
	 * @see com.idoox.xml.XmlWriter#leave()
	 */
	public void leave() throws IOException {
		if(indented) { 
			 depth--; 

			 // Leaving the element where indentation stopped turns indentation back on for its
			 // siblings.
			 if(depth < stopIndentDepth) {
				 stopIndentDepth = -1;
			 } else if(writtenDirtyContent && stopIndentDepth == -1) {
				 StringBuffer sb = new StringBuffer("\n");
				 for(int i = 0; i < depth; i++) {
					 sb.append(" ");
				 }
				 super.writeContent(sb.toString());        			 
			 }
			 writtenDirtyContent = true;
			 writtenContent = false;
		 }
		super.leave();
	}

	/* (non-Javadoc)
	 * @see com.idoox.xml.XmlWriter#writeContent(java.lang.String)
	 */
	public void writeContent(String s) throws IOException {
		if(indented) { 
			 writtenContent = true;
			 int idx = s.indexOf('\n');
			 if(idx >= 0) {
				// Text containing a line break that does not end with one leaves the line dirty,
				// so the next closing tag starts on a new line.
				if(s.charAt(s.length() - 1) != '\n') {
					writtenDirtyContent = true;
				}                		
			 }
		 }
		super.writeContent(s);
	}
}

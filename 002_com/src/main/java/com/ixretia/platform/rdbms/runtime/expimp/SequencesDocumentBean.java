/*
 * XMLBeans binding for a whole XML document whose root is one sequences element holding an ordered
 * list of SequenceBean entries. To read, callers parse through the outer Factory, take
 * getSequences() and walk getSequenceArray() or index up to sizeOfSequenceArray(). To build, they
 * start from Factory.newInstance(), call addNewSequences() once, then call addNewSequence() for
 * each entry and fill in its name and value. The outer Factory resolves against the document type,
 * while the nested Sequences.Factory only creates bare element instances and has no parse methods.
 * Both type fields come from the same schema type system as SequenceBean.
 */
package com.ixretia.platform.rdbms.runtime.expimp;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one sequences element.
 */
public interface SequencesDocumentBean extends XmlObject
{
    /**
     * Factory with static methods for creating and parsing instances
     */
    public static final class Factory
    {
        /**
         * Creates an empty document with no sequences element yet; addNewSequences has to be
         * called before any sequence can be appended.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }

        /**
         * Same empty document, with the caller's options passed to the loader; the overloads below
         * follow the same pairing of null against caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean newInstance( XmlOptions options ) {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          // Parses the text against the document type, whose root is the sequences element;
          // SequenceBean.Factory is the matching entry point for a single sequence record.
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }
        
        /**
         * String form with caller options, which reach the loader unchanged.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }
        
        /** @param file the file which holds the xml to parse*/
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and then parses the whole document; I/O failures are IOException and
          // content problems are XmlException.
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }
        
        /**
         * File form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.io.File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }

        /** @param u the url to fetch the document from*/
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the document from the URL first, so connection or read failures surface as
          // IOException before any parsing.
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }
        
        /**
         * URL form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }
        
        /** @param is the inputstream to parse */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses byte content read from the stream as a complete sequences document.
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }
        
        /**
         * Byte-stream form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }
        
        /** @param r the reader to parse */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses already-decoded character content from the reader as a complete sequences
          // document.
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }
        
        /**
         * Reader form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }
        
        /** @param sr the XMLStreamReader to parse */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a StAX reader; this form declares only XmlException.
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }
        
        /**
         * StAX form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }
        
        /** @param node the DOM tree to parse */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node instead of from serialized text.
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }
        
        /**
         * DOM form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( org.w3c.dom.Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }
        
        /** @param xis the XMLInputStream to parse */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the XMLBeans XMLInputStream type; its read errors come back as
          // XMLStreamException.
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }
        
        /**
         * XMLInputStream form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean)XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }
        
        /** Wraps the given stream in one validating against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream rather than a document, so that events read through it are
          // checked against the document type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, null );
        }
        
        /**
         * Validating wrapper with caller options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.type, options );
        }
        
        /**
         * The private constructor keeps this Factory a holder of static methods only.
         */
        private Factory() { } // No instance
    }
    
    /**
     * Gets the "sequences" element
     */
    com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.Sequences getSequences();
    
    /**
     * Sets the "sequences" element
     */
    void setSequences( com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.Sequences sequences );
    
    /**
     * Appends and returns a new empty "sequences" element
     */
    com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.Sequences addNewSequences();
    
    /**
     * The "sequences" element.
     * <p>
     * This is a complex type.
     */
    public interface Sequences extends XmlObject
    {
        /**
         * Gets array of all "sequence" elements
         */
        com.ixretia.platform.rdbms.runtime.expimp.SequenceBean[] getSequenceArray();
        
        /**
         * Gets ith "sequence" element
         */
        com.ixretia.platform.rdbms.runtime.expimp.SequenceBean getSequenceArray( int i );
        
        /**
         * Returns number of "sequence" element
         */
        int sizeOfSequenceArray();
        
        /**
         * Sets array of all "sequence" element
         */
        void setSequenceArray( com.ixretia.platform.rdbms.runtime.expimp.SequenceBean[] sequenceArray );
        
        /**
         * Sets ith "sequence" element
         */
        void setSequenceArray( int i, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean sequence );
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "sequence" element
         */
        com.ixretia.platform.rdbms.runtime.expimp.SequenceBean insertNewSequence( int i );
        
        /**
         * Appends and returns a new empty value (as xml) as the last "sequence" element
         */
        com.ixretia.platform.rdbms.runtime.expimp.SequenceBean addNewSequence();
        
        /**
         * Removes the ith "sequence" element
         */
        void removeSequence( int i );
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a bare sequences element instance bound to Sequences.type rather than a
             * document; placing it in a document goes through setSequences.
             */
            public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.Sequences newInstance() {
              return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.Sequences) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.Sequences.type, null );
            }
            
            /**
             * Bare element instance with caller options passed to the loader.
             */
            public static com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.Sequences newInstance( XmlOptions options ) {
              return (com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.Sequences) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean.Sequences.type, options );
            }
            
            /**
             * The private constructor keeps this Factory static-only; because it has no parse
             * methods, a serialized sequences list is always read through the document-level
             * Factory.
             */
            private Factory() { } // No instance
        }
        
        /**
         * The schema type of this element.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader( SequencesDocumentBean.Sequences.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736" ).resolveHandle( "sequencesfb66elemtype" );
    }

    /**
     * The schema type of this document.
     */
    static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader( SequencesDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736" ).resolveHandle( "sequences3d64doctype" );
}

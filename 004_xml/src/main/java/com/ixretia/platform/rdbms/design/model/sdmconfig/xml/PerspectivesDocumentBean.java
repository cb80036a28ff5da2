/*
 * Defines the typed XMLBeans view of a document whose root perspectives element holds an ordered,
 * repeatable list of perspectiveDescriptor elements. Each list item is typed by the nested
 * PerspectiveDescriptor interface declared for the perspectiveDescriptor document. The outer
 * interface is the document and Perspectives is the list element. Both resolve their SchemaType
 * into a static field from the same named type system used by that other document. Each Factory
 * method hands that field to the context type loader to create or parse a matching object, so a
 * caller can load the whole list in one step and then read, insert or remove descriptors by index.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML document. This is a document object.
 */
public interface PerspectivesDocumentBean extends org.apache.xmlbeans.XmlObject
{

    /**
     * Document-level handle, separate from the element handle in Perspectives.type. Factory casts
     * everything it loads to PerspectivesDocumentBean, so passing the element type instead would
     * throw ClassCastException. The lookup runs during interface initialization through this
     * interface's own class loader, so the compiled schema must be visible to that loader.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PerspectivesDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("perspectives28b0doctype");
    
    /**
     * Gets the "perspectives" element
     */
    PerspectivesDocumentBean.Perspectives getPerspectives();
    
    /**
     * Sets the "perspectives" element
     */
    void setPerspectives(PerspectivesDocumentBean.Perspectives perspectives);
    
    /**
     * Appends and returns a new empty "perspectives" element
     */
    PerspectivesDocumentBean.Perspectives addNewPerspectives();
    
    /**
     * An XML perspectives element.
     *
     * This is a complex type.
     */
    public interface Perspectives extends org.apache.xmlbeans.XmlObject
    {

        /**
         * The list methods share one zero-based index over the perspectiveDescriptor children in
         * document order, with valid positions from 0 to sizeOfPerspectiveDescriptorArray() - 1.
         * Inserting or removing shifts the later items: with three descriptors,
         * removePerspectiveDescriptor(0) moves the former items 1 and 2 to positions 0 and 1, so
         * any index saved before the change must be recomputed. setPerspectiveDescriptorArray with
         * a whole array replaces the entire list, so an empty array leaves no descriptors, while
         * the indexed setter replaces only the one position.
         */
        static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Perspectives.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("perspectives2e0delemtype");
        
        /**
         * Gets array of all "perspectiveDescriptor" elements
         */
        PerspectiveDescriptorDocumentBean.PerspectiveDescriptor[] getPerspectiveDescriptorArray();
        
        /**
         * Gets ith "perspectiveDescriptor" element
         */
        PerspectiveDescriptorDocumentBean.PerspectiveDescriptor getPerspectiveDescriptorArray(int i);
        
        /**
         * Returns number of "perspectiveDescriptor" element
         */
        int sizeOfPerspectiveDescriptorArray();
        
        /**
         * Sets array of all "perspectiveDescriptor" element
         */
        void setPerspectiveDescriptorArray(PerspectiveDescriptorDocumentBean.PerspectiveDescriptor[] perspectiveDescriptorArray);
        
        /**
         * Sets ith "perspectiveDescriptor" element
         */
        void setPerspectiveDescriptorArray(int i, PerspectiveDescriptorDocumentBean.PerspectiveDescriptor perspectiveDescriptor);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "perspectiveDescriptor" element
         */
        PerspectiveDescriptorDocumentBean.PerspectiveDescriptor insertNewPerspectiveDescriptor(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "perspectiveDescriptor" element
         */
        PerspectiveDescriptorDocumentBean.PerspectiveDescriptor addNewPerspectiveDescriptor();
        
        /**
         * Removes the ith "perspectiveDescriptor" element
         */
        void removePerspectiveDescriptor(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone, empty perspectives element with no descriptors, so
             * sizeOfPerspectiveDescriptorArray() returns 0 until items are added.
             */
            public static PerspectivesDocumentBean.Perspectives newInstance() {
              return (PerspectivesDocumentBean.Perspectives) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PerspectivesDocumentBean.Perspectives.type, null ); }
            
            /**
             * Passes the given XmlOptions to the loader; the no-argument form sends null in their
             * place.
             */
            public static PerspectivesDocumentBean.Perspectives newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (PerspectivesDocumentBean.Perspectives) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PerspectivesDocumentBean.Perspectives.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document without its perspectives root, so getPerspectives has nothing
         * to return until addNewPerspectives or setPerspectives is called.
         */
        public static PerspectivesDocumentBean newInstance() {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PerspectivesDocumentBean.type, null ); }
        
        /**
         * Options variant of the empty-document factory.
         */
        public static PerspectivesDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PerspectivesDocumentBean.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static PerspectivesDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the complete string against the document type; malformed input is reported as
          // XmlException.
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, PerspectivesDocumentBean.type, null ); }
        /**
         * With null options this behaves exactly like the one-argument form.
         */
        public static PerspectivesDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, PerspectivesDocumentBean.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static PerspectivesDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Besides XmlException for bad XML, a file that cannot be opened or read produces
          // IOException.
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, PerspectivesDocumentBean.type, null ); }
        public static PerspectivesDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, PerspectivesDocumentBean.type, options ); }
        
        public static PerspectivesDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the URL content before parsing, so network and read failures show up as
          // IOException.
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, PerspectivesDocumentBean.type, null ); }
        public static PerspectivesDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, PerspectivesDocumentBean.type, options ); }
        
        public static PerspectivesDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The parser decodes the bytes itself, taking the encoding from the XML declaration or
          // byte order mark.
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, PerspectivesDocumentBean.type, null ); }
        public static PerspectivesDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, PerspectivesDocumentBean.type, options ); }
        
        public static PerspectivesDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Receives characters that are already decoded, so the declared encoding does not affect
          // reading.
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, PerspectivesDocumentBean.type, null ); }
        public static PerspectivesDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, PerspectivesDocumentBean.type, options ); }
        
        public static PerspectivesDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds from StAX reader events, so only XmlException is declared.
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, PerspectivesDocumentBean.type, null ); }
        public static PerspectivesDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, PerspectivesDocumentBean.type, options ); }
        
        public static PerspectivesDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Converts an existing DOM node into the typed document instead of parsing text.
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, PerspectivesDocumentBean.type, null ); }
        public static PerspectivesDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, PerspectivesDocumentBean.type, options ); }
        
        public static PerspectivesDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads the XMLBeans stream API, whose read errors come as that package's
          // XMLStreamException.
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, PerspectivesDocumentBean.type, null ); }
        public static PerspectivesDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (PerspectivesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, PerspectivesDocumentBean.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks each event against the document type as it is read, not a
          // loaded document.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PerspectivesDocumentBean.type, null ); }
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PerspectivesDocumentBean.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}

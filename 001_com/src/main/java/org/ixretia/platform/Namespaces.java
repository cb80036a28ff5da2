package org.ixretia.platform;

/**
 * A place for XML namespace constants
 *
 */
public interface Namespaces {

	////////////////////////////////////////////////////////////
	// SOA Model namespaces
	////////////////////////////////////////////////////////////
	
    /**
     * Whole platform root namespace
     */
    public static final String SOA_NS = "http://ixretia.com/2005/05/soa";

    /**
     * SOA search namespace prefix.
     */
    public static final String SOA_SEARCH_NS_PREFIX = "s";

    /**
     * URI for SOA search namespace.
     */
    public static final String SOA_SEARCH_NS = Namespaces.SOA_NS + "/search";

    /**
     * The namespace of REST protocol.
     */
    public static final String REST_NS = Namespaces.SOA_NS + "/resource";

    /**
     * The default namespace prefix for REST protocol.
     */
    public static final String REST_NS_PREFIX = "rest";

    /**
     * Repository tool service
     */
    public static final String REPOSITORY_NS = "http://ixretia.com/2005/05/repository";

    /**
     * Namespace prefix for repository tool service
     */
    public static final String REPOSITORY_NS_PREFIX = "r";

    /**
     * reporting 
     */
    public static final String REPORT_NS = Namespaces.SOA_NS + "/report";

    /**
     * Namespace prefix for reporting
     */
    public static final String REPORT_NS_PREFIX = "rr";

    /**
     * Property type namespace
     */
    public static final String MODEL_PROPERTY_TYPE_NS = Namespaces.SOA_NS + "/model/property/type";

    /**
     * Property type namespace prefix
     */
    public static final String MODEL_PROPERTY_TYPE_NS_PREFIX = "pt";

    /**
     * Property namespace
     */
    public static final String MODEL_PROPERTY_NS = Namespaces.SOA_NS + "/model/property";

    /**
     * Property namespace prefix
     */
    public static final String MODEL_PROPERTY_NS_PREFIX = "p";

    /**
     * Property group namespace
     */
    public static final String MODEL_PROPERTY_GROUP_NS = Namespaces.SOA_NS + "/model/propertyGroup";

    /**
     * Property group namespace prefix
     */
    public static final String MODEL_PROPERTY_GROUP_NS_PREFIX = "g";

    /**
     * Artifact namespace
     */
    public static final String MODEL_ARTIFACT_NS = Namespaces.SOA_NS + "/model/artifact";

    /**
     * Artifact namespace prefix
     */
    public static final String MODEL_ARTIFACT_NS_PREFIX = "a";

    ////////////////////////////////////////////////////////////
    // XML  namespaces
    ////////////////////////////////////////////////////////////

    /**
     * XMLNS namespace
     */
    public static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

    /**
     * Xml schema namespace prefix
     */
    public static final String XSD_NS_PREFIX = "xsd";

    /**
     * XSD namespace
     */
    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    /**
     * Xml schema instance namespace prefix
     */
    public static final String XSI_NS_PREFIX = "xsi";

    /**
     * XSI namespace
     */
    public static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    /**
     * XLINK namespace
     */
    public final static String XLINK_NS = "http://www.w3.org/1999/xlink";

    /**
     * XLINK namespace prefix
     */
    public final static String XLINK_NS_PREFIX = "xlink";

    /**
     * XML prefix
     */
    public final static String XML_NS_PREFIX = "xml";

    /**
     * XML namespace
     */
    public final static String XML_NS = "http://www.w3.org/XML/1998/namespace";

    /**
     * WSDL 1.1 namespace.
     */
    public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

    /**
     * WSDL 1.1 SOAP 1.1 binding extension namespace.
     */
    public static final String SOAP_11 = "http://schemas.xmlsoap.org/wsdl/soap/";
    /**
     * WSDL 1.1 SOAP 1.2 binding extension namespace.
     */
    public static final String SOAP_12 = "http://schemas.xmlsoap.org/wsdl/soap12/";

    /**
     * WSDL 1.1 HTTP binding extension namespace.
     */
    public static final String HTTP = "http://schemas.xmlsoap.org/wsdl/http/";


    /**
     * Reserved prefix for namespace declarations, bound to XMLNS_NS.
     */
    public static final String XMLNS_PREFIX = "xmlns";

}

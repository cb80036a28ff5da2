package org.ixretia.platform;

import javax.xml.namespace.QName;

/**
 * This class represents a set of client exception codes thrown by
 * the repository client-server infrastructure.
 */
public interface ClientExceptionCodes {

	// codes for client-repository communication

	// client errors
	/**
	 * General exception, can be client or server.
	 */
	public static final QName CLIENT_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"client-error");

	/**
	 * Http error - unauthorized.
	 */
	public static final QName HTTP_ERROR_UNAUTHORIZED = new QName(Namespaces.REPOSITORY_NS,
			"http-error-401-unauthorized");

	/**
	 * Http error - general.
	 */
	public static final QName HTTP_ERROR_GENERAL = new QName(Namespaces.REPOSITORY_NS,
			"http-error-general");
	
	/**
	 * An invalid resource operation error.
	 */
	public static final QName REST_INVALID_OPERATION = new QName(Namespaces.REPOSITORY_NS,
			"rest-invalid-operation");

	/**
	 * An invalid resource path.
	 */
	public static final QName REST_INVALID_PATH = new QName(Namespaces.REPOSITORY_NS,
			"rest-invalid-path");
	
	/**
	 * An invalid content type for given resource.
	 */
	public static final QName REST_INVALID_CONTENT_TYPE = new QName(Namespaces.REPOSITORY_NS,
			"rest-invalid-contentType");

	/**
	 * Error in driver configuration.
	 */
	public static final QName XMLDB_DRIVER_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"xmldb-driver-error");

	/**
	 * Generic runtime error.
	 */
	public static final QName XMLDB_RUNTIME_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"xmldb-runtime-error");

	/**
	 * Security violation error.
	 */
	public static final QName SECURITY_VIOLATION = new QName(Namespaces.REPOSITORY_NS,
			"security-violation");

	/**
	 * Error in the underlying user store.
	 */
	public static final QName SECURITY_USER_STORE_ERROR = new QName(
			Namespaces.REPOSITORY_NS, "security-userstore-error");

	/**
	 * Report scheduler error.
	 */
	public static final QName REPORT_SCHEDULER = new QName(Namespaces.REPOSITORY_NS,
			"report-scheduler");

	/**
	 * Report error.
	 */
	public static final QName REPORT_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"report-error");

	/**
	 * Report tool error.
	 */
	public static final QName TOOL_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"tool-error");

	/**
	 * An error.
	 */
	public static final QName EXECUTE_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"executeQueryStatic-error");

	/**
	 * An error
	 */
	public static final QName XQUERY_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"xquery-error");

	/**
	 * An error
	 */
	public static final QName SQLQUERY_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"sqlquery-error");

	/**
	 * An error - fulltext query compile error.
	 */
	public static final QName FULLTEXT_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"fulltext-error");

	/**
	 * Repository client API - generic error.
	 */
	public static final QName REPOSITORY_API_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"repository-api-error");

	/**
	 * Generic error - marshal, unmarshal, xml validation.
	 */
	public static final QName REPOSITORY_API_XML_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"repository-api-xml-error");

	/**
	 * Operation on repository is not supported.
	 */
	public static final QName REPOSITORY_INVALID_OPERATION = new QName(
			Namespaces.REPOSITORY_NS, "repository-invalid-operation");

	/**
	 * XML operation performed a document that is a malformed XML.
	 */
	public static final QName MALFORMED_XML_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"malformed-xml-document-error");

	/**
	 * Document with given path cannot be located.
	 */
	public static final QName DOCUMENT_NOT_FOUND = new QName(
			Namespaces.REPOSITORY_NS, "document-not-found");

	/**
	 * Concurrent modification exception
	 * 
	 */
	public static final QName CONCURRENT_MODIFICATION = new QName(
			Namespaces.REPOSITORY_NS, "concurrent-modification");

	/**
	 * Collection with given path cannot be located.
	 */
	public static final QName COLLECTION_NOT_FOUND = new QName(
			Namespaces.REPOSITORY_NS, "collection-not-found");

	/**
	 * Collection with given path already exists.
	 */
	public static final QName COLLECTION_ALREADY_EXISTS = new QName(
			Namespaces.REPOSITORY_NS, "collection-already-exists");
	
	
	/**
	 * An error when operation on policies fails.
	 */
	public static final QName POLICY_ERROR = new QName(Namespaces.REPOSITORY_NS, "policy-error");


	/**
	 * An error occurs during create or resolve policy XPointer URI.
	 */
	public static final QName POLICY_XPOINTER_ERROR = new QName(
			Namespaces.REPOSITORY_NS, "policy-xpointer-error");

	/**
	 * When adding relation between two artifacts, it turns out that this
	 * relation already exists.
	 */
	public static final QName RELATION_ALREADY_EXISTS = new QName(
			Namespaces.REPOSITORY_NS, "relation-already-exists");

	/**
	 * Document with given path already exists.
	 */
	public static final QName DOCUMENT_ALREADY_EXISTS = new QName(
			Namespaces.REPOSITORY_NS, "document-already-exists");

	/**
	 * Document already deleted.
	 */
	public static final QName DOCUMENT_ALREADY_DELETED = new QName(
			Namespaces.REPOSITORY_NS, "document-already-deleted");

	/**
	 * Exception on server.
	 */
	public static final QName INTERNAL_SERVER_ERROR = new QName(Namespaces.REPOSITORY_NS,
			"internal-server-error");

	/**
	 * Constant for Integrity Check error.
	 */
	public static final QName SDM_INTEGRITY_CHECK_ERROR = new QName(
			Namespaces.REPOSITORY_NS, "sdm-integrity-check-error");

	/**
	 * Value for exceptions that are thrown when deleting an artifact with
	 * incoming references.
	 */
	public static final QName INCOMING_REFERENCES = new QName(
			Namespaces.REPOSITORY_NS, "incoming-references");


	/**
	 * Taxonomy with provided UUID was not found
	 * 
	 */
	public static final QName TAXONOMY_NOT_FOUND = new QName(Namespaces.REPOSITORY_NS, "taxonomy-not-found");

	/**
	 * Category with provided path was not found
	 * 
	 */
	public static final QName CATEGORY_NOT_FOUND = new QName(Namespaces.REPOSITORY_NS, "category-not-found");

	/**
	 * Invalid relation attributes was provided
	 * 
	 */
	public static final QName INVALID_RELATION = new QName(Namespaces.REPOSITORY_NS, "invalid-relation");

	/**
	 * REST API can not be used when no session is available
	 * 
	 */
	public static final QName SESSION_NOT_AVAILABLE = new QName(Namespaces.REPOSITORY_NS, "session-not-available");

	/**
	 * Import error
	 * 
	 */
	public static final QName IMPORT_ERROR = new QName(Namespaces.REPOSITORY_NS, "import-error");

	/**
	 * Export error
	 * 
	 */
	public static final QName EXPORT_ERROR = new QName(Namespaces.REPOSITORY_NS, "export-error");

	/**
	 * Access to the artifact was denied
	 * 
	 */
	public static final QName ACCESS_DENIED = new QName(Namespaces.REPOSITORY_NS, "access-denied");

	/**
	 * Contract manager tool error
	 * 
	 */
	public static final QName CONTRACT_MANAGER_TOOL_ERROR = new QName(Namespaces.REPOSITORY_NS, "cm-tool-error");

	/**
	 * WSDL Binding not found
	 * 
	 */
	public static final QName BINDING_NOT_FOUND = new QName(Namespaces.REPOSITORY_NS, "binding-not-found");

	/**
	 * WSDL port type not found
	 * 
	 */
	public static final QName WSDL_PORT_TYPE_NOT_FOUND = new QName(Namespaces.REPOSITORY_NS, "wsdl-port-type-not-found");

	/**
	 * Integration error
	 * 
	 */
	public static final QName INTEGRATION_ERROR = new QName(Namespaces.REPOSITORY_NS, "integration-error");

	/**
	 * REST service is unavailable for technical reasons
	 * 
	 */
	public static final QName REST_SERVICE_UNAVAILABLE_ERROR = new QName(Namespaces.REPOSITORY_NS, "rest-service-unavailable-error");
	
	/**
	 * Error when using REST API
	 * 
	 */
	public static final QName REST_API_ERROR = new QName(Namespaces.REPOSITORY_NS, "rest-api-error");

	/**
	 * Validation error when processing faces POST
	 * 
	 */
	public static final QName FORM_VALIDATION_ERROR = new QName(Namespaces.REPOSITORY_NS, "form-validation-error");


}// class

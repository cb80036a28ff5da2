package org.ixretia.platform.rest;

import java.io.InputStream;

import org.ixretia.platform.rest.schema.model.xsd.Resource;
import org.w3c.dom.Node;

/**
 * Default implementation of message source.
 * Content type is derived from the kind of data passed to the constructor.
 * 
 */
public class Source implements ContentType {

	/**
	 * The constructors set the content type from the kind of data given. The setters change data
	 * and type independently, so keeping them consistent is up to the caller.
	 */
	protected String contentType;
	
	protected Object data;
	
	/**
	 * Constructor
	 * 
	 * @param data string data
	 */
	public Source(String data) {
		setData(data);
		setContentType(RestHelper.OUTPUT_CONTENT_TYPE_TEXT_PLAIN);
	}

	/**
	 * Constructor
	 * 
	 * @param inputStream input stream
	 * @param contentType
	 */
	public Source(InputStream inputStream, String contentType) {
		// The content type is taken as given and may be null.
		setData(inputStream);
		setContentType(contentType);	
	}
	
	/**
	 * Constructor
	 * 
	 * @param node DOM node
	 */
	public Source(Node node) {
		setData(node);
		setContentType(RestHelper.OUTPUT_CONTENT_TYPE_TEXT_XML);
	}
	
	/**
	 * Constructor
	 * 
	 * @param resource model representation of resource
	 */
	public Source(Resource resource) {
		setData(resource);
		setContentType(RestHelper.OUTPUT_CONTENT_TYPE_REPOSITORY_SERIALIZATION);
	}


	/**
	 * Constructor
	 */
	public Source() {
		// Both data and content type start as null, to be set later through the setters.
		setData(null);
		setContentType(null);
	}

    
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	public String getContentType() {
		return contentType;
	}
	
	public void setData(Object data) {
		this.data = data;
	}
	
	public Object getData() {
		return data;
	}

}

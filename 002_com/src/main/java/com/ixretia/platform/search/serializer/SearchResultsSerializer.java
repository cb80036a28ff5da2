package com.ixretia.platform.search.serializer;

import com.ixretia.platform.rdbms.runtime.query.Result;

import org.w3c.dom.Document;

/**
 * Serializes results into an XML document.
 *
 * @deprecated
 */
@Deprecated
public interface SearchResultsSerializer {

    /**
     * Serializes results into an XML document.
     *
     * @param result Search results.  
     * @return XML document with serialized search results.
     */
    Document serializeResult(Result result);
    
}

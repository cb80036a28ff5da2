package com.ixretia.platform.search;

import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.MetaFetcher;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.search.serializer.SearchResultsSerializer;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Static access to the rdbms query handler.
 */
public class QueryHandler
{

    /**
     * One rdbms query handler shared by every caller of these static methods.
     */
    private static com.ixretia.platform.rdbms.runtime.query.QueryHandler queryHandler;

    static
    {
        try
        {
            // Looked up by class name. If it fails, the class fails to initialize, and later uses
            // of it in the same class loader throw NoClassDefFoundError.
            queryHandler = (com.ixretia.platform.rdbms.runtime.query.QueryHandler) HandlerFactory.getInstance(com.ixretia.platform.rdbms.runtime.query.QueryHandler.class.getName());
        }
        catch (RdbmsCoreException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Delegates to the rdbms query handler.
     */
    public static Result executeQuery(SingleQuery singleQuery) throws RepositoryException {
        return queryHandler.executeQuery(singleQuery);
    }

    /**
     * Delegates to the rdbms query handler.
     */
    public static Result executeQuery(SingleQuery singleQuery, boolean isSystemCall) throws RepositoryException {
        // isSystemCall is passed through unchanged. CollectionResolving passes true for its
        // ry_collection lookup.
        return queryHandler.executeQuery(singleQuery, isSystemCall);
    }

    /**
     * Executes the SQL query, fetching Meta objects.
     */
    public static Result executeQuery(String sqlQuery, Paging paging) throws RepositoryException {
        // MetaFetcher makes each data row a Meta, which is what getResultAsDocument expects.
        return queryHandler.executeQuery(new SingleQuery(sqlQuery, paging, MetaFetcher.INSTANCE));
    }

    /**
     * Serializes the Meta objects of the result into one document.
     */
    public static Document getResultAsDocument(Result result) throws RepositoryException {
        List data = result.getData();
        // TODO: detect case when result data contains XML DOM Nodes
        Iterator iterator = data.iterator();
        Document doc = XMLUtils.newDocument();
        Node parent = doc;
        // A DOM document holds one element child, so more than one item is wrapped in "results". A
        // single Meta becomes the document element. Empty data gives a document with no element.
        if (data.size() > 1) {
            parent = doc.appendChild(doc.createElement("results"));
        }
        while (iterator.hasNext()) {
            // Every row must be a Meta, otherwise the cast throws ClassCastException.
            Meta meta = (Meta)iterator.next();
            parent.appendChild(meta.toXml(doc));
        }
        return doc;
    }

    /**
     * Serializes the result using the given serializer.
     */
    @Deprecated
    public static Document getResultAsDocument(SearchResultsSerializer searchResultsSerializer, Result result) throws RepositoryException
    {
        return searchResultsSerializer.serializeResult(result);
    }


}

package com.ixretia.platform.rest.resource;

import com.ixretia.platform.utils.RepositoryBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A registry of Data Resource Representation Handlers. 
 */
public final class DataResourceRepresentationRegistry {
    /**
     * Default precedence.
     */
    public static final int DEFAULT_PRECEDENCE = 100;
    
    /**
     * Single instance.
     */
    private static final DataResourceRepresentationRegistry INSTANCE = new DataResourceRepresentationRegistry();
    
    /**
     * Mapping between query and DataResourceRepresentation.
     */
    private Map query2Representation = new HashMap();
    
    /**
     * DataResourceRepresentation mapping sorted according to precedence. Values inside are instances of <code>
     * DataResourceRepresentationWrapper</code>.
     */
    private List representations = new ArrayList();

    /**
     * Returns single instance of the registy.
     */
    public static DataResourceRepresentationRegistry getInstance() {
        
        return INSTANCE;
    }
    
    private DataResourceRepresentationRegistry() {
    }
    
    /**
     * Same as {@link #registerRepresentation(String, Integer, DataResourceRepresentation) registerRepresentation(query, 
     * null, representation)}, i.e. with default precedence.
     * 
     * @param query query
     * @param representation Data Resource Representation Handler
     */
    public void registerRepresentation(String query, DataResourceRepresentation representation) {

        registerRepresentation(query, null, representation);
    }
    
    /**
     * Method which registers under which query the handler of the data resource representation should be triggered.
     *
     * @param query query
     * @param precedence precedence of the attempt to decide which data resource representation handler is used for a
     *      query; <code>null</code> means default precedence.
     * @param representation Data Resource Representation Handler
     * @exception IllegalArgumentException the query is already registered
     */
    public void registerRepresentation(String query, Integer precedence, DataResourceRepresentation representation) {
        // Queries are unique; a second registration for the same query throws instead of replacing
        // the earlier handler.
        if (isQueryRegistered(query)) {
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.DataResourceRepresentationRegistry.QueryAlreadyRegistered", query)); 
        }
        DataResourceRepresentationWrapper newWrapper = new DataResourceRepresentationWrapper(representation, 
            (precedence != null) ? precedence.intValue() : DEFAULT_PRECEDENCE, query);
            
        // Both the map and the sorted list must be updated together, since lookup by query and
        // ordered listing use different structures.
        query2Representation.put(query, newWrapper);
            
        addWrapperByPriority(newWrapper);
    }

    /**
     * Adds the given wrapper to this.representations so that they are sorted by precedence.
     *
     * @param newWrapper wrapper to be added
     */
    private void addWrapperByPriority(DataResourceRepresentationWrapper newWrapper) {
        // Scans from the end and inserts after the last entry whose precedence is less than or
        // equal, so equal precedences keep registration order. For example, precedences [50, 100,
        // 100] with a new 100 give position 3, the end.
        int pos; 
        for (pos = representations.size() - 1; pos >= 0; pos--) {
            DataResourceRepresentationWrapper curWrapper = 
                (DataResourceRepresentationWrapper)representations.get(pos);
            if (newWrapper.precedence >= curWrapper.precedence) {
                break;
            }
        }
        // When no entry is less than or equal, pos ends at -1 and the wrapper goes to the front.
        representations.add(pos + 1, newWrapper);
    }

    /**
     * Method which says whether this query is already registered.
     * @param query query to be tested
     * @return <code>true</code> if this query is already used, <code>false</code> otherwise. 
     */
    private boolean isQueryRegistered(String query) {
        return query2Representation.containsKey(query);
    }
    
    /**
     * Method which will remove the handler of the data resource representation registered for the given query.
     * @param query query for which unregisterd the handler
     * @return Data Resource Representation Handler which has been unregistered 
     * @exception IllegalArgumentException nothing is registered for the given query
     */
    public DataResourceRepresentation unregisterRepresentation(String query) {
        // Throws IllegalArgumentException when nothing is registered for the query; the list is
        // left unchanged then.
        DataResourceRepresentationWrapper unregistred = (DataResourceRepresentationWrapper)query2Representation.remove(query);
        
        if (unregistred == null) 
            throw new IllegalArgumentException(
                    RepositoryBundle.getString("com.ixretia.platform.rest.resource.DataResourceRepresentationRegistry.NothingRegisteredFor", query));
        
        // The wrapper is removed by identity, as the wrapper class does not override equals.
        representations.remove(unregistred);

        return unregistred.dataResourceRepresentation;
    }
    
    /**
     * Method which returns List of <code>DataResourceRepresentation</code>s that can be used for this query. The 
     * handlers are ordered by precedence.
     *
     * @param parametersMap queries which are going to be processed
     * @return List of <code>DataResourceRepresentation</code>s that can be used for this query.
     */
    public List getRepresentation(Map parametersMap) {
        // Returns handlers whose query is a key in the parameter map, in ascending precedence
        // order; an empty list means no handler matches.
        List results = new ArrayList(3);
        final int limit = representations.size();
        for (int pos = 0; pos < limit; pos++) {
            DataResourceRepresentationWrapper curRepresentation = (DataResourceRepresentationWrapper)representations.get(pos);
            if (parametersMap.containsKey(curRepresentation.query)) {
                results.add(curRepresentation.dataResourceRepresentation);
            }
        }
        return results;
    }
    
    /**
     * Utility class which wraps DataResourceRepresentationHandler so that only the most important data are stored.
     */
    private static class DataResourceRepresentationWrapper {
        final DataResourceRepresentation dataResourceRepresentation;
        
        final int precedence;
        
        final String query;
        
        DataResourceRepresentationWrapper(DataResourceRepresentation dataResourceRepresentation, int precedence, 
            String query) {
            this.dataResourceRepresentation = dataResourceRepresentation;
            this.precedence = precedence;
            this.query = query;
        }
    }
}

package com.ixretia.platform.rest.service;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rest.RestException;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.idoox.transport.Connection;

/**
 * An immutable helper class for the REST API, providing parsing of URI parameters, ordering and searching keywords
 */
public class RestUriParameters {
    /**
     * Prefix for keys which define search keywords
     */
    public static final String SEARCH_CONDITION_PREFIX = "cs_";
    /**
     * Prefix for keys which define order keywords
     */
    public static final String SEARCH_ORDER_PREFIX = "co_";
    /**
     * Length of both the search prefix and the order prefix, which is what gets stripped from
     * keys.
     */
    private static final int PREFIX_LENGTH = 3;
    private static final String PAGE_OPTION = "page";
    private static final String PAGE_SIZE_OPTION = "pageSize";

    private Map paramaterMap;
    private List searchParameters;
    private List orderParameters;
    
    public RestUriParameters(Connection transportConnection) throws RestException {
        this(getURL(transportConnection));        
    }

    private static URL getURL(Connection transportConnection) {
        try {
            return new URL(transportConnection.getURI().toExternalForm());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.rest.service.RestUriParameters.IncorrectEndpoint", e));
        } 
    }

    public RestUriParameters(URL url) throws RestException {
        // Empty defaults, so getters never return null, even when the URL has no query.
        paramaterMap = Collections.EMPTY_MAP;
        searchParameters = Collections.EMPTY_LIST;
        orderParameters = Collections.EMPTY_LIST;
        
        String query = url.getQuery();
        if (query == null) {
            return;
        }

        // '&amp;' is parsed as '&'
        query = query.replaceAll("&amp;", "&");
        Map params = new HashMap();
        List searchParams = null;
        SortedSet orderParams = null;

        for (StringTokenizer st = new StringTokenizer(query, "&"); st.hasMoreTokens();) {
            String token = st.nextToken();
            // A token without '=' becomes a key with an empty value; for example, "a&b=1" gives a
            // to "" and b to "1".
            int idx = token.indexOf('=');
            String key = token;
            String val = "";
            if (idx >= 0) {
                key = token.substring(0, idx);
                val = token.substring(idx + 1);
            }

            try {
                // Decoding happens after splitting, so an encoded '&' or '=' stays inside the key
                // or value.
                key = URLDecoder.decode(key, "utf-8");
                val = URLDecoder.decode(val, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // this should not happen
                throw new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.rest.service.RestUriParameters.UnsupportedEncoding"), e);
            }

            // The prefix is tested on the decoded key, so an encoded prefix is still recognised.
            if (key.startsWith(SEARCH_CONDITION_PREFIX)) {
                if (searchParams == null) {
                    searchParams = new ArrayList();
                }
                addSearchParameter(searchParams, key, val);
            } else if (key.startsWith(SEARCH_ORDER_PREFIX)) {
                if (orderParams == null) {
                    orderParams = new TreeSet();
                }
                addOrderParameter(orderParams, key, val);
            } else {
                // Plain parameters must be single valued; a repeated key makes the whole URL
                // invalid.
                if (params.containsKey(key)) {
                    throw new RestException(RepositoryException.REST_INVALID_OPERATION, 
                    		RepositoryBundle.getString("com.ixretia.platform.rest.service.RestUriParameters.UrlUsesMultiVal", url.toExternalForm()));
                }
                params.put(key, val);
            }
        }

        if (params.size() > 0) {
        	paramaterMap = Collections.unmodifiableMap(params);
        }
        if (searchParams != null) {
            // Search conditions are kept ordered by name with the prefix removed, and duplicates
            // are kept.
            Collections.sort(searchParams, PARAMETER_VALUE_PAIR_COMPARATOR);
            searchParameters = Collections.unmodifiableList(searchParams);
        }
        if (orderParams != null) {
            // The TreeSet has already ordered these by precedence.
            orderParameters = Collections.unmodifiableList(new ArrayList(orderParams));
        }
    }

    private void addSearchParameter(List searchParams, String key, String val) {
        searchParams.add(new ParameterValuePairImpl(key.substring(PREFIX_LENGTH), val));
    }

    private void addOrderParameter(SortedSet orderParams, String key, String val) throws RestException {
        // The set compares only precedence, so two order parameters with the same precedence
        // collide and are rejected. This includes two parameters without an explicit precedence,
        // since both default to 1.
        if (!orderParams.add(new OrderParameter(key.substring(PREFIX_LENGTH), val))) {
            throw new RestException(RepositoryException.REST_INVALID_OPERATION, 
            		RepositoryBundle.getString("com.ixretia.platform.rest.service.RestUriParameters.InvalidOrderParams"));
        }
    }

    private RestUriParameters(Map paramaterMap, List searchParameters, List orderParameters) {
        this.paramaterMap = paramaterMap;
        this.searchParameters = searchParameters;
        this.orderParameters = orderParameters;
    }
    
    /**
     * Returns a new instance with one parameter added and leaves this one unchanged; it applies
     * the same duplicate and ordering rules as parsing.
     */
    RestUriParameters addParameter(String name, String value) throws RestException {
        if (name.startsWith(SEARCH_CONDITION_PREFIX)) {
            List searchParams = new ArrayList(searchParameters);
            addSearchParameter(searchParams, name, value);
            Collections.sort(searchParams, PARAMETER_VALUE_PAIR_COMPARATOR);
            return new RestUriParameters(paramaterMap, Collections.unmodifiableList(searchParams), orderParameters);
        } else if (name.startsWith(SEARCH_ORDER_PREFIX)) {
            SortedSet orderParams = new TreeSet(orderParameters);
            addOrderParameter(orderParams, name, value);
            return new RestUriParameters(paramaterMap, searchParameters, Collections.unmodifiableList(new ArrayList(orderParams)));
        } else {
            Map params = new HashMap(paramaterMap);
            if (params.containsKey(name)) {
                throw new RestException(RepositoryException.REST_INVALID_OPERATION, 
                		RepositoryBundle.getString("com.ixretia.platform.rest.service.RestUriParameters.UrlUsesMultiVal", name));
            }
            params.put(name, value);
            return new RestUriParameters(Collections.unmodifiableMap(params), searchParameters, orderParameters);
        }
    }


    /**
     * Obtain the map of parameters. Those are parameters which does not start with 
     * {@link RestUriParameters#SEARCH_CONDITION_PREFIX} or  {@link RestUriParameters#SEARCH_ORDER_PREFIX} prefixes.
     * @return the map
     */
    public Map getParameterMap() {
    	return paramaterMap;
    }
    
    private static class OrderParameter extends ParameterValuePairImpl implements Comparable {
        private int precedence;
        
        /**
         * The value has the form "ASC", "DESC", or "n,ASC"/"n,DESC" with n of at least 1, and the
         * case of ASC or DESC is ignored. For example, "2,desc" gives precedence 2 and the value
         * "desc".
         */
        OrderParameter(String name, String value) throws RestException {
            super(name, null);

            int precedence = 1;
            String ascDesc = value;
            int commaPos = value.indexOf(',');
            if (commaPos != -1) {
                String posStr = value.substring(0, commaPos);
                // A precedence that is not a number is left at -1, so it fails the positivity
                // check below.
                precedence = -1;
                try {
                    precedence = Integer.valueOf(posStr);
                } catch (NumberFormatException e) {
                    // ignore
                }
                if (precedence < 1) {
                    throw new RestException(RepositoryException.REST_INVALID_OPERATION, 
                    		RepositoryBundle.getString("com.ixretia.platform.rest.service.RestUriParameters.PrecedenceMustBePositive", posStr));
                }
                ascDesc = value.substring(commaPos + 1);
            }
            if (!"ASC".equalsIgnoreCase(ascDesc) && !"DESC".equalsIgnoreCase(ascDesc)) {
                throw new RestException(RepositoryException.REST_INVALID_OPERATION, 
                		RepositoryBundle.getString("com.ixretia.platform.rest.service.RestUriParameters.ValueFor", ascDesc));
            } else {
                this.value = ascDesc;
                this.precedence = precedence;
            }
        }
        /**
         * 
         * @return negative, zero, or positive integer as this object is less than, equal to, or greater than the specified object.
         */
        public int compareTo(Object o) {
            OrderParameter other = (OrderParameter) o;
            // Subtraction cannot overflow here, because both precedences are at least 1.
            return this.precedence - other.precedence;
        }
    }

    private static final Comparator PARAMETER_VALUE_PAIR_COMPARATOR = new ParameterValuePairComparator(); 
    
    private static class ParameterValuePairComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            ParameterValuePair pvp1 = (ParameterValuePair) o1;
            ParameterValuePair pvp2 = (ParameterValuePair) o2;
            return pvp1.getParameter().compareTo(pvp2.getParameter());
        }
    }

    /**
     * Holder of the URI parameter and its value
     */
    public interface ParameterValuePair {
        /**
         * Return parameter without prefix
         * @return the parameter
         */
        String getParameter();
        
        /**
         * Value of the parameter
         * @return the value
         */
        String getValue();
    }
    
    private static class ParameterValuePairImpl implements ParameterValuePair {
        String parameter;
        String value;
        
        ParameterValuePairImpl(String parameter, String value) {
            this.parameter = parameter;
            this.value = value;
        }

       

        public String getParameter() {
            return parameter;
        }

        public String getValue() {
            return value;
        }

        public String toString() {
            return parameter + "-" + value;
        }

    }
    /**
     * Obtain unmodifiable search parameter list. Contents of the list is {@link ParameterValuePair}.
     * It is sorted by {@link ParameterValuePair#getParameter()}.  
     * @return the search condition list
     */
    public List getSearchParametes() {
        return searchParameters;
    }
    
    /**
     * Obtain unmodifiable order parameter list. Contents of the list is {@link ParameterValuePair}.
     * It is sorted by precedence prefix of the value. This prefix represents priority of the ascending 
     * or descending sort.
     * @return the order parameter list
     */
    public List getOrderParameters() {
        return orderParameters;
    }
    
    /**
     * Find out whether paging options are present in the URI or not.
     * @return true when paging is enabled
     */
    public boolean isPagingEnabled() {
    	// Paging is enabled by the presence of the key alone; its value is checked only in
    	// getPage.
    	return getParameterMap().containsKey(PAGE_OPTION);
    }
    
    /**
     * Get page number which should be shown. 
     * @return the page number
     * @throws IllegalStateException if paging was not enabled {@link #isPagingEnabled()}
     * @throws RestException when page number is not given as valid integer
     */
    public int getPage() throws RestException {
    	String pageStr = (String) getParameterMap().get(PAGE_OPTION);
        if (pageStr == null) {
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.rest.service.RestUriParameters.PagingNotEnabled"));
        }
        return parsePositiveInteger(pageStr, PAGE_OPTION);
    }
    
    /**
     * Get page size (number of rows in one page). If the parameter is missing in URI the default is returned.
     * @return the page size
     * @throws RestException when page size is not given as valid integer
     */
    public int getPageSize(int defaultValue) throws RestException {
        String pageSizeStr = (String) getParameterMap().get(PAGE_SIZE_OPTION);
        if (pageSizeStr == null) {
            return defaultValue;
        }
        return parsePositiveInteger(pageSizeStr, PAGE_SIZE_OPTION);
    }

    private int parsePositiveInteger(String pageStr, String optionName) throws RestException {
        try {
            // Accepts only values above zero; zero, negative numbers and text that is not a number
            // all raise the same RestException.
            int value = Integer.valueOf(pageStr).intValue();
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // exception handled below
        }
        throw new RestException(RepositoryException.REST_INVALID_OPERATION, 
        		RepositoryBundle.getString(
        		        "com.ixretia.platform.rest.service.RestUriParameters.ReqParamMustBePositive", 
        		        new Object[] { optionName, pageStr }));    
    }
    
    public String toString() {
        return RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.rest.service.RestUriParameters.ToString", new Object[] { paramaterMap, searchParameters, orderParameters });
    }
}

package com.ixretia.platform.search;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver.ResolveResult;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.ArtifactsTaxonomy;
import com.ixretia.platform.sdm.xsd.Category;
import com.ixretia.platform.sdm.xsd.Element;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that turn query XPaths into table names, column names and ResolveResult
 * structures via the XmlToRdbModelResolver. Abstract artifacts are first swapped for a concrete
 * descendant.
 */
public class NameResolvingHelper {

    private static final Log log = LogFactory.getLog(NameResolvingHelper.class);

    /**
     * Local name of the root artifact. transformToRepositoryAwareXPath writes it back into the
     * path after the concrete swap.
     */
    public final static String ROOT_ARTIFACT_LOCAL_NAME = "artifact";

    /**
     * Prefix to namespace URI map used to build QNames from path steps. A prefix missing here
     * yields a QName with a null namespace.
     */
    public final static Map<String,String> namespaces;

    static {
        namespaces = new HashMap<String,String>();
        namespaces.put("r", "http://ixretia.com/2005/05/repository");
        namespaces.put("a", "http://ixretia.com/2005/05/soa/model/artifact");
        namespaces.put("g", "http://ixretia.com/2005/05/soa/model/propertyGroup");
        namespaces.put("p", "http://ixretia.com/2005/05/soa/model/property");
        namespaces.put("pt", "http://ixretia.com/2005/05/soa/model/property/type");
    }

    private static XmlToRdbModelResolver getResolver() {
        return RdbFactory.getRdbRuntimeRepository().getXmlToRdbModelResolver();
    }

    /**
     * This method extracts name of artifact from given xPath
     * @param xpath
     * @return extracted artifact name (just the artifact part, w/o prefix
     */
    public static String getArtifactName( String xpath ) {
        String artifactName = "";
        if (xpath!=null) {
            artifactName = xpath;
            // Worked example: "/a:Service/p:name" becomes "Service/p:name". Without "/a:", indexOf
            // gives -1, so the cut starts at index 2.
            artifactName = artifactName.substring(artifactName.indexOf( "/a:")+"/a:".length());
            // "Service/p:name" becomes "Service". A "/" must follow the artifact name, otherwise
            // substring(0, -1) throws StringIndexOutOfBoundsException.
            artifactName = artifactName.substring(0, artifactName.indexOf("/"));
        }
        return artifactName;
    }
    /**
     * This method extracts name of property from given xPath
     * @param xpath
     * @return extracted property name (without prefix)
     */
    public static String getPropertyName( String xpath ) {
        String propertyName = "";
        if (xpath!=null) {
            propertyName = xpath;
            // "/a:X/p:group/p:name" becomes "group/p:name" and then "group". Only the first
            // property step is returned.
            propertyName = propertyName.substring(propertyName.indexOf( "/p:")+"/p:".length());
            if (propertyName.indexOf( "/")>-1) {
                propertyName = propertyName.substring(0, propertyName.indexOf("/"));
            }
        }
        return propertyName;
    }


    /**
     * This method extracts everything after the artifact element (following "/a:") from xPath.
     * Should be used for properties in xpath.
     * @param xpath
     * @return substring after the artifact element
     */
    private static String getPropertyPartOfXpath (String xpath ) {
        String propertyPart = "";
        if (xpath!=null) {
            propertyPart = xpath;
            // Cuts at the first "/a:", as getArtifactName does.
            propertyPart = propertyPart.substring(propertyPart.indexOf( "/a:")+"/a:".length());
            // "/a:X/p:group/@path" becomes "p:group/@path". With no "/" left, indexOf gives -1 and
            // +1 gives 0, so the whole remainder is kept.
            propertyPart = propertyPart.substring(propertyPart.indexOf("/")+1);
        }
        return propertyPart;
    }

    /**
     * This method returns QName of the artifact in given xpath.
     * @param xpath
     * @return artifact QName
     */
    private static QName getArtifactQName(String xpath) {
        // TODO: parse xpath to get the prefix

        return new QName("http://ixretia.com/2005/05/soa/model/artifact",getArtifactName(xpath), "a");
    }

    /**
     * This method return QName array for given xpath.
     * @param xpath
     * @return QNames of the property part of xpath
     */
    private static QName[] getPropertyQName( String xpath ) {
        String propertyPart = getPropertyPartOfXpath(xpath);
        StringTokenizer propertyTokenizer = new StringTokenizer(propertyPart, "/");
        int countOfTokens = propertyTokenizer.countTokens();

        List<QName> tempArray = new ArrayList<QName>();
        for ( int i=0; i<countOfTokens; i++ ){
            String nextPart = propertyTokenizer.nextToken();
            // The ":" test runs first, so a token like "@x:y" is read as prefix "@x". Tokens with
            // neither ":" nor "@" are dropped.
            if (nextPart.indexOf( ":" )>=0) {
                String prefix = nextPart.substring(0, nextPart.indexOf( ":" ));
                String localPart = nextPart.substring(nextPart.indexOf( ":" )+1);
                // Example: "p:group" becomes QName(namespaces.get("p"), "group", "p").
                tempArray.add(new QName(namespaces.get(prefix),localPart,prefix));
            } else if (nextPart.indexOf("@")>=0) {
               // Attribute steps become namespace-less QNames: "@path" becomes "path".
               tempArray.add(new QName(nextPart.substring(nextPart.indexOf("@")+1)));
            }
        }

        return tempArray.toArray(new QName[tempArray.size()]);
    }


    /**
     * Returns the first non-abstract artifact found below the given abstract one
     * @param abstractArtUri abstract artifact URI
     * @return first non-abstract artifact URI
     */
    private static String getChildNonAbstractArtifactUri(String abstractArtUri, Category rootCat) {
        // find out reference to the abstract artifact
        Category abstractArtCat = findAbstractArtifact(abstractArtUri, rootCat);
        // find out first non-abstract artifact from abstract one
        Category firstNonAbstract = findFirstNonAbstractChild(abstractArtCat);
        // return name of the first non-abstract artifact

        return firstNonAbstract.getArtifactUri();
    }

    /**
     * Depth-first, pre-order search. It returns the first category with this URI, or null if none
     * is found.
     */
    private static Category findAbstractArtifact(String abstractArtUri, Category cat) {
        if (cat.getArtifactUri().equals(abstractArtUri))
            return cat;
        else {
            if (cat.getCategory() != null) {
                Category[] cats = cat.getCategory();

                Category c;
                for (int i = 0; i < cats.length; i++) {
                    if ((c = findAbstractArtifact(abstractArtUri, cats[i])) != null) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the category itself when it is concrete, where a null flag counts as concrete.
     * Otherwise it returns the first concrete descendant in depth-first order, at any depth, not
     * only direct children.
     */
    private static Category findFirstNonAbstractChild(Category cat) {

        Boolean isAbstract = null;
        try {
            isAbstract = SdmReflection.getInstance().getArtifact(cat.getArtifactUri()).getIsAbstract();
        }
        catch (RepositoryException e) {
            // A failed lookup answers null, so the caller's loop moves on to the next sibling.
            return null;
        }

        if ((isAbstract != null) && isAbstract) {
            // abstract artifact, do recurence to find non-abstract one
            if (cat.getCategory() == null) {
                return null;    // something is wrong, abstract with out any childs
            } else {
                Category[] cats = cat.getCategory();

                Category c;
                for (int i = 0; i < cats.length; i++) {
                    if ((c = findFirstNonAbstractChild(cats[i])) != null) {
                        return c;
                    }
                }
            }
            return null;
        } else {
            // artifact is non-abstract, return it
            return cat;
        }

    }

    /**
     * This method verify if xpath points to artifact propert or other elemnt
     * @param xpath
     * @return true,if point to artifact. false otherwise
     */
    private static boolean isArtifactPath(String xpath) {
        // Any "/a:" anywhere in the path makes it an artifact path. Everything else is resolved as
        // meta.
        if (xpath.indexOf( "/a:" )>-1)
            return true;
        return false;

    }

    /**
     * This method return artifact which is non-abstract direct child of this artifact or it self
     * if it not abstract. Return artifiacLoclaName if fail.
     * @param artifactLocalName
     * @return non-abstract direct descendant (or it self) for this artifact
     */
    public static String getNonAbstractLocalName(String artifactLocalName) {
        // The input is returned unchanged for a concrete artifact, a missing descriptor, or a
        // lookup failure.
        String nonAbstractLocalName = artifactLocalName;
        try {
            SdmReflection sdmRef = SdmReflection.getInstance();

            ArtifactDescriptor artDesc =  sdmRef.getArtifactDescriptorForLocalName(artifactLocalName);
            if ((artDesc != null)&&
                 ((artDesc.getIsAbstract() != null) &&
                  (artDesc.getIsAbstract()))) {
                ArtifactsTaxonomy artTax = sdmRef.getArtifactsHierachy();
                Category cat = artTax.getCategories().getCategory();
                // The search starts from the root of the artifact hierarchy, so the abstract
                // artifact can sit at any depth.
                String uriOfNonAbstract = getChildNonAbstractArtifactUri(artDesc.getUri(), cat);

                nonAbstractLocalName =  sdmRef.getArtifact(uriOfNonAbstract).getElement().getLocalName();
            }
        }
        catch (RepositoryException e) {
            log.debug(e);
            return nonAbstractLocalName;
        }


        return nonAbstractLocalName;
    }
    /**
     * This method return table name for given artifact. (table for root, not table which contains given property).
     * This table will not containt artifact property for the given artifact, just for its ancestor.
     * @param artifactLocalName
     * @return table name
     */
    public static String getTableNameForArtifactLocalName(String artifactLocalName) {

        // Swapped to a concrete name first, because the resolver is asked for the table of a
        // concrete artifact.
        String name = getNonAbstractLocalName(artifactLocalName);
        QName qName = new QName(namespaces.get("a"), name,"a");
        return getResolver().getTableNameForArtifact(qName);

    }

    /**
     * transforms given xpath defining propoerty of artifact to new form depended by abstraction of given artifact.
     * If given artifact is abstract, return form with proper placing non-abstract child in path.
     * If artifact is non Astract, return original xpath.
     * Return original xPath is exception occure
     * @param xpath
     * 		e.g."a:VirtualArtifact/p:theAsset/pt:CodeLibrary/a:WSDLDocument/a:SchemaDocuments/@path"
     * @return tranformed xPath - e.g. "a:*\/p:theAsset/pt:CodeLibrary/a:WSDLDocument/a:SchemaDocuments/@path"
     * "a:*" where "*" is name of the first non-abstract from given artifact
     */
    public static String transformXPathToNonAbstractArtifactForm (String xpath, String artifactLocalName) {
        String retXPath = xpath;
        try {
            if ((xpath != null) && (artifactLocalName != null)) {
                // "*" in the path marks the artifact slot to be filled with a concrete name.
                int startIndex = xpath.indexOf("*");  // index of "*" in path
                SdmReflection sdmRef = SdmReflection.getInstance();
                ArtifactDescriptor artDesc = sdmRef.getArtifactDescriptorForLocalName(artifactLocalName);
                if (artDesc!=null) {
                    boolean isAbstract = Boolean.TRUE.equals(artDesc.getIsAbstract());
                    if (isAbstract && (startIndex<0) ){
                        // Only an abstract artifact without "*" gets its step replaced. The
                        // look-arounds match "a:Name" only between "/" or the string ends, so a
                        // longer name that starts with it is left alone. Pattern.quote keeps regex
                        // characters in the name literal. Only the first match is replaced.
                        xpath = xpath.replaceFirst("(?<![^/])a\\:"+Pattern.quote(artifactLocalName)+"(?![^/])", "*");
                        startIndex = xpath.indexOf("*");
                    }
                }

                // A concrete artifact with "*" in the path has its own name put in the slot. A
                // concrete artifact without "*" leaves the path unchanged.
                if ((startIndex >= 0)&&artDesc!=null) {
                    String nonAbstractArtifLocalName = null;

                    boolean isAbstract = Boolean.TRUE.equals(artDesc.getIsAbstract());
                    if (isAbstract) {
                        // abstract -> find non-abstract direct descendant
                        ArtifactsTaxonomy artTax = sdmRef.getArtifactsHierachy();
                        Category cat = artTax.getCategories().getCategory();
                        String uriOfNonAbstract = getChildNonAbstractArtifactUri(artDesc.getUri(), cat);

                        nonAbstractArtifLocalName = sdmRef.getArtifact(uriOfNonAbstract).getElement().getLocalName();
                    } else {
                        // non-abstract, use standard localName
                        nonAbstractArtifLocalName = artifactLocalName;
                    }
                    retXPath = xpath.substring( 0, startIndex) +
                            "a" +
                            ":" +
                            nonAbstractArtifLocalName +
                            xpath.substring( startIndex + 1);

                }
            }
        }
        catch (RepositoryException e) {
            // After a failure the input path is returned, because retXPath is only reassigned when
            // the slot is filled.
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.search.NameResolvingHelper.transformXPathToNonAbstractArtifactFormError", new String[]{xpath, artifactLocalName, e.toString()}));
        }
        return retXPath;
    }

    /**
     * Transforms the specified XPath, so it reflects the actual relation mapping for the specified artifact.
     *
     * @param xpath             an XPath in a definition of the query,
     * @param artifactLocalName local name of the artifact that is passed to the query()
     * @return the xPath transformed so it reflects actual relation mapping for the artifact;
     *         can be an original string if the specified string doesn't need to be corrected.
     * @see NameResolvingHelper#transformXPathToNonAbstractArtifactForm(java.lang.String,java.lang.String)
     * @see NameResolvingHelper#getNonAbstractLocalName(java.lang.String)
     */
    public static String transformToRepositoryAwareXPath(String xpath, String artifactLocalName) {

        // Running this again on its own output changes nothing: the abstract name no longer
        // appears and no "*" is left.
        String corrected = transformXPathToNonAbstractArtifactForm(xpath, artifactLocalName);
        if (ROOT_ARTIFACT_LOCAL_NAME.equals(artifactLocalName)) {
            // The concrete name swapped in is replaced by the root name again. For "/a:C/p:name":
            // start = 3, end = 4, giving "/a:artifact/p:name". A "/" must follow the name, since
            // end = -1 makes append throw.
            int start = corrected.indexOf("a:")+2;
            int end = corrected.indexOf('/', start);

            StringBuilder sb = new StringBuilder(corrected.length());
            sb.append(corrected, 0, start);
            sb.append(ROOT_ARTIFACT_LOCAL_NAME);
            sb.append(corrected, end, corrected.length());
            corrected = sb.toString();
        }
        return corrected;
    }

    /**
     * This method return real name of artifact table for given artifact in xpath.
     * (access to rdb design - xmlToRdbModelResolver).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     * @param xpath previously transformed by non abstract forms
     * @return table name for given artifact (based on last artifact element in given xpath)
     */
    public static String getArtifactTableName(String xpath) {
        // The table comes from the first "/a:" step, always in the artifact namespace.
        return getResolver().getTableNameForArtifact(getArtifactQName(xpath));

    }
    /**
     * This method return real name of artifact table for given artifact in xpath.
     * (access to rdb design - xmlToRdbModelResolver).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     * @param xpath
     * @param artifactLocalName
     * @return table name for given artifact (based on last artifact element in given xpath)
     */
    public static String getArtifactTableName(String xpath, String artifactLocalName) {
        // The path is made concrete first, so an abstract artifact step maps to its concrete
        // descendant's table.
        return getResolver().getTableNameForArtifact(getArtifactQName(transformXPathToNonAbstractArtifactForm(xpath, artifactLocalName)));

    }

    /**
     * This method return artifact table for given repository collection.
     * (Take first artifact of the Collection and for it take name of table.
     *  Good for getting name for the table where is located collection).
     * @param collection
     * @return table name of collection
     */
    public static String getArtifactTableNameForCollection( String collection ) {
        String tableName = null;

        try {
            SdmReflection sdmReflection = SdmReflection.getInstance();

            ArtifactDescriptor artifactDescriptor = sdmReflection.getBaseArtifactDescriptorForCollection( collection ) ;
            Element element = artifactDescriptor.getElement() ;
            // No prefix is set here. QName equality compares only the namespace URI and the local
            // part, so the lookup is the same as with prefix "a".
            QName qname = new QName( "http://ixretia.com/2005/05/soa/model/artifact", element.getLocalName() );
            tableName = getArtifactTableName(qname);

        } catch (RepositoryException e) {
            // On failure the error is logged and null is returned.
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.search.NameResolvingHelper.getArtifactTableNameForCollectionError", new String[]{collection, e.toString()}));
        }

        return tableName;
    }


    /**
     * This method return real name of artifact table for given artifact qname.
     * (access to rdb design - xmlToRdbModelResolver).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     * @param qname
     * @return table name for given artifact
     */
    public static String getArtifactTableName(QName qname) {
        return getResolver().getTableNameForArtifact(qname);
    }

    /**
     * This method return real name of db column for given artifact property in xpath.
     * (access to rdb design -xmlToRdbModelResolver).
     * @param xpath previously transformed by non abstract forms
     * @return column name for given artifact or property name - from last property part in xpath (usually standard property).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     */
    public static String getPropertyCollumnName( String xpath ) {
        return getResolver().getColumnNameForArtifactProperty( getArtifactQName(xpath), getPropertyQName(xpath) );
    }

    /**
     * This method return real name of db column for given artifact property in xpath.
     * (access to rdb design -xmlToRdbModelResolver).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     * @param xpath
     * @param artifactLocalName
     * @return column name for given artifact or property name - from last property part in xpath (usually standard property).
     */
    public static String getPropertyCollumnName( String xpath, String artifactLocalName ) {
        // The same transform runs twice on the same inputs, once for the artifact QName and once
        // for the property QNames.
        return getResolver().getColumnNameForArtifactProperty( getArtifactQName(
                transformXPathToNonAbstractArtifactForm(xpath, artifactLocalName) ),
                getPropertyQName(transformXPathToNonAbstractArtifactForm(xpath, artifactLocalName)) );
    }

    /**
     * This method return ResolveResult structure for given artifact property in xpath.
     * (access to rdb design -xmlToRdbModelResolver).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     * even if there is artifact property in lower table than the artifact table).
     * @param xpath previously transformed by non abstract forms
     * @return ResolveResult structure for given artifact or property name  (usually standard property).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     */
    public static ResolveResult getArtifactPropertyLocation( String xpath ) {
        return getResolver().resolveArtifactPropertyLocation( getArtifactQName(xpath), getPropertyQName(xpath) );
    }

    /**
     * This method return ResolveResult structure for given artifact property in xpath.
     * This ResolveResult structure will contain propper column name and hierarchy of mapped tables
     * but from different on atom one (leaf will contain as parent also parent table for not atom if
     * value is not in master table for artifact.  (access to xmlToRdbModelResolver).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     * even if there is artifact property in lower table than the artifact table).
     * @param xpath
     * @param artifactLocalName
     * @return ResolveResult structure for given artifact or property name - from last property part in xpath.
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     *
     */
    public static ResolveResult getArtifactPropertyLocationPartial( String xpath , String artifactLocalName ) {
        // The artifact comes from the artifactLocalName parameter, not from the path. Callers pass
        // the concrete name.
        return getResolver().resolveArtifactPropertyLocationPartialPath(
                new QName( "http://ixretia.com/2005/05/soa/model/artifact", artifactLocalName,"a"),
                getPropertyQName(xpath)) ;
    }

    /**
     * This method return ResolveResult structure for given artifact property in xpath.
     * This ResolveResult structure will contain propper column name and hierarchy of mapped tables
     * but from different on atom one (leaf will contain as parent also parent table for not atom if
     * value is not in master table for artifact.  (access to rdb design xmlToRdbModelResolver).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     * even if there is artifact property in lower table than the artifact table).
     * @param xpath
     * @return ResolveResult structure for given artifact or property name - from last property part in xpath.
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     *
     */
    public static ResolveResult getArtifactPropertyLocationPartial( String xpath ) {
        return getResolver().resolveArtifactPropertyLocationPartialPath( getArtifactQName(xpath) , getPropertyQName(xpath) ) ;
    }

    /**
     * This method return ResolveResult structure for given artifact property in xpath.
     * (access to rdb design -xmlToRdbModelResolver).
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     * even if there is artifact property in lower table than the artifact table).
     * @param xpath
     * @param artifactLocalName
     * @return ResolveResult structure for given artifact or property name - from last property part in xpath.
     * This method works over non-abstract artifact tables (concrete artifact could not correctly extract table for each property)
     */
    public static ResolveResult getArtifactPropertyLocation( String xpath, String artifactLocalName ) {
        // Unlike the table and column helpers, the root artifact keeps the root name here.
        String finalXPath = transformToRepositoryAwareXPath(xpath, artifactLocalName);
        return getResolver().resolveArtifactPropertyLocation( getArtifactQName(finalXPath), getPropertyQName(finalXPath) );
    }

    /**
     * This method return pair = table name and colum name for given artifact property in xpath.
     * @param xpath previously transformed by non abstract forms
     * @return table name and collum name for given artifact or property name - from last property part in xpath (usually standard property).
     */
    public static String[] getPropertyTableCollumn( String xpath ) {
        return new String[]{getArtifactTableName(xpath), getPropertyCollumnName(xpath)};
    }

    /**
     * This metod translate meta xpath to qname array representation
     * @param xpath
     * @return QNames of the meta xpath parts
     */
    private static QName[] metaXpathToQname(String xpath) {
        // remove first part, which point to r = http://ixretia.com/2005/05/repository
        if (xpath.startsWith("/r:meta/")) {
            // Only the exact "/r:meta/" prefix is removed. Other leading steps stay as tokens.
            xpath = xpath.substring("/r:meta/".length());
        }

        StringTokenizer propertyTokenizer = new StringTokenizer(xpath, "/");
        int countOfTokens = propertyTokenizer.countTokens();
        List<QName> tempArray = new ArrayList<QName>();
        for ( int i=0; i<countOfTokens; i++ ){
            String nextPart = propertyTokenizer.nextToken();
            // Tokens without ":" are dropped. Unlike getPropertyQName, "@" steps are not kept.
            if (nextPart.indexOf( ":" )>=0) {
                String prefix = nextPart.substring(0, nextPart.indexOf( ":" ));
                String localPart = nextPart.substring(nextPart.indexOf( ":" )+1);
                tempArray.add(new QName(namespaces.get(prefix),localPart,prefix));
            }
        }

        return tempArray.toArray(new QName[tempArray.size()]);
        }

    /**
     * This method return TableName for meta place
     * @param xpath
     * @return table name of meta Xpath
     */
    public static String getMetaTableName(String xpath ) {
        ResolveResult resResult = getMetaLocation(xpath);
        return resResult.leafTableNode.getTableName();
    }

    /**
     * This method return CollumnName for meta place
     * @param xpath
     * @return collumn name of meta Xpath
     */
    public static String getMetaCollumnName(String xpath ) {
        ResolveResult resResult = getMetaLocation(xpath);
        return resResult.columnName;
    }

    /**
     * This method return pair = table name and colum name for given meta information in xpath.
     * @param xpath previously transformed by non abstract forms
     * @return table name and collum name for given meta - from last property part in xpath (usually standard property).
     */
    public static String[] getMetaTableCollumn( String xpath ) {
        // Each part resolves the meta path separately, so the resolver is called twice.
        return new String[]{getMetaTableName(xpath), getMetaCollumnName(xpath)};
    }


    /**
     * This method return ResolveResukt structure for specified kind of meta information.
     * (access to rdb design - xmlToRdbModelResolver).
     * ResolveResult is usualy not directli used, but in metod getMetaTableName or getMetaCollumnName.
     * @param xpath
     * @return resolveResult
     */
    public static ResolveResult getMetaLocation( String xpath ) {
        return getResolver().resolveResourceMeta( metaXpathToQname(xpath) );
    }


    /**
     * This method return table for given (full) xpath.
     * If xpath point to artifact, use arifact table name logic,
     * use meta otherwise.
     * @param xpath
     * @return table name of xPath
     */
    public static String getXPathTableName(String xpath, String artifactLocalName) {
        // Transformed first so that isArtifactPath sees the concrete "/a:" step. The second
        // transform inside getArtifactTableName leaves the path unchanged.
        xpath = transformXPathToNonAbstractArtifactForm(xpath, artifactLocalName);
        if (isArtifactPath(xpath))
            return getArtifactTableName(xpath, artifactLocalName);
        else
            return getMetaTableName(xpath);

    }

    /**
     * This method return collumn for given (full) xpath.
     * If xpath point to artifact, use arifact table name logic,
     * use meta otherwise.
     * @param xpath
     * @return collumn name of xPath
     */
    public static String getXPathCollumnName (String xpath, String artifactLocalName) {
        xpath = transformXPathToNonAbstractArtifactForm(xpath, artifactLocalName);
        if (isArtifactPath(xpath))
            return getPropertyCollumnName(xpath, artifactLocalName);
        else
            return getMetaCollumnName(xpath);
    }

    /**
     * This method return ResolveResukt stucture for specified xPath.
     * If xpath point to artifact, use arifact table name logic,
     * use meta otherwise.
     * @param xpath
     * @return resolveResult structure
     */
    public static ResolveResult getLocation(String xpath, String artifactLocalName) {
        ResolveResult res;
        xpath = transformXPathToNonAbstractArtifactForm(xpath,artifactLocalName);
        // The already concrete path is passed on, where transformToRepositoryAwareXPath may put
        // the root name back.
        if (isArtifactPath(xpath))
            res = getArtifactPropertyLocation(xpath, artifactLocalName);
        else
            res = getMetaLocation(xpath);
        return res;
    }

}

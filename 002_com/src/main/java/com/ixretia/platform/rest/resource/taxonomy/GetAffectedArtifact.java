/*
 * Answers a GET request with an XML list of resources that use the taxonomy named by the "path"
 * query parameter. processNormalRequest first checks whether the caller may write that taxonomy
 * resource. It then uses getTaxonomyID to turn the path into a tModelKey and asks every
 * TaxonomyUsageProvider for usages of that key. createOutputMessages writes the merged results,
 * one element each, inside an artifactList root.
 */
package com.ixretia.platform.rest.resource.taxonomy;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.ResourceType;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rest.resource.AbstractFunctionalResource;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.XMLUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.springframework.beans.factory.annotation.Autowired;

public class GetAffectedArtifact extends AbstractFunctionalResource {

    /**
     * Spring fills this list with the provider beans; because injection is optional, the empty
     * list stays when there are none, and every response is then an empty artifactList.
     */
    @Autowired(required = false)
    private List<TaxonomyUsageProvider> providers = Collections.emptyList();

    private static final Set SUPPORTED_TRANSPORT_METHOD =
        Collections.singleton(TransportMethod.GET);

    @Override
    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }

    @Override
    protected void processNormalRequest(final Connection connection) throws IOException, RepositoryException {
        final String taxonomyPath = connection.getURI().getParameter("path");

        // The flag is checked against the same "/taxonomies/"-prefixed path the query uses and is
        // only handed on to the providers; this method never refuses the request because of it.
        final boolean writeAllowed = AclManager.hasPermission(ResourceType.XML_RESOURCE, "/taxonomies/" + taxonomyPath, SecurityContext.current(), Permission.WRITE, null);

        String tModelKey = getTaxonomyID(taxonomyPath);
        Set<AffectedResult> result = new HashSet<AffectedResult>();

        // An unknown path gives a null key, so the providers are skipped and the response is still
        // 200 with an empty artifactList.
        if (tModelKey != null) {
            for (TaxonomyUsageProvider provider : providers) {
                // Results from all providers go into one HashSet, so an entry equal to one already
                // added is kept only once.
                result.addAll(provider.searchTaxonomyUsages(tModelKey, writeAllowed));
            }
        }
        OutputMessage outMsg = connection.getOutputMessage();
        outMsg.setStatusCode(200);
        outMsg.setContentType("application/xml");
        Writer w = new OutputStreamWriter(outMsg, "UTF-8");
        w.write("<?xml version='1.0' encoding='UTF-8'?>\n");
        w.write("<artifactList>\n");
        createOutputMessages(result, tModelKey, w);
        w.write("</artifactList>\n");
        w.close();
    }

    /**
     * Builds each element as one string and writes it per result; isNonartifact picks the element
     * name, and every attribute value, including the shared tModelKey, is XML-escaped.
     */
    private void createOutputMessages(Set result, String tModelKey, Writer w) throws IOException {
        Iterator iter = result.iterator();
        String output;
        while (iter.hasNext()) {
            AffectedResult artifactResult = (AffectedResult)iter.next();
            if (artifactResult.isNonartifact()) {
                output = "\t<non-artifact";
            } else {
                output = "\t<artifact";
            }
            // The closing quote of keyValue is left open here so that the optional revision
            // attribute and the ending chosen below can each close it.
            output = output + " name=\"" + XMLUtils.escapeXmlString(artifactResult.getResourceName(), true) + "\"" +
            		" type=\"" + XMLUtils.escapeXmlString(artifactResult.getResourceType(), true) + "\""+
            		" path=\"" + XMLUtils.escapeXmlString(artifactResult.getResourcePath(), true) + "\"" +
            		" tModelKey=\"" + XMLUtils.escapeXmlString(tModelKey, true) + "\"" +
            		" keyName=\"" + XMLUtils.escapeXmlString(artifactResult.getKeyName(), true) + "\"" +
            		" keyValue=\"" + XMLUtils.escapeXmlString(artifactResult.getKeyValue(), true);
            if (artifactResult.getRevision() != null) {
                output = output + "\" revision=\"" + XMLUtils.escapeXmlString(artifactResult.getRevision(), true);
            }
            // With a pointer, the output is keyValue="v" data="true">, then a keyValue child
            // carrying xpointer="p", then the matching closing tag; without one, the element
            // closes as keyValue="v"/>.
            if (artifactResult.getKeyValuePointer() != null) {
		output = output +  "\" data=\"true\">\n\t<keyValue  xpointer=\"" + XMLUtils.escapeXmlString(artifactResult.getKeyValuePointer(), true) + "\"/>\n";
		if (artifactResult.isNonartifact()) {
		    output = output + "</non-artifact>\n";
		} else {
		    output = output + "</artifact>\n";
		}
            } else {
		output = output + "\"/>\n";
	    }
            w.write(output);
        }
    }

    @SneakyThrows
    private String getTaxonomyID(final String taxonomyPath) throws RepositoryException {
        String sqlQuery = "SELECT tModelKey FROM ry_taxTModel e, ry_resource f WHERE m_path='/taxonomies/" + escapeSqlLiteral(taxonomyPath) + "'" +
            " AND " + "fk_inTaxonomy" + "=f." + "id";

        SingleQuery query = new SingleQuery();
        query.setSqlQuery(sqlQuery);
        query.setFetcher(new Fetcher() {
                public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
                    return rs.getString(1);
                }
            });

        Result result = QueryHandler.executeQueryStatic(query, true);
        List tModelKeys = result.getData();
        // When several rows match, only the first key is used; no rows gives null, which the
        // caller treats as "no usages".
        if (tModelKeys.size() > 0) {
            return (String)tModelKeys.get(0);
        } else {
            return null;
        }
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // For example, a'b becomes a''b; a null value stays null and is then concatenated into the
        // query as the text null.
        return value == null ? null : value.replace("'", "''");
    }
}

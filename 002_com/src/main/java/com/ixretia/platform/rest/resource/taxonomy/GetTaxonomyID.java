/*
 * Answers a GET request with the tModelKey of the taxonomy whose path is given in the "path" query
 * parameter. The path is prefixed with "/taxonomies/", escaped, and matched against m_path in a
 * join of ry_taxTModel and ry_resource. processNormalRequest writes each returned key as a
 * taxonomy element inside a taxonomies root.
 */
package com.ixretia.platform.rest.resource.taxonomy;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rest.resource.AbstractFunctionalResource;
import com.ixretia.platform.utils.XMLUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;

public class GetTaxonomyID extends AbstractFunctionalResource {

    private static final Set SUPPORTED_TRANSPORT_METHOD =
        Collections.singleton(TransportMethod.GET);

    @Override
    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }

    @Override
    @SneakyThrows
    protected void processNormalRequest(final Connection connection) throws IOException, RepositoryException {

        OutputMessage outMsg = connection.getOutputMessage();

        final String taxonomyPath = connection.getURI().getParameter("path");

        // The whole path is compared, so the parameter must omit the leading "/taxonomies/"; for
        // example, "colors" matches "/taxonomies/colors".
        String sqlQuery = "SELECT tModelKey FROM ry_taxTModel e, ry_resource f WHERE m_path='/taxonomies/" + escapeSqlLiteral(taxonomyPath) + "'" +
            " AND " + "fk_inTaxonomy" + "=f." + "id";

        SingleQuery query = new SingleQuery();
        query.setSqlQuery(sqlQuery);
        query.setFetcher(new Fetcher() {
                public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
                    // Each row becomes the tModelKey string from the first selected column.
                    return rs.getString(1);
                }
            });
        Result result = QueryHandler.executeQueryStatic(query, true);
        List tModelKeys = result.getData();
        outMsg.setStatusCode(200);
        outMsg.setContentType("application/xml");
        Writer w = new OutputStreamWriter(outMsg, "UTF-8");
        w.write("<?xml version='1.0' encoding='UTF-8'?>\n");
        w.write("<taxonomies>\n");
        // Unlike the lookup in GetAffectedArtifact, every matching key is written, so no match
        // gives an empty root and several matches give several elements.
        Iterator iter = tModelKeys.iterator();
        while (iter.hasNext()) {
            String tModelKey = (String)iter.next();
            w.write("\t<taxonomy tModelKey=\"" + XMLUtils.escapeXmlString(tModelKey, true) + "\"/>");
        }
        w.write("</taxonomies>");
        w.close();
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Doubling turns a'b into a''b, so a quote in the path cannot end the literal early.
        return value == null ? null : value.replace("'", "''");
    }
}

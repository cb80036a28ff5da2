/*
 * Answers a GET request with the paths of all taxonomies and reads no request parameters. A single
 * query joins ry_taxTModel to ry_resource on fk_inTaxonomy and reads m_path. processNormalRequest
 * writes each path, minus its "/taxonomies/" prefix, as a taxonomy element inside a taxonomyList
 * root.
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

public class ListTaxonomiesPath extends AbstractFunctionalResource {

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

        // There is no filter beyond the join, so one row is returned for each ry_taxTModel row
        // that has a matching ry_resource row.
        String sqlQuery = "SELECT m_path FROM ry_taxTModel e, ry_resource f WHERE " + "fk_inTaxonomy" + "=f." + "id";
        SingleQuery query = new SingleQuery();
        query.setSqlQuery(sqlQuery);
        query.setFetcher(new Fetcher() {
                public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
                    // Each row is fetched as its m_path string, which the loop below casts back.
                    return rs.getString(1);
                }
            });
        Result result = QueryHandler.executeQueryStatic(query, true);
        List paths = result.getData();

        outMsg.setStatusCode(200);
        outMsg.setContentType("application/xml");
        Writer w = new OutputStreamWriter(outMsg, "UTF-8");
        w.write("<?xml version='1.0' encoding='UTF-8'?>\n");
        w.write("<taxonomyList>\n");
        Iterator iter = paths.iterator();
        while (iter.hasNext()) {
            String path = (String)iter.next();
            // The prefix is 12 characters long, so "/taxonomies/colors" yields "colors"; any
            // stored path shorter than that makes substring throw.
            path = path.substring(12);  // strip /taxonomies/
            String output = "\t<taxonomy path=\"" + XMLUtils.escapeXmlString(path, true) + "\"/>\n";
            w.write(output);
        }
        // With no rows, the response is still 200 with an empty taxonomyList.
        w.write("</taxonomyList>\n");
        w.close();
    }
}

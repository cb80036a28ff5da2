/*
 * Answers a GET request with the taxonomies stored under the key given in the "tModelKey" query
 * parameter. One SQL query joins ry_taxTModel, ry_resource and the taxonomy artifact table, and
 * each row is fetched as a two-element path/name list. processNormalRequest then writes one
 * taxonomy element per row inside a taxonomies root, echoing the requested key in each.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;

public class GetTaxonomiesFromID extends AbstractFunctionalResource {

    private static final Set SUPPORTED_TRANSPORT_METHOD =
        Collections.singleton(TransportMethod.GET);

    //taxonomy artifacts table name
    private static final String TAB_TAX_ARTIFACT = "ryga_tax";
    
    @Override
    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }

    @Override
    @SneakyThrows
    protected void processNormalRequest(final Connection connection) throws IOException, RepositoryException {
	OutputMessage outMsg = connection.getOutputMessage();

	final String taxonomyID = connection.getURI().getParameter("tModelKey");

	// The key is matched in ry_taxTModel, fk_inTaxonomy links it to its ry_resource row, and that
	// resource id must also be present in the taxonomy artifact table; m_path and name_val are the
	// selected columns.
	String sqlQuery = "SELECT m_path, name_val" +
	    " FROM ry_taxTModel e,ry_resource f,"+TAB_TAX_ARTIFACT+" g WHERE" +
            " (tModelKey='"+escapeSqlLiteral(taxonomyID)+"')"+
            " AND (e."+"fk_inTaxonomy"+"=f."+ "id"+")"+
            " AND (f."+"id"+"=g."+ "id"+")";

        SingleQuery query = new SingleQuery();
        query.setSqlQuery(sqlQuery);

        query.setFetcher(new Fetcher() {
                public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
                    String path = rs.getString(1);
                    String name = rs.getString(2);
                    // Path comes first and name second; the output loop reads them back by these
                    // positions.
                    List result = new ArrayList();
                    result.add(path);
                    result.add(name);
                    return result;
                }
            });
        Result result = QueryHandler.executeQueryStatic(query, true);

        List<List<String>> paths = (List<List<String>>)result.getData();

        outMsg.setStatusCode(200);
        outMsg.setContentType("application/xml");
        Writer w = new OutputStreamWriter(outMsg, "UTF-8");
        w.write("<?xml version='1.0' encoding='UTF-8'?>\n");
        w.write("<taxonomies>\n");
        Iterator<List<String>> iter = paths.iterator();
        while (iter.hasNext()){
            List<String> row = iter.next();
            String path = row.get(0);
            String name = row.get(1);
            // The prefix is exactly 12 characters, so "/taxonomies/colors" becomes "colors"; a
            // stored path shorter than 12 characters makes substring throw.
            path = path.substring(12);  // strip /taxonomies/
            // Name, path and key are XML-escaped; the key comes from the request parameter rather
            // than from a column, so every element carries the same tModelKey.
            String output = "\t<taxonomy name=\""
                +XMLUtils.escapeXmlString(name, true)
                +"\" path=\""+ XMLUtils.escapeXmlString(path, true)
                +"\" tModelKey=\""+XMLUtils.escapeXmlString(taxonomyID, true)+"\"/>\n";
            w.write(output);
        }
        // When no rows match, the response is still 200 with an empty taxonomies root.
        w.write("</taxonomies>");
        w.close();
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}

package com.ixretia.configuration.dao;

import com.ixretia.configuration.L10n;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.LobRetrievalFailureException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.support.AbstractLobStreamingResultSetExtractor;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.LobHandler;
import org.springframework.jdbc.support.lob.OracleLobHandler;

/**
 * {@link ConfigurationDAO} implementation that use jdbc.
 * 
 *
 */
public class ConfigurationJdbcDao extends JdbcDaoSupport implements ConfigurationDAO {
    /**
     * Logger.
     */
    static final Log log = LogFactory.getLog(ConfigurationJdbcDao.class);

    /**
     * {@inheritDoc}
     */
    protected void initDao() throws Exception {
        // The data source must be set before this point, since the query below uses it.
        super.initDao();
        try {
            // Read through the same table this DAO serves, so the LOB handler depends on a
            // configuration row.
            String dbType = getTextProperty("platform.rdbm.type");
            if ("oracle".equalsIgnoreCase(dbType)) {
                // Only a case-insensitive "oracle" switches handlers; any other value, or no row,
                // keeps DefaultLobHandler.
                lobHandler = new OracleLobHandler();
            }
        } catch (Exception e) {
            // ignore the exception or we have only default blob handler.
            log.warn(new L10n("com.ixretia.configuration.dao.ConfigurationJdbcDao.defaultBlobHandler").getString());
        }
    }

    /**
     * LOB handler. Default is DefaultLobHandler.
     */
    private LobHandler lobHandler = new DefaultLobHandler();

    /**
     * Sql statement for obtaining a text property.
     */
    private String textPropertySql = "select sValue from systemConfiguration where name=:name";

    /**
     * Sql statement for obtaining a binary property.
     */
    private String binaryPropertySql = "select bValue from systemConfiguration where name=?";

    /**
     * Sql statement for updating a text property.
     */
    private String updateTextPropertySql = "update systemConfiguration set sValue=? where name=?";

    /**
     * {@inheritDoc}
     */
    public String getTextProperty(String name) {
        // A new template is built per call around the current data source.
        NamedParameterJdbcTemplate template = new NamedParameterJdbcTemplate(getDataSource());

        Map paramMap = new HashMap();
        paramMap.put("name", name);

        List rs = template.queryForList(textPropertySql, paramMap, String.class);
        // Only the first matching row counts; further rows with the same name are ignored, and no
        // row gives null.
        return rs.size() > 0 ? (String) rs.get(0) : null;
    }

    /**
     * LobStreamingResultSetExtractor that gets one blob from a given column in
     * a ResultSet.
     * 
     */
    private class BinaryPropertyExtractor extends AbstractLobStreamingResultSetExtractor {
        private byte[] result;

        protected void handleNoRowFound() throws LobRetrievalFailureException {
            // A missing property yields an empty array rather than null, so callers cannot tell
            // absence from an empty stored value.
            result = new byte[0]; // array of zero length
        }

        public void streamData(ResultSet rs) throws SQLException, IOException {
            // Reads column 1, so a replacement binaryPropertySql must select the blob as its first
            // column.
            result = lobHandler.getBlobAsBytes(rs, 1);
        }

        /**
         * Returns binary content of property.
         * 
         * @return the binary content, or an empty array if no row was found
         */
        public byte[] getResult() {
            return result;
        }
    }

    /**
     * {@inheritDoc}
     */
    public byte[] getBinaryProperty(String name) {
        BinaryPropertyExtractor re = new BinaryPropertyExtractor();
        getJdbcTemplate().query(binaryPropertySql, new Object[] { name }, re);
        return re.getResult();
    }

    public void updateTextProperty(String configurationPropertyName, String configurationPropertyValue) {
        // Parameter order matches updateTextPropertySql: value first, then name. An unknown name
        // updates no rows and raises no error.
        getJdbcTemplate().update(updateTextPropertySql, new String[] { configurationPropertyValue,
                configurationPropertyName });

    }

    /**
     * Sets the lobHandler.
     * 
     * @param lobHandler
     *            The lobHandler to set.
     */
    public void setLobHandler(LobHandler lobHandler) {
        this.lobHandler = lobHandler;
    }

    /**
     * Sets the binaryPropertySql.
     * 
     * @param binaryPropertySql
     *            The binaryPropertySql to set.
     */
    public void setBinaryPropertySql(String binaryPropertySql) {
        this.binaryPropertySql = binaryPropertySql;
    }

    /**
     * Sets the textPropertySql.
     * 
     * @param textPropertySql
     *            The textPropertySql to set.
     */
    public void setTextPropertySql(String textPropertySql) {
        this.textPropertySql = textPropertySql;
    }
}

/*
 * Looks up artifact metadata in repository tables and descriptors through static helpers. Each
 * helper logs its failures and returns a default value instead of throwing. The two artifact-info
 * lookups join the resource, collection and artifact-type tables on a single key, either path or
 * uuid. They build the SQL by string concatenation, with quotes doubled by escapeSql, and copy one
 * matching row into an ArtifactInfo. Other helpers read a resource name, the local name of a
 * descriptor's root element, or the taxonomy values of an artifact type, and one adds a leading
 * slash to paths.
 */
package com.ixretia.platform.tool;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.query.ArrayFetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Implements DbConstants so that table and column names such as TBL_RESOURCE and COL_ID can be
 * used unqualified in the queries below.
 */
public class ToolUtils implements DbConstants {

    private final static Log log = LogFactory.getLog(ToolUtils.class.getName());

    private final static String COL_D_NAME = "d_name";
    private final static String COL_D_DESCRIPTION = "d_description";

    /**
     * Plain value holder filled by the lookups. The constructor sets every string except path to
     * "" and revision to 0, so a failed lookup returns an object with empty fields rather than
     * null.
     */
    public static class ArtifactInfo {
        /**
         * NOTE: for the method getArtifactInfoForUuid, the "path" field holds the uuid value of the artifact
         * until the resource is found.
         */
        public String path;
        public String artifactLocalName;
        public String artifactLabel;
        public String name;
        public String desc;
        public String owner;
        public String uuid;
        public int revision;
        public boolean approved;
        public boolean incomplete;

        protected ArtifactInfo(String path) {
            this.path = path;
            this.artifactLocalName = "";
            this.artifactLabel = "";
            this.name = "";
            this.desc = "";
            this.owner = "";
            this.uuid = "";
            this.revision = 0;
            this.approved = false;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("ArtifactInfo").append("\n");
            sb.append("path: ").append(path).append("\n");
            sb.append("uuid: ").append(uuid).append("\n");
            sb.append("artifactLocalName: ").append(artifactLocalName).append("\n");
            sb.append("artifactLabel: ").append(artifactLabel).append("\n");
            sb.append("name: ").append(name).append("\n");
            sb.append("owner: ").append(owner).append("\n");
            sb.append("revision: ").append(revision).append("\n");
            sb.append("approved: ").append(approved).append("\n");
            return sb.toString();
        }
    }


    /**
     * Doubles single quotes so the value can be embedded in a quoted SQL literal.
     */
    private static String escapeSql(String value) {
        // Example: O'Hara becomes O''Hara, so the quote stays inside the surrounding '...'
        // literal.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * @param resourcePath path of the resource in the current profile
     * @return ArtefactInfo
     */
    public static ArtifactInfo getArtifactInfo(String resourcePath) {

        // info starts out holding the requested path, so even a default result shows which
        // resource it was asked for.
        ArtifactInfo info = new ArtifactInfo(resourcePath);

        try {
            SingleQuery resourceQuery = new SingleQuery(
                    "SELECT res.id, col.builtinTableName, res.fk_artifactType, at.humanReadableName, res.m_owner, res" +
                            ".d_name, res" +
                            ".d_description, res.uuid FROM " + TBL_RESOURCE + " res, " + TBL_COLLECTION + " col, " +
                            TBL_ARTIFACT_TYPE + " at WHERE res.m_path='" + escapeSql(resourcePath) + "'" +
                            " AND res." + COL_FK_INCOLLECTION + " = col." + COL_ID +
                            " AND res." + COL_FK_ARTIFACTTYPE + " = at." + COL_ID,
                    null, new ArrayFetcher(
                    new Class[]{
                            Long.class, String.class, String.class, String.class, String.class, String.class,
                            String.class, String.class
                    }));

            List resourceResults = QueryHandler.executeQueryStatic(resourceQuery, true).getData();
            // Zero rows and several rows both count as failure. The path and table name are
            // logged, and the info with empty fields is returned.
            if (resourceResults.size() != 1) {
                log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.ToolUtils.GetArtifactInfo",
                        new Object[]{resourcePath, TBL_RESOURCE}));
                return info;
            }

            // Column order follows the SELECT: 0 id, 1 builtinTableName, 2 fk_artifactType, 3
            // humanReadableName, 4 m_owner, 5 d_name, 6 d_description, 7 uuid. Indexes 0 and 1 are
            // fetched but not copied.
            Object[] resourceRow = (Object[]) resourceResults.get(0);

            // The artifact-type foreign key column becomes artifactLocalName, and the type's
            // humanReadableName becomes the label.
            info.artifactLocalName = (String) resourceRow[2];
            info.artifactLabel = (String) resourceRow[3];
            info.owner = (String) resourceRow[4];
            info.name = (String) resourceRow[5];
            info.desc = resourceRow[6] != null ? (String) resourceRow[6] : ""; // NULL d_description
            info.uuid = (String) resourceRow[7];
        } catch (RepositoryException e) {
            // A RepositoryException from running the query is logged rather than thrown, and the
            // caller then gets the default info.
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.ToolUtils.GetArtifactInfoRes",
                    new Object[]{resourcePath, e.getMessage()}));
        }
        return info;
    }


    /**
     * NOTE: the "path" field holds the uuid value of the artifact until the resource is found
     * @param uuid
     * @return
     */
    public static ArtifactInfo getArtifactInfoForUuid(String uuid) {

        ArtifactInfo info = new ArtifactInfo(uuid);

        try {
            // Same join as getArtifactInfo but keyed on uuid. m_path is inserted as column 5,
            // which shifts d_name, d_description and uuid to indexes 6, 7 and 8.
            SingleQuery resourceQuery = new SingleQuery(
                    "SELECT res.id, col.builtinTableName, res.fk_artifactType, at.humanReadableName, res.m_owner, res" +
                            ".m_path, res.d_name, res" +
                            ".d_description, res.uuid FROM " + TBL_RESOURCE + " res, " + TBL_COLLECTION + " col, " +
                            TBL_ARTIFACT_TYPE + " at WHERE res.uuid='" + escapeSql(uuid) + "'" +
                            " AND res." + COL_FK_INCOLLECTION + " = col." + COL_ID +
                            " AND res." + COL_FK_ARTIFACTTYPE + " = at." + COL_ID,
                    null, new ArrayFetcher(
                    new Class[]{
                            Long.class, String.class, String.class, String.class, String.class, String.class,
                            String.class, String.class, String.class
                    }));

            List resourceResults = QueryHandler.executeQueryStatic(resourceQuery, true).getData();
            if (resourceResults.size() != 1) {
                // On no match or several matches, path still holds the uuid, as the field note
                // describes.
                log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.ToolUtils.GetArtifactInfo",
                        new Object[]{uuid, TBL_RESOURCE}));
                return info;
            }

            Object[] resourceRow = (Object[]) resourceResults.get(0);

            info.artifactLocalName = (String) resourceRow[2];
            info.artifactLabel = (String) resourceRow[3];
            info.owner = (String) resourceRow[4];
            // Replaces the uuid placeholder. A resource with no stored path leaves path null here.
            info.path = (String) resourceRow[5]; // can be null
            info.name = (String) resourceRow[6];
            info.desc = resourceRow[7] != null ? (String) resourceRow[7] : ""; // NULL d_description
            info.uuid = (String) resourceRow[8];
        } catch (RepositoryException e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.ToolUtils.GetArtifactInfoRes",
                    new Object[]{uuid, e.getMessage()}));
        }
        return info;
    }


    /**
     * Returns null unchanged, and otherwise adds a slash only when one is missing. For example,
     * "docs/a.xml" becomes "/docs/a.xml", while "/docs/a.xml" comes back as is.
     */
    public static String normalizeResourcePath(String resourcePath) {
        if (resourcePath == null) {
            return resourcePath;
        }
        if (!resourcePath.startsWith("/")) {
            return "/" + resourcePath;
        } else {
            return resourcePath;
        }
    }

    /**
     * Maps an artifact local name to the value of each taxonomy category that SdmReflection
     * reports for it, in list order. A null list or any exception gives an empty array, never
     * null.
     */
    public static String[] getArtifactTypes(String localName) {

        try {
            SdmReflection ref = SdmReflection.getInstance();
            final List cats = ref.getArtifactCategorizationForLocalName(localName);
            if (cats != null) {
                String[] ret = new String[cats.size()];
                for (int i = 0; i < cats.size(); i++) {
                    final SdmReflection.TaxonomyCategory cat =
                            (SdmReflection.TaxonomyCategory) cats.get(i);
                    ret[i] = cat.value;
                }

                return ret;
            }
        } catch (Exception e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.ToolUtils.GetArtifactTypes", e.getMessage()), e);
        }


        return new String[]{};
    }

    /**
     * Reads only d_name for the path. No row, several rows or a repository error all give "", so
     * callers cannot tell a missing resource from an empty name.
     */
    public static String getArtifactName(String artifactPath) {
        try {
            SingleQuery artifactQuery = new SingleQuery(
                    "SELECT d_name FROM " + TBL_RESOURCE + " res " +
                            " WHERE res.m_path='" + escapeSql(artifactPath) + "'",
                    null, StringFetcher.INSTANCE);

            List artifactResults = QueryHandler.executeQueryStatic(artifactQuery, true).getData();
            if (artifactResults.size() != 1) {
                log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.ToolUtils.GetArtifactName",
                        new Object[]{artifactPath, TBL_RESOURCE}));
                return "";
            }

            return (String) artifactResults.get(0);
        } catch (RepositoryException e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.ToolUtils.GetArtifactNamePath",
                    new Object[]{artifactPath, e.getMessage()}));

        }
        return "";
    }

    /**
     * Loads the artifact's descriptor as a DOM element through the given session and returns the
     * element's local name. A missing descriptor or a repository error gives "".
     */
    public static String getLocalName(Session session, String artifactPath) {
        try {
            Element e = SdmHelper.getDescriptorAsElement(session, artifactPath);
            if (e == null) return "";
            return e.getLocalName();
        } catch (RepositoryException e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.ToolUtils.GetLocalName",
                    new Object[]{artifactPath, e.getMessage()}));
        }

        return "";
    }
}

/*
 * Runs an impact analysis on each selected repository item and stores one report artifact per
 * item. prepareProcess must run first. It picks the impact type (from the tool artifact when a
 * path is given, else from the field), builds the engine and an empty summary document, and hands
 * them on in a map under one key. processItem then builds each item's impact tree, adds its
 * summary to the shared summary document and stores the report. handleError instead stores an
 * error report and adds an ERROR summary. Report names are read from the impactType field, which
 * processItem overwrites for each item.
 */
package com.ixretia.platform.tool.impact;

import com.ixretia.platform.DocumentData;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.report.ReportHelper;
import com.ixretia.platform.report.ReportManagerHelper;
import com.ixretia.platform.report.Utils;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.tool.AbstractTool;
import com.ixretia.platform.tool.Selector;
import com.ixretia.platform.tool.ToolException;
import com.ixretia.platform.tool.ToolManager;
import com.ixretia.platform.tool.ToolUtils;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;

import java.util.HashMap;
import java.util.Map;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.artifact.ImpactToolArtifact;
import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.ImpactType;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.ReportRendererId;
import org.ixretia.platform.sdm.xsd.property.SourceArtifact;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImpactToolImpl extends AbstractTool {

    /**
     * Prefix of the bundle key for report names; the current impact type is appended, so an impact
     * type value T gives the key impactTool.reportName.T.
     */
    private static final String REPORT_NAME_BUNDLE_PREFIX = "impactTool.reportName.";
    private static final String REPORT_DESCRIPTION_BUNDLE_KEY = "impactTool.reportDescription";

    /**
     * Set on every report artifact this tool creates and returned by getReportRenderID, so each
     * report is shown by the matching renderer.
     */
    public static final String REPORT_RENDERER_ID = "impactToolArtifact";

    /**
     * Language of the only name and description each report artifact gets.
     */
    private static final String DEFAULT_LANG = "en";

    /**
     * Status given to the engine when it builds the summary entry for a failed item.
     */
    private static final String ERROR_STATUS = "ERROR";

    /**
     * Passed to each ImpactToolEngine created in prepareProcess.
     */
    private ImpactToolConfig config;

    /**
     * Used as the impact type only when no tool artifact path is given. getReportName also reads
     * it, so it must hold the run's type before a report artifact is built.
     */
    private String impactType;
    /**
     * Copied into the run's Properties in prepareProcess, so a later change does not reach a run
     * that is already prepared.
     */
    private boolean approved;


    /**
     * The one key under which prepareProcess stores the run's Properties and where processItem and
     * handleError look them up.
     */
    private static final String PROPERTIES_KEY = "PROPERTIES";

    /**
     * Per-run state shared by all items of one run: the chosen impact type, the summary document
     * that grows as items finish, the engine and the approved-only flag.
     */
    public class Properties {
        public String useImpactType;
        public Document summaryDocument;
        public ImpactToolEngine engine;
        public boolean approved;
    }

    public ImpactToolImpl() {
        stopped = false;
    }


    public ImpactToolConfig getConfig() {
        return config;
    }

    public void setConfig(ImpactToolConfig config) {
        this.config = config;
    }

    public void setImpactType(String impactType) {
        this.impactType = impactType;
    }

    public String getImpactType() {
        return impactType;
    }

    /**
     * Besides the base preparation, tags the index report artifact, when one is given, with the
     * impact-management category and the repository application; createReportArtifact gives each
     * per-item report the same tags.
     */
    @Override    
    public void prepare(String userName, Selector selector, String toolArtifactPath, ReportArtifact reportArtifact) throws ToolException {
        super.prepare(userName, selector, toolArtifactPath, reportArtifact);
        if (reportArtifact != null) {
            // set the initial substitutes (independent on actual job runs, just based on job input)
            ReportHelper.setReportCategory(reportArtifact, ReportHelper.REPORT_CATEGORY_IMPACT_MANAGEMENT);
            ReportHelper.setAssociatedApplication(reportArtifact, ReportHelper.REPORT_ASSOCIATED_APPLICATION_REPOSITORY);
        }
    }

    @Override
    protected Map prepareProcess(String userName, Selector selector, String toolArtifactPath, String indexReportArtifactPath) throws ToolException {
        Properties properties = new Properties();

        Session session = null;
        try {
            session = com.ixretia.platform.security.SecurityManager.getSessionForCurrentUser();
            properties.engine = new ImpactToolEngine(config, session);
            properties.approved = approved;
            // An impact type on the tool artifact wins over the field. When the artifact has none,
            // useImpactType is null and the run fails just below.
            if (toolArtifactPath != null) {
                ImpactToolArtifact toolArtifact = getImpactToolArtifact(toolArtifactPath, session);
                properties.useImpactType = getImpactType(toolArtifact);
            } else {
                properties.useImpactType = impactType;
            }
            if (properties.useImpactType == null) {
                throw new ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.impact.ImpactToolImpl.NullImpactType"));
            }

            // Starts with only the impactReportLog root; each processed or failed item adds one
            // summary element to it.
            properties.summaryDocument = createEmptyResultDocument();

        } catch (RepositoryException e) {
            throw new ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.impact.ImpactToolImpl.CantCreateSess"), e);
        } finally {
            // The session is closed whether preparation succeeded or not.
            Utils.closeSession(session);
        }

        Map<String, Properties> map = new HashMap<String, Properties>();
        map.put(PROPERTIES_KEY, properties);
        return map;
    }


    @Override
    protected String processItem(String userName, String resourcePath,
                                 String toolArtifactPath, String indexReportArtifactPath,
                                 Map propertyMap)
        throws ToolException {

        Session session = null;
        try {
            Properties properties = (Properties)propertyMap.get(PROPERTIES_KEY);
            // Fails at once if prepareProcess did not store Properties in the map.
            Validator.notNull(properties, PROPERTIES_KEY);
            session = com.ixretia.platform.security.SecurityManager.getSessionForCurrentUser();

            // The normalized path is used for the artifact info, the report's source artifact and
            // its description.
            String resourcePathNorm = ToolUtils.normalizeResourcePath(resourcePath);
            ToolUtils.ArtifactInfo artifactInfo = ToolUtils.getArtifactInfo(resourcePathNorm);

            // Must come before createReportArtifact, because getReportName reads the impactType
            // field to build the report name key.
            setImpactType(properties.useImpactType);
            // The report starts as NOT_COMPLETE. It is marked COMPLETE with result OK only after
            // the impact tree is built; if buildImpactTree throws, this artifact is never stored.
            ReportArtifact reportArtifact = createReportArtifact(indexReportArtifactPath, resourcePathNorm, artifactInfo.name);
            Document resultDoc = properties.engine.buildImpactTree(artifactInfo, properties.useImpactType, properties.approved);

            ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_COMPLETE);
            ReportHelper.setReportResultCode(reportArtifact, ReportHelper.REPORT_RESULT_CODE_OK);

            if (properties.summaryDocument != null) {
                // The summary element belongs to resultDoc, so it is deep-imported into the
                // summary document before being appended. DOM rejects appending a node owned by a
                // different document.
                Element summaryElm = XMLUtils.getChild(resultDoc.getDocumentElement(), "summary");
                summaryElm = (Element)properties.summaryDocument.importNode(summaryElm, true);
                properties.summaryDocument.getDocumentElement().appendChild(summaryElm);
            }

            DocumentData reportData = new DocumentData(resultDoc);
            // The full impact tree becomes the report's data, and whatever createArtifact returns
            // is this method's result.
            return SdmHelper.createArtifact(session, reportArtifact, reportData);

        } catch (ToolException e) {
            throw e;
        } catch (RepositoryException e) {
            throw new ToolException(e);
        } finally {
            Utils.closeSession(session);
        }
    }

    /**
     * Records a failed item: stores a COMPLETE report with result code ERROR, whose data is the
     * error document built from the exception, and adds an ERROR summary to the shared summary
     * document.
     */
    @Override
    protected String handleError(String userName, String resourcePath,
                                 String toolArtifactPath, String indexReportArtifactPath,
                                 Exception e, Map propertyMap)
        throws ToolException {

        Session session = null;

        try {
            Properties properties = (Properties)propertyMap.get(PROPERTIES_KEY);
            Validator.notNull(properties, PROPERTIES_KEY);
            session = com.ixretia.platform.security.SecurityManager.getSessionForCurrentUser();
            
            // Unlike processItem, the path is used as given, without normalizing. The report name
            // comes from whatever the impactType field holds at this point.
            ToolUtils.ArtifactInfo artifactInfo = ToolUtils.getArtifactInfo(resourcePath);
            ReportArtifact report = createReportArtifact(indexReportArtifactPath, resourcePath, artifactInfo.name);
            ReportHelper.setReportStatus(report, ReportHelper.REPORT_STATUS_COMPLETE);
            ReportHelper.setReportResultCode(report, ReportHelper.REPORT_RESULT_CODE_ERROR);

            Document resultDoc = ToolManager.getErrorData(e);
            // error
            ReportHelper.setReportResultCode(report, ReportHelper.REPORT_RESULT_CODE_ERROR);

            if (properties != null && properties.summaryDocument  != null ) {
                // There is no result document to take a summary from here, so the engine builds
                // one for the item with ERROR status, against the summary document.
                Element summaryElm = properties.engine.buildSummaryElement(artifactInfo, properties.useImpactType, ERROR_STATUS, properties.summaryDocument);
                summaryElm = (Element)properties.summaryDocument.importNode(summaryElm, true);
                properties.summaryDocument.getDocumentElement().appendChild(summaryElm);
            }

            return SdmHelper.createArtifact(session, report, new DocumentData(resultDoc));

        } catch (RepositoryException e1) {
            throw new ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.impact.ImpactToolImpl.HandleErrError"), e);
        } finally {
            Utils.closeSession(session);
        }
    }

    @Override
    public String getReportRenderID() {
        return REPORT_RENDERER_ID;
    }

    private Document createEmptyResultDocument() {
        Document ret = XMLUtils.newDocument();
        Element root = ret.createElement("impactReportLog");
        ret.appendChild(root);

        return ret;
    }

    /**
     * Loads the artifact at the path and rejects anything that is not an ImpactToolArtifact, so
     * the cast on return cannot fail.
     */
    private ImpactToolArtifact getImpactToolArtifact(String artifactPath, Session session) throws ToolException {

        Artifact artifact;
        try {
            artifact = SdmHelper.getArtifact(session, artifactPath);
        } catch (RepositoryException e) {
            throw new ToolException(e);
        }

        if (!(artifact instanceof ImpactToolArtifact)) {
            throw new ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.impact.ImpactToolImpl.NotImpactToolArti"));
        }
        return (ImpactToolArtifact) artifact;
    }

    /**
     * Returns null when the artifact carries no impact type; prepareProcess turns that into a
     * ToolException.
     */
    private static String getImpactType(ImpactToolArtifact toolArtifact) {
        ImpactType impactType = toolArtifact.getImpactType();
        if (impactType == null) {
            return null;
        } else {
            return impactType.getValue();
        }
    }

    /**
     * Builds a report for one item that is not yet stored. It has an English name and description,
     * the impact-management tags, a source artifact equal to the item path with its root removed,
     * status NOT_COMPLETE and this tool's renderer id.
     */
    private ReportArtifact createReportArtifact(String indexReportArtifactPath, String itemPath, String itemName) {
        ReportArtifact reportArtifact = new ReportArtifact();
        reportArtifact.setNameGroup(new NameGroup(new Name[] {new Name(DEFAULT_LANG, getReportName(itemName))}));
        reportArtifact.setDescriptionGroup(new DescriptionGroup(new Description[] {new Description(DEFAULT_LANG, getReportDescription(itemPath))}));
        ReportHelper.setReportCategory(reportArtifact, ReportHelper.REPORT_CATEGORY_IMPACT_MANAGEMENT);
        ReportHelper.setAssociatedApplication(reportArtifact, ReportHelper.REPORT_ASSOCIATED_APPLICATION_REPOSITORY);
        reportArtifact.setSourceArtifact(new SourceArtifact(ReportManagerHelper.removeRoot(itemPath)));
        ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_NOT_COMPLETE);
        reportArtifact.setReportRendererId(new ReportRendererId(REPORT_RENDERER_ID));

        return reportArtifact;
    }

    /**
     * Bundle message for the report description, with the item path as its argument.
     */
    private String getReportDescription(String itemPath) {
        return RepositoryBundle.getString(REPORT_DESCRIPTION_BUNDLE_KEY, itemPath);
    }

    /**
     * Uses the impactType field, so the name follows whatever type was set last, with the item
     * name as the message argument.
     */
    private String getReportName(String itemName) {
        return RepositoryBundle.getString(REPORT_NAME_BUNDLE_PREFIX + getImpactType(), itemName);
    }

    /**
     * Sets the flag later passed to buildImpactTree; it takes effect only for runs prepared after
     * this call.
     */
    public void setApprovedOnly(boolean approved) {
        this.approved = approved;
    }
}

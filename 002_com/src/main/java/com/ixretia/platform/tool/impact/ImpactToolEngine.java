/*
 * Builds an impact report for one repository artifact: starting from it, related artifacts are
 * found level by level through ImpactToolDAO queries shaped by the configured impact type,
 * collected into a graph, and then written out as a nested XML document. ProcessingInfo holds the
 * shared state of one run (the current and next level queues, a path-keyed node cache, the graph
 * and the depth counters), and each buildImpactTree call creates a fresh one. Once the graph is
 * complete, owner contact details are fetched once per distinct owner. The graph's iterator then
 * yields tree nodes, and each one becomes an artifact element nested under its parent's element,
 * with a summary element added at the end.
 */
package com.ixretia.platform.tool.impact;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.tool.ToolException;
import com.ixretia.platform.tool.ToolUtils;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * ImpactTool main execution class. Expects to be run in a valid Session context.
 */
public class ImpactToolEngine {

    /**
     * Tag of the single top element of the result document; the root artifact element and the
     * summary element are its children.
     */
    public final static String REPORT_LOG_DATA_TAG = "impactReportLog";

    /**
     * Element and attribute names used by crateArtifactElement and buildXML; id and ref both hold
     * the path with slashes turned into underscores, so a ref matches the id written on the
     * non-reference occurrence of the same path.
     */
    private static final String ARTIFACT_TAG = "artifact";
    private static final String ARTIFACT_NAME_ATT = "name";
    private static final String ARTIFACT_TYPE_ATT = "type";
    private static final String ARTIFACT_PATH_ATT = "path";
    private static final String ARTIFACT_LN_ATT = "localName";
    private static final String ARTIFACT_INCOMPLETE_ATT = "incomplete";
    private static final String ARTIFACT_RELATIONSHIP_ATT = "relationship";
    private static final String ARTIFACT_ID_ATT = "id";
    private static final String ARTIFACT_REF_ATT = "ref";
    private static final String ARTIFACT_APPROVED_ATT = "approved";
    private static final String ARTIFACT_REVISION_ATT = "revision";
    private static final String ARTIFACT_UUID_ATT = "uuid";

    /**
     * Owner element names; phone and email become repeated text children of the owner element.
     */
    private static final String OWNER_TAG = "owner";
    private static final String OWNER_NAME_ATT = "name";
    private static final String OWNER_LOGIN_ATT = "login";
    private static final String OWNER_URI_ATT = "uri";
    private static final String OWNER_ISGROUP_ATT = "isGroup";

    private static final String EMAIL_TAG = "email";

    private static final String PHONE_TAG = "phone";

    private static final String DES_TAG = "description";

    /**
     * Public so callers can find the summary in the returned document; its status is SUCCESS when
     * written by buildXMLResult and caller-chosen when built through buildSummaryElement.
     */
    public final static String SUMMARY_TAG = "summary";
    private static final String SUMMARY_NAME_ATT = "name";
    private static final String SUMMARY_PATH_ATT = "path";
    private static final String SUMMARY_STATUS_ATT = "status";
    private static final String SUMMARY_IMPACT_TYPE_ATT = "impactType";

    /**
     * The session is used only for owner contact lookups; graph building itself relies on static
     * ImpactToolDAO calls.
     */
    private Session session;
    private ImpactToolConfig toolConfig;

    public ImpactToolEngine(ImpactToolConfig toolConfig, Session session) {
        this.toolConfig = toolConfig;
        this.session = session;
    }

    /**
     * Same as the four-argument form with approved false and no depth limit.
     */
    public Document buildImpactTree(ToolUtils.ArtifactInfo rootArtifact,
            String impactType) throws ToolException {
        return buildImpactTree(rootArtifact, impactType, false);
    }

    /**
     * Passes depth -1, which ProcessingInfo treats as no depth limit.
     */
    public Document buildImpactTree(ToolUtils.ArtifactInfo rootArtifact,
            String impactType, boolean approved) throws ToolException {
        return buildImpactTree(rootArtifact, impactType, approved, -1);
    }

    /**
     * Validates the root and resolves the named impact type, throwing ToolException if it is not
     * configured. It then stamps the root with the approved flag and its latest revision, builds
     * the graph, loads owners for all its nodes and renders the XML. depth counts the levels below
     * the root that are resolved: with depth 1 the root's direct relations are added, and each is
     * only marked incomplete if it has further relations; with depth 0 only the root appears.
     */
    public Document buildImpactTree(ToolUtils.ArtifactInfo rootArtifact,
            String impactType, boolean approved, int depth) throws ToolException {
        checkArtifactValid(rootArtifact);
        ProcessingInfo info = new ProcessingInfo(impactType, toolConfig, approved, depth);
        //set if root artifact is in approved branch
        rootArtifact.approved = approved;
        // The revision shown for the root in the report; related artifacts take theirs from the
        // query results instead.
        rootArtifact.revision = ImpactToolDAO.getLatestRevision(rootArtifact.uuid, approved);
        Graph<ToolUtils.ArtifactInfo, Edge> graph = createGraph(rootArtifact, info);

        // Must run after the graph is complete because it reads the owner of every node.
        Map<String, ImpactToolDAO.ContactInfo> userMap = getOwnerInformation(graph);

        return buildXMLResult(graph, userMap, info.impactType);
    }

    /**
     * Checks artifact local name for null or empty value
     */
    private static void checkArtifactValid(ToolUtils.ArtifactInfo artifactInfo)
            throws ToolException {
        // An artifact with no local name is reported as not existing; the message carries the path
        // and the artifact's string form.
        if (artifactInfo.artifactLocalName == null
                || artifactInfo.artifactLocalName.length() == 0) {
            throw new ToolException(RepositoryBundle.getString(
                    "com.ixretia.platform.tool.impact.ImpactToolEngine.NotExistedRes",
                    artifactInfo.path + "\n" + artifactInfo.toString()));

        }
    }

    /**
     * Build result XML in one top node.
     * 
     * @param graph
     *            impact graph
     * @param userMap
     *            contacts information
     * @param impactType
     *            analyzed impact type
     * @return built XML document
     */
    private static Document buildXMLResult(Graph<ToolUtils.ArtifactInfo, Edge> graph,
            Map<String, ImpactToolDAO.ContactInfo> userMap,
            ImpactToolConfig.ImpactType impactType) {

        Document resultDoc = XMLUtils.newDocument();
        // buildXML returns the report root with the artifact tree inside; the summary is appended
        // after that tree as its last child.
        Element rootElm = buildXML(graph, userMap, resultDoc);

        resultDoc.appendChild(rootElm);
        // The status is fixed to SUCCESS here, since reaching this point means the graph was built
        // without a ToolException.
        Element summary = buildSummaryElementInternal(graph.getRootNode(), impactType
                .getName(), "SUCCESS", resultDoc);
        rootElm.appendChild(summary);
        return resultDoc;
    }

    /**
     * Create summary element for artifact with specified impact and status.
     * 
     * @param artifactInfo
     *            analyzed artifact
     * @param impactType
     *            analyzed impact type
     * @param status
     *            status for summary node
     * @param doc
     *            parent document for element creation
     * @return created summary element
     * @throws ToolException
     */
    public Element buildSummaryElement(ToolUtils.ArtifactInfo artifactInfo,
            String impactType, String status, Document doc) throws ToolException {
        // Same validation as buildImpactTree, so this public entry rejects artifacts without a
        // local name.
        checkArtifactValid(artifactInfo);
        return buildSummaryElementInternal(artifactInfo, impactType, status, doc);
    }

    private static Element buildSummaryElementInternal(ToolUtils.ArtifactInfo info,
            String impactType, String status, Document doc) {
        // The element is created by doc but not attached; the caller decides where it goes.
        Element summary = doc.createElement(SUMMARY_TAG);
        summary.setAttribute(SUMMARY_PATH_ATT, info.path);
        summary.setAttribute(SUMMARY_NAME_ATT, info.name);
        summary.setAttribute(SUMMARY_IMPACT_TYPE_ATT, impactType);
        summary.setAttribute(SUMMARY_STATUS_ATT, status);
        return summary;
    }

    private static Element buildXML(Graph<ToolUtils.ArtifactInfo, Edge> graph,
            Map<String, ImpactToolDAO.ContactInfo> userMap, Document resultDoc) {
        // Keyed by artifact: the first element created for each artifact is kept, and children are
        // appended to that one, since the iterator can yield the same artifact more than once
        // (later ones as references).
        Map<ToolUtils.ArtifactInfo, Element> elementCache = new HashMap<ToolUtils.ArtifactInfo, Element>();
        Element rootElm = resultDoc.createElement(REPORT_LOG_DATA_TAG);
        // Iteration order comes from RelationGraph's ContractGroupingIterator; a parent's element
        // is cached before its children arrive because children are only created while the
        // parent's outgoing edges are expanded.
        for (TreeNode<ToolUtils.ArtifactInfo, Edge> treeNode : graph) {
            ToolUtils.ArtifactInfo artifact = treeNode.node;
            // The root has no parent edge, so its element gets no relationship attribute.
            ImpactToolDAO.QueryResult queryResult = treeNode.parentEdge != null ? treeNode.parentEdge.queryResult
                    : null;
            Element resultElm = crateArtifactElement(artifact, queryResult, resultDoc,
                    userMap);
            if (!elementCache.containsKey(artifact)) {
                elementCache.put(artifact, resultElm);
            }

            // The first occurrence of a path gets an id and repeats get a ref with the same value,
            // so the XML stays a tree even when the graph has cycles or shared nodes.
            if (treeNode.isReference()) {
                //reference to another node
                resultElm.setAttribute(ARTIFACT_REF_ATT, buildId(artifact.path));
            } else {
                resultElm.setAttribute(ARTIFACT_ID_ATT, buildId(artifact.path));
            }

            ToolUtils.ArtifactInfo parentArtifact = treeNode.parentNode;
            if (parentArtifact != null) {
                Element parentElm = elementCache.get(parentArtifact);
                parentElm.appendChild(resultElm);
            }
        }

        // Only the root artifact's element is attached directly; every other element hangs below
        // it through the parent links above.
        ToolUtils.ArtifactInfo rootArtifact = graph.getRootNode();
        Element element = elementCache.get(rootArtifact);
        rootElm.appendChild(element);

        return rootElm;
    }

    private static String buildId(String path) {
        // Only the slash is replaced, as the backslash in the pattern just escapes it: "/a/b"
        // becomes "_a_b".
        return path.replaceAll("[\\/]", "_");
    }

    /**
     * Build xml element for given artifact.
     * 
     * @param artifactInfo
     *            processed artifact
     * @param queryResult
     *            info about artifact relationship with its parent
     * @param resultDoc
     *            XML document
     * @param userMap
     *            created user map
     */
    private static Element crateArtifactElement(ToolUtils.ArtifactInfo artifactInfo,
            ImpactToolDAO.QueryResult queryResult, Document resultDoc,
            Map<String, ImpactToolDAO.ContactInfo> userMap) {
        // Built from the artifact's own fields plus, when present, the relationship of the edge it
        // was reached by.
        Element artElm = resultDoc.createElement(ARTIFACT_TAG);
        artElm.setAttribute(ARTIFACT_PATH_ATT, artifactInfo.path);
        artElm.setAttribute(ARTIFACT_UUID_ATT, artifactInfo.uuid);
        artElm.setAttribute(ARTIFACT_NAME_ATT, artifactInfo.name);
        artElm.setAttribute(ARTIFACT_TYPE_ATT, artifactInfo.artifactLabel);
        artElm.setAttribute(ARTIFACT_LN_ATT, artifactInfo.artifactLocalName);
        // revision is concatenated with an empty string to turn it into attribute text.
        artElm.setAttribute(ARTIFACT_REVISION_ATT, artifactInfo.revision + "");
        // incomplete and approved are written only when true, so their absence means false.
        if (artifactInfo.incomplete) {
            artElm.setAttribute(ARTIFACT_INCOMPLETE_ATT, Boolean
                    .toString(artifactInfo.incomplete));
        }
        //approved versions handling
        if (artifactInfo.approved) {
            artElm
                    .setAttribute(ARTIFACT_APPROVED_ATT, Boolean.TRUE
                            .toString());
        }

        if (queryResult != null) {
            artElm.setAttribute(ARTIFACT_RELATIONSHIP_ATT,
                    queryResult.relationship);
        }

        Element descElm = createTextElement(DES_TAG, artifactInfo.desc, resultDoc);
        artElm.appendChild(descElm);

        // userMap holds an entry for every owner in the graph, because getOwnerInformation walks
        // all nodes before the XML is built.
        ImpactToolDAO.ContactInfo owner = userMap.get(artifactInfo.owner);
        Element ownerElm = createResouceOwnerElement(owner, resultDoc);
        artElm.appendChild(ownerElm);
        return artElm;
    }

    private static Element createTextElement(String tagName, String value,
            Document doc) {
        Element result = doc.createElement(tagName);
        Text txt = doc.createTextNode(value);
        result.appendChild(txt);
        return result;
    }

    private static Element createResouceOwnerElement(ImpactToolDAO.ContactInfo owner,
            Document resultDoc) {
        // uri is left out when empty; phones are appended before emails, each as its own text
        // element in array order.
        Element retElm = resultDoc.createElement(OWNER_TAG);
        retElm.setAttribute(OWNER_NAME_ATT, owner.name);
        retElm.setAttribute(OWNER_LOGIN_ATT, owner.login);
        if (owner.uri.length() > 0) {
            retElm.setAttribute(OWNER_URI_ATT, owner.uri);
        }
        retElm.setAttribute(OWNER_ISGROUP_ATT, Boolean.toString(owner.isGroup));

        for (int i = 0; i < owner.phones.length; i++) {
            Element tmp = createTextElement(PHONE_TAG, owner.phones[i], resultDoc);
            retElm.appendChild(tmp);
        }
        for (int i = 0; i < owner.emails.length; i++) {
            Element tmp = createTextElement(EMAIL_TAG, owner.emails[i], resultDoc);
            retElm.appendChild(tmp);
        }
        return retElm;
    }

    private Map<String, ImpactToolDAO.ContactInfo> getOwnerInformation(
            Graph<ToolUtils.ArtifactInfo, Edge> graph) {
        Map<String, ImpactToolDAO.ContactInfo> userMap = new HashMap<String, ImpactToolDAO.ContactInfo>();
        for (ToolUtils.ArtifactInfo artifactInfo : graph.nodeSet()) {
            String userName = artifactInfo.owner;
            // Each distinct owner name is looked up once, so artifacts sharing an owner share one
            // ContactInfo and one DAO call.
            if (!userMap.containsKey(userName)) {
                userMap.put(userName, ImpactToolDAO
                        .getContactInfo(userName, session));
            }
        }
        return userMap;
    }

    /**
     * Main analysis processing
     */
    private static Graph createGraph(ToolUtils.ArtifactInfo rootArtifact,
            ProcessingInfo info) throws ToolException {
        // The root is queued, added to the graph and cached before the loop, so it forms the first
        // level processed.
        info.addNewArtifact(rootArtifact);

        // Breadth-first by level: switchProcessed moves the queued artifacts into processed and
        // raises currentDepth, and artifacts found while handling this level are queued for the
        // next pass. The loop ends when a level finds nothing new; artifacts already in the node
        // cache are not queued again, so cycles end.
        while (info.isSomethingToProcess()) {
            info.switchProcessed();
            for (ToolUtils.ArtifactInfo artifact : info.processed) {
                // getRelatedArtifacts must run before createEdges, since it adds newly found
                // artifacts to the cache where createEdges looks up targets.
                List<ImpactToolDAO.QueryResult> related = getRelatedArtifacts(artifact, info);
                createEdges(artifact, related, info);
            }
        }
        return info.graph;
    }

    /**
     * Create linking between base artifact and their related artifacts.
     * 
     * @param baseArtifact
     *            artifact to be analyzed
     * @param related
     *            related artifacts
     * @param info
     *            global processing info
     */
    private static void createEdges(ToolUtils.ArtifactInfo baseArtifact,
            List<ImpactToolDAO.QueryResult> related, ProcessingInfo info) {
        for (ImpactToolDAO.QueryResult queryResult : related) {
            // Targets are looked up in the node cache, so results that were filtered out or could
            // not be resolved produce no edge, while results pointing at already known artifacts
            // still link to them.
            ToolUtils.ArtifactInfo artifact = info.getArtifact(queryResult.resourcePath);
            if (artifact != null) {
                info.createEdge(baseArtifact, artifact, queryResult);
            }

        }
    }

    /**
     * Get all artifacts related to artifact that passed relationship filter
     * defined by current impact type.
     */
    private static List<ImpactToolDAO.QueryResult> getRelatedArtifacts(
            ToolUtils.ArtifactInfo artifactInfo, ProcessingInfo info)
            throws ToolException {
        String sourcePath = artifactInfo.path;
        List<ImpactToolDAO.QueryResult> result = new LinkedList<ImpactToolDAO.QueryResult>();
        boolean approved = info.isApprovedOnly();

        // Merged global and impact-type lists; here they are only copied or used as removal
        // arguments, which matters because the empty case is the shared immutable empty list.
        Collection<String> system = info.getSystemRelations();
        Collection<String> wrongOther = info.getReverseRelations();
        // Each configured artifact type matching the artifact's local name runs its own query; an
        // artifact with no configured type yields no related artifacts.
        List<ImpactToolConfig.ArtifactType> artifactTypes = getArtifactTypes(
                info.impactType, artifactInfo.artifactLocalName);
        for (ImpactToolConfig.ArtifactType artifactType : artifactTypes) {
            String direction = info.impactType.getRelationshipDirection();
            Collection<String> selected = artifactType.getRelationTypes();
            Collection<String> ignored = artifactType.getIgnoreRelationTypes();
            if (selected.isEmpty() && !artifactType.isAllRelationships()) {
                /*
                If not all relationships and no relationship selected than there
                is nothing to do.
                */
                continue;
            }
            List<ImpactToolDAO.QueryResult> allRelated;
            try {
                if (artifactType.isAllRelationships()) {
                    List<String> ignores = new LinkedList<String>(wrongOther);
                    ignores.addAll(ignored);
                    ignores.addAll(system);
                    List<String> reverse = new LinkedList<String>(wrongOther);
                    reverse.removeAll(ignored);
                    reverse.removeAll(system);
                    allRelated = ImpactToolDAO.queryRelatedResources(sourcePath,
                            direction, null, ignores, reverse, approved);
                } else {
                    // Selected mode: the chosen relations minus reverse and system ones are
                    // queried directly, and selected relations that are also reverse relations are
                    // passed separately. With selected {A, R, S}, reverse {R} and system {S},
                    // selects is [A] and reverse is [R].
                    List<String> selects = new LinkedList<String>(selected);
                    selects.removeAll(wrongOther);
                    selects.removeAll(system);
                    List<String> reverse = new LinkedList<String>(wrongOther);
                    reverse.retainAll(selected);

                    allRelated = ImpactToolDAO.queryRelatedResources(sourcePath,
                            direction, selects, null, reverse, approved);
                }
            } catch (RepositoryException e) {
                // The DAO's RepositoryException is wrapped so callers only see ToolException.
                throw new ToolException(e);
            }

            // currentDepth is the level being processed, 1 for the root, so relations are resolved
            // only while it is at most maxDepth. With maxDepth 2, the root and its children are
            // expanded, and grandchildren are added but only checked for further relations.
            if (info.currentDepth <= info.maxDepth) {
                List<ImpactToolDAO.QueryResult> resolved = resolveAndFilterArtifacts(
                        allRelated, artifactType, info);
                result.addAll(resolved);
            } else {
                //Depth limit reached: related artifacts are not resolved, only marked as existing
                artifactInfo.incomplete = allRelated.size() > 0;
            }
        }

        return result;
    }

    private static List<ImpactToolDAO.QueryResult> resolveAndFilterArtifacts(
            List<ImpactToolDAO.QueryResult> related,
            ImpactToolConfig.ArtifactType artifactType, ProcessingInfo info)
            throws ToolException {
        // Keyed by resource path, so several results for the same path collapse to the last one.
        Map<String, ImpactToolDAO.QueryResult> resultMap = new HashMap<String, ImpactToolDAO.QueryResult>();
        List<ImpactToolDAO.QueryResult> toRetrieve = new LinkedList<ImpactToolDAO.QueryResult>();
        // Only paths not yet in the node cache are fetched and filtered; results for known
        // artifacts are kept as they are, without being filtered again.
        for (ImpactToolDAO.QueryResult queryResult : related) {
            ToolUtils.ArtifactInfo artifact = info
                    .getArtifact(queryResult.resourcePath);
            if (artifact == null) {
                toRetrieve.add(queryResult);
            }
            resultMap.put(queryResult.resourcePath, queryResult);
        }
        List<ToolUtils.ArtifactInfo> retrieved = getArtifactInfos(toRetrieve);
        List<ToolUtils.ArtifactInfo> filtered = filter(retrieved, artifactType, info);
        // Accepted artifacts are queued for the next level, added to the graph and cached before
        // this method returns, which lets createEdges find them.
        for (ToolUtils.ArtifactInfo artifactInfo : filtered) {
            info.addNewArtifact(artifactInfo);
        }

        // Rejected artifacts lose their query result, so no edge is made to them; results whose
        // artifact info could not be loaded stay in the map but find no cached node later.
        for (ToolUtils.ArtifactInfo artifactInfo : retrieved) {
            if (!filtered.contains(artifactInfo)) {
                resultMap.remove(artifactInfo.path);
            }
        }
        // The order of the returned results follows the HashMap, not the query.
        return new LinkedList<ImpactToolDAO.QueryResult>(resultMap.values());
    }

    /**
     * Removes all artifacts not fitting definition requirements.
     * 
     * @param retrieved
     *            all found candidates
     * @param artifactType
     *            definition of impact
     * @param info
     *            processing info
     * @return filtered list of artifacts to go on in recursion
     */
    private static List<ToolUtils.ArtifactInfo> filter(
            List<ToolUtils.ArtifactInfo> retrieved,
            ImpactToolConfig.ArtifactType artifactType, ProcessingInfo info)
            throws ToolException {
        List<ToolUtils.ArtifactInfo> result = new ArrayList<ToolUtils.ArtifactInfo>();
        try {
            for (ToolUtils.ArtifactInfo artifactInfo : retrieved) {
                if (info.includeArtifact(artifactType, artifactInfo)) {
                    result.add(artifactInfo);
                }
            }
            return result;
        } catch (RuntimeException e) {
            // Runtime failures while checking artifacts are rethrown as ToolException, using the
            // wrapped cause when there is one.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new ToolException(cause);
        }

    }

    private static List<ToolUtils.ArtifactInfo> getArtifactInfos(
            List<ImpactToolDAO.QueryResult> toRetrieve) {
        List<ToolUtils.ArtifactInfo> result = new ArrayList<ToolUtils.ArtifactInfo>(
                toRetrieve.size());
        ToolUtils.ArtifactInfo artifactInfo;
        for (ImpactToolDAO.QueryResult queryResult : toRetrieve) {
            artifactInfo = ToolUtils.getArtifactInfo(queryResult.resourcePath);
            // Artifacts that ToolUtils cannot resolve are skipped; the rest take revision and
            // approved from the query result, so each node reports the version it was found in.
            if (artifactInfo != null) {
                artifactInfo.revision = queryResult.revision;
                artifactInfo.approved = queryResult.approved;

                result.add(artifactInfo);
            }

        }
        return result;
    }

    private static List<ImpactToolConfig.ArtifactType> getArtifactTypes(
            ImpactToolConfig.ImpactType impactType, String localName) {
        String[] types = ToolUtils.getArtifactTypes(localName);
        List<ImpactToolConfig.ArtifactType> artifacts = new LinkedList<ImpactToolConfig.ArtifactType>();
        for (int i = 0; i < types.length; i++) {

            ImpactToolConfig.ArtifactType artifactType = impactType
                    .getArtifactType(types[i]);
            // Only types configured for the impact type are kept; unknown ones are dropped without
            // error, so the list may be empty.
            if (artifactType != null) {
                artifacts.add(artifactType);
            }
        }
        return artifacts;
    }

    /**
     * Whether the artifact is allowed by the artifact type configuration.
     */
    private static boolean includeResource(ToolUtils.ArtifactInfo artifactInfo,
            ImpactToolConfig.ImpactType impactType,
            ImpactToolConfig.ArtifactType artifactType) {
        // Passes when the artifact type accepts all artifacts; otherwise it passes when any of the
        // candidate's types has a configuration in the impact type.
        if (artifactType.isAllArtifacts()) {
            return true;
        }
        String[] types = ToolUtils.getArtifactTypes(artifactInfo.artifactLocalName);
        for (int i = 0; i < types.length; i++) {

            ImpactToolConfig.ArtifactType typeConfig = impactType
                    .getArtifactType(types[i]);
            if (typeConfig != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutable state of one graph build: the current level, the next level, a path-to-artifact
     * cache mirroring the graph's nodes, the depth counters and the resolved configuration.
     */
    private static class ProcessingInfo {
        private Queue<ToolUtils.ArtifactInfo> processed;

        private Queue<ToolUtils.ArtifactInfo> toProcess = newQueue();

        private Map<String, ToolUtils.ArtifactInfo> nodeCache = new HashMap<String, ToolUtils.ArtifactInfo>();

        private Graph<ToolUtils.ArtifactInfo, Edge> graph = new RelationGraph();

        private ImpactToolConfig toolConfig;

        private ImpactToolConfig.ImpactType impactType;

        private boolean approvedOnly;

        private int maxDepth;

        private int currentDepth;


        public ProcessingInfo(String impactTypeString, ImpactToolConfig toolConfig,
                boolean approvedOnly, int depth) throws ToolException {
            this.toolConfig = toolConfig;
            this.impactType = toolConfig.getImpactType(impactTypeString);
            this.approvedOnly = approvedOnly;
            // negative depth means no depth limit
            this.maxDepth = depth < 0 ? Integer.MAX_VALUE : depth;
            // An unknown impact type name ends construction with a ToolException carrying that
            // name.
            if (impactType == null) {
                throw new ToolException(
                        RepositoryBundle
                                .getString(
                                        "com.ixretia.platform.tool.impact.ImpactToolEngine.NotConfigImpactType",
                                        impactTypeString));
            }
        }

        public boolean isApprovedOnly() {
            return approvedOnly;
        }

        /**
         * Global entries come first, then impact-type entries, and duplicates are kept. When both
         * are empty the shared immutable empty list is returned, so callers must not modify the
         * result.
         */
        private Collection<String> getMergedList(Set<String> global, Set<String> local) {
            Collection<String> result = null;
            if (global.isEmpty() && local.isEmpty()) {
                result = Collections.EMPTY_LIST;
            } else {
                result = new LinkedList<String>();
                result.addAll(global);
                result.addAll(local);
            }
            return result;
        }

        public Collection<String> getSystemArtifacts() {
            Set<String> global = toolConfig.getAdditionalConfiguration()
                    .getSystemArtifacts();

            Set<String> local = impactType.getAdditionalConfiguration()
                    .getSystemArtifacts();
            return getMergedList(global, local);
        }

        public Collection<String> getSystemRelations() {
            Set<String> global = toolConfig.getAdditionalConfiguration()
                    .getSystemRelations();
            Set<String> local = impactType.getAdditionalConfiguration()
                    .getSystemRelations();

            return getMergedList(global, local);
        }

        public Collection<String> getReverseRelations() {
            Set<String> global = toolConfig.getAdditionalConfiguration()
                    .getReverseRelations();
            Set<String> local = impactType.getAdditionalConfiguration()
                    .getReverseRelations();

            return getMergedList(global, local);

        }

        /**
         * Called once at the start of each level: it hands the queued artifacts to processed,
         * starts an empty queue for newly found ones and raises currentDepth, which is 1 for the
         * root's level.
         */
        public void switchProcessed() {
            processed = toProcess;
            toProcess = newQueue();
            currentDepth++;
        }

        public boolean isSomethingToProcess() {
            return toProcess != null && !toProcess.isEmpty();
        }

        /**
         * Keeps queue, graph and cache in step; the cache is keyed by path, so a second artifact
         * with the same path replaces the first there.
         */
        public void addNewArtifact(ToolUtils.ArtifactInfo artifact) {
            toProcess.offer(artifact);
            graph.addNode(artifact);
            nodeCache.put(artifact.path, artifact);
        }

        public Edge createEdge(ToolUtils.ArtifactInfo baseNode,
                ToolUtils.ArtifactInfo artifact,
                ImpactToolDAO.QueryResult queryResult) {
            // The edge records the base node's path and the query result, which also supplies the
            // relationship shown on the target's element.
            Edge edge = new Edge(baseNode.path, queryResult);
            graph.addEdge(baseNode, artifact, edge);
            return edge;
        }

        public ToolUtils.ArtifactInfo getArtifact(String resourcePath) {
            return nodeCache.get(resourcePath);
        }

        public ToolUtils.ArtifactInfo getRootArtifact() {
            return graph.getRootNode();
        }

        public boolean includeArtifact(
                ImpactToolConfig.ArtifactType artifactType,
                ToolUtils.ArtifactInfo artifactInfo) {
            // An artifact is kept only if the artifact configuration allows it and none of its
            // types is listed as a system artifact, either globally or for the impact type.
            boolean allowedByArtifactConfig = ImpactToolEngine.includeResource(
                    artifactInfo, impactType, artifactType);
            boolean systemArtifact = false;
            String[] types = ToolUtils
                    .getArtifactTypes(artifactInfo.artifactLocalName);
            for (int i = 0; i < types.length; i++) {
                String type = types[i];
                // getSystemArtifacts merges the lists again on each call.
                if (getSystemArtifacts().contains(type)) {
                    systemArtifact = true;
                    break;
                }
            }

            return allowedByArtifactConfig && (!systemArtifact);
        }

        private static Queue<ToolUtils.ArtifactInfo> newQueue() {
            return new LinkedList<ToolUtils.ArtifactInfo>();
        }
    }

    /**
     * A graph whose iteration order is set by ContractGroupingIterator; node and edge handling
     * come from BaseGraph.
     */
    private static class RelationGraph extends
            BaseGraph<ToolUtils.ArtifactInfo, Edge> {

        public Iterator<TreeNode<ToolUtils.ArtifactInfo, Edge>> iterator() {
            return new ContractGroupingIterator(this);
        }

        /**
         * Iterates the graph with contract artifacts ordered last; from a
         * contract artifact only contractor relations are followed.
         */
        private static class ContractGroupingIterator extends
                BaseGraph.GraphIterator<ToolUtils.ArtifactInfo, Edge> {
            /**
             * Relationship suffix and local name that drive the contract rules below.
             */
            private static final String CONTRACT_RELATION_ENDING = "Contractor";
            private static final String CONTRACT_ARTIFACT = "contractArtifact";
            /**
             * One priority queue serves the whole walk and is ordered so non-contract nodes are
             * polled before contract nodes; among equal weights PriorityQueue gives no fixed
             * order.
             */
            private Queue<TreeNode<ToolUtils.ArtifactInfo, Edge>> processingQueue = new PriorityQueue<TreeNode<ToolUtils.ArtifactInfo, Edge>>(
                    20, new ContractLastComparator());
            /**
             * Paths already expanded; a path seen again becomes a reference and is not expanded,
             * which keeps cycles finite.
             */
            private Set<String> processedArtifacts = new HashSet<String>();

            public ContractGroupingIterator(
                    Graph<ToolUtils.ArtifactInfo, Edge> graph) {
                super(graph);
            }

            @Override
            protected TreeNode<ToolUtils.ArtifactInfo, Edge> prepareNext(
                    TreeNode<ToolUtils.ArtifactInfo, Edge> node) {
                // Expands a node only the first time its path is seen: each outgoing edge becomes
                // a new tree node carrying that edge and this artifact as parent. From a contract
                // artifact an edge named subContractor would be followed, while one whose name
                // does not end in Contractor is dropped.
                if (canProcessEdges(node)) {
                    ToolUtils.ArtifactInfo artifact = node.node;
                    List<Edge> edges = graph.getOutgoingEdges(artifact);
                    for (Edge edge : edges) {
                        ToolUtils.ArtifactInfo targetArtifact = graph
                                .getEdgeTarget(edge);
                        TreeNode<ToolUtils.ArtifactInfo, Edge> targetTreeNode = new TreeNode<ToolUtils.ArtifactInfo, Edge>(
                                targetArtifact, edge, artifact);
                        //From a contract artifact only contractor relations are followed
                        boolean nodeAllowed = !CONTRACT_ARTIFACT
                                .equals(targetTreeNode.parentNode.artifactLocalName)
                                || targetTreeNode.parentEdge.queryResult.relationship
                                        .endsWith(CONTRACT_RELATION_ENDING);
                        if (nodeAllowed) {
                            processingQueue.offer(targetTreeNode);
                        }

                    }
                }
                // The next node comes from the shared queue, so it need not be a child of the node
                // just expanded; poll gives null once the queue is empty.
                return processingQueue.poll();
            }

            /**
             * Marks an already processed artifact as a reference, otherwise
             * records it as processed.
             * 
             * @param node
             *            current node
             * @return whether edges can be processed
             */
            protected boolean canProcessEdges(
                    TreeNode<ToolUtils.ArtifactInfo, Edge> node) {
                boolean result = true;
                String path = node.node.path;
                // setReference and setNode record on the tree node whether buildXML writes it with
                // a ref or an id.
                if (processedArtifacts.contains(path)) {
                    node.setReference();
                    result = false;
                } else {
                    processedArtifacts.add(path);
                    node.setNode();
                    result = true;
                }
                return result;
            }

            private static class ContractLastComparator implements
                    Comparator<TreeNode<ToolUtils.ArtifactInfo, Edge>> {

                public int compare(TreeNode<ToolUtils.ArtifactInfo, Edge> o1,
                        TreeNode<ToolUtils.ArtifactInfo, Edge> o2) {
                    // Contract artifacts weigh 1 and others 0, so comparing a contract with a
                    // non-contract gives 1 and the contract sorts later.
                    boolean isContract1 = CONTRACT_ARTIFACT
                            .equals(o1.node.artifactLocalName);
                    boolean isContract2 = CONTRACT_ARTIFACT
                            .equals(o2.node.artifactLocalName);
                    int weight1 = isContract1 ? 1 : 0;
                    int weight2 = isContract2 ? 1 : 0;
                    return weight1 - weight2;
                }

            }
        }

    }

    /**
     * Edge between nodes in graph.
     */
    public static class Edge {
        /**
         * Relationship data from the query that found the target.
         */
        public ImpactToolDAO.QueryResult queryResult;

        /**
         * Path of the artifact the edge starts from.
         */
        public String source;

        public Edge(String source, ImpactToolDAO.QueryResult queryResult) {
            this.source = source;
            this.queryResult = queryResult;
        }

        @Override
        public boolean equals(Object obj) {
            // Two edges are equal when they share the source path and an equal query result;
            // hashCode sums the same two parts to stay consistent. Both fail with
            // NullPointerException when this edge has a null field.
            if (obj instanceof Edge) {
                Edge other = (Edge) obj;
                return source.equals(other.source)
                        && queryResult.equals(other.queryResult);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return source.hashCode() + queryResult.hashCode();
        }
    }

}

/*
 * Translates between int codes held in public constants and the taxonomy-backed status, result
 * code, category and associated-application properties of a ReportArtifact, and converts the phase
 * and phase count between Integer and BigInteger. Each setter switches on an int and builds a
 * property from a display name, a shared taxonomy key and a value key. Each getter compares the
 * stored value key with the constants and maps it back to an int; of the taxonomy properties, only
 * status and result code have getters. Unknown ints fall to a default entry on set, so a set
 * followed by a get does not always return the input. closeReportArtifact loads a report by path,
 * marks it closed and saves it, retrying a bounded number of times on concurrent modification.
 */
package com.ixretia.platform.report;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.sdm.SdmHelper;

import java.math.BigInteger;

import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;
import org.ixretia.platform.sdm.xsd.property.AssociatedApplication;
import org.ixretia.platform.sdm.xsd.property.ReportCategory;
import org.ixretia.platform.sdm.xsd.property.ReportResultCode;
import org.ixretia.platform.sdm.xsd.property.ReportStatus;

/**
 * Helper class for managing {@link ReportArtifact}.
 */
public class ReportHelper {

    /**
     * Status codes accepted by setReportStatus and returned by getReportStatus; only the switch
     * and the comparisons below give them meaning, so a new code needs matching branches in both
     * methods.
     */
    public static final int REPORT_STATUS_COMPLETE = 1;

    public static final int REPORT_STATUS_NOT_COMPLETE = 2;

    public static final int REPORT_STATUS_STOPPED = 3;

    public static final int REPORT_STATUS_STOPPING = 4;

    /**
     * Returned by getReportStatus only when the report has no status at all; passing it to
     * setReportStatus stores "Not complete" through the default branch.
     */
    public static final int REPORT_STATUS_UNDEFINED = -1;

    /**
     * Display names passed as the first ReportStatus constructor argument; getReportStatus never
     * reads them, so changing one does not affect mapping a status back to its int.
     */
    public static final String REPORT_STATUS_COMPLETE_KEY_NAME = "Complete";

    public static final String REPORT_STATUS_NOT_COMPLETE_KEY_NAME = "Not complete";

    public static final String REPORT_STATUS_STOPPED_KEY_NAME = "Stopped";

    public static final String REPORT_STATUS_STOPPING_KEY_NAME = "Stopping";

    /**
     * Value keys stored in the ReportStatus; these, not the names, are what getReportStatus
     * compares, so changing one stops reports saved with the old key from mapping back to their
     * int.
     */
    public static final String REPORT_STATUS_COMPLETE_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportStatus:complete";

    public static final String REPORT_STATUS_NOT_COMPLETE_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportStatus:notComplete";

    public static final String REPORT_STATUS_STOPPED_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportStatus:stopped";

    public static final String REPORT_STATUS_STOPPING_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportStatus:stopping";

    /**
     * Result-code ints used by setReportResultCode and getReportResultCode.
     */
    public static final int REPORT_RESULT_CODE_OK = 111;

    public static final int REPORT_RESULT_CODE_FINISHED_ERROR = 112;

    public static final int REPORT_RESULT_CODE_FINISHED_WARNING = 113;

    public static final int REPORT_RESULT_CODE_ERROR = 222;

    /**
     * Stored for any unmatched int on set, and returned on get for a missing result code or any
     * stored value that matches none of the four other keys.
     */
    public static final int REPORT_RESULT_CODE_UNDEFINED = 333;

    /**
     * Display names for result codes; getReportResultCode never compares them.
     */
    public static final String REPORT_RESULT_CODE_ERROR_KEY_NAME = "Error";

    public static final String REPORT_RESULT_CODE_OK_KEY_NAME = "Ok";

    public static final String REPORT_RESULT_CODE_FINISHED_ERROR_KEY_NAME = "Finished with errors";

    public static final String REPORT_RESULT_CODE_FINISHED_WARNING_KEY_NAME = "Finished with warnings";

    public static final String REPORT_RESULT_CODE_UNDEFINED_KEY_NAME = "Undefined";

    /**
     * Value keys that getReportResultCode compares; the undefined key is written by the default
     * branch but matched by no branch on read.
     */
    public static final String REPORT_RESULT_CODE_ERROR_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes:error";

    public static final String REPORT_RESULT_CODE_OK_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes:ok";

    public static final String REPORT_RESULT_CODE_FINISHED_ERROR_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes:finishedError";

    public static final String REPORT_RESULT_CODE_FINISHED_WARNING_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes:finishedWarning";

    public static final String REPORT_RESULT_CODE_UNDEFINED_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes:undefined";

    /**
     * Category ints recognised by setReportCategory; REPORT_CATEGORY_UNDEFINED has no case of its
     * own and reaches the Undefined entry through the default branch.
     */
    public static final int REPORT_CATEGORY_UNDEFINED = 1111;

    public static final int REPORT_CATEGORY_JOB = 2222;

    public static final int REPORT_CATEGORY_REPORTING = 3333;

    public static final int REPORT_CATEGORY_CHANGEMANAGEMENT = 4444;

    public static final int REPORT_CATEGORY_PUBLISHING = 5555;

    public static final int REPORT_CATEGORY_REGISTRY_INTEGRATION = 6666;

    public static final int REPORT_CATEGORY_PUBLISHINGROLLBACK = 7777;

    public static final int REPORT_CATEGORY_COMPLIANCE = 8888;

    public static final int REPORT_CATEGORY_IMPACT_MANAGEMENT = 9999;

    public static final int REPORT_CATEGORY_SERVICE_DISCOVERY = 10000;

    /**
     * Has no case in setReportCategory either, so it also stores the Undefined entry; nothing here
     * reads a category back to an int.
     */
    public static final int REPORT_CATEGORY_UNDEFINED_UNDEFINED = -1;

    /**
     * Each category name is paired with the value key on the next constant and passed together to
     * the ReportCategory constructor.
     */
    public static final String REPORT_CATEGORY_UNDEFINED_KEY_NAME = "Undefined";

    public static final String REPORT_CATEGORY_UNDEFINED_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:undefined";

    public static final String REPORT_CATEGORY_JOB_KEY_NAME = "Job";

    public static final String REPORT_CATEGORY_JOB_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:job";

    public static final String REPORT_CATEGORY_REPORTING_KEY_NAME = "Reporting";

    public static final String REPORT_CATEGORY_REPORTING_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:reporting";

    public static final String REPORT_CATEGORY_CHANGEMANAGEMENT_KEY_NAME = "Change Management";

    public static final String REPORT_CATEGORY_CHANGEMANAGEMENT_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:changeManagement";

    public static final String REPORT_CATEGORY_PUBLISHING_KEY_NAME = "Publishing";

    public static final String REPORT_CATEGORY_PUBLISHING_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:publishing";

    public static final String REPORT_CATEGORY_PUBLISHINGROLLBACK_KEY_NAME = "Publishing Rollback";

    public static final String REPORT_CATEGORY_PUBLISHINGROLLBACK_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:publishingRollback";

    public static final String REPORT_CATEGORY_COMPLIANCE_KEY_NAME = "Compliance";

    public static final String REPORT_CATEGORY_COMPLIANCE_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:compliance";

    public static final String REPORT_CATEGORY_REGISTRY_INTEGRATION_KEY_NAME = "Registry Integration";

    public static final String REPORT_CATEGORY_REGISTRY_INTEGRATION_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:registryIntegration";

    public static final String REPORT_CATEGORY_IMPACT_MANAGEMENT_KEY_NAME = "Impact Management";

    public static final String REPORT_CATEGORY_IMPACT_MANAGEMENT_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:impactManagement";

    public static final String REPORT_CATEGORY_SERVICE_DISCOVERY_KEY_NAME = "Service Discovery";

    public static final String REPORT_CATEGORY_SERVICE_DISCOVERY_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:reportCategories:serviceDiscovery";

    /**
     * Associated-application ints recognised by setAssociatedApplication.
     */
    public static final int REPORT_ASSOCIATED_APPLICATION_REPOSITORY = 11111;

    public static final int REPORT_ASSOCIATED_APPLICATION_POLICY_MANAGER = 22222;

    /**
     * OTHER has no case of its own; setAssociatedApplication stores the Other entry through its
     * default branch, just as it does for UNDEFINED and any other int.
     */
    public static final int REPORT_ASSOCIATED_APPLICATION_OTHER = 33333;

    public static final int REPORT_ASSOCIATED_APPLICATION_UNDEFINED = -1;

    /**
     * The repository code is shown under the name "Platform" while its value key ends in
     * repository; the two are always written together.
     */
    public static final String REPORT_ASSOCIATED_APPLICATION_REPOSITORY_KEY_NAME = "Platform";

    public static final String REPORT_ASSOCIATED_APPLICATION_POLICY_MANAGER_KEY_NAME = "Policy Manager";

    public static final String REPORT_ASSOCIATED_APPLICATION_OTHER_KEY_NAME = "Other";

    public static final String REPORT_ASSOCIATED_APPLICATION_REPOSITORY_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:associatedApplication:repository";

    public static final String REPORT_ASSOCIATED_APPLICATION_POLICY_MANAGER_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:associatedApplication:policyManager";

    public static final String REPORT_ASSOCIATED_APPLICATION_OTHER_KEY_VALUE = "uddi:ixretia.com:soa:model:taxonomies:associatedApplication:other";

    /**
     * Sets report status.
     *
     * @param report       Report artifact.
     * @param reportStatus Report status.
     */
    public static void setReportStatus(ReportArtifact report, int reportStatus) {
        // Any int other than the three matched here, including REPORT_STATUS_NOT_COMPLETE and
        // REPORT_STATUS_UNDEFINED, takes the default and stores "Not complete"; the middle
        // constructor argument is the taxonomy key that every status shares.
        switch (reportStatus) {
            case REPORT_STATUS_COMPLETE:
                report.setReportStatus(new ReportStatus(REPORT_STATUS_COMPLETE_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportStatus",
                        REPORT_STATUS_COMPLETE_KEY_VALUE));
                break;
            case REPORT_STATUS_STOPPED:
                report.setReportStatus(new ReportStatus(REPORT_STATUS_STOPPED_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportStatus",
                        REPORT_STATUS_STOPPED_KEY_VALUE));
                break;
            case REPORT_STATUS_STOPPING:
                report.setReportStatus(new ReportStatus(REPORT_STATUS_STOPPING_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportStatus",
                        REPORT_STATUS_STOPPING_KEY_VALUE));
                break;
            default:
                report.setReportStatus(new ReportStatus(REPORT_STATUS_NOT_COMPLETE_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportStatus",
                        REPORT_STATUS_NOT_COMPLETE_KEY_VALUE));
        }
    }

    /**
     * Maps the stored status value key back to its int. A null status gives
     * REPORT_STATUS_UNDEFINED, while a present status whose value matches none of the three keys,
     * or is null, gives REPORT_STATUS_NOT_COMPLETE; so setReportStatus(r, -1) followed by
     * getReportStatus(r) returns 2, not -1.
     */
    public static int getReportStatus(ReportArtifact report) {
        ReportStatus status = report.getReportStatus();

        if (status != null) {
            // equals is called on the constant, so a null value simply fails each comparison and
            // reaches the else branch without an exception.
            if (REPORT_STATUS_COMPLETE_KEY_VALUE.equals(status.getValue())) {
                return REPORT_STATUS_COMPLETE;
            } else if (REPORT_STATUS_STOPPED_KEY_VALUE.equals(status.getValue())) {
                return REPORT_STATUS_STOPPED;
            } else if (REPORT_STATUS_STOPPING_KEY_VALUE.equals(status.getValue())) {
                return REPORT_STATUS_STOPPING;
            } else {
                return REPORT_STATUS_NOT_COMPLETE;
            }
        }

        return REPORT_STATUS_UNDEFINED;
    }

    /**
     * Sets report result code.
     *
     * @param report           Report artifact.
     * @param reportResultCode Report result code.
     */
    public static void setReportResultCode(ReportArtifact report, int reportResultCode) {
        // Every result code built here carries the same taxonomy key; any int outside the four
        // cases, including REPORT_RESULT_CODE_UNDEFINED or 0, stores the Undefined entry.
        switch (reportResultCode) {
            case REPORT_RESULT_CODE_ERROR: {
                report.setReportResultCode(new ReportResultCode(REPORT_RESULT_CODE_ERROR_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes",
                        REPORT_RESULT_CODE_ERROR_KEY_VALUE));
                break;
            }
            case REPORT_RESULT_CODE_OK: {
                report.setReportResultCode(new ReportResultCode(REPORT_RESULT_CODE_OK_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes",
                        REPORT_RESULT_CODE_OK_KEY_VALUE));
                break;
            }
            case REPORT_RESULT_CODE_FINISHED_ERROR: {
                report.setReportResultCode(new ReportResultCode(REPORT_RESULT_CODE_FINISHED_ERROR_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes",
                        REPORT_RESULT_CODE_FINISHED_ERROR_KEY_VALUE));
                break;
            }
            case REPORT_RESULT_CODE_FINISHED_WARNING: {
                report.setReportResultCode(new ReportResultCode(REPORT_RESULT_CODE_FINISHED_WARNING_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes",
                        REPORT_RESULT_CODE_FINISHED_WARNING_KEY_VALUE));
                break;
            }
            default:
                report.setReportResultCode(new ReportResultCode(REPORT_RESULT_CODE_UNDEFINED_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes",
                        REPORT_RESULT_CODE_UNDEFINED_KEY_VALUE));
        }
    }

    /**
     * Unlike getReportStatus there is no separate code for a missing property: a null result code,
     * a null value and the undefined key all reach the final return of
     * REPORT_RESULT_CODE_UNDEFINED.
     */
    public static int getReportResultCode(ReportArtifact report) {
        ReportResultCode code = report.getReportResultCode();

        if (code != null) {
            if (REPORT_RESULT_CODE_OK_KEY_VALUE.equals(code.getValue())) {
                return REPORT_RESULT_CODE_OK;
            } else if (REPORT_RESULT_CODE_ERROR_KEY_VALUE.equals(code.getValue())) {
                return REPORT_RESULT_CODE_ERROR;
            } else if (REPORT_RESULT_CODE_FINISHED_ERROR_KEY_VALUE.equals(code.getValue())) {
                return REPORT_RESULT_CODE_FINISHED_ERROR;
            } else if (REPORT_RESULT_CODE_FINISHED_WARNING_KEY_VALUE.equals(code.getValue())) {
                return REPORT_RESULT_CODE_FINISHED_WARNING;
            }
        }

        return REPORT_RESULT_CODE_UNDEFINED;
    }

    /**
     * Stores the phase as a BigInteger; a null argument sets the phase to null rather than leaving
     * the earlier value in place.
     */
    public static void setReportPhase(ReportArtifact report, Integer reportPhase) {
        BigInteger phase = null;

        if (reportPhase != null) {
            phase = BigInteger.valueOf(reportPhase.intValue());
        }

        report.setReportPhase(phase);
    }

    /**
     * Reverses setReportPhase and keeps null as null. BigInteger.intValue keeps only the low 32
     * bits, so a stored phase wider than an int comes back changed, while any value written by
     * setReportPhase fits and returns unchanged.
     */
    public static Integer getReportPhase(ReportArtifact report) {
        Integer reportPhase = null;
        BigInteger phase = report.getReportPhase();
        if (phase != null) {
            reportPhase = Integer.valueOf(phase.intValue());
        }
        return reportPhase;
    }

    /**
     * There is no null check here, unlike setReportPhase: unboxing a null argument throws
     * NullPointerException before the report is touched, so callers must pass a value.
     */
    public static void setReportPhaseCount(ReportArtifact report, Integer reportPhaseCount) {
        report.setReportPhaseCount(BigInteger.valueOf(reportPhaseCount.intValue()));
    }

    /**
     * Returns null when no count is stored; otherwise the same 32-bit intValue conversion as in
     * getReportPhase applies.
     */
    public static Integer getReportPhaseCount(ReportArtifact report) {
        Integer count = null;
        BigInteger countb = report.getReportPhaseCount();
        if (countb != null) {
            count = Integer.valueOf(countb.intValue());
        }
        return count;
    }

    /**
     * Sets <code>ReportCategory</code> property value.
     *
     * @param report         Report artifact.
     * @param reportCategory Report category.
     * @see ReportCategory
     */
    public static void setReportCategory(ReportArtifact report, int reportCategory) {
        // Any int without a case here, including REPORT_CATEGORY_UNDEFINED (1111) and
        // REPORT_CATEGORY_UNDEFINED_UNDEFINED (-1), stores the Undefined category; for example
        // 1111 and 42 end with the same stored key.
        switch (reportCategory) {
            case REPORT_CATEGORY_JOB: {
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_JOB_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_JOB_KEY_VALUE));
                break;
            }
            case REPORT_CATEGORY_REPORTING: {
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_REPORTING_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_REPORTING_KEY_VALUE));
                break;
            }
            case REPORT_CATEGORY_CHANGEMANAGEMENT: {
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_CHANGEMANAGEMENT_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_CHANGEMANAGEMENT_KEY_VALUE));
                break;
            }
            case REPORT_CATEGORY_PUBLISHING: {
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_PUBLISHING_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_PUBLISHING_KEY_VALUE));
                break;
            }
            case REPORT_CATEGORY_PUBLISHINGROLLBACK: {
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_PUBLISHINGROLLBACK_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_PUBLISHINGROLLBACK_KEY_VALUE));
                break;
            }
            case REPORT_CATEGORY_COMPLIANCE: {
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_COMPLIANCE_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_COMPLIANCE_KEY_VALUE));
                break;
            }
            case REPORT_CATEGORY_REGISTRY_INTEGRATION: {
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_REGISTRY_INTEGRATION_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_REGISTRY_INTEGRATION_KEY_VALUE));
                break;
            }
            case REPORT_CATEGORY_IMPACT_MANAGEMENT: {
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_IMPACT_MANAGEMENT_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_IMPACT_MANAGEMENT_KEY_VALUE));
                break;
            }
            case REPORT_CATEGORY_SERVICE_DISCOVERY: {
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_SERVICE_DISCOVERY_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_SERVICE_DISCOVERY_KEY_VALUE));
                break;
            }
            default:
                report.setReportCategory(new ReportCategory(REPORT_CATEGORY_UNDEFINED_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:reportCategories",
                        REPORT_CATEGORY_UNDEFINED_KEY_VALUE));
        }
    }

    /**
     * Sets <code>AssociatedApplication</code> property value.
     *
     * @param report                Report artifact.
     * @param associatedApplication Associated application.
     */
    public static void setAssociatedApplication(ReportArtifact report, int associatedApplication) {
        // Only the repository and policy-manager codes have cases;
        // REPORT_ASSOCIATED_APPLICATION_OTHER, REPORT_ASSOCIATED_APPLICATION_UNDEFINED and any
        // other int all store the Other entry.
        switch (associatedApplication) {
            case REPORT_ASSOCIATED_APPLICATION_REPOSITORY: {
                report.setAssociatedApplication(new AssociatedApplication(REPORT_ASSOCIATED_APPLICATION_REPOSITORY_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:associatedApplication",
                        REPORT_ASSOCIATED_APPLICATION_REPOSITORY_KEY_VALUE));
                break;
            }
            case REPORT_ASSOCIATED_APPLICATION_POLICY_MANAGER: {
                report.setAssociatedApplication(new AssociatedApplication(REPORT_ASSOCIATED_APPLICATION_POLICY_MANAGER_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:associatedApplication",
                        REPORT_ASSOCIATED_APPLICATION_POLICY_MANAGER_KEY_VALUE));
                break;
            }
            default:
                report.setAssociatedApplication(new AssociatedApplication(REPORT_ASSOCIATED_APPLICATION_OTHER_KEY_NAME,
                        "uddi:ixretia.com:soa:model:taxonomies:associatedApplication",
                        REPORT_ASSOCIATED_APPLICATION_OTHER_KEY_VALUE));
        }
    }

    /**
     * Marks the report at reportPath as closed with a retry budget of 3, which allows up to four
     * attempts: tryCount goes 3, 2, 1, 0, and a concurrent modification on the attempt made with 0
     * is rethrown to the caller.
     */
    public static void closeReportArtifact(Session session, String reportPath) throws RepositoryException {
        closeReportArtifactImpl(session, reportPath, 3);
    }

    // Retries on concurrent modification until tryCount is used up; other repository errors are rethrown.
    private static void closeReportArtifactImpl(Session session, String reportPath, int tryCount)
            throws RepositoryException {
        try {
            // Each attempt loads the artifact again rather than reusing an earlier copy, so every
            // retry starts from the artifact as stored at that moment. The cast requires the
            // artifact at reportPath to be a ReportArtifact.
            ReportArtifact closed = (ReportArtifact) SdmHelper.getArtifact(session, reportPath);
            // Only the closed flag is changed; every other property is saved as it was loaded.
            closed.setClosed(Boolean.TRUE);
            SdmHelper.updateArtifact(session, closed);
        } catch (RepositoryException e) {
            // Any repository error other than a concurrent modification is rethrown at once, so the
            // caller can tell that the report was not marked closed.
            if (e.getCode() == RepositoryException.CONCURRENT_MODIFICATION) {
                // The budget is checked before it is decremented, so a budget of 0 allows a single
                // attempt and a negative budget behaves the same way.
                if (tryCount <= 0) {
                    throw e;
                } else {
                    tryCount--;
                    // The retry is a recursive call, so each retry adds a stack frame; with the
                    // budget of 3 passed by closeReportArtifact the depth stays at four calls.
                    closeReportArtifactImpl(session, reportPath, tryCount);
                }
            } else {
                throw e;
            }
        }
    }
}

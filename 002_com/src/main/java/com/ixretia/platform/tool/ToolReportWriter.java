package com.ixretia.platform.tool;

import com.hp.ixretia.report.ExecutionReport;
import com.hp.ixretia.report.ExecutionReportService;
import com.hp.ixretia.report.impl.ExecutionReportWriterImpl;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Session;
import com.ixretia.platform.sdm.SdmHelper;

import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.Name;

/**
 * Tool report writer.
 * Writes additionally name and description into the mapped report artifact.
 */
public class ToolReportWriter extends ExecutionReportWriterImpl {

    /**
     * internal session
     */
    private Session session;

    /**
     * report artifact this report is mapped to
     */
    private ReportArtifact reportArtifact;

    /**
     * creates an instance of report writer
     * @param executionReportService the execution report service
     * @param report the report
     * @param session the internal session
     * @param reportArtifact the report artofact
     */
    public ToolReportWriter(ExecutionReportService executionReportService,
                            ExecutionReport report, Session session,
                            ReportArtifact reportArtifact) {
        super(executionReportService, report);
        this.session = session;
        this.reportArtifact = reportArtifact;
    }


    /**
     * sets name
     * @param name the name
     */
    @Override
    public void setName(String name) {
        super.setName(name);

        // Only the name is updated; passing false leaves the description as it is.
        update(name, true, null, false);
    }

    /**
     * sets description
     * @param desc the description
     */
    @Override
    public void setDescription(String desc) {
        super.setDescription(desc);

        update(null, false, desc, true);
    }

    /**
     * update report
     * @param report the report
     */
    @Override
    public void updateReport(ExecutionReport report) {
        super.updateReport(report);

        // Name and description are both rewritten, so nulls in the report clear both.
        update(report.getName(), true, report.getDescription(), true);
    }


    /**
     * updates into mapped artifact
     * @param name name
     * @param setName flag
     * @param desc desc
     * @param setDesc flag
     */
    private void update(String name, boolean setName, String desc, boolean setDesc) {
        try {
            // Reads the artifact from its href on each call; the document must exist under the
            // writer's session.
            DocumentResource res = session.getDocument(reportArtifact.getHref());
            Meta meta = res.getMeta();

            ReportArtifact ra = (ReportArtifact)SdmHelper.getArtifact(meta);

            if (setName) {
                // A null value removes the group and is not stored as an empty entry.
                if (name != null) {
                    // Stored as one entry tagged with language "en", replacing any earlier names.
                    ra.setNameGroup(new NameGroup(new Name[] { new Name("en", name) }));
                } else {
                    ra.setNameGroup(null);
                }
            }

            if (setDesc) {
                if (desc != null) {
                    ra.setDescriptionGroup(new DescriptionGroup(new Description[]{new Description("en", desc)}));
                } else {
                    ra.setDescriptionGroup(null);
                }
            }


            // The changed artifact is serialized back into the meta before saving, or the change
            // would be lost.
            SdmHelper.setDescriptor(meta, SdmClient.serializeArtifactToDom(ra));

            res.updateMetaInPlace(meta);

        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Checked exceptions are wrapped because the overridden setters cannot declare them.
            throw new RuntimeException(e);
        }
    }



}

/*
 * Reads an SDM configuration XML file from a filesystem path and writes one artifactType row for
 * each artifact descriptor in it. Each row uses the descriptor element's local name as id and its
 * label as humanReadableName. The "artifact" element also yields a second row with id
 * "artifactBase". The location must be set before fillDatabase, and XML or I/O failures are
 * rethrown as a RuntimeException with a bundle message.
 */
package com.ixretia.platform.rdbms.design.extensibility.impl;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.extensibility.DatabaseFiller;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactDescriptorDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.SdmConfigurationDocumentBean;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlException;

public class SdmConfigDatabaseFiller implements DatabaseFiller {
    private NameScrambler nameScrambler;
    private String sdmConfigLocation;

    public void setNameScrambler(NameScrambler nameScrambler) {
        this.nameScrambler = nameScrambler;
    }

    public void setSdmConfigLocation(String sdmConfigLocation) {
        this.sdmConfigLocation = sdmConfigLocation;
    }

    public void fillDatabase(Database database, DmlDumper executor) {
        try {
            parseSdmConfig(database, executor);
        } catch (XmlException e) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.SdmConfigDatabaseFiller.CannotParseSdmConfig"), e);
        } catch (IOException e) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.SdmConfigDatabaseFiller.CannotParseSdmConfig"), e);
        }
    }

    private void parseSdmConfig(Database database, DmlDumper executor) throws XmlException, IOException {
        File sdmConfig = new File(sdmConfigLocation);
        // A missing file fails early with a FileNotFoundException as the cause; being a
        // RuntimeException, it passes straight through the catch blocks in fillDatabase.
        if (!sdmConfig.exists()) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.SdmConfigDatabaseFiller.NotFindSdmConfig"), new FileNotFoundException(sdmConfigLocation));
        }
        // The XMLBeans generated factory parses the whole file into a document bean before any
        // rows are written.
        SdmConfigurationDocumentBean sdmConfigDocBean = SdmConfigurationDocumentBean.Factory.parse(sdmConfig);
        ArtifactDescriptorDocumentBean.ArtifactDescriptor[] artifactDescriptors = sdmConfigDocBean.getSdmConfiguration().getArtifactDescriptors().getArtifactDescriptorArray();
        for (int i = 0; i < artifactDescriptors.length; i++) {
            ArtifactDescriptorDocumentBean.ArtifactDescriptor aDesc = artifactDescriptors[i];
            String localName = aDesc.getElement().getLocalName();
            String label = aDesc.getLabel();
            dumpArtifactTypeRecord(database, executor, localName, label);
            // For example, a descriptor element "artifact" labelled "Artifact" produces the rows
            // (artifact, Artifact) and (artifactBase, Artifact), both with the same label.
            if (localName.equals("artifact")) {
                localName="artifactBase";
                dumpArtifactTypeRecord(database, executor, localName, label);

            }
        }
    }

    private void dumpArtifactTypeRecord(Database database, DmlDumper executor, String artifactLocalname, String artifactLabel) {
        // Unlike the collection filler, this uses a plain HashMap, so the order of the columns
        // handed to the dumper is not fixed.
        Map<String, Object> columnValues = new HashMap<String, Object>();
        columnValues.put("id", artifactLocalname);
        columnValues.put("humanReadableName", artifactLabel);
        executor.dumpInsert(database.getTable(scrambleTableName("artifactType")), columnValues);
    }

    /**
     * Returns the name unchanged when no scrambler has been set.
     */
    private String scrambleTableName(String tableName) {
        if (nameScrambler != null) {
            return nameScrambler.scrambleTableName(tableName);
        } else {
            return tableName;
        }
    }


}

/*
 * Seeds, exports and imports the database sequences used for id generation. setupSequences runs in
 * one read-write transaction. It creates the "default" sequence if absent, starting above the
 * largest id among the children of the collection named "/". It then creates one sequence per
 * collection path, starting above the largest numeric resource name in that collection, with
 * getNameAsLong parsing each name. exportSequences reads every row of the sequences table in a
 * read-only transaction and writes the rows as an XML sequences document; importSequences parses
 * such a document and creates each sequence in a read-write transaction. Each public method logs
 * and rethrows a RepositoryException and wraps any other exception as a TOOL_ERROR
 * RepositoryException.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.expimp.SequenceBean;
import com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean;
import com.ixretia.platform.rdbms.runtime.query.ListFetcher;
import com.ixretia.platform.rdbms.runtime.query.LongFetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.core.IdGenerator;
import com.ixretia.utils.rdbms.core.IdGeneratorImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlOptions;

/**
 * Handler initializing specific internal tables.
 */
public class IdGeneratorSetup extends Handler implements DbConstants {

    private static final Log log = LogFactory.getLog(IdGeneratorSetup.class.getName());

    /**
     * The resource scan after the "default" check runs on every call, whether or not "default"
     * already existed.
     */
    public void setupSequences() throws RepositoryException {
        try {
            runInReadWriteTx(
                    new TxLessHandler() {
                        public void run() throws Exception {
                            if (!IdGenerator.sequenceExists("default")) {
                                log.debug("creating default sequence");
                                // Collects the ids of the direct children of the collection named
                                // "/"; the equality with the subquery needs that subquery to yield
                                // at most one row.
                                SingleQuery rootCollectionChildren = new SingleQuery(
                                        "SELECT id FROM ry_collection"
                                            + " WHERE fk_inCollection = "
                                                    + " ( SELECT id FROM ry_collection"
                                                        + " WHERE name = " + quote("/") 
                                           + ")"
                                        , null, 
                                        LongFetcher.INSTANCE);
                                Result result = QueryHandler.executeQueryStatic(rootCollectionChildren, true);
                                Iterator iterator = result.getData().iterator();
                                // Starting at 0 means that with no root children the default
                                // sequence begins at 1; with child ids 3 and 17 it begins at 18.
                                long maximalRootCollectionChildId = 0;
                                while (iterator.hasNext()) {
                                    long value = ((Long) iterator.next()).longValue();
                                    maximalRootCollectionChildId = Math.max(maximalRootCollectionChildId, value);
                                }
                                // The default sequence steps by 1000, unlike the per-collection
                                // sequences created below, which step by 1.
                                IdGenerator.createSequence("default", maximalRootCollectionChildId + 1, 1000);
                            }

                            // resources
                            
                            SingleQuery allResources = new SingleQuery("SELECT m_path FROM ry_resource", null, StringFetcher.INSTANCE);
                            Result result = QueryHandler.executeQueryStatic(allResources, true);
                            // Maps each parent collection path to the largest positive number
                            // found among the names of its resources.
                            HashMap maximums = new HashMap(); // [collectionPath, maximum]
                            Iterator iterator = result.getData().iterator();
                            while (iterator.hasNext()) {
                                String path = (String) iterator.next();
                                String collectionPath = Path.getParent(path);
                                // A non-numeric name gives 0, so it never raises a maximum.
                                long nameValue = getNameAsLong(Path.getLastElement(path));
                                Long max = (Long) maximums.get(collectionPath);
                                // A first value of 0 or below is not stored, so a collection gets
                                // an entry only once one of its names parses to a positive number,
                                // and later values replace it only when larger. For /a/5.xml,
                                // /a/notes and /a/12 the entry for /a ends at 12.
                                if (max == null) {
                                    if (nameValue > 0) {
                                        maximums.put(collectionPath, new Long(nameValue));
                                    }
                                } else if (max < nameValue) {
                                    maximums.put(collectionPath, new Long(nameValue));
                                }
                            }
                            Iterator paths = maximums.keySet().iterator();
                            while (paths.hasNext()) {
                                String path = (String) paths.next();
                                Long maximum = (Long) maximums.get(path);
                                // Each sequence is named after the collection path and starts one
                                // above its maximum, so /a with maximum 12 starts at 13.
                                IdGenerator.createSequence(path, maximum.longValue()+1, 1);
                            }
                            
                            log.debug("setupSequences-end");
                        }
                    });
        } catch (RepositoryException e) {
            log.error("", e);
            throw e;
        } catch (Exception e) {
            throw new RepositoryException(RepositoryException.TOOL_ERROR, e);
        }
    }

    /**
     * Reads a resource name as a number. A null name gives 0, a trailing .xml in any letter case
     * is dropped, and a name that is not a valid long gives 0. "42.XML" gives 42 and "draft" gives
     * 0. A negative name such as "-3" parses to -3, which never becomes a maximum because only
     * positive values start an entry.
     */
    private long getNameAsLong(String name) {
        if (name == null) {
            return 0;
        }
        if (name.toLowerCase().endsWith(".xml")) {
            name = name.substring(0, name.length()-".xml".length());
        }
        try {
            return Long.parseLong(name);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Writes every sequence row to out as a pretty-printed UTF-8 XML document with a two-space
     * indent; the whole document is built in memory before it is saved.
     */
    public void exportSequences(final OutputStream out) throws RepositoryException {
        try {
            runInReadOnlyTx(
                    new TxLessHandler() {
                        public void run() throws Exception {
                            SingleQuery getAllSequences = new SingleQuery(
                                    "SELECT name, val, step FROM ry_sequences"
                                    , null, 
                                    new ListFetcher(new Class[] {String.class, Long.class, Long.class})
                                    );
                            Result result = QueryHandler.executeQueryStatic(getAllSequences, true);
                            Iterator iterator = result.getData().iterator();
                            
                            SequencesDocumentBean sequencesDocument = SequencesDocumentBean.Factory.newInstance();
                            SequencesDocumentBean.Sequences sequences = sequencesDocument.addNewSequences();
                            while (iterator.hasNext()) {
                                List list = (List) iterator.next();
                                SequenceBean sequence = sequences.addNewSequence();
                                String name = (String) list.get(0);
                                sequence.setName(name);
                                Long value = (Long) list.get(1);
                                sequence.setValue(value.longValue());
                                Long step = (Long) list.get(2);
                                // A null or zero step is left out of the written sequence element.
                                if (step != null && step.longValue() != 0) {
                                    sequence.setStep(step.longValue());
                                }
                            }
                            XmlOptions xmlOptions = new XmlOptions();
                            xmlOptions.setCharacterEncoding("UTF-8");
                            xmlOptions.setSavePrettyPrint();
                            xmlOptions.setSavePrettyPrintIndent(2);
                            sequencesDocument.save(out, xmlOptions);
                        }
                    });
        } catch (RepositoryException e) {
            log.error("", e);
            throw e;
        } catch (Exception e) {
            throw new RepositoryException(RepositoryException.TOOL_ERROR, e);
        }
    }

    /**
     * Reads a document in the format that exportSequences writes and creates the listed sequences
     * in document order, all inside one read-write transaction.
     */
    public void importSequences(final InputStream in) throws RepositoryException {
        try {
            runInReadWriteTx(
                    new TxLessHandler() {
                        public void run() throws Exception {
                            XmlOptions xmlOptions = new XmlOptions();
                            xmlOptions.setCharacterEncoding("UTF-8");
                            SequencesDocumentBean sequencesDocument = SequencesDocumentBean.Factory.parse(in, xmlOptions);
                            SequencesDocumentBean.Sequences sequences = sequencesDocument.getSequences();
                            SequenceBean[] sequenceArray = sequences.getSequenceArray();
                            IdGeneratorImpl idGenerator = (IdGeneratorImpl) HandlerFactory.getInstance(IdGeneratorImpl.class.getName());
                            for (int i = 0; i < sequenceArray.length; i++) {
                                SequenceBean sequence = sequenceArray[i];
                                log.debug("sequence: name=" + sequence.getName() + ", value=" + sequence.getValue() + ", step=" + sequence.getStep());
                                String name = sequence.getName();
                                long value = sequence.getValue();
                                long step = sequence.getStep();
                                // A step of 0 or below is raised to 1, so every imported sequence
                                // advances by at least one.
                                if (step < 1) {
                                    step = 1;
                                }
                                idGenerator.createSequence(name, value, step, true);
                            }
                        }
                    });
        } catch (RepositoryException e) {
            log.error("", e);
            throw e;
        } catch (Exception e) {
            throw new RepositoryException(RepositoryException.TOOL_ERROR, e);
        }
    }

}

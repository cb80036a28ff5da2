/*
 * Holds the collaborators of the design-time database tooling, each injected through a setter, and
 * builds the dumpers and fillers that those tools need. No field is set by a constructor, so every
 * getter returns null until its setter has run. The factory methods differ in what they reuse.
 * createDatabaseFiller wraps three injected filler instances and changes the state of one of them.
 * The SQL dumper methods construct a new object on every call. createXmlDmlDumper reads the
 * injected XML value serializer at the moment it is called.
 */
package com.ixretia.platform.rdbms.design.impl;

import com.ixretia.platform.rdbms.design.RdbDesigntimeRepository;
import com.ixretia.platform.rdbms.design.decomposition.DatatypeResolver;
import com.ixretia.platform.rdbms.design.decomposition.RelationshipHandler;
import com.ixretia.platform.rdbms.design.decomposition.XmlSchemaDecomposer;
import com.ixretia.platform.rdbms.design.decomposition.impl.ChainedDecomposerListener;
import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.extensibility.DatabaseDecorator;
import com.ixretia.platform.rdbms.design.extensibility.DatabaseFiller;
import com.ixretia.platform.rdbms.design.extensibility.impl.CompositeDatabaseFiller;
import com.ixretia.platform.rdbms.design.extensibility.impl.DmlSkeletDatabaseFiller;
import com.ixretia.platform.rdbms.design.extensibility.impl.SdmConfigDatabaseFiller;
import com.ixretia.platform.rdbms.design.model.DatabaseDumper;
import com.ixretia.platform.rdbms.design.model.DatabaseFactory;
import com.ixretia.platform.rdbms.design.model.DatabaseFetcher;
import com.ixretia.platform.rdbms.design.model.DatabaseSyntax;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.DmlFileDiffInterpreter;
import com.ixretia.platform.rdbms.design.model.DmlFileInterpreter;
import com.ixretia.platform.rdbms.design.model.impl.SqlDatabaseDiffDumperImpl;
import com.ixretia.platform.rdbms.design.model.impl.SqlDatabaseDumperImpl;
import com.ixretia.platform.rdbms.design.model.impl.SqlDmlDumperImpl;
import com.ixretia.platform.rdbms.design.model.impl.XmlDmlDumperImpl;
import com.ixretia.platform.rdbms.design.serialization.RdbSerializerGenerator;
import com.ixretia.platform.rdbms.design.serialization.XmlValueSerializer;
import com.ixretia.platform.rdbms.runtime.serialization.XmlValueParser;

import java.io.File;
import java.io.PrintWriter;

public class RdbDesigntimeRepositoryImpl implements RdbDesigntimeRepository
{
    /**
     * Only stored and returned here; no method in this class reads it.
     */
    private String tablePrefix;
    private XmlSchemaDecomposer decomposer;
    private NamingStrategy namingStrategy;
    private RelationshipHandler relationshipHandler;
    private DatabaseFactory databaseFactory;
    private DatabaseDecorator databaseDecorator;
    /**
     * Added first to each composite built by createDatabaseFiller.
     */
    private DatabaseFiller modelDatabaseFiller;
    /**
     * The same injected instance goes into every composite that createDatabaseFiller builds, and
     * each call overwrites its config location. Two composites built for different files therefore
     * share whichever location was set last.
     */
    private SdmConfigDatabaseFiller sdmConfigDatabaseFiller;
    private DmlSkeletDatabaseFiller dmlSkeletDatabaseFiller;
    private XmlValueParser xmlValueParser;
    /**
     * Independent of rdbSerializerGenerator below; setting one leaves the other unchanged.
     */
    private RdbSerializerGenerator serializerGenerator;
    private DatabaseFetcher databaseFetcher;
    private DatatypeResolver datatypeResolver;
    /**
     * Passed into each XML DML dumper when it is built, so it must be set before
     * createXmlDmlDumper is called.
     */
    private XmlValueSerializer xmlValueSerializer;
    private DmlFileInterpreter dmlFileInterpreter;
    private DmlFileDiffInterpreter dmlFileDiffInterpreter;
    private ChainedDecomposerListener basicDecomposerListenerChain;
    /**
     * Unlike the SQL dumpers, this one is injected and returned as the same object on every call.
     */
    private DatabaseDumper xmlDatabaseDumper;
    /**
     * Has its own accessors, separate from serializerGenerator.
     */
    private RdbSerializerGenerator rdbSerializerGenerator;

    public ChainedDecomposerListener getBasicDecomposerListenerChain() {
        return basicDecomposerListenerChain;
    }

    public void setBasicDecomposerListenerChain(ChainedDecomposerListener basicDecomposerListenerChain) {
        this.basicDecomposerListenerChain = basicDecomposerListenerChain;
    }
    
    public DatabaseFactory getDatabaseFactory() {
        return databaseFactory;
    }
    
    public void setDatabaseFactory(DatabaseFactory dbFactory) {
        this.databaseFactory = dbFactory;
    }

    public DatabaseFetcher getDatabaseFetcher() {
        return databaseFetcher;
    }

    public void setDatabaseFetcher(DatabaseFetcher dbFetcher) {
        this.databaseFetcher = dbFetcher;
    }

    /**
     * Builds a new composite on each call but fills it with the three injected filler instances,
     * not copies of them. The model, sdmConfig and DML skeleton fillers must all have been set
     * first. A null sdmConfig fails with a NullPointerException at getAbsolutePath.
     */
    public DatabaseFiller createDatabaseFiller(File sdmConfig) {
        CompositeDatabaseFiller compositeFiller = new CompositeDatabaseFiller();
        final SdmConfigDatabaseFiller sdmConfigDatabaseFiller = getSdmConfigDatabaseFiller();
        DatabaseFiller modelDatabaseFiller = getModelDatabaseFiller();
        final DmlSkeletDatabaseFiller dmlSkeletFiller = getDmlSkeletDatabaseFiller();
        // getAbsolutePath resolves a relative path against the working directory. For example,
        // "conf/sdmConfig.xml" run from /work is stored as /work/conf/sdmConfig.xml, so later
        // changes of the working directory do not affect it.
        sdmConfigDatabaseFiller.setSdmConfigLocation(sdmConfig.getAbsolutePath()); // set manually the location of the given sdmConfig file
        // Fillers are added in the order model, sdmConfig, DML skeleton.
        compositeFiller.addDatabaseFiller(modelDatabaseFiller);
        compositeFiller.addDatabaseFiller(sdmConfigDatabaseFiller);
        compositeFiller.addDatabaseFiller(dmlSkeletFiller);
        return compositeFiller;
    }

    public void setModelDatabaseFiller(DatabaseFiller modelDatabaseFiller) {
        this.modelDatabaseFiller = modelDatabaseFiller;
    }

    public DatabaseFiller getModelDatabaseFiller() {
        return modelDatabaseFiller;
    }

    public void setSdmConfigDatabaseFiller(SdmConfigDatabaseFiller sdmConfigDatabaseFiller) {
        this.sdmConfigDatabaseFiller = sdmConfigDatabaseFiller;
    }

    public SdmConfigDatabaseFiller getSdmConfigDatabaseFiller() {
        return sdmConfigDatabaseFiller;
    }

    public DmlSkeletDatabaseFiller getDmlSkeletDatabaseFiller() {
        return dmlSkeletDatabaseFiller;
    }

    public void setDmlSkeletDatabaseFiller(DmlSkeletDatabaseFiller dmlSkeletDatabaseFiller) {
        this.dmlSkeletDatabaseFiller = dmlSkeletDatabaseFiller;
    }

    public DatatypeResolver getDatatypeResolver() {
        return datatypeResolver;
    }

    public void setDatatypeResolver(DatatypeResolver datatypeInfoResolver) {
        this.datatypeResolver = datatypeInfoResolver;
    }

    public XmlSchemaDecomposer getDecomposer() {
        return decomposer;
    }
    
    public void setDecomposer(XmlSchemaDecomposer decomposer) {
        this.decomposer = decomposer;
    }
    
    public DatabaseDecorator getDatabaseDecorator() {
        return databaseDecorator;
    }
    
    public void setDatabaseDecorator(DatabaseDecorator decorator) {
        this.databaseDecorator = decorator;
    }
    
    public DmlFileInterpreter getDmlFileInterpreter() {
        return dmlFileInterpreter;
    }

    public void setDmlFileInterpreter(DmlFileInterpreter dmlFileInterpreter) {
        this.dmlFileInterpreter = dmlFileInterpreter;
    }

    public DmlFileDiffInterpreter getDmlFileDiffInterpreter() {
        return dmlFileDiffInterpreter;
    }

    public void setDmlFileDiffInterpreter(DmlFileDiffInterpreter dmlFileInterpreter) {
        this.dmlFileDiffInterpreter = dmlFileInterpreter;
    }

    public NamingStrategy getNamingStrategy() {
        return namingStrategy;
    }
    
    public void setNamingStrategy(NamingStrategy namingStrategy) {
        this.namingStrategy = namingStrategy;
    }
    
    public RelationshipHandler getRelationshipHandler() {
        return relationshipHandler;
    }
    
    public void setRelationshipHandler(RelationshipHandler relationshipHandler) {
        this.relationshipHandler = relationshipHandler;
    }
    
    public RdbSerializerGenerator getSerializerGenerator() {
        return serializerGenerator;
    }

    public void setSerializerGenerator(RdbSerializerGenerator serializerGenerator) {
        this.serializerGenerator = serializerGenerator;
    }
    
    public String getTablePrefix() {
        return tablePrefix;
    }

    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    public XmlValueParser getXmlValueParser() {
        return xmlValueParser;
    }

    public void setXmlValueParser(XmlValueParser xmlValueParser) {
        this.xmlValueParser = xmlValueParser;
    }

    public XmlValueSerializer getXmlValueSerializer() {
        return xmlValueSerializer;
    }

    public void setXmlValueSerializer(XmlValueSerializer xmlValueSerializer) {
        this.xmlValueSerializer = xmlValueSerializer;
    }
    
    /**
     * A new dumper is built for each call. It is bound to the given writer through init before it
     * is returned, so the caller receives a dumper ready for output.
     */
    public DmlDumper createSqlDmlDumper(PrintWriter pw, DatabaseSyntax syntax) {
        final SqlDmlDumperImpl dmlDumper = new SqlDmlDumperImpl(syntax);
        dmlDumper.init(pw);
        return dmlDumper;
    }

    public DmlDumper createXmlDmlDumper(PrintWriter pw) {
        // Reads the serializer through its getter at call time, so a serializer set later is used
        // by dumpers created afterwards.
        final XmlDmlDumperImpl xmlDmlExecutorImpl = new XmlDmlDumperImpl(getXmlValueSerializer());
        xmlDmlExecutorImpl.init(pw);
        return xmlDmlExecutorImpl;
    }

    public DatabaseDumper createSqlDatabaseDumper(DatabaseSyntax syntax) {
        return new SqlDatabaseDumperImpl(syntax);
    }

    /**
     * The extraQuote flag is passed through unchanged; no writer is attached here.
     */
    public DatabaseDumper createSqlDatabaseDiffDumper(DatabaseSyntax syntax, boolean extraQuote) {
        return new SqlDatabaseDiffDumperImpl(syntax, extraQuote);
    }

    public DatabaseDumper getXmlDatabaseDumper () {
        return xmlDatabaseDumper;
    }

    public void setXmlDatabaseDumper(DatabaseDumper xmlDatabaseDumper) {
        this.xmlDatabaseDumper = xmlDatabaseDumper;
    }

    public RdbSerializerGenerator getRdbSerializerGenerator() {
        return rdbSerializerGenerator;
    }

    public void setRdbSerializerGenerator(RdbSerializerGenerator rdbSerializerGenerator) {
        this.rdbSerializerGenerator = rdbSerializerGenerator;
    }
}

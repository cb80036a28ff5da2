/*
 * Exposes the runtime repository's collaborators (model resolver, serializer and files fetcher),
 * each injected through a setter and returned by its getter. The database model is not held here;
 * it is taken from the files fetcher, which loads it once and caches it.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.runtime.RdbRuntimeRepository;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;

/**
 * Repository representation from runtime view
 */
public class RdbRuntimeRepositoryImpl implements RdbRuntimeRepository {
    private XmlToRdbModelResolver xmlToRdbModelResolver;
    private RdbSerializer rdbSerializer;
    private RdbFilesFetcher rdbFilesFetcher;

    public void setRdbFilesFetcher(RdbFilesFetcher rdbFilesFetcher) {
        this.rdbFilesFetcher = rdbFilesFetcher;
    }

    public RdbFilesFetcher getRdbFilesFetcher() {
        return rdbFilesFetcher;
    }

    public void setXmlToRdbModelResolver(XmlToRdbModelResolver xmlToRdbModelResolver) {
        this.xmlToRdbModelResolver = xmlToRdbModelResolver;
    }

    public XmlToRdbModelResolver getXmlToRdbModelResolver() {
        return xmlToRdbModelResolver;
    }

    public void setRdbSerializer(RdbSerializer rdbSerializer) {
        this.rdbSerializer = rdbSerializer;
    }

    public RdbSerializer getRdbSerializer() {
        return rdbSerializer;
    }

    public Database getDatabase() {
        // Requires setRdbFilesFetcher to have been called first; otherwise this dereferences null
        // and throws NullPointerException.
        return rdbFilesFetcher.getDatabase();
    }
}

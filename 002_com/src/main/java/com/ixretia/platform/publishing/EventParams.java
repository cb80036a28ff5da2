package com.ixretia.platform.publishing;

import com.ixretia.platform.Meta;
import com.ixretia.platform.publishing.types.DocType;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.List;

import org.w3c.dom.Document;

/**
 * Parameters send to handler methods of {@link PublishingHandler#beforeSave(EventParams)},
 * {@link PublishingHandler#afterSave(EventParams)}.
 */
public class EventParams {

    /**
     * Address of the document.
     */
    private String documentUrl;

    /**
     * Meta object of the document.
     */
    private Meta meta;

    /**
     * The type of document.
     */
    private DocType type;

    /**
     * Result of reading document.
     */
    private ReadResult readResult;

    /**
     * Children taken from the publishing context.
     */
    private List references;

    /**
     * Top-level flag taken from the publishing context.
     */
    private boolean topLevel;

    /**
     * Results of the operation. Set via {@link #setResult(PublisherRecord)}.
     */
    private PublisherRecord result;

    /**
     * Only the URL is set; meta, type, references and document stay null and the top-level flag
     * stays false.
     */
    public EventParams(String documentUrl) {
        this.documentUrl = documentUrl;
    }
        
    public EventParams(String documentUrl, Meta meta, DocType type, PublishingContext ctx, ReadResult readResult) {
        this.documentUrl = documentUrl;
        this.meta = meta;
        this.type = type;
        // A null context leaves references null and the top-level flag false; addReferences then
        // returns without changes.
        if (ctx != null) {
            this.topLevel = ctx.topLevel;
            // The context's list is kept as it is, so later changes to the context's children show
            // up here.
            this.references = ctx.children;
        }
        this.readResult = readResult;
    }

    public PublisherRecord getResult() {
        return result;
    }

    public void setResult(PublisherRecord result) {
        this.result = result;
    }

    public boolean isTopLevel() {
        return this.topLevel;
    }

    public Meta getMeta() {
        return meta;
    }

    public DocType getType() {
        return type;
    }

    public List getReferences() {
        return references;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    /**
     * Null when no read result was given, as with the URL-only constructor.
     */
    public Document getDoc() {
        return readResult != null ? readResult.dom : null;
    }

    public String toString() {
        return RepositoryBundle.getStringOfDefaultBundle(
            "com.ixretia.platform.publishing.EventParams.ToString", new Object[] {meta, type, documentUrl});
    }
}

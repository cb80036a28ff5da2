package com.ixretia.platform.publishing;

import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.publishing.types.DocType;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;

/**
 * Class {@code PublisherRecord} represents one item in publisher result set.
 * Each loaded WSDL or schema document has one PublisherRecord.
 */
public class PublisherRecord {

    // URL location of the resource
    private String urlLocation;
    // Location in SOA Repository
    private String repositoryPath;

    /**
     * Revision number, used only in toString.
     */
    private int revision;
    // Type of resource
    private DocType type;
    // Status of resource
    private ResourceStatus status;
    // Action that will be performed with the resource
    private Action action;
    // Resource meta data
    private Meta meta;
    // Result of reading document
    private ReadResult data;

    /**
     * True when the resource was passed in directly rather than reached through a reference.
     */
    private boolean topLevel;

    /**
     * After storing document artifact is created or updated. Version of this artifact is stored in {@code artifact}.
     * NOTE that inital version of {@link Artifact} is not always up to date!!!
     */
    private Artifact artifact;
    // Stores locations of references from one document to other
    private Map referenceLocations;

    // Contains href of documents that this resource references
    private List references;

    /**
     * Failure recorded for this resource; null when none was set.
     */
    private Throwable throwable;

    public List getReferences() {
        return references;
    }

    public void setReferences(List references) {
        this.references = references;
    }

    /**
     * urlLocation must be non-empty; meta and type may be null, and repositoryPath stays null
     * until a non-null meta supplies it.
     */
    public PublisherRecord(final String urlLocation, final Meta meta, final DocType type) {
        Validator.notEmpty(urlLocation, "urlLocation");

        this.urlLocation = urlLocation;
        this.meta = meta;

        if (meta != null)
            this.repositoryPath = meta.getPath();

        this.type = type;

        // Only this map is created here; references stays null until setReferences is called.
        referenceLocations = new HashMap();
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public ResourceStatus getStatus() {
        return status;
    }

    public void setStatus(ResourceStatus status) {
        this.status = status;
    }

    public String getUrlLocation() {
        return urlLocation;
    }

    public String getRepositoryPath() {
        return repositoryPath;
    }

    /**
     *
     * @return href of this resource in repository
     */
    public String getHref() {
        // Null when no meta with a path has been set yet.
        if (repositoryPath == null) {
            return null;
        } else {
            // The href is the repository path without its leading separator, so a path like
            // "/a/b.wsdl" gives "a/b.wsdl".
            return Path.removeLeadingSeparator(repositoryPath);
        }
    }

    public DocType getType() {
        return type;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * A null meta clears meta but keeps the previous repositoryPath.
     */
    public void setMeta(Meta meta) {
        this.meta = meta;

        if (meta != null)
            this.repositoryPath = meta.getPath();
    }

    public ReadResult getData() {
        return data;
    }

    public void setData(ReadResult data) {
        this.data = data;
    }

    public boolean isTopLevel() {
        return topLevel;
    }

    public void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }

    /**
     * After storing document artifact is created or updated. Version of this artifact is stored in {@code artifact}.
     * NOTE that inital version of {@link Artifact} is not always up to date!!!
     */
    public Artifact getArtifact() {
        return artifact;
    }

    /**
     * After storing document artifact is created or updated. Version of this artifact is stored in {@code artifact}.
     * NOTE that inital version of {@link Artifact} is not always up to date!!!
     */
    public void setArtifact(Artifact artifact) {
        this.artifact = artifact;
    }

    /**
     * Selects item from map with location of references there.
     * So this document can have several references to a same document. All these
     * references are listed here.
     * @param resourcePath path of resource which references are listed
     * @return list of all references from this resource
     */
    public List getReferenceLocations(String resourcePath) {
        // Returns null, not an empty list, when no reference to resourcePath was added.
        return (List)referenceLocations.get(resourcePath);
    }

    /**
     * Adds reference from this document to other document
     * @param resourcePath path of resource that is referenced and it's path is known
     * @param referenceXpointer xPointer in xml file that references given resource
     */
    public void addReferenceLocation(String resourcePath, String referenceXpointer) {
        // Lists are created lazily per path; duplicate xpointers are kept, so the same location
        // added twice appears twice.
        List refs = (List)referenceLocations.get(resourcePath);
        if (refs == null) {
            refs = new ArrayList();
            referenceLocations.put(resourcePath, refs);
        }
        refs.add(referenceXpointer);
    }


    /**
     * Identity is repository path, type and URL; status, action, data and artifact are ignored, so
     * records differing only in processing state are equal.
     */
    public boolean equals(final Object o) {
        if(this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        final PublisherRecord other = (PublisherRecord) o;
        if(repositoryPath == null) {
            if(other.repositoryPath != null) return false;
        }
        else if(!repositoryPath.equals(other.repositoryPath)) return false;
        if(type == null) {
            if(other.type != null) return false;
        }
        else if(!type.equals(other.type)) return false;
        if(urlLocation == null) {
            if(other.urlLocation != null) return false;
        }
        else if(!urlLocation.equals(other.urlLocation)) return false;
        return true;
    }

    public int hashCode() {
        int result;
        // urlLocation is never null after construction because the constructor validates it, so no
        // null check is needed here.
        result = urlLocation.hashCode();
        // Uses the same three fields as equals so that equal records hash alike.
        result = 29 * result + (repositoryPath != null ? repositoryPath.hashCode() : 0);
        result = 29 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public String toString() {
        // Reference locations are printed, but the references list and the artifact are not.
        Object[] params = new Object[]{urlLocation, repositoryPath, new Integer(revision), type, status, action, meta, data, referenceLocations};
        return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.publishing.PublisherRecord.ToString", params);
    }

}

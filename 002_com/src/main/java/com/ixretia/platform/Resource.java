package com.ixretia.platform;

import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.xmldb.ResourceSecurity;

/**
 * This is the the superclass for every resource kept in repository, such as {@link Collection} and {@link DocumentResource}.
 * This interface implements the generic repository resource functionality.
 */
public interface Resource extends ResourceSecurity {


    /**
     * Returns the name of this resource.
     */
    public String getName();


    /**
     * Returns the path of the resource.
     */
    public String getPath();


    /**
     * Returns the unique numeral id of this resource.
     *
     * @return The unique numeral id of this resource
     * @throws RepositoryException
     */
    public long getResourceId() throws RepositoryException;


    /**
     * Returns instance of {@link Meta} in which all meta-data related to this resource are stored.
     * Both MXisation (which is persistent storing application or platform meta information) and VEXisation
     * (which is volatile storing some auxiliary information) are performed in this method.
     * This method is to be used in situations where full content of the resource is needed, including content.
     *
     * If VEX operations are unwanted, or too much memory is involved in transient data caused by heavy VEX-ization,
     * use {@link #getMetaOnly()} to get only persistent data.
     *
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMeta() throws RepositoryException;


    /**
     * Returns instance of {@link Meta} in which all meta-data related to this resource are stored.
     * However only MXisation takes place. That means that no other process is responsible for obtaining
     * of some auxiliary values (e.g. <code>vex:id</code>).
     * <p/>
     * This method should be used in cases where only persistent information about the resource is needed,
     * e.g. when resource is modified and stored back into repository.
     *
     * In addition, this make sense when memory footprint of the repository is high, and additional data and VEX
     * operations cause further increase in memory.
     *
     * Method {@link #getMeta()} must be used in case that full content (with additional VEX data) of the resource is needed.
     *
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMetaOnly() throws RepositoryException;


    /**
     * Returns an object of class {@link Meta} containing the attached
     * application or platform meta data of the resource, for a certain
     * revision of the resource.
     *
     * @param revision an integer specifying the revision of the resource.
     *                 Set this parameter to <code>{@link Revision#LAST_REVISION}</code>
     *                 to retrieve meta data from the last revision, or
     *                 to <code>n</code> where <code>1 <= n <= {@link #getAllRevisions()} </code>
     *                 to retrieve meta data from revision <code>n</code>.
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMeta(int revision) throws RepositoryException;

    /**
     * Returns an object of class {@link Meta} containing the attached
     * application or platform meta data of the resource, for a certain
     * revision of the resource.
     *
     * @param revision revisionHolder specifying the revision or date of the resource.
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMeta(RevisionHolder revision) throws RepositoryException;

    /**
     * Returns an object of class {@link Meta} containing the attached
     * persistent (no VEX) application or platform meta data of the resource, for a certain
     * revision of the resource.
     *
     * @param revision an integer specifying the revision of the resource.
     *                 Set this parameter to <code>{@link Revision#LAST_REVISION}</code>
     *                 to retrieve meta data from the last revision, or
     *                 to <code>n</code> where <code>1 <= n <= {@link #getAllRevisions()} </code>
     *                 to retrieve meta data from revision <code>n</code>.
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMetaOnly(int revision) throws RepositoryException;

    /**
     * Returns an object of class {@link Meta} containing the attached
     * persistent (no VEX) application or platform meta data of the resource, for a certain
     * revision of the resource.
     *
     * @param revisionHolder revisionHolder specifying the revision or date of the resource.
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMetaOnly(RevisionHolder revisionHolder) throws RepositoryException;





    /**
     * Updates the application or platform meta-data of the resource.
     * The update is always performed, for internal reasons, even if the data specified in the
     * {@link Meta} are the same as data currently stored in the repository.
     *
     * @param meta the attached application or platform meta-data to be stored into the current
     *             version (the last revision) of the resource.
     * @return A new version of the Resource instance, which contains meta data
     *         stored in new revision. Tools, which use this information, should call the
     *         {@link #update} method. They should not call method {@link #getMeta} to store the
     *         new values.
     * @throws RepositoryException
     */
    public Resource update(Meta meta) throws RepositoryException;

    /**
     * Updates the application or platform meta-data of the resource, without creating a new
     * revision.
     * It is not generally recommended to use this method, since it would cause inconsistency problems
     * with the repository revise functionality. Therefore, this method should not be used unless there are very
     * strong reasons to do so.
     * <p/>
     * Especially, only a subset of the parameters should be updated. In case, when there have been errors during
     * resource produson, such as out of conmemory or out of space, this method can be used for update of these selected
     * parameters. For example, state can be set to {@link com.ixretia.platform.Meta.State#ERROR}, and some description
     * explaining the occurence of the error.
     *
     * @param meta
     */
    public void updateMetaInPlace(Meta meta) throws RepositoryException;


    /**
     * Updates the application or platform meta-data of the resource for the specified revision.
     * Unlike the previous two methods, this method does not necessarily perform the udate. It does so
     * only if the parameters specified by the applications or platform are different from the data
     * currently kept in the repository. Otherwise no revision is created.
     *
     * @param meta     the attached application or platform meta data to be stored into the resource
     * @param revision an Integer specifying revision, for which the application
     *                 or platform meta data should be stored. The revision is specified like earlier. Especially, if
     *                 <code>{@link Revision#LAST_REVISION}</code> is specified, the meta-data are
     *                 be stored into the current version (the last revision) of the resource.
     * @throws RepositoryException
     * @throws InvalidRevisionException
     */
    public Resource update(Meta meta, int revision)
            throws RepositoryException, InvalidRevisionException;

    /**
     * Updates the application or platform meta-data of the resource for the specified revision.
     * Unlike the previous two methods, this method does not necessarily perform the udate. It does so
     * only if the parameters specified by the applications or platform are different from the data
     * currently kept in the repository. Otherwise no revision is created.
     *
     * @param meta     the attached application or platform meta data to be stored into the resource
     * @param revisionHolder revisionHolder specifying revision, for which the application
     *                 or platform meta data should be stored. The revision is specified like earlier. Especially, if
     *                 <code>{@link Revision#LAST_REVISION}</code> is specified, the meta-data are
     *                 be stored into the current version (the last revision) of the resource.
     * @throws RepositoryException
     * @throws InvalidRevisionException
     */
    public Resource update(Meta meta, RevisionHolder revisionHolder)
            throws RepositoryException, InvalidRevisionException;




    /**
     * Returns an object of class {@link Collection} representing the collection containing this resource.
     *
     * @return An instance of {@link Collection} which contains the current resource.
     * For the root collection, this method returns <code>null</code>.
     * @throws RepositoryException
     */
    public Collection getParent()
            throws RepositoryException;


    /**
     * Returns an object of class {@link Collection} representing the collection containing
     * this resource.
     * This method should be used when creating of not-existing collections on the path
     * from the root to the current resource is wanted.
     *
     * @param create Is set to <code>true</code> creates automatically non-existing collections.
     *               This is done recursively, to the root collection.
     * @return Instance of {@link Collection} which contains the current resource.
     *         For the root collection, this method returns <code>null</code>.
     * @throws RepositoryException
     */
    public Collection getParent(boolean create) throws RepositoryException;



    /**
     * Returns an instance of {@link Session} associated with the current resource.
     *
     * @return the {@link Session} instance.
     */
    public Session getSession();

    /**
     * Returns an object of class {@link Type} that indicates whether the resource is
     * a document or collection.
     *
     * @return An object of class {@link Type}
     */
    public Type getType();


    /**
     * Specifies seccurity restrictons for the resource.
      * @return Information about security restrictions of the resource.
     * @throws RepositoryException
     */
    public SecurityProperties getSecurityProperties() throws RepositoryException;


    /**
     * Specifies seccurity restrictons for the resource.
     * @param securityProperties An instance of {@link SecurityProperties} with information
     * about security restrictions.
     *
     * @throws RepositoryException
     */
    public void setSecurityProperties(SecurityProperties securityProperties) throws RepositoryException;



    /**
     * Returns meta-data of all revisions related to this resource.
     * @return an array of {@link Revision} objects.
     *
     * @throws RepositoryException
     */
    public Revision[] getAllRevisions()
            throws RepositoryException;

    /**
     * Returns meta-data of all revisions related to this resource.
     *
     *
     * @return An array of {@link Meta} object instances, one for each revision.
     *
     * @throws RepositoryException
     */
    public Meta[] getAllRevisionsAsMeta()
            throws RepositoryException;

    /**
     * Returns an array of {@link Relation} instances, which describe each relation
     * from the last revision of the resource to other resources.
     *
     * @return An array of {@link Relation} instances. If no relationships from the last revision are found,
     *         then an empty non-null array is returned.
     * @throws RepositoryException
     */
    public Relation[] getRelationsFrom()
            throws RepositoryException;

    /**
     * Returns an array of {@link Relation} instances, which describe each relation
     * of this resource to other resources.
     *
     * @return An array of {@link Relation} instances. If no relationships to the last revision are found,
     *         then an empty non-null array is returned.
     * @throws RepositoryException
     */
    public Relation[] getRelationsTo()
            throws RepositoryException;


    /**
     * Returns an array of {@link Relation} instances, which describe each relation from or to
     * this resource to other resources, valid for the last revision. This method basically combines
     * methods {@link #getRelationsFrom} and {@link #getRelationsTo}.
     *
     * @return An array of {@link Relation} instances. If no relationships for last revision are found,
     *         then an empty non-null array is returned.
     * @throws RepositoryException
     */
    public Relation[] getAllRelations()
            throws RepositoryException;


    /**
     * Returns an array of {@link Relation} instances, which describe each relation
     * from this resource to other resources.
     *
     * @param revision an Integer specifying the revision, for which
     *                 the relations are required.
     * @return An array of {@link Relation} instances. If no relationships from the selected revision are found,
     *         then an empty non-null array is returned.
     * @throws RepositoryException
     */
    public Relation[] getRelationsFrom(int revision)
            throws RepositoryException;

    /**
     * Returns an array of {@link Relation} instances, which describe each relation
     * from this resource to other resources.
     *
     * @param revisionHolder revisionHolder specifying revision, for which
     *                 the relations are required.
     * @return An array of {@link Relation} instances. If no relationships from the selected revision are found,
     *         then an empty non-null array is returned.
     * @throws RepositoryException
     */
    public Relation[] getRelationsFrom(RevisionHolder revisionHolder)
            throws RepositoryException;





    /**
     * Returns an array of {@link Relation} instances, which describe each relation
     * to the given revision of this resource from other resources.
     *
     * @param revision An integer specifying the revision, for which
     *                 the relations are required.
     * @return An array of {@link Relation} instances. If  no relationships to this revision are found,
     *         then an empty non-null array is returned.
     * @throws RepositoryException
     */
    public Relation[] getRelationsTo(int revision)
            throws RepositoryException;

    /**
     * Returns an array of {@link Relation} instances, which describe each relation
     * to the given revision of this resource from other resources.
     *
     * @param revisionHolder A {@link RevisionHolder} object specifying the revision, for which
     *                 the relations are required.
     * @return An array of {@link Relation} instances. If  no relationships to this revision are found,
     *         then an empty non-null array is returned.
     * @throws RepositoryException
     */
    public Relation[] getRelationsTo(RevisionHolder revisionHolder)
            throws RepositoryException;



    /**
     * Returns an array of {@link Relation} instances, which describe each relation of this
     * resource to other resources for a selected revision.
     *
     * @param revision an integer specifying revision, for which
     *                 the relations are required.
     * @return An array of {@link Relation} instances. Empty non-null array is
     *         returned if no relationships for this revision are found.
     * @throws RepositoryException
     */
    public Relation[] getAllRelations(int revision)
            throws RepositoryException;

    /**
     * Returns an array of {@link Relation} instances, which describe each relation of this
     * resource to other resources for selected revision.
     *
     * @param revisionHolder a {@link RevisionHolder} specifying revision, for which
     *                 the relations are required.
     * @return An array of {@link Relation} instances. Empty non-null array is
     *         returned if no relationships for this revision are found.
     * @throws RepositoryException
     */
    public Relation[] getAllRelations(RevisionHolder revisionHolder)
            throws RepositoryException;


    /**
     * Converts a value of a {@link RevisionHolder} instance into a revision number of the specified resource.
     * If the input parameter is out of range an exception of class {@link InvalidRevisionException} is thrown.
     *
     * @param revisionHolder The revision as RevisionHolder. If LAST_APPROVED is set or a revision date is given,
     *                 this revision is converted to a number. Internally the number is always used.
     * @return an integer value corresponding to the given instance.
     * @throws RepositoryException      Thrown in case that the revision cannot be converted.
     * @throws InvalidRevisionException Thrown if the parameter <code>revisionHolder</code> is out of range.
     */
    public int convertRevision2Number(RevisionHolder revisionHolder)
            throws RepositoryException;


    /**
     * Declared so that implementations return a readable description of the resource; nothing here
     * fixes its format, so callers should not parse it.
     */
    public String toString();

    /**
     * Determines the type of the resource with methods {@link #getType}.
     */
    public static class Type {
        /**
         * The lowercase name is what valueOf matches against and what toString returns, so the two
         * stay symmetric: valueOf(t.toString()) gives back the same constant t.
         */
        private String name;

        /**
         * The private constructor limits the type to DOCUMENT and COLLECTION, so instances can be
         * compared with == and valueOf can always hand back one of the two shared constants.
         */
        private Type(String name) {
            this.name = name;
        }

        /**
         * Specifies that the resource is a document.
         */
        public static final Type DOCUMENT = new Type("document");

        /**
         * Specifies that the resource is a collection.
         */
        public static final Type COLLECTION = new Type("collection");


        /**
         * Returns the plain name, "document" or "collection", and not a descriptive form, because
         * valueOf reads this exact text back.
         */
        public String toString() {
            return this.name;
        }

        /**
         * Maps a stored type name back to its constant, for example "collection" to COLLECTION.
         * Matching is exact and case-sensitive, so "Document" is rejected.
         */
        public static Type valueOf(String name) {
            // A null name throws NullPointerException here rather than the
            // IllegalArgumentException below, because name.equals is called on the argument.
            if (name.equals(DOCUMENT.name)) {
                return DOCUMENT;
            } else if (name.equals(COLLECTION.name)) {
                return COLLECTION;
            } else {
                // Any other text, including the empty string, is rejected and never mapped to a
                // default type.
                throw new IllegalArgumentException("Parameter 'name' must be one of: 'document', 'collection'.");
            }
        }
    }
}

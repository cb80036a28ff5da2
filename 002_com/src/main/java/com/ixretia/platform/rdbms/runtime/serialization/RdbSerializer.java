package com.ixretia.platform.rdbms.runtime.serialization;

import com.ixretia.platform.RepositoryException;

import org.w3c.dom.Element;

/**
 * Interface for DocumentType specific serializers.
 *
 */

public interface RdbSerializer {


      /**
       * Removes given artifact.
       *
       * @param artifactId id of artifact to remove
       * @param artifactType type (class name) of artifact to remove
       * @param driver
       * @throws RepositoryException if some problem occur
       */
      void purgeArtifact(long artifactId, String artifactType, RdbDriver driver) throws RepositoryException;

      /**
       * Removes given artifact's revisions.
       *
       * @param revisionId revision of artifact to remove
       * @param artifactType type (class name) of artifact to remove
       * @param driver
       * @throws RepositoryException if some problem occur
       */
      void purgeArtifactRev(long revisionId, String artifactType, RdbDriver driver) throws RepositoryException;

      /**
       * Inserts data represented by supplied element into database.
       *
       * @param artifactId
       * @param artifact contains the whole artifact
       * @param driver
       * @throws RepositoryException if some problem occur
       */
      void insertArtifact(long artifactId, Element artifact, RdbDriver driver) throws RepositoryException;

      /**
       * Inserts data of revision given by supplied element into database.
       *
       * @param artifactId
       * @param revisionId
       * @param artifact contains revision of the artifact
       * @param driver
       * @throws RepositoryException
       */
      void insertArtifactRev(long artifactId, long revisionId, Element artifact, RdbDriver driver) throws RepositoryException;

      /**
       * Updates artifact in the database represented by this serializer.
       *
       * @param artifactId
       * @param artifact contains the whole artifact
       * @param driver
       * @throws RepositoryException
       */
      void updateArtifact(long artifactId, Element artifact, RdbDriver driver) throws RepositoryException;

      /**
       * Returns the artifact type value of the supplied artifact element.
       *
       * @param element
       * @return the artifact type value
       */
      String getArtifactTypeValue(Element element);
}

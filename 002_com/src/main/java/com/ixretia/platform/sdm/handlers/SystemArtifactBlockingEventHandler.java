/*
 * Refuses every add, update, meta update, relation change, removal and undelete on collections
 * whose artifact descriptor carries the sdm.artifact.system annotation set to true or 1, minus any
 * collections listed as excluded. The command itself checks nothing and always throws. All
 * filtering comes from which collections init registers for, a list computed once from the SDM
 * descriptors.
 */
package com.ixretia.platform.sdm.handlers;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.EventCommand;
import com.ixretia.platform.handlers.EventHandlerSupport;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.Annotation;
import com.ixretia.platform.sdm.xsd.Annotations;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.utils.BundleHelper;

import java.util.HashSet;
import java.util.Set;

import org.ixretia.platform.ClientExceptionCodes;

/**
 * Blocking event handler prevents modification of artifacts which have
 * annotation 'sdm.artifact.system' with value 'true' or '1'.
 * It is possible to define within the handler collections, which it should not block.
 */
public class SystemArtifactBlockingEventHandler extends EventHandlerSupport {

  /**
   * Must be set before init runs, because getBlockedArtifactCollections reads it while building
   * the registration list.
   */
  private Set<String> excludedCollections;

  public void setExcludedCollections(Set<String> excludedCollections) {
    this.excludedCollections = excludedCollections;
  }

  public Set<String> getExcludedCollections() {
    return excludedCollections;
  }

  public void destroy() {
  }

  public void init() throws RepositoryException {

    // One command serves all seven event types, and its message names the event path.
    EventCommand ec = new EventCommand() {
      public void execute(Event event) throws RepositoryException {
        String msg = BundleHelper.getString("com.ixretia.platform.sdm.sdm-messages$system.artifact.modification.not.allowed", new String[]{event.getPath()});
        throw new RepositoryException(ClientExceptionCodes.REPOSITORY_INVALID_OPERATION, msg);
      }
    };

    registerEventCommand(Event.Type.BEFORE_ADD_DOCUMENT, ec);
    registerEventCommand(Event.Type.BEFORE_ADD_RELATION, ec);

    registerEventCommand(Event.Type.BEFORE_UPDATE_DOCUMENT, ec);
    registerEventCommand(Event.Type.BEFORE_UPDATE_META, ec);

    registerEventCommand(Event.Type.BEFORE_REMOVE_RELATION, ec);
    registerEventCommand(Event.Type.BEFORE_REMOVE_DOCUMENT, ec);
    registerEventCommand(Event.Type.BEFORE_UNDELETE_DOCUMENT, ec);

    //register to collections marked as system by descriptor
    registerToCollections(getBlockedArtifactCollections());
  }

  /**
   * Scans the annotations of every descriptor. A HashSet collapses collections shared by several
   * system artifacts, so each collection is registered once. Matching is exact and case-sensitive,
   * so a value of TRUE does not qualify.
   */
  private String[] getBlockedArtifactCollections() throws RepositoryException {

    SdmReflection sdm = SdmReflection.getInstance();
    ArtifactDescriptor[] artifacts = sdm.getArtifacts();
    Set<String> retVal = new HashSet<String>();
    for (int i = 0; i < artifacts.length; i++) {
      ArtifactDescriptor descriptor = artifacts[i];
      Annotations ans = descriptor.getAnnotations();
      if (ans != null) {
        Annotation[] annotations = ans.getAnnotation();
        for (int j = 0; j < annotations.length; j++) {
          Annotation annotation = annotations[j];
          if ("sdm.artifact.system".equals(annotation.getName()) && 
                  ("true".equals(annotation.getValue()) || "1".equals(annotation.getValue()))) {
            String collection = descriptor.getCollection();
            // Exclusion is checked for each matching annotation, so an excluded collection never
            // enters the result even when several descriptors mark it.
            if (!getExcludedCollections().contains(collection)) {
              retVal.add(collection);
            }
          }
        }
      }
    }
    return retVal.toArray(new String[retVal.size()]);
  }
}

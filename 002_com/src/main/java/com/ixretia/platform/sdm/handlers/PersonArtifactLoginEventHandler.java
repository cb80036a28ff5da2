/*
 * Rejects adding or updating a person artifact in the contactArtifacts collection when another
 * stored contact already has the same login name. init builds one EventCommand and registers it
 * for the before-add and before-update document events. The command takes the artifact from the
 * event meta and runs a SQL existence query. When any row comes back it throws a
 * RepositoryException, which propagates out of the before-event.
 */
package com.ixretia.platform.sdm.handlers;

import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.EventCommand;
import com.ixretia.platform.handlers.EventHandlerSupport;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.search.QueryHandler;
import com.ixretia.platform.utils.BundleHelper;

import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.artifact.PersonArtifact;
import org.ixretia.platform.sdm.xsd.property.LoginName;

/**
 * Event handler which ensures login name uniqueness for person artifact.
 */
public class PersonArtifactLoginEventHandler extends EventHandlerSupport {

  private final String contactCollection = "contactArtifacts";

  public void destroy() {
  }

  public void init() throws RepositoryException {

    // Both event types share this command. Each nested check returns silently when the meta, the
    // artifact type, the login element or the login value is absent, so artifacts without a login
    // are never checked.
    EventCommand ec = new EventCommand() {
      public void execute(Event event) throws RepositoryException {
        Meta meta = event.getMeta();
        if (meta != null) {
          Artifact artifact = SdmHelper.getArtifact(meta);
          if (artifact instanceof PersonArtifact) {
            LoginName loginName = ((PersonArtifact) artifact).getLoginName();
            if (loginName != null) {
              String newLogin = loginName.getValue();
              if (newLogin != null) { //only when login is filled
                String uuid = meta.getUuid();
                // Single quotes are doubled so the value stays inside the SQL literal; a login of
                // o'neil is embedded as 'o''neil'.
                String query = "select 1 from ryga_contact c, ry_resource r where c.id=r.id and c.loginName_val='" + newLogin.replace("'", "''") + "'";
                if (uuid != null) {  //update doc
                  // The document being saved is excluded, so re-saving a contact with its
                  // unchanged login matches no other row and passes.
                  query = query + " and not uuid='" + uuid.replace("'", "''") + "'";
                }
                Result result = QueryHandler.executeQuery(new SingleQuery(query, null, StringFetcher.INSTANCE), true);
                if (result.getData().size() > 0) {
                  String msg;
                  // The message key depends on the event type; any event other than before-add
                  // gets the update wording.
                  if (event.getEventType().equals(Event.Type.BEFORE_ADD_DOCUMENT)) {
                    msg = BundleHelper.getString("com.ixretia.platform.sdm.sdm-messages$create.login.duplicity", new String[]{newLogin});
                  } else {
                    msg = BundleHelper.getString("com.ixretia.platform.sdm.sdm-messages$update.login.duplicity", new String[]{newLogin});
                  }
                  throw new RepositoryException(ClientExceptionCodes.REPOSITORY_INVALID_OPERATION, msg);
                }
              }
            }
          }
        }
      }
    };

    registerEventCommand(Event.Type.BEFORE_ADD_DOCUMENT, ec);
    registerEventCommand(Event.Type.BEFORE_UPDATE_DOCUMENT, ec);

    registerToCollections(new String[]{"contactArtifacts"});
  }
}

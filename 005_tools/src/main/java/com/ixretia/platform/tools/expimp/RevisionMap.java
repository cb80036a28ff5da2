package com.ixretia.platform.tools.expimp;

import com.ixretia.platform.Meta;
import com.ixretia.platform.tools.CmdToolsBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Map of resource revisions and its consistency score (see below) .
 *
 * Each resource has a score stored in this class.
 *
 * Each resource has a head revision (this may be retrieved from its meta and added by
 * <code>addHead()</code> method. The score starts as the sum of all revision numbers below the head.
 *
 * Each historical revision of the resource (again, this is retrieved from the meta of the revision and
 * can later be added by calling <code>addHistorical()</code> is substracted by its number
 * from the score for this resource.
 *
 * Later by calling <code>assertConsistency()</code> for each resource it is verified, that the score for that
 * resource is still 0. Thus we made sure, there is really a set of historical documents covering each head revision.
 */
public class RevisionMap {
   /* package */ Map<String, Score> map = new HashMap<String, Score>();

   /**
    * A path may have only one head; registering a second one throws.
    */
   public void addHead(Meta meta) {
      if (map.containsKey(meta.getPath())) {
         throw new IllegalStateException(CmdToolsBundle.getString("RevisionMap.message.multihead", meta.getPath()));
      }

      map.put(meta.getPath(), new Score(meta.getRevision().getNumber()));
   }

   public void addHistorical(Meta meta) {
      Score score = map.get(meta.getPath());
      if (score == null) {
         throw new IllegalStateException(CmdToolsBundle.getString("RevisionMap.message.nohead", meta.getPath()));
      }

      // Scores may go negative when a revision is imported more than once, and that also fails the
      // check.
      score.value -= meta.getRevision().getNumber();
   }

   public void assertConsistency() {
      // Every inconsistent path is logged first, and only the last message is thrown, so all
      // problems are reported in one run.
      String error = null;
      for (String path : map.keySet()) {
         Score score = map.get(path);
         if (score.value != 0) {
            error = CmdToolsBundle.getString("RevisionMap.message.inconsistent", new String[] {path, String.valueOf(score.value)});
            Import.logError(error);
         }
      }

      if (error != null) {
         throw new IllegalStateException(error);
      }
   }

   private static class Score {
      /* package */ int value;

      /* package */ Score(int head) {
         // sum of revision numbers 0 .. head - 1
         this.value = head * (head - 1) / 2;
      }
   }
}

/*
 * Converts between the query-parameter flags of a repository URL (meta, desc, data, acl, history,
 * execute, original, deleted, rss) and a bit mask with one bit per flag. getAccessMode builds the
 * mask from the keys that are present and looks it up in a fixed table of shared instances, so any
 * combination missing from the table is rejected with IllegalArgumentException. setUrl does the
 * reverse, writing one parameter per set bit into a URL. Instances are immutable and compare by
 * mask, and clearMask and the int lookup go through the same table, so they can also throw.
 */
package org.ixretia.platform.rest;

import com.ixretia.platform.utils.RepositoryBundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

// represents one of pre-defined repository URL format masks
// the URL format mask is in fact bit mask with several bits that can
// be set: meta, desc, data, acl, history, execute, original, deleted and rss
public class AccessMode  {

  // access modes
  public final static int AM_RAW                 = 0;
  /**
   * Each flag gets its own bit, so OR-ing flags never collides and a mask can be split back into
   * flags; the trailing hex comments give the values, for example 1 << 4 is 0x10 for history.
   */
  public final static int AM_MASK_META           = 1 << 0;          // 01-meta
  public final static int AM_MASK_DESCRIPTOR     = 1 << 1;          // 02-desc
  public final static int AM_MASK_DATA           = 1 << 2;          // 04-data
  public final static int AM_MASK_ACL            = 1 << 3;          // 08-acl
  public final static int AM_MASK_HISTORY        = 1 << 4;          // 10-history
  public final static int AM_MASK_EXECUTE        = 1 << 5;          // 20-execute
  public final static int AM_MASK_ORIGINAL       = 1 << 6;          // 40-original
  public final static int AM_MASK_DELETED        = 1 << 7;          // 80-deleted
  /**
   * rss is the highest bit, so every defined mask fits in nine bits, 0x000 to 0x1FF.
   */
  public final static int AM_MASK_RSS            = 1 << 8;          // 100-rss

  // specific formats
  public final static AccessMode RAW            = new AccessMode(AM_RAW);

  // "current revision" formats
  // access to revision as object
  public final static AccessMode META           = new AccessMode(AM_MASK_META);
  public final static AccessMode DESC           = new AccessMode(AM_MASK_DESCRIPTOR);
  public final static AccessMode DATA           = new AccessMode(AM_MASK_DATA);

  /**
   * Combined modes are the OR of their parts, so META_DESC is 0x01 | 0x02 = 0x03; operand order
   * does not matter, which is why DATA_ACL below lists ACL first and still equals 0x0C.
   */
  public final static AccessMode META_DESC      = new AccessMode(AM_MASK_META |
                                                    AM_MASK_DESCRIPTOR);
  public final static AccessMode DATA_DESC      = new AccessMode(AM_MASK_DATA |
                                                    AM_MASK_DESCRIPTOR);
  public final static AccessMode DATA_META      = new AccessMode(AM_MASK_DATA |
                                                    AM_MASK_META);
  public final static AccessMode DATA_META_DESC = new AccessMode(AM_MASK_DATA |
                                                    AM_MASK_META | AM_MASK_DESCRIPTOR);
  /**
   * Together with RAW and the entries above, these cover every subset of meta, desc, data and acl
   * without any other bit.
   */
  public final static AccessMode ACL            = new AccessMode(AM_MASK_ACL);
  public final static AccessMode META_ACL       = new AccessMode(AM_MASK_META |
                                                    AM_MASK_ACL);
  public final static AccessMode DESC_ACL       = new AccessMode(AM_MASK_DESCRIPTOR |
                                                    AM_MASK_ACL);
  public final static AccessMode DATA_ACL       = new AccessMode(AM_MASK_ACL | AM_MASK_DATA);
  public final static AccessMode META_DESC_ACL  = new AccessMode(AM_MASK_META |
                                                    AM_MASK_DESCRIPTOR | AM_MASK_ACL);
  public final static AccessMode DATA_DESC_ACL  = new AccessMode(AM_MASK_DATA |
                                                    AM_MASK_DESCRIPTOR | AM_MASK_ACL);
  public final static AccessMode DATA_META_ACL  = new AccessMode(AM_MASK_META |
                                                    AM_MASK_DATA | AM_MASK_ACL);
  public final static AccessMode DATA_META_DESC_ACL =
                                                new AccessMode(AM_MASK_META |
                                                AM_MASK_DESCRIPTOR | AM_MASK_DATA | AM_MASK_ACL);
  /**
   * The history group repeats every subset of meta, desc, data and acl with the history bit added,
   * for example DATA_HISTORY is 0x04 | 0x10 = 0x14.
   */
  public final static AccessMode HISTORY        = new AccessMode(AM_MASK_HISTORY);
  public final static AccessMode META_HISTORY   = new AccessMode(AM_MASK_META |
                                                    AM_MASK_HISTORY);
  public final static AccessMode DESC_HISTORY   = new AccessMode(AM_MASK_DESCRIPTOR
                                                    | AM_MASK_HISTORY);
  public final static AccessMode DATA_HISTORY   = new AccessMode(AM_MASK_DATA | AM_MASK_HISTORY);
  public final static AccessMode META_DESC_HISTORY =
                                                new AccessMode(AM_MASK_META |
                                                AM_MASK_DESCRIPTOR | AM_MASK_HISTORY);
  public final static AccessMode DATA_DESC_HISTORY = new AccessMode(AM_MASK_DATA |
                                                    AM_MASK_DESCRIPTOR | AM_MASK_HISTORY);
  public final static AccessMode DATA_META_HISTORY = new AccessMode(AM_MASK_DATA |
                                                    AM_MASK_META | AM_MASK_HISTORY);
  public final static AccessMode DATA_META_DESC_HISTORY =
                                                new AccessMode(AM_MASK_DATA | AM_MASK_META |
                                                AM_MASK_DESCRIPTOR | AM_MASK_HISTORY);
  public final static AccessMode ACL_HISTORY    = new AccessMode(AM_MASK_ACL |
                                                    AM_MASK_HISTORY);
  public final static AccessMode META_ACL_HISTORY =
                                                new AccessMode(AM_MASK_META |
                                                AM_MASK_ACL | AM_MASK_HISTORY);
  public final static AccessMode DESC_ACL_HISTORY = new AccessMode(AM_MASK_DESCRIPTOR |
                                                    AM_MASK_ACL | AM_MASK_HISTORY);
  public final static AccessMode DATA_ACL_HISTORY = new AccessMode(AM_MASK_DATA |
                                                    AM_MASK_ACL | AM_MASK_HISTORY);
  public final static AccessMode META_DESC_ACL_HISTORY =
                                                new AccessMode(AM_MASK_META |
                                                AM_MASK_DESCRIPTOR | AM_MASK_ACL | AM_MASK_HISTORY);
  public final static AccessMode DATA_DESC_ACL_HISTORY=
                                                new AccessMode(AM_MASK_DATA | AM_MASK_DESCRIPTOR |
                                                AM_MASK_ACL | AM_MASK_HISTORY);
  public final static AccessMode DATA_META_ACL_HISTORY =
                                                new AccessMode(AM_MASK_DATA | AM_MASK_META |
                                                AM_MASK_ACL | AM_MASK_HISTORY);
  public final static AccessMode DATA_META_DESC_ACL_HISTORY =
                                                new AccessMode(AM_MASK_DATA | AM_MASK_META |
                                                AM_MASK_DESCRIPTOR | AM_MASK_ACL | AM_MASK_HISTORY);
  // "original revision" formats
  // access to original revision as object

  public final static AccessMode ORIGINAL                 = new AccessMode(AM_MASK_ORIGINAL);

  /**
   * Apart from ORIGINAL alone, each original mode also carries the data bit, so a mask like meta
   * plus original (0x41) has no entry and is rejected by the lookups.
   */
  public final static AccessMode DATA_ORIGINAL            = new AccessMode(AM_MASK_DATA |
                                                            AM_MASK_ORIGINAL);
  public final static AccessMode DATA_DESC_ORIGINAL       = new AccessMode(AM_MASK_DATA |
                                                              AM_MASK_DESCRIPTOR |
                                                              AM_MASK_ORIGINAL);
  public final static AccessMode DATA_META_ORIGINAL       = new AccessMode(AM_MASK_DATA |
                                                              AM_MASK_META | AM_MASK_ORIGINAL);
  public final static AccessMode DATA_META_DESC_ORIGINAL  = new AccessMode(AM_MASK_DATA |
                                                              AM_MASK_META | AM_MASK_DESCRIPTOR |
                                                              AM_MASK_ORIGINAL);

  public final static AccessMode DATA_ACL_ORIGINAL        = new AccessMode(AM_MASK_DATA |
                                                              AM_MASK_ACL | AM_MASK_ORIGINAL);
  public final static AccessMode DATA_DESC_ACL_ORIGINAL   = new AccessMode(AM_MASK_DATA |
                                                              AM_MASK_DESCRIPTOR | AM_MASK_ACL |
                                                              AM_MASK_ORIGINAL);
  public final static AccessMode DATA_META_ACL_ORIGINAL   = new AccessMode(AM_MASK_DATA |
                                                              AM_MASK_META | AM_MASK_ACL |
                                                              AM_MASK_ORIGINAL);
  public final static AccessMode DATA_META_DESC_ACL_ORIGINAL=new AccessMode(AM_MASK_DATA |
                                                              AM_MASK_META | AM_MASK_DESCRIPTOR |
                                                              AM_MASK_ACL | AM_MASK_ORIGINAL);

  public final static AccessMode DATA_HISTORY_ORIGINAL=new AccessMode(AM_MASK_DATA |
                                                       AM_MASK_HISTORY | AM_MASK_ORIGINAL);
  public final static AccessMode DATA_DESC_HISTORY_ORIGINAL=new AccessMode(AM_MASK_DATA |
                                                       AM_MASK_DESCRIPTOR | AM_MASK_HISTORY |
                                                       AM_MASK_ORIGINAL);
  public final static AccessMode DATA_META_HISTORY_ORIGINAL=new AccessMode(AM_MASK_DATA |
                                                       AM_MASK_META | AM_MASK_HISTORY |
                                                       AM_MASK_ORIGINAL);
  public final static AccessMode DATA_META_DESC_HISTORY_ORIGINAL=new AccessMode(AM_MASK_DATA |
                                                       AM_MASK_META | AM_MASK_DESCRIPTOR |
                                                       AM_MASK_HISTORY | AM_MASK_ORIGINAL);

  public final static AccessMode DATA_ACL_HISTORY_ORIGINAL=new AccessMode(AM_MASK_DATA |
                                                       AM_MASK_ACL | AM_MASK_HISTORY |
                                                       AM_MASK_ORIGINAL);
  public final static AccessMode DATA_DESC_ACL_HISTORY_ORIGINAL=new AccessMode(AM_MASK_DATA |
                                                       AM_MASK_DESCRIPTOR | AM_MASK_ACL |
                                                       AM_MASK_HISTORY | AM_MASK_ORIGINAL);
  public final static AccessMode DATA_META_ACL_HISTORY_ORIGINAL=new AccessMode(AM_MASK_DATA |
                                                       AM_MASK_META | AM_MASK_ACL |
                                                       AM_MASK_HISTORY | AM_MASK_ORIGINAL);
  public final static AccessMode DATA_META_DESC_ACL_HISTORY_ORIGINAL=new AccessMode(AM_MASK_DATA |
                                                       AM_MASK_META | AM_MASK_DESCRIPTOR |
                                                       AM_MASK_ACL | AM_MASK_HISTORY |
                                                       AM_MASK_ORIGINAL);

  // deleted ID revision and execute format
  public final static AccessMode EXECUTE        = new AccessMode(AM_MASK_EXECUTE);
  /**
   * Execute is combined here only with data or with rss, so execute together with meta, for
   * example, is not an accepted mode.
   */
  public final static AccessMode EXECUTE_DATA   = new AccessMode(AM_MASK_EXECUTE |
                                                    AM_MASK_DATA);
  public final static AccessMode EXECUTE_RSS    = new AccessMode(AM_MASK_EXECUTE |
                                                    AM_MASK_RSS);
  /**
   * The deleted bit is accepted only with data, optionally with meta and desc, or with rss as in
   * RSS_DELETED below.
   */
  public final static AccessMode DELETED_DATA   = new AccessMode(AM_MASK_DATA |
                                                    AM_MASK_DELETED);
  public final static AccessMode DELETED_DATA_META = new AccessMode(AM_MASK_META |
                                                    AM_MASK_DATA | AM_MASK_DELETED);
  public final static AccessMode DELETED_DATA_META_DESC =
                                                new AccessMode(AM_MASK_META |
                                                AM_MASK_DESCRIPTOR | AM_MASK_DATA | AM_MASK_DELETED);

  // RSS formats
  public final static AccessMode RSS            = new AccessMode(AM_MASK_RSS);
  /**
   * RSS_DELETED is 0x100 | 0x80 = 0x180.
   */
  public final static AccessMode RSS_DELETED    = new AccessMode(AM_MASK_RSS | AM_MASK_DELETED);


  /**
   * The bit mask this instance stands for; it never changes after construction, so shared
   * constants can be handed out freely.
   */
  private final int mode;

  /**
   * Lookup table for every accepted mask, scanned in order by both getAccessMode variants; a new
   * constant must also be listed here or its mask will be rejected. It is declared after all the
   * constants, so static initialisation fills it with built instances rather than nulls.
   */
  private final static AccessMode[] allowedModes = {
     RAW, META, DESC, DATA, META_DESC, DATA_DESC, DATA_META, DATA_META_DESC,
     ACL, META_ACL, DESC_ACL, DATA_ACL, META_DESC_ACL, DATA_DESC_ACL,
     DATA_META_ACL, DATA_META_DESC_ACL, HISTORY, META_HISTORY, DESC_HISTORY,
     DATA_HISTORY, META_DESC_HISTORY, DATA_DESC_HISTORY, DATA_META_HISTORY,
     DATA_META_DESC_HISTORY, ACL_HISTORY, META_ACL_HISTORY, DESC_ACL_HISTORY,
     DATA_ACL_HISTORY, META_DESC_ACL_HISTORY, DATA_DESC_ACL_HISTORY,
     DATA_META_ACL_HISTORY, DATA_META_DESC_ACL_HISTORY, ORIGINAL,
     DATA_ORIGINAL, DATA_DESC_ORIGINAL, DATA_META_ORIGINAL,
     DATA_META_DESC_ORIGINAL, DATA_ACL_ORIGINAL, DATA_DESC_ACL_ORIGINAL,
     DATA_META_ACL_ORIGINAL, DATA_META_DESC_ACL_ORIGINAL, DATA_HISTORY_ORIGINAL,
     DATA_DESC_HISTORY_ORIGINAL, DATA_META_HISTORY_ORIGINAL,
     DATA_META_DESC_HISTORY_ORIGINAL, DATA_ACL_HISTORY_ORIGINAL,
     DATA_DESC_ACL_HISTORY_ORIGINAL, DATA_META_ACL_HISTORY_ORIGINAL,
     DATA_META_DESC_ACL_HISTORY_ORIGINAL, EXECUTE, EXECUTE_DATA, EXECUTE_RSS, DELETED_DATA,
     DELETED_DATA_META, DELETED_DATA_META_DESC, RSS, RSS_DELETED
  };

  /**
   * Only this class can create instances, and it does so only for the constants above, so every
   * AccessMode in use is one of the table entries.
   */
  private AccessMode(int mode) {
    this.mode = mode;
  }

  // get AccessMask according to parameters in url
  public static AccessMode getAccessMode(URL url) {
    // Only the keys of the parsed parameter map are used by the overload below; values play no
    // part.
    Map params = RestHelper.getURLParameters(url);

    return AccessMode.getAccessMode(params);
  }

  /**
   * A flag counts as set when its key is present, whatever its value, so "?data=false" still sets
   * the data bit; keys other than the nine flags are ignored, and a map with none of them gives
   * mask 0, which is RAW. Example: "?data&meta" gives 0x04 | 0x01 = 0x05, matching DATA_META.
   */
  public static AccessMode getAccessMode(Map params) {
    boolean hasMeta = params.containsKey("meta");
    boolean hasDescriptor = params.containsKey("desc");
    boolean hasData = params.containsKey("data");
    boolean hasAcl = params.containsKey("acl");
    boolean hasHistory = params.containsKey("history");
    boolean hasExecute = params.containsKey("execute");
    boolean hasOrigin = params.containsKey("original");
    boolean hasDeleted = params.containsKey("deleted");
    boolean hasRss = params.containsKey("rss");

    int mode = 0;
    if(hasMeta) {
      mode |= AM_MASK_META;
    }
    if(hasDescriptor) {
      mode |= AM_MASK_DESCRIPTOR;
    }
    if(hasData) {
      mode |= AM_MASK_DATA;
    }
    if(hasAcl) {
      mode |= AM_MASK_ACL;
    }
    if(hasHistory) {
      mode |= AM_MASK_HISTORY;
    }
    if(hasExecute) {
      mode |= AM_MASK_EXECUTE;
    }
    if(hasOrigin) {
      mode |= AM_MASK_ORIGINAL;
    }
    if(hasDeleted) {
      mode |= AM_MASK_DELETED;
    }
    if (hasRss) {
      mode |= AM_MASK_RSS;
    }
    // Returns the shared table instance with an equal mask, so callers get a constant and never a
    // fresh object.
    for(int i=0; i<allowedModes.length; i++) {
      if(allowedModes[i].mode == mode) {
        return allowedModes[i];
      }
    }
    // Reached when the combined flags have no table entry, for example "?meta&original" giving
    // 0x41; the message comes from the resource bundle with the parameter map passed as its
    // argument.
    throw new IllegalArgumentException(RepositoryBundle.getString("org.ixretia.platform.rest.AccessMode.invalidAccessModeInUri", params));
  }

  // get AccessMode according to bitmap
  public static AccessMode getAccessMode(int mode) {
    // Same table lookup for a raw mask, for example 0x14 returns DATA_HISTORY while 0x200 or any
    // negative value matches nothing and falls through to the exception.
    for(int i=0; i<allowedModes.length; i++) {
      if(allowedModes[i].mode == mode) {
        return allowedModes[i];
      }
    }
    // The mask is given in hex in the message, so 0x41 is reported as "41".
    throw new IllegalArgumentException(RepositoryBundle.getString("org.ixretia.platform.rest.AccessMode.invalidAccessModeBitmap", Integer.toHexString(mode)));
  }

  //--------------------------------------------------------------------------

  public int getMode() {
    return this.mode;
  }

  /**
   * True only when every bit of mask is set, so hasMask(AM_MASK_META | AM_MASK_DATA) is false for
   * META alone, and hasMask(0) is true for any mode.
   */
  public boolean hasMask(int mask) {
    return (this.mode & mask) == mask;
  }

  /**
   * Removes bits and looks the result up again, so it throws when the remainder is not in the
   * table: DATA_ORIGINAL minus data gives 0x40, which is ORIGINAL, but DATA_META_ORIGINAL minus
   * data gives 0x41 and is rejected.
   */
  public AccessMode clearMask(int mask) {
    return AccessMode.getAccessMode(this.getMode() & ~mask);
  }

  /**
   * Set access mode parameters to an url.
   *
   * @param resourceUrl Url to set parameters.
   * @param clean If true then existing parameters are removed before modification.
   * @return Modified url.
   * @throws MalformedURLException If an error occurs.
   */
  public String setUrl(final String resourceUrl, final boolean clean) throws MalformedURLException {
    // Throws MalformedURLException before anything else when resourceUrl cannot be parsed.
    URL url = new URL(resourceUrl);

    // Clearing all nine keys first keeps flags already in resourceUrl from merging with this
    // mode's flags; without clean, leftovers such as "original" on a META mode would make a URL
    // that getAccessMode rejects.
    if (clean) {
      url = RestHelper.setURLParameter(url, "meta", null);
      url = RestHelper.setURLParameter(url, "desc", null);
      url = RestHelper.setURLParameter(url, "data", null);
      url = RestHelper.setURLParameter(url, "acl", null);
      url = RestHelper.setURLParameter(url, "history", null);
      url = RestHelper.setURLParameter(url, "execute", null);
      url = RestHelper.setURLParameter(url, "original", null);
      url = RestHelper.setURLParameter(url, "deleted", null);
      url = RestHelper.setURLParameter(url, "rss", null);
    }

    // Each set bit is written as its key with an empty value; getAccessMode only checks that keys
    // are present, so that is enough to round-trip the mode. Bits are handled in mask order, meta
    // through rss.
    if (hasMask(AccessMode.AM_MASK_META)) {
       url = RestHelper.setURLParameter(url, "meta", "");
    }

    if (hasMask(AccessMode.AM_MASK_DESCRIPTOR)) {
       url = RestHelper.setURLParameter(url, "desc", "");
    }

    if (hasMask(AccessMode.AM_MASK_DATA)) {
       url = RestHelper.setURLParameter(url, "data", "");
    }

    if (hasMask(AccessMode.AM_MASK_ACL)) {
       url = RestHelper.setURLParameter(url, "acl", "");
    }

    if (hasMask(AccessMode.AM_MASK_HISTORY)) {
       url = RestHelper.setURLParameter(url, "history", "");
    }

    if (hasMask(AccessMode.AM_MASK_EXECUTE)) {
       url = RestHelper.setURLParameter(url, "execute", "");
    }

    if (hasMask(AccessMode.AM_MASK_ORIGINAL)) {
       url = RestHelper.setURLParameter(url, "original", "");
    }

    if (hasMask(AccessMode.AM_MASK_DELETED)) {
       url = RestHelper.setURLParameter(url, "deleted", "");
    }

    if (hasMask(AccessMode.AM_MASK_RSS)) {
       url = RestHelper.setURLParameter(url, "rss", "");
    }

    // Returns the rebuilt URL as a string rather than a URL object, so callers can chain it into
    // further string-based calls.
    return url.toExternalForm();
  }

  //--------------------------------------------------------------------------

  public boolean equals(Object o) {
    // Two modes are equal exactly when their masks are equal; since all instances come from the
    // table, this matches identity in practice.
    if (this == o) {
    return true;
  }

    if (!(o instanceof AccessMode)) {
    return false;
  }

    AccessMode oo = (AccessMode)o;

    if(this.mode != oo.mode)
      return false;

    return true;
  }

  /**
   * The mask itself is the hash, consistent with equals; DATA_META hashes to 5.
   */
  public int hashCode() {
     return this.mode;
  }

  public String toString() {
      // Lists flag names in bit order after the prefix, for example DATA_META prints "AccessMode[
      // meta data]".
      StringBuffer sb = new StringBuffer("AccessMode[ ");

      if (hasMask(AM_MASK_META)) {
         sb.append("meta").append(" ");
      }

      if (hasMask(AM_MASK_DESCRIPTOR)) {
         sb.append("desc").append(" ");
      }

      if (hasMask(AM_MASK_DATA)) {
         sb.append("data").append(" ");
      }

      if (hasMask(AM_MASK_ACL)) {
         sb.append("acl").append(" ");
      }

      if (hasMask(AM_MASK_HISTORY)) {
         sb.append("history").append(" ");
      }

      if (hasMask(AM_MASK_EXECUTE)) {
         sb.append("execute").append(" ");
      }

      if (hasMask(AM_MASK_ORIGINAL)) {
         sb.append("original").append(" ");
      }

      if (hasMask(AM_MASK_DELETED)) {
         sb.append("deleted").append(" ");
      }

      if (hasMask(AM_MASK_RSS)) {
         sb.append("rss").append(" ");
      }

      // The buffer always holds the prefix, so this branch always runs and removes the last space,
      // either after the final flag name or, for RAW, the prefix's own space, giving
      // "AccessMode[]".
      if (sb.length() != 0) {
         sb.deleteCharAt(sb.length() -1);
      }

      sb.append("]");

      return sb.toString();
  }

}

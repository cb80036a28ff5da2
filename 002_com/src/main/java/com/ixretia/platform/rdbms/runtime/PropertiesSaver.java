/*
 * Declares saving a Meta's properties against a head or revision id, and purging stored properties
 * by head, revision or plain id.
 */
package com.ixretia.platform.rdbms.runtime;

import com.ixretia.platform.Meta;

public interface PropertiesSaver {
    

    void saveHead(Meta meta, long resId, boolean clearOptimisticLock);
    void saveRev(Meta meta, long revId, boolean clearOptimisticLock);

    void purgeHead(long resId);

    void purgeRev(long lastDataId);

    void purge(long id);
}

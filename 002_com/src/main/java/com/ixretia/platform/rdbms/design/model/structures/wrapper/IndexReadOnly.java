/*
 * Read-only Index view. Its one change is that getColumnNames returns an unmodifiable view of the
 * delegate's list; name and type pass through IndexWrapper.
 */
package com.ixretia.platform.rdbms.design.model.structures.wrapper;

import com.ixretia.platform.rdbms.design.model.structures.Index;

import java.util.Collections;
import java.util.List;

public class IndexReadOnly extends IndexWrapper {
    public IndexReadOnly(Index delegate) {
        super(delegate);
    }

    public List getColumnNames() {
        return Collections.unmodifiableList(super.getColumnNames());
    }
}

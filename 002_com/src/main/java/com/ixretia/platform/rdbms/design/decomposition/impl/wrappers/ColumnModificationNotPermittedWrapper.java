/*
 * Wraps an existing column so each setter accepts only the value the column already has, returning
 * without any change, and throws a RuntimeException naming the column for any other value.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl.wrappers;

import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.design.model.structures.wrapper.ColumnWrapper;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

public class ColumnModificationNotPermittedWrapper extends ColumnWrapper {
    public ColumnModificationNotPermittedWrapper(final Column delegate) {
        super(delegate);
    }

    /**
     * When the column has no foreign key, every call throws, including one that passes null.
     */
    public void setForeignKey(ColumnSelector foreignKey) {
        final ColumnSelector myForeignKey = getForeignKey();
        if (myForeignKey != null && myForeignKey.equals(foreignKey)) {
            // We do not change foreign key referenced, fk column is the same
            return;
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.ColumnModificationNotPermittedWrapper.notPermittedSetNonCompatible", getName()));
    }

    /**
     * A null name throws NullPointerException from equals instead of the message below.
     */
    public void setName(String name) {
        if (name.equals(getName()))
            return;

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.ColumnModificationNotPermittedWrapper.notPermittedChangeName", getName()));
    }

    public void setNotNull(boolean notNull) {
        if(isNotNull() == notNull)
            return;

        throw new RuntimeException( RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.ColumnModificationNotPermittedWrapper.notPermittedChangeNotNull", getName()));
    }

    /**
     * Whether two types match depends on Datatype.equals, the same test
     * TableSoftAddCompatibleWrapper applies before handing out this wrapper.
     */
    public void setType(Datatype type) {
        if (getType().equals(type))
            return;

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.ColumnModificationNotPermittedWrapper.notPermittedChangeType", getName()));
    }
}

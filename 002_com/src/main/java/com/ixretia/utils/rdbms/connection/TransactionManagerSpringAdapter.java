package com.ixretia.utils.rdbms.connection;

import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionException;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * TransactionManager on a Spring PlatformTransactionManager. Every unit is a Spring transaction
 * with PROPAGATION_REQUIRED, so a nested unit (and any Spring-managed code) joins the running
 * one; the units of a thread are kept on a stack.
 */
public class TransactionManagerSpringAdapter implements TransactionManager {

    private final PlatformTransactionManager platformTransactionManager;

    /** The pool whose connections the transactions of this manager use. */
    private final ConnectionPool connectionPool;

    /**
     * This is set on every definition. Spring applies it only where a unit starts a new
     * transaction, not where the unit joins one.
     */
    private final int timeout;

    /**
     * Each thread has its own stack, with the innermost unit last. A unit begun on one thread must
     * be closed on that same thread.
     */
    private final ThreadLocal<List<TransactionStatus>> units = new ThreadLocal<List<TransactionStatus>>() {
        protected List<TransactionStatus> initialValue() {
            return new ArrayList<TransactionStatus>();
        }
    };

    /**
     * @param timeout seconds a new transaction may take; 0 or less leaves the default
     */
    public TransactionManagerSpringAdapter(PlatformTransactionManager platformTransactionManager,
            ConnectionPool connectionPool, int timeout) {
        this.platformTransactionManager = platformTransactionManager;
        this.connectionPool = connectionPool;
        this.timeout = timeout;
    }

    public void beginReadOnly() throws RdbmsCoreException {
        begin(true);
    }

    public void beginReadWrite() throws RdbmsCoreException {
        begin(false);
    }

    private void begin(boolean readOnly) throws RdbmsCoreException {
        DefaultTransactionDefinition definition =
                new DefaultTransactionDefinition(TransactionDefinition.PROPAGATION_REQUIRED);
        definition.setReadOnly(readOnly);
        if (timeout > 0) {
            definition.setTimeout(timeout);
        }
        TransactionStatus status = null;
        try {
            // With PROPAGATION_REQUIRED this joins a transaction already running on this thread,
            // whether it was begun here or by Spring-managed code.
            status = platformTransactionManager.getTransaction(definition);
        } catch (TransactionException e) {
            throw new RdbmsCoreException(e.getMessage(), e);
        } finally {
            // A unit that failed to begin is kept as null, so that the commit, rollback or end
            // the caller still runs closes it and not the unit around it.
            units.get().add(status);
        }
    }

    /**
     * Commits the innermost unit; that commits the transaction only for the outermost one. If
     * a nested unit was rolled back, the outermost commit rolls back and fails.
     */
    public void commit() throws SQLException, RdbmsCoreException {
        // The unit is popped before Spring is called, so it counts as closed even when the commit
        // throws. A rollback run afterwards acts on the next unit out, or does nothing if none is
        // left.
        TransactionStatus status = pop();
        if (status == null) {
            // A unit whose begin failed has no Spring status to commit.
            return;
        }
        try {
            platformTransactionManager.commit(status);
        } catch (TransactionException e) {
            throw new RdbmsCoreException(e.getMessage(), e);
        }
    }

    /**
     * Rolls the innermost unit back; for a nested unit this marks the whole transaction
     * rollback-only. Without an open unit (e.g. after a failed commit) it does nothing.
     */
    public void rollback() throws RdbmsCoreException {
        List<TransactionStatus> stack = units.get();
        // Unlike commit and end, an empty stack is not an error here, so rollback can run
        // unconditionally in a finally block.
        if (stack.isEmpty()) {
            return;
        }
        TransactionStatus status = pop();
        if (status == null) {
            return;
        }
        try {
            platformTransactionManager.rollback(status);
        } catch (TransactionException e) {
            throw new RdbmsCoreException(e.getMessage(), e);
        }
    }

    public void end() throws RdbmsCoreException {
        try {
            // Closing a read-only unit is a commit of it; only the declared exception type
            // differs.
            commit();
        } catch (SQLException e) {
            throw new RdbmsCoreException(e.getMessage(), e);
        }
    }

    private TransactionStatus pop() throws RdbmsCoreException {
        List<TransactionStatus> stack = units.get();
        if (stack.isEmpty()) {
            // Thrown for a commit or end that has no matching begin on this thread.
            throw new RdbmsCoreException("No transaction is open on this thread");
        }
        return stack.remove(stack.size() - 1);
    }
}

// Stand-in for DBFlow 3's BaseTransaction: a unit of database work run by the TransactionManager
// queue, or directly through onExecute.
package com.raizlabs.android.dbflow.runtime.transaction;

public abstract class BaseTransaction<ReturnType> {

    private final TransactionListener<ReturnType> transactionListener;

    protected BaseTransaction() {
        this(null);
    }

    protected BaseTransaction(TransactionListener<ReturnType> transactionListener) {
        this.transactionListener = transactionListener;
    }

    /** Whether the queue should run this transaction; asks the listener when there is one. */
    public boolean onReady() {
        return transactionListener == null || transactionListener.onReady(this);
    }

    /** Does the work on the calling thread and returns its result. */
    public abstract ReturnType onExecute();

    /** Whether the result is handed to the listener. */
    public boolean hasResult(ReturnType result) {
        return transactionListener != null && transactionListener.hasResult(this, result);
    }

    public void onPostExecute(ReturnType result) {
        if (transactionListener != null) {
            transactionListener.onResultReceived(result);
        }
    }
}

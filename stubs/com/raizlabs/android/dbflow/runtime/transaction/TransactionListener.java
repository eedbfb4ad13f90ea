// Stand-in for DBFlow 3's TransactionListener: callbacks of a queued transaction.
package com.raizlabs.android.dbflow.runtime.transaction;

public interface TransactionListener<ResultClass> {

    /** Called on the main thread with the result, when hasResult returned true. */
    void onResultReceived(ResultClass result);

    /** Called on the queue thread before the transaction runs; false skips it. */
    boolean onReady(BaseTransaction<ResultClass> transaction);

    /** Called on the queue thread after the transaction ran; true delivers the result. */
    boolean hasResult(BaseTransaction<ResultClass> transaction, ResultClass result);
}

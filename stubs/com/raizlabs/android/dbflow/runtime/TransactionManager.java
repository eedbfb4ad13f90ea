// Stand-in for DBFlow 3's TransactionManager: a single background thread that runs queued
// transactions in the order they were added and posts their results to the main thread.
package com.raizlabs.android.dbflow.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TransactionManager {

    private static TransactionManager instance;

    public static synchronized TransactionManager getInstance() {
        if (instance == null) {
            instance = new TransactionManager();
        }
        return instance;
    }

    private final ExecutorService queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Waiting transactions are never reordered here, unlike DBFlow's own queue, which takes a
     * higher-priority transaction ahead of ones that were added before it.
     */
    public <ReturnType> void addTransaction(final BaseTransaction<ReturnType> transaction) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!transaction.onReady()) {
                        return;
                    }
                    final ReturnType result = transaction.onExecute();
                    if (transaction.hasResult(result)) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                transaction.onPostExecute(result);
                            }
                        });
                    }
                } catch (RuntimeException e) {
                    Log.e("TransactionManager", "Transaction failed", e);
                }
            }
        });
    }
}

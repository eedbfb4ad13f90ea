package com.bratedex.util.db;

import android.os.Looper;

import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DatabaseQueries queues its saves and async loads on the TransactionManager. The queue runs in
 * order, so once a marker added last has run, everything queued before it has run too; the main
 * looper is then idled to deliver the async results.
 */
public final class DbTestSupport {

    private DbTestSupport() {
    }

    public static void awaitQueuedTransactions() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        TransactionManager.getInstance().addTransaction(new BaseTransaction<Void>() {
            @Override
            public Void onExecute() {
                done.countDown();
                return null;
            }
        });
        assertTrue("queued transactions did not finish", done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

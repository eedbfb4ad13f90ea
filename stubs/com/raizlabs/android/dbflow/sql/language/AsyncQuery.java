// Stand-in for DBFlow 3's AsyncQuery: runs a SELECT on the TransactionManager queue and hands the
// result to the listener on the main thread.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

public class AsyncQuery<TModel extends Model> {

    private final Where<TModel> where;

    AsyncQuery(Where<TModel> where) {
        this.where = where;
    }

    public void queryList(TransactionListener<List<TModel>> transactionListener) {
        TransactionManager.getInstance().addTransaction(new BaseTransaction<List<TModel>>(transactionListener) {
            @Override
            public List<TModel> onExecute() {
                return where.queryList();
            }
        });
    }

}

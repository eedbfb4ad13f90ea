// Stand-in for DBFlow 3's Delete: DELETE FROM a model's table, optionally with conditions. The
// table's model cache is emptied, since its rows may be gone.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class Delete {

    public static <TModel extends Model> void table(Class<TModel> table, SQLCondition... conditions) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        QueryBuilder query = new QueryBuilder("DELETE FROM ").append(adapter.getTableName());
        List<Object> bindArgs = new ArrayList<>();
        if (conditions.length > 0) {
            ConditionGroup group = ConditionGroup.clause();
            for (SQLCondition condition : conditions) {
                group.and(condition);
            }
            query.append(" WHERE ");
            group.appendTo(query, bindArgs);
        }
        FlowManager.getDatabaseForTable(table).getWritableDatabase()
                .execSQL(query.getQuery(), bindArgs.toArray());
        if (adapter.cachingEnabled()) {
            adapter.getModelCache().clear();
        }
    }

    @SafeVarargs
    public static void tables(Class<? extends Model>... tables) {
        for (Class<? extends Model> table : tables) {
            table(table);
        }
    }
}

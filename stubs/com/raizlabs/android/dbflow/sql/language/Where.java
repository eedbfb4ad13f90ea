// Stand-in for DBFlow 3's Where: WHERE, ORDER BY and LIMIT of a SELECT, and running it. Values are
// bound as parameters; rows are turned into models by the table's model loaders.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel extends Model> {

    private final From<TModel> from;

    private final ConditionGroup conditionGroup = ConditionGroup.clause();

    private final List<String> orderBy = new ArrayList<>();

    private int limit = -1;

    Where(From<TModel> from) {
        this.from = from;
    }

    public Where<TModel> and(SQLCondition condition) {
        conditionGroup.and(condition);
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<TModel> limit(int count) {
        this.limit = count;
        return this;
    }

    private ModelAdapter<TModel> getModelAdapter() {
        return FlowManager.getModelAdapter(from.getTable());
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(from.getTable()).getWritableDatabase();
    }

    /** Builds the SELECT with "?" for each value and adds the values to bindArgs in order. */
    String buildQuery(String projection, List<Object> bindArgs) {
        QueryBuilder query = new QueryBuilder("SELECT ").append(projection)
                .append(" FROM ").append(getModelAdapter().getTableName());
        if (!conditionGroup.isEmpty()) {
            query.append(" WHERE ");
            conditionGroup.appendTo(query, bindArgs);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                query.append(i > 0 ? "," : "").append(orderBy.get(i));
            }
        }
        if (limit >= 0) {
            query.append(" LIMIT ").append(limit);
        }
        return query.getQuery();
    }

    static String[] toStringArgs(List<Object> bindArgs) {
        String[] args = new String[bindArgs.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(bindArgs.get(i));
        }
        return args;
    }

    /** Binds integers as SQLite integers and every other value as text. */
    static void bind(DatabaseStatement statement, List<Object> bindArgs) {
        for (int i = 0; i < bindArgs.size(); i++) {
            Object value = bindArgs.get(i);
            if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                statement.bindString(i + 1, String.valueOf(value));
            }
        }
    }

    /** The first row as a model, or null when there is none. */
    public TModel querySingle() {
        List<Object> bindArgs = new ArrayList<>();
        String sql = buildQuery(from.getSelect().getProjection(), bindArgs);
        return getModelAdapter().getSingleModelLoader().load(getDatabase(), sql, toStringArgs(bindArgs));
    }

    /** Every row as a model; an empty list when there is none. */
    public List<TModel> queryList() {
        List<Object> bindArgs = new ArrayList<>();
        String sql = buildQuery(from.getSelect().getProjection(), bindArgs);
        return getModelAdapter().getListModelLoader().load(getDatabase(), sql, toStringArgs(bindArgs));
    }

    /**
     * The number of matching rows. A SELECT with its own projection (such as COUNT(*)) is run as
     * it stands and its first column read; a plain SELECT counts the rows.
     */
    public long count(DatabaseWrapper databaseWrapper) {
        List<Object> bindArgs = new ArrayList<>();
        String projection = from.getSelect().getProjection();
        String sql = buildQuery("*".equals(projection) ? "COUNT(*)" : projection, bindArgs);
        DatabaseStatement statement = databaseWrapper.compileStatement(sql);
        try {
            bind(statement, bindArgs);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public AsyncQuery<TModel> async() {
        return new AsyncQuery<>(this);
    }
}

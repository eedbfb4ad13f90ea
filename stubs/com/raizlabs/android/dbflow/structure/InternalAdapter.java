// Stand-in for DBFlow 3's InternalAdapter: what model adapters and model container adapters share.
// The generated subclass supplies binding, cursor mapping and the primary key clause; this class
// runs save, insert, update and delete on the table's database.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class InternalAdapter<TModel extends Model, TAdapterModel extends Model> {

    public abstract Class<TModel> getModelClass();

    /** The back-quoted table name. */
    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues values, TAdapterModel model);

    public abstract void bindToContentValues(ContentValues values, TAdapterModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TAdapterModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TAdapterModel model);

    public abstract void loadFromCursor(Cursor cursor, TAdapterModel model);

    public abstract boolean exists(TAdapterModel model, DatabaseWrapper databaseWrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TAdapterModel model);

    /** The INSERT with one placeholder per column bound by bindToInsertStatement. */
    public String getInsertStatementQuery() {
        return FlowManager.getModelAdapter(getModelClass()).getInsertStatementQuery();
    }

    /** The auto-incrementing primary key column, or null when the table has none. */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    /** Stores the id the database assigned on insert; only tables with such a column override this. */
    public void updateAutoIncrement(TAdapterModel model, Number id) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-incrementing column");
    }

    protected DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    /** Updates the row when exists() finds it, else inserts it. */
    public void save(TAdapterModel model) {
        if (exists(model, getDatabase())) {
            updateRow(model);
        } else {
            insertRow(model);
        }
    }

    public void insert(TAdapterModel model) {
        insertRow(model);
    }

    public void update(TAdapterModel model) {
        updateRow(model);
    }

    public void delete(TAdapterModel model) {
        deleteRow(model);
    }

    private void insertRow(TAdapterModel model) {
        DatabaseStatement statement = getDatabase().compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (getAutoIncrementingColumnName() != null && id != -1) {
                updateAutoIncrement(model, id);
            }
        } finally {
            statement.close();
        }
    }

    private void updateRow(TAdapterModel model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> bindArgs = new ArrayList<>();
        String where = primaryWhere(model, bindArgs);
        String[] whereArgs = new String[bindArgs.size()];
        for (int i = 0; i < whereArgs.length; i++) {
            whereArgs[i] = String.valueOf(bindArgs.get(i));
        }
        getDatabase().updateWithOnConflict(getTableName(), values, where, whereArgs, SQLiteDatabase.CONFLICT_ABORT);
    }

    private void deleteRow(TAdapterModel model) {
        List<Object> bindArgs = new ArrayList<>();
        String where = primaryWhere(model, bindArgs);
        getDatabase().execSQL("DELETE FROM " + getTableName() + " WHERE " + where, bindArgs.toArray());
    }

    private String primaryWhere(TAdapterModel model, List<Object> bindArgs) {
        QueryBuilder where = new QueryBuilder();
        getPrimaryConditionClause(model).appendTo(where, bindArgs);
        return where.getQuery();
    }
}

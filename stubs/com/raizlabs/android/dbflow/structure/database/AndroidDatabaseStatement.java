// Stand-in for DBFlow 3's AndroidDatabaseStatement: DatabaseStatement over SQLiteStatement.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

/**
 * Unlike DBFlow's AndroidDatabaseStatement, only string, null and long values can be bound, and
 * there is no update, delete or string query call.
 */
public class AndroidDatabaseStatement implements DatabaseStatement {

    private final SQLiteStatement statement;

    AndroidDatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindString(int index, String s) {
        statement.bindString(index, s);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long aLong) {
        statement.bindLong(index, aLong);
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** Returns 0 when the query yields no row. */
    @Override
    public long simpleQueryForLong() {
        try {
            return statement.simpleQueryForLong();
        } catch (SQLiteDoneException e) {
            return 0;
        }
    }

    @Override
    public void close() {
        statement.close();
    }
}

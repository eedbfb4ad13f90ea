// Stand-in for DBFlow 3's DatabaseWrapper: the database operations the adapters and queries use.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Declares fewer operations than DBFlow's DatabaseWrapper, which also has insertWithOnConflict,
 * query and delete.
 */
public interface DatabaseWrapper {

    void execSQL(String query);

    void execSQL(String query, Object[] bindArgs);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    int getVersion();

    DatabaseStatement compileStatement(String rawQuery);

    Cursor rawQuery(String query, String[] selectionArgs);

    long updateWithOnConflict(String tableName, ContentValues contentValues, String where,
                              String[] whereArgs, int conflictAlgorithm);
}

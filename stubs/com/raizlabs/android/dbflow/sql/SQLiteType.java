// Stand-in for DBFlow 3's SQLiteType: the SQLite column storage classes.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER,
    REAL,
    TEXT,
    BLOB
}

// Stand-in for DBFlow 3's DatabaseStatement: a compiled statement the adapters bind values to.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindString(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    long executeInsert();

    long simpleQueryForLong();

    void close();
}

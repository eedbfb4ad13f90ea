// Stand-in for DBFlow 3's DatabaseStatement: a compiled statement the adapters bind values to.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindString(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    void bindDouble(int index, double aDouble);

    void bindBlob(int index, byte[] bytes);

    void clearBindings();

    long executeInsert();

    long executeUpdateDelete();

    void execute();

    long simpleQueryForLong();

    String simpleQueryForString();

    void close();
}

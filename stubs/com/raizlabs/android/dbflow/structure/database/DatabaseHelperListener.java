// Stand-in for DBFlow 3's DatabaseHelperListener: the open helper's open, create and upgrade callbacks.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseHelperListener {

    void onOpen(DatabaseWrapper database);

    void onCreate(DatabaseWrapper database);

    void onUpgrade(DatabaseWrapper database, int oldVersion, int newVersion);
}

// Stand-in for DBFlow 3's OpenHelper: what a database definition needs from its SQLite open helper.
package com.raizlabs.android.dbflow.structure.database;

public interface OpenHelper {

    /** Opens the database (creating or upgrading it as needed) and returns it. */
    DatabaseWrapper getDatabase();

    void closeDB();
}

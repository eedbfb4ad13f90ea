// Stand-in for DBFlow 3's Migration: a schema change run when the database is upgraded past the
// version it is registered under.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    /** Prepares the change, before migrate. */
    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    /** Releases what onPreMigrate prepared, after migrate. */
    void onPostMigrate();
}

// Stand-in for DBFlow 3's BaseDatabaseDefinition: one database with its tables, adapters and
// migrations. The generated subclass fills the maps; this class opens the SQLite file on first use,
// creates the tables and runs the migrations on upgrade.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseDatabaseDefinition {

    /** Migrations keyed by the database version that first needs them. */
    protected final Map<Integer, List<Migration>> migrationMap = new HashMap<>();

    protected final List<Class<?>> models = new ArrayList<>();

    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();

    protected final Map<Class<?>, ModelAdapter> modelAdapters = new HashMap<>();

    protected final Map<Class<?>, ModelContainerAdapter> modelContainerAdapters = new HashMap<>();

    /**
     * Receives the open helper's callbacks: creates every table on a new database, and on an
     * upgrade creates the tables that are new and runs the migrations of the versions passed.
     */
    protected final DatabaseHelperListener internalHelperListener = new DatabaseHelperListener() {
        @Override
        public void onOpen(DatabaseWrapper database) {
            if (isForeignKeysSupported()) {
                database.execSQL("PRAGMA foreign_keys=ON;");
            }
        }

        @Override
        public void onCreate(DatabaseWrapper database) {
            executeCreations(database);
        }

        @Override
        public void onUpgrade(DatabaseWrapper database, int oldVersion, int newVersion) {
            executeCreations(database);
            executeMigrations(database, oldVersion, newVersion);
        }
    };

    private OpenHelper openHelper;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract OpenHelper createHelper();

    public abstract boolean isInMemory();

    /** File name of the SQLite database, the database name with ".db" appended. */
    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    public synchronized OpenHelper getHelper() {
        if (openHelper == null) {
            openHelper = createHelper();
        }
        return openHelper;
    }

    public DatabaseWrapper getWritableDatabase() {
        return getHelper().getDatabase();
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.closeDB();
            openHelper = null;
        }
    }

    public ModelAdapter getModelAdapterForTable(Class<?> table) {
        return modelAdapters.get(table);
    }

    public ModelContainerAdapter getModelContainerAdapterForTable(Class<?> table) {
        return modelContainerAdapters.get(table);
    }

    private void executeCreations(DatabaseWrapper database) {
        database.beginTransaction();
        try {
            for (Class<?> model : models) {
                database.execSQL(modelAdapters.get(model).getCreationQuery());
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Runs, lowest version first, every migration list keyed above oldVersion and up to newVersion. */
    private void executeMigrations(DatabaseWrapper database, int oldVersion, int newVersion) {
        TreeMap<Integer, List<Migration>> sorted = new TreeMap<>(migrationMap);
        database.beginTransaction();
        try {
            for (Map.Entry<Integer, List<Migration>> entry : sorted.subMap(oldVersion, false, newVersion, true).entrySet()) {
                for (Migration migration : entry.getValue()) {
                    migration.onPreMigrate();
                    migration.migrate(database);
                    migration.onPostMigrate();
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

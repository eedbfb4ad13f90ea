// Stand-in for DBFlow 3's FlowManager: the static entry point that loads the generated database
// holder and resolves a model class to its database, table name and adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

public class FlowManager {

    /** The holder the annotation processor would generate; it registers every database. */
    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;

    private static DatabaseHolder databaseHolder;

    /**
     * Loads the generated holder, which builds every database definition. A second call (a new
     * application instance) closes the databases of the first and starts over; the database files
     * are opened on first use.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        if (databaseHolder != null) {
            for (BaseDatabaseDefinition definition : databaseHolder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        config = flowConfig;
        try {
            databaseHolder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + GENERATED_HOLDER, e);
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return config.getContext();
    }

    private static DatabaseHolder getDatabaseHolder() {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return databaseHolder;
    }

    public static BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        BaseDatabaseDefinition definition = getDatabaseHolder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("Model " + table.getName() + " is not registered with a database");
        }
        return definition;
    }

    /** The table name as the adapter gives it, back-quoted, e.g. "`User`". */
    public static String getTableName(Class<? extends Model> table) {
        return getModelAdapter(table).getTableName();
    }

    @SuppressWarnings("unchecked")
    public static <TModel extends Model> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        ModelAdapter<TModel> adapter = getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("No model adapter for " + modelClass.getName());
        }
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public static <TModel extends Model> ModelContainerAdapter<TModel> getContainerAdapter(Class<TModel> modelClass) {
        return getDatabaseForTable(modelClass).getModelContainerAdapterForTable(modelClass);
    }
}

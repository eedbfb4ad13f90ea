// Stand-in for DBFlow 3's DatabaseHolder: maps model classes to their database definitions and
// holds the registered type converters.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public abstract class DatabaseHolder {

    protected final Map<Class<?>, BaseDatabaseDefinition> databaseDefinitionMap = new HashMap<>();

    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    public BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseDefinitionMap.get(table);
    }

    /** Every database definition, once each. */
    public List<BaseDatabaseDefinition> getDatabaseDefinitions() {
        return new ArrayList<>(new LinkedHashSet<>(databaseDefinitionMap.values()));
    }

    public void putDatabaseForTable(Class<?> table, BaseDatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(table, databaseDefinition);
    }
}

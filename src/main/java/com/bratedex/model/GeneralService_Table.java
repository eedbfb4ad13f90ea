/*
 * Holds one typed Property for each column of the GeneralService table and resolves column names
 * to them. The adapter and the container use these properties for ContentValues keys, the
 * primary-key condition and column lists. Renaming a column therefore means changing the property,
 * the name switch and the returned array together.
 */
package com.bratedex.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties of the {@link GeneralService} table.
 */

public final class GeneralService_Table {

    /**
     * Resolves a column name to its property.
     */
      public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        // Delegates to getProperty, so an unknown name throws IllegalArgumentException here as
        // well.
        @Override
        public IProperty fromName(String typedString) {
            return GeneralService_Table.getProperty(typedString);
        }
    };

    public static final Property<Integer> genServiceId = new Property<>(GeneralService.class, "genServiceId");

    public static final Property<String> genServiceName = new Property<>(GeneralService.class, "genServiceName");

    public static final Property<String> userForeignKeyContainer_uuid = new Property<>(GeneralService.class, "userForeignKeyContainer_uuid");

    /**
     * A new array is built on each call, and its order matches the column order of the insert
     * query.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{genServiceId, genServiceName, userForeignKeyContainer_uuid};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets both genServiceId and `genServiceId` match the backtick-quoted cases
        // below; any other name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`genServiceId`":
                return genServiceId;
            case "`genServiceName`":
                return genServiceName;
            case "`userForeignKeyContainer_uuid`":
                return userForeignKeyContainer_uuid;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}

/*
 * Declares the DBFlow column properties of the LanguagePair table and resolves a column name back
 * to its property. The content provider converter hands names to propertyForName, so any name
 * outside the three columns throws IllegalArgumentException.
 */
package com.bratedex.util.db.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LanguagePairColumns {

    /**
     * The converter only delegates, so lookups through a content provider follow exactly the rules
     * of propertyForName.
     */
    public static final BaseContentProvider.PropertyConverter converter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return LanguagePairColumns.propertyForName(name);
        }
    };

    public static final Property<String> pairCode = new Property<>(LanguagePairRecord.class, "pairCode");

    public static final Property<String> pairName = new Property<>(LanguagePairRecord.class, "pairName");

    /**
     * This column stores the uuid taken from the linked FreelancerProfile container, flattened
     * into one string column.
     */
    public static final Property<String> userUuid = new Property<>(LanguagePairRecord.class, "userForeignKeyContainer_uuid");

    /**
     * Each call builds a new array, ordered pairCode, pairName, userUuid.
     */
    public static final IProperty[] allProperties() {
        return new IProperty[]{pairCode, pairName, userUuid};
    }

    public static BaseProperty propertyForName(String columnName) {
        // The case labels are backtick-quoted, so the name is quoted first and both pairName and
        // `pairName` match.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`userForeignKeyContainer_uuid`":
                return userUuid;
            case "`pairName`":
                return pairName;
            case "`pairCode`":
                return pairCode;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}

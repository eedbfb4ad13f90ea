package com.bratedex.util.db.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Maps LanguagePairRecord to the LanguagePair table. Columns are always in the order pairCode,
 * pairName, userForeignKeyContainer_uuid, in SQL and in binding.
 */
public final class LanguagePairAdapter extends ModelAdapter<LanguagePairRecord> {
    /**
     * Creates an instance of adapter for {@link LanguagePairRecord}
     *
     * @param databaseDefinition The database that holds the {@link com.raizlabs.android.dbflow.structure.ModelAdapter}
     */
    public LanguagePairAdapter(DatabaseHolder databaseDefinition) {
    }

    /**
     * Returns the enclosing {@link Class}.
     *
     * @return The enclosing {@link Class}.
     */
    @Override
    public final Class<LanguagePairRecord> getModelClass() {
        return LanguagePairRecord.class;
    }

    /**
     * Retrieve all column properties of the table.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return LanguagePairColumns.allProperties();
    }

    /**
     * Binds the model's values into the {@link ContentValues}.
     *
     * @param values The content values to put
     */
    @Override
    public final void bindToContentValues(ContentValues values, LanguagePairRecord model) {
        putContentValues(values, model);
    }

    /**
     * Binds the insert values columns into the {@link ContentValues}.
     *
     * @param values The content values to put.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, LanguagePairRecord model) {
        toContentValues(values, model);
    }

    public final void toContentValues(ContentValues values, LanguagePairRecord model) {
        // Null fields are written as explicit NULL, not left out, so an update clears the stored
        // value.
        if (model.getPairCode() != null) {
            values.put(LanguagePairColumns.pairCode.getCursorKey(), model.getPairCode());
        } else {
            values.putNull(LanguagePairColumns.pairCode.getCursorKey());
        }
        if (model.getPairName() != null) {
            values.put(LanguagePairColumns.pairName.getCursorKey(), model.getPairName());
        } else {
            values.putNull(LanguagePairColumns.pairName.getCursorKey());
        }
        if (model.userContainer != null) {
            // A container without a uuid entry also writes NULL.
            if (model.userContainer.getStringValue("uuid" /* FreelancerProfile.uuid */) != null) {
                values.put(LanguagePairColumns.userUuid.getCursorKey(), model.userContainer.getStringValue("uuid" /* FreelancerProfile.uuid */));
            } else {
                values.putNull(LanguagePairColumns.userUuid.getCursorKey());
            }
        } else {
            values.putNull("`userForeignKeyContainer_uuid`");
        }
    }

    public final void putContentValues(ContentValues values, LanguagePairRecord model) {
        toContentValues(values, model);
    }

    /**
     * Binds the insert values in {@link DatabaseStatement}, starting after the given index.
     *
     * @param sqLiteStatement The statement we bind to.
     * @param model           The model we use.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, LanguagePairRecord model, int start) {
        bindValuesAt(sqLiteStatement, model, start);
    }

    /**
     * Binds the values to the {@link DatabaseStatement}
     *
     * @param statement The statement to bind to.
     * @param model     The model to use
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, LanguagePairRecord model) {
        bindValues(statement, model);
    }

    /**
     * Slots are offset by index. For example, index 0 binds 1, 2 and 3, and index 2 binds 3, 4 and
     * 5.
     */
    public final void bindValuesAt(DatabaseStatement statement, LanguagePairRecord model, int index) {
        if (model.getPairCode() != null) {
            statement.bindString(1 + index, model.getPairCode());
        } else {
            statement.bindNull(1 + index);
        }
        if (model.getPairName() != null) {
            statement.bindString(2 + index, model.getPairName());
        } else {
            statement.bindNull(2 + index);
        }
        // Both a missing container and a container without a uuid bind NULL to slot 3.
        if (model.userContainer != null) {
            if (model.userContainer.getStringValue("uuid" /* FreelancerProfile.uuid */) != null) {
                statement.bindString(3 + index, model.userContainer.getStringValue("uuid" /* FreelancerProfile.uuid */));
            } else {
                statement.bindNull(3 + index);
            }
        } else {
            statement.bindNull(3 + index);
        }
    }

    public final void bindValues(DatabaseStatement statement, LanguagePairRecord model) {
        bindValuesAt(statement, model, 0);
    }

    @Override
    public final LanguagePairRecord newInstance() {
        return createModel();
    }

    /**
     * Creates a new {@link LanguagePairRecord}.
     *
     * @return A new instance of {@link LanguagePairRecord}
     */
    public final LanguagePairRecord createModel() {
        return new LanguagePairRecord();
    }

    /**
     * Returns the property for the given column name.
     *
     * @param columnName The name of the column.
     * @return The property for the column.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return LanguagePairColumns.propertyForName(columnName);
    }

    @Override
    public final String getCreationQuery() {
        // pairCode alone is the primary key, so a second profile's pair with the same code maps to
        // the same row. The foreign key does not cascade on profile update or delete.
        return "CREATE TABLE IF NOT EXISTS `LanguagePair`(`pairCode` TEXT,`pairName` TEXT,`userForeignKeyContainer_uuid` TEXT, PRIMARY KEY(`pairCode`), FOREIGN KEY(`userForeignKeyContainer_uuid`) REFERENCES "+ FlowManager.getTableName(FreelancerProfile.class)+"(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * @return The name of the table in the DB that this {@link com.raizlabs.android.dbflow.structure.ModelAdapter} corresponds to.
     */
    @Override
    public final String getTableName() {
        return "`LanguagePair`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The placeholder order must match the slots in bindValuesAt.
        return "INSERT INTO `LanguagePair`(`pairCode`,`pairName`,`userForeignKeyContainer_uuid`) VALUES (?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `LanguagePair`(`pairCode`,`pairName`,`userForeignKeyContainer_uuid`) VALUES (?,?,?)";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, LanguagePairRecord model) {
        readFromCursor(cursor, model);
    }

    @SuppressWarnings({"UnnecessaryLocalVariable", "Duplicates"})
    public final void readFromCursor(Cursor cursor, LanguagePairRecord model) {
        // A column that is absent (-1) or NULL in the cursor gives null.
        int index_pairCode = cursor.getColumnIndex("pairCode");
        if (index_pairCode != -1 && !cursor.isNull(index_pairCode)) {
            model.setPairCode(cursor.getString(index_pairCode));
        } else {
            model.setPairCode(null);
        }
        int index_pairName = cursor.getColumnIndex("pairName");
        if (index_pairName != -1 && !cursor.isNull(index_pairName)) {
            model.setPairName(cursor.getString(index_pairName));
        } else {
            model.setPairName(null);
        }
        int index_userForeignKeyContainer_uuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
        // The container is only replaced when the column holds a value. Otherwise the model's
        // current userContainer is kept.
        if (index_userForeignKeyContainer_uuid != -1 && !cursor.isNull(index_userForeignKeyContainer_uuid)) {
            ForeignKeyContainer<FreelancerProfile> userContainer = new ForeignKeyContainer(FreelancerProfile.class);
            userContainer.put("uuid", cursor.getString(index_userForeignKeyContainer_uuid));
            model.userContainer = userContainer;
        }
    }

    @Override
    public final boolean exists(LanguagePairRecord model, DatabaseWrapper wrapper) {
        // True when any row has the model's pairCode.
        return new Select(Method.count()).from(LanguagePairRecord.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(LanguagePairRecord model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The primary key is pairCode alone. The user link plays no part in the match.
        clause.and(LanguagePairColumns.pairCode.eq(model.getPairCode()));
        return clause;
    }

}

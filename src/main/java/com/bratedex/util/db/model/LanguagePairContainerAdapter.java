/*
 * Maps LanguagePair rows to and from DBFlow model containers, which hold column values by key
 * rather than in LanguagePairRecord fields. Each generic override casts the Model to a container
 * and hands off to a typed helper. Writing and statement binding read pairCode, pairName and the
 * uuid of the nested FreelancerProfile container. Reading from a cursor fills a container back in.
 * pairCode alone serves as the key for existence checks and foreign-key containers.
 */
package com.bratedex.util.db.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.container.BaseModelContainer;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class LanguagePairContainerAdapter extends ModelContainerAdapter {

    @Override
    public void bindToContentValues(ContentValues contentValues, Model model) {
        // fillContentValues only forwards to writeContentValues, so this path and
        // bindToInsertValues put identical values.
        fillContentValues(contentValues, (ModelContainer<LanguagePairRecord, ?>) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement databaseStatement, Model model, int i) {
        bindStatement(databaseStatement, (ModelContainer<LanguagePairRecord, ?>) model, i);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Model model) {
        writeContentValues(contentValues, (ModelContainer<LanguagePairRecord, ?>) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement databaseStatement, Model model) {
        bindStatementFromStart(databaseStatement, (ModelContainer<LanguagePairRecord, ?>) model);
    }

    @Override
    public boolean exists(Model model, DatabaseWrapper databaseWrapper) {
        return existsIn((ModelContainer<LanguagePairRecord, ?>) model, databaseWrapper);
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(Model model) {
        return primaryClause((ModelContainer<LanguagePairRecord, ?>) model);
    }

    @Override
    public void loadFromCursor(Cursor cursor, Model model) {
        readFromCursor(cursor, (ModelContainer<LanguagePairRecord, ?>) model);
    }

    @Override
    public ForeignKeyContainer<LanguagePairRecord> toForeignKeyContainer(Model model) {
        // Unlike the other overrides, this casts to LanguagePairRecord itself, so passing a
        // container here throws ClassCastException.
        return createForeignKey((LanguagePairRecord) model);
    }

    @Override
    public Model toModel(ModelContainer modelContainer) {
        return createModel(modelContainer);
    }

    public LanguagePairContainerAdapter(DatabaseHolder databaseHolder) {
        // Keys are container keys with their Java types. The user link is registered as a
        // ForeignKeyContainer under userForeignKeyContainer, not under the flattened _uuid column
        // name.
        columnMap.put("pairCode", String.class);
        columnMap.put("pairName", String.class);
        columnMap.put("userForeignKeyContainer", ForeignKeyContainer.class);
    }

    @Override
    public final Class<LanguagePairRecord> getModelClass() {
        return LanguagePairRecord.class;
    }

    @Override
    public final String getTableName() {
        return "`LanguagePair`";
    }

    /**
     * Each column is put even when its value is null, so the ContentValues always carry all three
     * columns.
     */
    public final void writeContentValues(ContentValues values, ModelContainer<LanguagePairRecord, ?> tableModelContainer) {
        String val = tableModelContainer.getStringValue("pairCode");
        if (val != null) {
            values.put(LanguagePairColumns.pairCode.getCursorKey(), val);
        } else {
            values.putNull(LanguagePairColumns.pairCode.getCursorKey());
        }
        String val2 = tableModelContainer.getStringValue("pairName");
        if (val2 != null) {
            values.put(LanguagePairColumns.pairName.getCursorKey(), val2);
        } else {
            values.putNull(LanguagePairColumns.pairName.getCursorKey());
        }
        // getInstance wraps the stored user value as a FreelancerProfile container. When it yields
        // null, the uuid column is put as null under its quoted literal name.
        ModelContainer val3 = tableModelContainer.getInstance(tableModelContainer.getValue("userForeignKeyContainer"), FreelancerProfile.class);
        if (val3 != null) {
            // This reuses val, whose pairCode value has already been written, to hold the uuid.
            val = val3.getStringValue("uuid");
            if (val != null) {
                values.put(LanguagePairColumns.userUuid.getCursorKey(), val);
            } else {
                values.putNull(LanguagePairColumns.userUuid.getCursorKey());
            }
        } else {
            values.putNull("`userForeignKeyContainer_uuid`");
        }
    }

    public final void fillContentValues(ContentValues values, ModelContainer<LanguagePairRecord, ?> tableModelContainer) {
        writeContentValues(values, tableModelContainer);
    }

    /**
     * i is the offset before the first column, and binding indices are 1-based. With i = 0,
     * pairCode binds at 1, pairName at 2 and the uuid at 3.
     */
    public final void bindStatement(DatabaseStatement databaseStatement, ModelContainer<LanguagePairRecord, ?> tableModelContainer, int i) {
        String val = tableModelContainer.getStringValue("pairCode");
        if (val != null) {
            databaseStatement.bindString(i + 1, val);
        } else {
            databaseStatement.bindNull(i + 1);
        }
        String val2 = tableModelContainer.getStringValue("pairName");
        if (val2 != null) {
            databaseStatement.bindString(i + 2, val2);
        } else {
            databaseStatement.bindNull(i + 2);
        }
        ModelContainer val3 = tableModelContainer.getInstance(tableModelContainer.getValue("userForeignKeyContainer"), FreelancerProfile.class);
        if (val3 != null) {
            String val4 = val3.getStringValue("uuid");
            if (val4 != null) {
                databaseStatement.bindString(i + 3, val4);
            } else {
                databaseStatement.bindNull(i + 3);
            }
        } else {
            // A missing user still binds slot i + 3, so all three placeholders get a value on
            // every call.
            databaseStatement.bindNull(i + 3);
        }
    }

    public final void bindStatementFromStart(DatabaseStatement databaseStatement, ModelContainer<LanguagePairRecord, ?> tableModelContainer) {
        bindStatement(databaseStatement, tableModelContainer, 0);
    }

    public final boolean existsIn(ModelContainer<LanguagePairRecord, ?> tableModelContainer, DatabaseWrapper databaseWrapper) {
        // Runs SELECT COUNT over rows matching the pairCode clause; any count above zero means the
        // row exists.
        if (new Select(Method.count()).from(LanguagePairRecord.class).where(primaryClause(tableModelContainer)).count(databaseWrapper) > 0) {
            return true;
        }
        return false;
    }

    public final ConditionGroup primaryClause(ModelContainer<LanguagePairRecord, ?> tableModelContainer) {

        ConditionGroup val = ConditionGroup.clause();
        // Only pairCode forms the key, so two containers with the same pairCode but different
        // names or users count as the same row.
        val.and(LanguagePairColumns.pairCode.eq(tableModelContainer.getStringValue("pairCode")));
        return val;
    }

    /**
     * Builds a new record from the container values. The user link is set only when getInstance
     * yields a nested container; otherwise userContainer keeps whatever the new record starts
     * with.
     */
    public final LanguagePairRecord createModel(ModelContainer<LanguagePairRecord, ?> tableModelContainer) {
        LanguagePairRecord mainModel = new LanguagePairRecord();
        mainModel.setPairCode(tableModelContainer.getStringValue("pairCode"));
        mainModel.setPairName(tableModelContainer.getStringValue("pairName"));
        BaseModelContainer baseModelContainer = tableModelContainer.getInstance(tableModelContainer.getValue("userForeignKeyContainer"), FreelancerProfile.class);
        if (baseModelContainer != null) {
            mainModel.userContainer = new ForeignKeyContainer(baseModelContainer);
        }
        return mainModel;
    }

    public final void readFromCursor(Cursor cursor, ModelContainer<LanguagePairRecord, ?> tableModelContainer) {
        // getColumnIndex returns -1 when the cursor lacks the column, so a narrow projection gets
        // putDefault instead of an exception. A SQL NULL takes the same path.
        int ind = cursor.getColumnIndex("pairCode");
        if (ind != -1 && !cursor.isNull(ind)) {
            tableModelContainer.put("pairCode", cursor.getString(ind));
        } else {
            tableModelContainer.putDefault("pairCode");
        }
        ind = cursor.getColumnIndex("pairName");
        if (ind != -1 && !cursor.isNull(ind)) {
            tableModelContainer.put("pairName", cursor.getString(ind));
        } else {
            tableModelContainer.putDefault("pairName");
        }
        // The flat uuid column is rebuilt as a FreelancerProfile ForeignKeyContainer holding only
        // uuid. No other profile fields are loaded here.
        ind = cursor.getColumnIndex("userForeignKeyContainer_uuid");
        if (ind != -1 && !cursor.isNull(ind)) {
            ForeignKeyContainer foreignKeyContainer = new ForeignKeyContainer(FreelancerProfile.class);
            foreignKeyContainer.put("uuid", cursor.getString(ind));
            tableModelContainer.put("userForeignKeyContainer", foreignKeyContainer);
        } else {
            tableModelContainer.putDefault("userForeignKeyContainer");
        }
    }

    public final ForeignKeyContainer<LanguagePairRecord> createForeignKey(LanguagePairRecord languagePairRecord) {
        // The container carries only pairCode, matching the single-column clause built by
        // primaryClause.
        ForeignKeyContainer parentForeignKeyContainer = new ForeignKeyContainer(LanguagePairRecord.class);
        parentForeignKeyContainer.put(LanguagePairColumns.pairCode, (languagePairRecord).getPairCode());
        return parentForeignKeyContainer;
    }
}

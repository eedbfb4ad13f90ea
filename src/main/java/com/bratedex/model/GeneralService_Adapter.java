/*
 * Maps GeneralService objects to and from rows of the GeneralService SQLite table for DBFlow.
 * Model values are written either as positional arguments of a prepared statement or as
 * ContentValues keyed by the GeneralService_Table column properties, and they are read back from a
 * Cursor by column name. The three columns, in order, are the id, the name and the uuid taken from
 * the user foreign-key container. The insert query, the bind methods, the creation query and
 * GeneralService_Table.getAllColumnProperties all use that same order. Existence checks and update
 * conditions rely on the id alone.
 */
package com.bratedex.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bratedex.util.db.model.FreelancerProfile;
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
 * This class is used internally as the Model Adapter.
 */

public final class GeneralService_Adapter extends ModelAdapter<GeneralService> {

    /**
     * Placeholders 1 to 3 are the id, name and uuid columns, and bindToInsertStatement fills them
     * in that order, so a column added here must also be bound there.
     */
    @Override
    public final String getCompiledStatementQuery() {
    return "INSERT INTO `GeneralService`(`genServiceId`,`genServiceName`,`userForeignKeyContainer_uuid`) VALUES (?,?,?)";
 }

    /**
     * Same text as the compiled statement query, so both insert paths share one column order.
     */
    @Override
    public final String getInsertStatementQuery() {
    return "INSERT INTO `GeneralService`(`genServiceId`,`genServiceName`,`userForeignKeyContainer_uuid`) VALUES (?,?,?)";
 }

    /**
     * Takes the database holder but keeps nothing from it; all values come from the model and from
     * GeneralService_Table.
     */
    public GeneralService_Adapter(DatabaseHolder holder) {

    }

    @Override
    public final Class<GeneralService> getModelClass() {
        return GeneralService.class;
    }

    @Override
    public final String getTableName() {
        return "`GeneralService`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return GeneralService_Table.getAllColumnProperties();
    }

    /**
     * Binds the three columns at indexes start+1 to start+3, so a caller can place them after
     * arguments it has already bound; with start 0 the id goes to 1, the name to 2 and the uuid to
     * 3. A null value is bound as SQL NULL rather than skipped, so every placeholder is filled.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sql, GeneralService model, int start) {

                if(model.getGenServiceId() != null){
            // The Integer id is unboxed and widened to a long for bindLong.
            sql.bindLong(1 + start, model.getGenServiceId());
                } else {
                  sql.bindNull(1 + start);
                }
        if (model.getGenServiceName() != null) {
            sql.bindString(2 + start, model.getGenServiceName());
        } else {
            sql.bindNull(2 + start);
        }
        // The uuid comes from the foreign-key container's "uuid" entry. A missing container and a
        // container without a uuid both end in NULL, and the row then has no FreelancerProfile
        // reference.
        if (model.userForeignKeyContainer != null) {
        if (model.userForeignKeyContainer.getStringValue("uuid") != null) {
        sql.bindString(3 + start, model.userForeignKeyContainer.getStringValue("uuid"));
        } else {
        sql.bindNull(3 + start);
        }
        } else {
           sql.bindNull(3 + start);
        }
    }

    /**
     * Updates reuse the insert binding from index 1, so they write all three columns, including
     * the id.
     */
    @Override
    public final void bindToStatement(DatabaseStatement sql, GeneralService model) {
        bindToInsertStatement(sql, model, 0);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, GeneralService model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Fills ContentValues under each column's cursor key and puts an explicit null for each absent
     * value, so the key is still present in the map.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, GeneralService model) {
         if (model.getGenServiceId() != null) {
            values.put(GeneralService_Table.genServiceId.getCursorKey(), model.getGenServiceId());
        } else {
            values.putNull(GeneralService_Table.genServiceId.getCursorKey());
        }
         if (model.getGenServiceName() != null) {
            values.put(GeneralService_Table.genServiceName.getCursorKey(), model.getGenServiceName());
        } else {
            values.putNull(GeneralService_Table.genServiceName.getCursorKey());
        }
        if (model.userForeignKeyContainer != null) {
        if (model.userForeignKeyContainer.getStringValue("uuid") != null) {
        values.put(GeneralService_Table.userForeignKeyContainer_uuid.getCursorKey(), model.userForeignKeyContainer.getStringValue("uuid"));
        } else {
        values.putNull(GeneralService_Table.userForeignKeyContainer_uuid.getCursorKey());
        }
        } else {
           values.putNull("`userForeignKeyContainer_uuid`");
        }
    }

    /**
     * The table name that the foreign key refers to is looked up through FlowManager each time the
     * query is built. Deleting or updating a referenced FreelancerProfile row takes no action on
     * these rows.
     */
    @Override
    public final String getCreationQuery() {
     return "CREATE TABLE IF NOT EXISTS `GeneralService`(`genServiceId` INTEGER,`genServiceName` TEXT,`userForeignKeyContainer_uuid` TEXT, PRIMARY KEY(`genServiceId`), FOREIGN KEY(`userForeignKeyContainer_uuid`) REFERENCES "
    + FlowManager.getTableName(FreelancerProfile.class) + "(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Looks up each column by name, so the cursor may come from a query that selects only some
     * columns. getColumnIndex gives -1 for an absent column, and that case is handled the same as
     * a NULL value.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, GeneralService model) {
               int index_genServiceId = cursor.getColumnIndex("genServiceId");
               if(index_genServiceId != -1 && !cursor.isNull(index_genServiceId)) {
                   model.setGenServiceId(cursor.getInt(index_genServiceId));
               } else {
                   model.setGenServiceId(null);
               }
                int index_genServiceName = cursor.getColumnIndex("genServiceName");
        if (index_genServiceName != -1 && !cursor.isNull(index_genServiceName)) {
            model.setGenServiceName(cursor.getString(index_genServiceName));
        } else {
            model.setGenServiceName(null);
        }
                int index_userForeignKeyContainer_uuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
                // Only a present, non-NULL uuid replaces the container with a new one that holds
                // that uuid. Otherwise the model's existing container is left as it was, unlike
                // the id and name, which are reset to null.
                if (index_userForeignKeyContainer_uuid != -1 && !cursor.isNull(index_userForeignKeyContainer_uuid)) {
                    model.userForeignKeyContainer = new ForeignKeyContainer<FreelancerProfile>(FreelancerProfile.class);
                    model.userForeignKeyContainer.put("uuid",cursor.getString(index_userForeignKeyContainer_uuid));
                }
    }

    /**
     * Runs SELECT COUNT(*) filtered by the primary-key clause; any count above zero means a row
     * with this id is stored.
     */
    @Override
    public final boolean exists(GeneralService model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(GeneralService.class)
        .where(getPrimaryConditionClause(model))
        .count(wrapper) > 0;
    }

    /**
     * The clause matches on genServiceId only, so two models with equal ids address the same row
     * whatever their names or uuids.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(GeneralService model) {
     ConditionGroup clause = ConditionGroup.clause();
            clause.and(GeneralService_Table.genServiceId.eq(model.getGenServiceId()));
     return clause;
    }

    @Override
    public final GeneralService newInstance() {
        return new GeneralService();
    }

    @Override
    public final BaseProperty getProperty(String name) {
            return GeneralService_Table.getProperty(name);
    }


}

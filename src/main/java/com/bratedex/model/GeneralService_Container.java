/*
 * Does the same row mapping as GeneralService_Adapter, but for ModelContainer objects that hold
 * GeneralService values in a map keyed by field name instead of in a GeneralService instance.
 * Values are read from the container under the field names registered in the constructor, then
 * written to a statement or to ContentValues under the column keys of GeneralService_Table. The
 * user reference is kept in the container as a nested container and reduced to its "uuid" entry
 * when written. toModel and toForeignKeyContainer convert between the container form and the
 * object form, and the id is the only key used to find a row.
 */
package com.bratedex.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Description: Used for object -> relational mapping. Container Table for {@link GeneralService}
 */

public final class GeneralService_Container extends ModelContainerAdapter<GeneralService> {

    /**
     * Registers the type of each field name the container may hold. The keys are field names, so
     * the reference is listed as userForeignKeyContainer even though its column is
     * userForeignKeyContainer_uuid.
     */
    public GeneralService_Container(DatabaseHolder holder) {
            columnMap.put("genServiceId", Integer.class);
        columnMap.put("genServiceName", String.class);
        columnMap.put("userForeignKeyContainer", ForeignKeyContainer.class);
    }

    @Override
    public final Class<GeneralService> getModelClass() {
        return GeneralService.class;
    }

    /**
     * Copies the three values into ContentValues under the column cursor keys, with an explicit
     * null for each value the container lacks.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<GeneralService, ?> model) {

             Integer genServiceId = model.getIntegerValue("genServiceId");
         if (genServiceId != null) {
            values.put(GeneralService_Table.genServiceId.getCursorKey(), genServiceId);
        } else {
            values.putNull(GeneralService_Table.genServiceId.getCursorKey());
        }
         String genServiceName = model.getStringValue("genServiceName");
         if (genServiceName != null) {
            values.put(GeneralService_Table.genServiceName.getCursorKey(), genServiceName);
        } else {
            values.putNull(GeneralService_Table.genServiceName.getCursorKey());
        }
            // getInstance wraps the stored reference value as a FreelancerProfile container. A
            // null result means there is no reference, and the uuid column is then set to NULL.
            ModelContainer<FreelancerProfile, ?> userForeignKeyContainerModelContainer = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
            if (userForeignKeyContainerModelContainer != null) {
                String userForeignKeyContainerReferenceValue = userForeignKeyContainerModelContainer.getStringValue("uuid");
                if (userForeignKeyContainerReferenceValue != null) {
                        values.put(GeneralService_Table.userForeignKeyContainer_uuid.getCursorKey(), userForeignKeyContainerReferenceValue);
                         } else {
            values.putNull(GeneralService_Table.userForeignKeyContainer_uuid.getCursorKey());
        }
                } else {
            values.putNull("`userForeignKeyContainer_uuid`");
        }
        }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<GeneralService, ?> model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds id, name and uuid to placeholders start+1 to start+3, in the same order as the
     * adapter's insert query; with start 2 they land at 3, 4 and 5.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sql, ModelContainer<GeneralService, ?> model, int start) {

                Integer genServiceId = model.getIntegerValue("genServiceId");
                if (genServiceId != null) {
                    // The Integer is unboxed and widened to a long; a null id is bound as SQL NULL
                    // instead.
                    sql.bindLong(1 + start, genServiceId);
                        } else {
                    sql.bindNull(1 + start);
                }
                String genServiceName = model.getStringValue("genServiceName");
                if (genServiceName != null) {
                    sql.bindString(2 + start, genServiceName);
                } else {
                    sql.bindNull(2 + start);
                }
                ModelContainer<FreelancerProfile, ?> userForeignKeyContainerModelContainer = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
                if (userForeignKeyContainerModelContainer != null) {
                    String userForeignKeyContainerReferenceValue = userForeignKeyContainerModelContainer.getStringValue("uuid");
                if (userForeignKeyContainerReferenceValue != null) {
                    sql.bindString(3 + start, userForeignKeyContainerReferenceValue);
                       } else {
                    sql.bindNull(3 + start);
                }
                } else {
                    sql.bindNull(3 + start);
                }
        }

    /**
     * Updates bind through the insert path from index 1, so the id is written too.
     */
    @Override
    public final void bindToStatement(DatabaseStatement sql, ModelContainer<GeneralService, ?> model) {
        bindToInsertStatement(sql, model, 0);
    }

    /**
     * Counts rows whose id equals the container's genServiceId; a count above zero means the row
     * exists.
     */
    @Override
    public final boolean exists(ModelContainer<GeneralService, ?> model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(GeneralService.class)
        .where(getPrimaryConditionClause(model))
        .count(wrapper) > 0;
    }

    /**
     * Only the id is used, and it is read from the container under its field name, not its column
     * name.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<GeneralService, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
            clause.and(GeneralService_Table.genServiceId.eq(model.getIntegerValue("genServiceId")));
    return clause;
    }

    /**
     * Builds a new GeneralService from the container's values. An absent id or name becomes a null
     * field. The reference is wrapped in a new ForeignKeyContainer built from the nested
     * container, and it stays null when there is none.
     */
    @Override
    public final GeneralService toModel(ModelContainer<GeneralService, ?> values) {
        GeneralService newModel = new GeneralService();

        newModel.setGenServiceId(values.getIntegerValue("genServiceId"));
        newModel.setGenServiceName(values.getStringValue("genServiceName"));
        ModelContainer<FreelancerProfile, ?> userForeignKeyContainer = (ModelContainer<FreelancerProfile, ?>) values.getInstance(values.getValue("userForeignKeyContainer"), FreelancerProfile.class);
        if (userForeignKeyContainer != null) {
            ForeignKeyContainer<FreelancerProfile> userForeignKeyContainerFK = new ForeignKeyContainer<FreelancerProfile>(userForeignKeyContainer);
        newModel.userForeignKeyContainer = userForeignKeyContainerFK;
        }

        return newModel;
    }

    /**
     * The returned container carries only the id under its table property, which is enough to
     * refer to this row from another table; the name and the reference are not included.
     */
    @Override
    public final ForeignKeyContainer<GeneralService> toForeignKeyContainer(GeneralService model) {
         ForeignKeyContainer<GeneralService> foreignKeyContainer =
         new ForeignKeyContainer<>(GeneralService.class);

                foreignKeyContainer.put(GeneralService_Table.genServiceId, model.getGenServiceId());
                return foreignKeyContainer;
          }

    /**
     * Fills the container from the cursor by column name. A missing or NULL column calls
     * putDefault for that field, so unlike the adapter's loadFromCursor, every field, the
     * reference included, is reset when the row lacks it.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<GeneralService, ?> model) {
                    int index_genServiceId = cursor.getColumnIndex("genServiceId");
        if (index_genServiceId != -1 && !cursor.isNull(index_genServiceId)) {
            model.put("genServiceId", cursor.getInt(index_genServiceId));
        } else {
            model.putDefault("genServiceId");
        }
                    int index_genServiceName = cursor.getColumnIndex("genServiceName");
        if (index_genServiceName != -1 && !cursor.isNull(index_genServiceName)) {
            model.put("genServiceName", cursor.getString(index_genServiceName));
        } else {
            model.putDefault("genServiceName");
        }
                    int index_userForeignKeyContainer_uuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
                    if (index_userForeignKeyContainer_uuid != -1 && !cursor.isNull(index_userForeignKeyContainer_uuid)) {
                    // The nested container holds only the uuid read from this row, not the full
                    // FreelancerProfile.
                    ForeignKeyContainer<FreelancerProfile> foreignKeyContainer = new ForeignKeyContainer<FreelancerProfile>(FreelancerProfile.class);
            foreignKeyContainer.put("uuid", cursor.getString(index_userForeignKeyContainer_uuid));
            model.put("userForeignKeyContainer", foreignKeyContainer);
                } else {
            model.putDefault("userForeignKeyContainer");
        }
    }

    @Override
    public final String getTableName() {
        return "`GeneralService`";
    }
}

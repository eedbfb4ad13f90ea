/*
 * Does the SpecificDiscipline table mapping for ModelContainer objects, which hold column values
 * by field name instead of as typed fields. It binds a container's values to ContentValues or
 * statement slots, fills a container from a cursor row, and converts a container into a
 * SpecificDiscipline. The user link is kept as a nested container whose uuid entry is the stored
 * column value. Primary-key matching and link conversion use discSpecId only.
 */
package com.bratedex.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.BaseModelContainer;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify.
 */
public final class SpecificDiscipline_Container extends ModelContainerAdapter<SpecificDiscipline> {
  /**
   * Creates this adapter with the specified {@link DatabaseHolder}
   */
  public SpecificDiscipline_Container(DatabaseHolder holder) {
    // Registers each field name with its Java type; order is registered as primitive int, and the
    // link as a ForeignKeyContainer.
    columnMap.put("discSpecId", Integer.class);
    columnMap.put("discSpecName", String.class);
    columnMap.put("order", int.class);
    columnMap.put("userForeignKeyContainer", ForeignKeyContainer.class);
  }

  @Override
  public final Class<SpecificDiscipline> getModelClass() {
    return SpecificDiscipline.class;
  }

  /**
   * Reads each value by its field name and writes it under the table's column key; absent or null
   * values become SQL NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<SpecificDiscipline, ?> model) {
      Integer discSpecId = model.getIntegerValue("discSpecId");
      if (discSpecId != null) {
        values.put(SpecificDiscipline_Table.discSpecId.getCursorKey(),discSpecId); }
      else {
        values.putNull(SpecificDiscipline_Table.discSpecId.getCursorKey());
      }
      String discSpecName = model.getStringValue("discSpecName");
      if (discSpecName != null) {
        values.put(SpecificDiscipline_Table.discSpecName.getCursorKey(),discSpecName); }
      else {
        values.putNull(SpecificDiscipline_Table.discSpecName.getCursorKey());
      }
      // order is read with getIntValue and written without a null check, matching the primitive
      // column type.
      values.put(SpecificDiscipline_Table.order.getCursorKey(),model.getIntValue("order"));
      // Wraps the stored link value as a FreelancerProfile container; if that yields null, the
      // uuid column is written as NULL.
      ModelContainer<FreelancerProfile, ?> subModeluserForeignKeyContainer = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
      if (subModeluserForeignKeyContainer != null) {
        String uuid = subModeluserForeignKeyContainer.getStringValue("uuid");
        if (uuid != null) {
          values.put(SpecificDiscipline_Table.userForeignKeyContainer_uuid.getCursorKey(),uuid); }
        else {
          values.putNull(SpecificDiscipline_Table.userForeignKeyContainer_uuid.getCursorKey());
        }
      }
      else {
        values.putNull("`userForeignKeyContainer_uuid`");
      }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<SpecificDiscipline, ?> model) {
      bindToInsertValues(values, model);
  }

  /**
   * Uses the same slot layout as the adapter, start+1 to start+4 for id, name, order and uuid. For
   * example, start 2 binds id to slot 3 and the uuid to slot 6.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<SpecificDiscipline, ?> model, int start) {
      Integer discSpecId = model.getIntegerValue("discSpecId");
      if (discSpecId != null) {
        statement.bindLong(1 + start, discSpecId);
      } else {
        statement.bindNull(1 + start);
      }
      String discSpecName = model.getStringValue("discSpecName");
      if (discSpecName != null) {
        statement.bindString(2 + start, discSpecName);
      } else {
        statement.bindNull(2 + start);
      }
      statement.bindLong(3 + start, model.getIntValue("order"));
      ModelContainer<FreelancerProfile, ?> subModeluserForeignKeyContainer = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
      if (subModeluserForeignKeyContainer != null) {
        String uuid = subModeluserForeignKeyContainer.getStringValue("uuid");
        if (uuid != null) {
          statement.bindString(4 + start, uuid);
        } else {
          statement.bindNull(4 + start);
        }
      }
      else {
        statement.bindNull(4 + start);
      }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<SpecificDiscipline, ?> model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Runs a count query on the container's discSpecId; any match above zero means the row exists.
   */
  @Override
  public final boolean exists(ModelContainer<SpecificDiscipline, ?> model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(SpecificDiscipline.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<SpecificDiscipline, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SpecificDiscipline_Table.discSpecId.eq(model.getIntegerValue("discSpecId")));
    return clause;
  }


  /**
   * Copies id, name and order into a new SpecificDiscipline. The link is set only when the nested
   * container resolves; otherwise it stays at the object's default.
   */
  @Override
  public final SpecificDiscipline toModel(ModelContainer<SpecificDiscipline, ?> container) {
    SpecificDiscipline model = new SpecificDiscipline();
    model.setDiscSpecId(container.getIntegerValue("discSpecId"));
    model.setDiscSpecName(container.getStringValue("discSpecName"));
    model.setOrder(container.getIntValue("order"));
    BaseModelContainer foreignKeyContainer = container.getInstance(container.getValue("userForeignKeyContainer"), FreelancerProfile.class);
    if (foreignKeyContainer != null) {
      model.userForeignKeyContainer = new ForeignKeyContainer<FreelancerProfile>(foreignKeyContainer);
    }
    return model;
  }

  /**
   * Present, non-NULL columns are put under their field names; missing or NULL columns get
   * putDefault instead, so every field key is filled after a load.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<SpecificDiscipline, ?> model) {
      int index_discSpecId = cursor.getColumnIndex("discSpecId");
      if (index_discSpecId != -1 && !cursor.isNull(index_discSpecId)) {
        model.put("discSpecId", cursor.getInt(index_discSpecId));}
      else {
        model.putDefault("discSpecId");
      }
      int index_discSpecName = cursor.getColumnIndex("discSpecName");
      if (index_discSpecName != -1 && !cursor.isNull(index_discSpecName)) {
        model.put("discSpecName", cursor.getString(index_discSpecName));}
      else {
        model.putDefault("discSpecName");
      }
      int index_order = cursor.getColumnIndex("order");
      if (index_order != -1 && !cursor.isNull(index_order)) {
        model.put("order", cursor.getInt(index_order));}
      else {
        model.putDefault("order");
      }
      int index_userForeignKeyContainer_uuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
      if(index_userForeignKeyContainer_uuid != -1 && !cursor.isNull(index_userForeignKeyContainer_uuid)) {
        // Rebuilds the link as a FreelancerProfile container holding only the uuid read from this
        // row.
        ForeignKeyContainer foreignKeyContaineruserForeignKeyContainer = new ForeignKeyContainer<FreelancerProfile>(FreelancerProfile.class);
        foreignKeyContaineruserForeignKeyContainer.put("uuid", cursor.getString(index_userForeignKeyContainer_uuid));
        model.put("userForeignKeyContainer", foreignKeyContaineruserForeignKeyContainer);
      }
      else {
        model.putDefault("userForeignKeyContainer");
      }
  }

  /**
   * Builds a reference that holds only the primary key, which is enough for another table to point
   * at this row.
   */
  @Override
  public final ForeignKeyContainer<SpecificDiscipline> toForeignKeyContainer(SpecificDiscipline model) {
    ForeignKeyContainer<SpecificDiscipline> foreignKeyContainer =
        new ForeignKeyContainer<SpecificDiscipline>(SpecificDiscipline.class);
    foreignKeyContainer.put(SpecificDiscipline_Table.discSpecId, model.getDiscSpecId());
    return foreignKeyContainer;
  }

  @Override
  public final String getTableName() {
    return "`SpecificDiscipline`";
  }
}

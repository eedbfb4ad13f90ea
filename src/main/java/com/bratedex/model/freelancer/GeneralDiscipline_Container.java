/*
 * Adapts GeneralDiscipline rows to DBFlow model containers, which hold column values keyed by name
 * instead of in typed fields. For writes, values move from a container into ContentValues or into
 * a positional statement. For reads, they move from a Cursor back into a container, and toModel
 * then turns a container into a real GeneralDiscipline. Column keys come from
 * GeneralDiscipline_Table. The user link is stored as a single column holding the related
 * FreelancerProfile's uuid, which is read through a nested container. Existence checks and
 * primary-key clauses rely on discGenId alone.
 */
package com.bratedex.model.freelancer;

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

public final class GeneralDiscipline_Container extends ModelContainerAdapter<GeneralDiscipline> {
  /**
   * Registers each container key with the type its value holds. The user key maps to
   * ForeignKeyContainer because the related profile is kept as a nested container rather than as a
   * plain value. The holder argument is not used here.
   */
  public GeneralDiscipline_Container(DatabaseHolder databaseHolder) {
    columnMap.put("discGenId", Integer.class);
    columnMap.put("discGenName", String.class);
    columnMap.put("userForeignKeyContainer", ForeignKeyContainer.class);
  }

  public final Class<GeneralDiscipline> getModelClass() {
    return GeneralDiscipline.class;
  }

  /**
   * Writes all three columns and puts an explicit null for any missing value, so each key is
   * always present in the ContentValues. A missing profile and a profile without a uuid both give
   * a null userForeignKeyContainer_uuid.
   */
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<GeneralDiscipline, ?> model) {
    Integer discGenId = model.getIntegerValue("discGenId");
    if (discGenId != null) {
      contentValues.put(GeneralDiscipline_Table.discGenId.getCursorKey(), discGenId);
    } else {
      contentValues.putNull(GeneralDiscipline_Table.discGenId.getCursorKey());
    }
    String discGenName = model.getStringValue("discGenName");
    if (discGenName != null) {
      contentValues.put(GeneralDiscipline_Table.discGenName.getCursorKey(), discGenName);
    } else {
      contentValues.putNull(GeneralDiscipline_Table.discGenName.getCursorKey());
    }
    // getInstance wraps the stored user value as a FreelancerProfile container so its uuid can be
    // read by name; null means no user is linked.
    ModelContainer user = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
    if (user != null) {
      String uuid = user.getStringValue("uuid");
      if (uuid != null) {
        contentValues.put(GeneralDiscipline_Table.userForeignKeyContainer_uuid.getCursorKey(), uuid);
      } else {
        contentValues.putNull(GeneralDiscipline_Table.userForeignKeyContainer_uuid.getCursorKey());
      }
    } else {
      contentValues.putNull("`userForeignKeyContainer_uuid`");
    }
  }

  /**
   * Update values are the same as insert values, since no column is skipped on insert.
   */
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<GeneralDiscipline, ?> model) {
    this.bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the columns in a fixed order at 1-based indexes offset by position: discGenId at 1 +
   * position, discGenName at 2 + position and the user uuid at 3 + position. With position 0 they
   * land at 1, 2 and 3. A statement with two earlier placeholders would pass 2 and get 3, 4 and 5.
   */
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ModelContainer<GeneralDiscipline, ?> model, int position) {
    Integer discGenId = model.getIntegerValue("discGenId");
    if (discGenId != null) {
      // The Integer id is widened to long for bindLong.
      databaseStatement.bindLong(1 + position, discGenId);
    } else {
      databaseStatement.bindNull(1 + position);
    }
    String discGenName = model.getStringValue("discGenName");
    if (discGenName != null) {
      databaseStatement.bindString(2 + position, discGenName);
    } else {
      databaseStatement.bindNull(2 + position);
    }
    ModelContainer user = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
    if (user != null) {
      String uuid = user.getStringValue("uuid");
      if (uuid != null) {
        databaseStatement.bindString(3 + position, uuid);
      } else {
        databaseStatement.bindNull(3 + position);
      }
    } else {
      databaseStatement.bindNull(3 + position);
    }
  }

  public final void bindToStatement(DatabaseStatement databaseStatement,
      ModelContainer<GeneralDiscipline, ?> model) {
    this.bindToInsertStatement(databaseStatement, model, 0);
  }

  /**
   * Counts rows whose discGenId matches the container's id; any count above zero means the row
   * exists.
   */
  public final boolean exists(ModelContainer<GeneralDiscipline, ?> model,
      DatabaseWrapper databaseWrapper) {
    return new Select(Method.count()).from(GeneralDiscipline.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  /**
   * Builds the WHERE clause from discGenId only, since that is the sole key column matched here.
   */
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<GeneralDiscipline, ?> model)
      {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(GeneralDiscipline_Table.discGenId.eq(model.getIntegerValue("discGenId")));
    return clause;
  }

  /**
   * Copies the container's values into a new GeneralDiscipline. The user link is set only when a
   * profile is present; otherwise the field keeps whatever the new object starts with.
   */
  public final GeneralDiscipline toModel(ModelContainer<GeneralDiscipline, ?> model) {
    final GeneralDiscipline obj = new GeneralDiscipline();
    obj.setDiscGenId(model.getIntegerValue("discGenId"));
    obj.setDiscGenName(model.getStringValue("discGenName"));
    final BaseModelContainer user = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
    if (user != null) {
      obj.userForeignKeyContainer = new ForeignKeyContainer<>(user);
    }
    return obj;
  }

  /**
   * Looks up each column by name rather than by position. A cursor that lacks a column (index -1)
   * or holds SQL NULL makes the container store its default for that key instead of failing.
   */
  public final void loadFromCursor(Cursor cursor, ModelContainer<GeneralDiscipline, ?> model) {
    int colIndex = cursor.getColumnIndex("discGenId");
    if (colIndex != -1 && !cursor.isNull(colIndex)) {
      model.put("discGenId", cursor.getInt(colIndex));
    } else {
      model.putDefault("discGenId");
    }
    colIndex = cursor.getColumnIndex("discGenName");
    if (colIndex != -1 && !cursor.isNull(colIndex)) {
      model.put("discGenName", cursor.getString(colIndex));
    } else {
      model.putDefault("discGenName");
    }
    colIndex = cursor.getColumnIndex("userForeignKeyContainer_uuid");
    if (colIndex != -1 && !cursor.isNull(colIndex)) {
      // Only the uuid is known from this row, so the profile is represented by a container holding
      // just that key and none of its other fields.
      final ForeignKeyContainer foreignKeyContainer = new ForeignKeyContainer(FreelancerProfile.class);
      foreignKeyContainer.put("uuid", cursor.getString(colIndex));
      model.put("userForeignKeyContainer", foreignKeyContainer);
    } else {
      model.putDefault("userForeignKeyContainer");
    }
  }

  /**
   * The returned container carries only discGenId, which is enough to identify the row when
   * another table refers to it.
   */
  public final ForeignKeyContainer<GeneralDiscipline> toForeignKeyContainer(GeneralDiscipline model)
      {
    final ForeignKeyContainer<GeneralDiscipline> foreignKeyContainer = new ForeignKeyContainer(GeneralDiscipline.class);
    foreignKeyContainer.put(GeneralDiscipline_Table.discGenId, model.getDiscGenId());
    return foreignKeyContainer;
  }

  /**
   * Back-quoted so the name can be spliced into SQL as an identifier.
   */
  public final String getTableName() {
    return "`GeneralDiscipline`";
  }
}

/*
 * Maps LanguageService objects to and from rows of the `LanguageService` table for DBFlow, which
 * drives all of these methods itself. The two bind methods write the id and name into
 * ContentValues or into statement parameters, and loadFromCursor reads them back. The primary-key
 * clause built from langServiceId is shared by exists and by the framework's update and delete.
 * Column handles and name lookups come from LanguageService_Table, and the SQL strings here must
 * keep the same column order as the bind methods.
 */
package com.bratedex.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class LanguageService_Adapter extends ModelAdapter<LanguageService> {
  public LanguageService_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<LanguageService> getModelClass() {
    return LanguageService.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return LanguageService_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LanguageService model) {
    // A null field is written with putNull rather than left out, so the column is set to NULL
    // explicitly instead of keeping its old value.
    if (model.getLangServiceId() != null) {
      values.put(LanguageService_Table.langServiceId.getCursorKey(), model.getLangServiceId());
    } else {
      values.putNull(LanguageService_Table.langServiceId.getCursorKey());
    }
    if (model.getLangServiceName() != null) {
      values.put(LanguageService_Table.langServiceName.getCursorKey(), model.getLangServiceName());
    } else {
      values.putNull(LanguageService_Table.langServiceName.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, LanguageService model) {
    this.bindToInsertValues(values, model);
  }

  /**
   * Parameter positions are 1 + start and 2 + start, matching the column order of the INSERT query
   * (`langServiceId`, then `langServiceName`). The start offset lets a caller place these two
   * values after other bound parameters; bindToStatement passes 0.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LanguageService model,
      int start) {
    if (model.getLangServiceId() != null) {
      // The Integer id is bound through bindLong, so intValue is widened to long.
      statement.bindLong(1 + start, model.getLangServiceId().intValue());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getLangServiceName() != null) {
      statement.bindString(2 + start, model.getLangServiceName());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LanguageService model) {
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, LanguageService model) {
    // getColumnIndex returns -1 when the cursor has no such column, for example with a narrower
    // projection. That case and a SQL NULL both set the field to null, so every field is
    // overwritten and no earlier value stays behind.
    int index_langServiceId = cursor.getColumnIndex("langServiceId");
    if (index_langServiceId != -1 && !cursor.isNull(index_langServiceId)) {
      model.setLangServiceId(cursor.getInt(index_langServiceId));
    } else {
      model.setLangServiceId(null);
    }
    int index_langServiceName = cursor.getColumnIndex("langServiceName");
    if (index_langServiceName != -1 && !cursor.isNull(index_langServiceName)) {
      model.setLangServiceName(cursor.getString(index_langServiceName));
    } else {
      model.setLangServiceName(null);
    }
  }

  @Override
  public final boolean exists(LanguageService model, DatabaseWrapper wrapper) {
    // Counts the rows whose langServiceId equals the model's id and reports true when there is at
    // least one; the same key clause below picks the row.
    return new Select(Method.count()).from(LanguageService.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(LanguageService model) {
    ConditionGroup clause = ConditionGroup.clause();
    // langServiceId is the table's only primary-key column, so this single equality identifies one
    // row.
    clause.and(LanguageService_Table.langServiceId.eq(model.getLangServiceId()));
    return clause;
  }

  @Override
  public final LanguageService newInstance() {
    return new LanguageService();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return LanguageService_Table.getProperty(name);
  }

  @Override
  public final String getInsertStatementQuery() {
  return "INSERT INTO `LanguageService`(`langServiceId`,`langServiceName`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
  return "INSERT INTO `LanguageService`(`langServiceId`,`langServiceName`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
  return "`LanguageService`";
  }

  @Override
  public final String getCreationQuery() {
  // IF NOT EXISTS makes the statement harmless to run again when the table already exists.
  // langServiceId, an INTEGER primary key, is the key that getPrimaryConditionClause matches on.
  return "CREATE TABLE IF NOT EXISTS `LanguageService`(`langServiceId` INTEGER,`langServiceName` TEXT, PRIMARY KEY(`langServiceId`));";
  }
}

/*
 * Maps ActivityItem objects to and from rows of the ActivityItem table through the DBFlow
 * ModelAdapter hooks. Writes go through bindToInsertValues for ContentValues or
 * bindToInsertStatement for prepared statements, both in the column order id, avatarUrl, title,
 * date, type, typeValue, actionUrl, actionTitle that the INSERT queries list; reads go through
 * loadFromCursor. Dates pass through the DateConverter taken from the database holder, and the
 * enum is stored as its constant name. A model cache keyed by id is updated on save, insert,
 * update and delete, and the loaders are the cacheable kinds.
 */
package com.bratedex.model.actions;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.CacheableListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.CacheableModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class ActivityItem_Adapter extends ModelAdapter<com.bratedex.model.actions.ActivityItem> {
  /**
   * Obtained from the database holder at construction; the cast throws there if the holder
   * registers another converter type for Date.
   */
  private final DateConverter typeConverterDate;

  public ActivityItem_Adapter(DatabaseHolder databaseHolder) {
    typeConverterDate = (DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<ActivityItem> getModelClass() {
    return ActivityItem.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ActivityItem_Table.getAllColumnProperties();
  }

  @Override
  public final SingleModelLoader createSingleModelLoader() {
    // Cacheable loaders look rows up in the id-keyed model cache before building new instances.
    return new CacheableModelLoader<ActivityItem>(getModelClass());
  }

  @Override
  public final ListModelLoader createListModelLoader() {
    return new CacheableListModelLoader<ActivityItem>(getModelClass());
  }

  @Override
  public final Object[] getCachingColumnValuesFromModel(Object[] values, ActivityItem model) {
    // Only index 0 is filled because createCachingColumns lists a single column, id.
    values[0] = model.id;
    return values;
  }

  @Override
  public final Object[] getCachingColumnValuesFromCursor(Object[] values, Cursor cursor) {
    // Requires the cursor to include an id column, unlike loadFromCursor, which tolerates missing
    // columns.
    values[0] = cursor.getLong(cursor.getColumnIndex("id"));
    return values;
  }

  @Override
  public final String[] createCachingColumns() {
    return new String[]{
        "`id`"};
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ActivityItem model) {

    // id is a primitive long, so it is always written; every other column gets an explicit NULL
    // when its field is null.
    values.put(ActivityItem_Table.id.getCursorKey(), model.id);

    if (model.avatarUrl != null) {
      values.put(ActivityItem_Table.avatarUrl.getCursorKey(), model.avatarUrl);
    } else {
      values.putNull(ActivityItem_Table.avatarUrl.getCursorKey());
    }

    if (model.title != null) {
      values.put(ActivityItem_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(ActivityItem_Table.title.getCursorKey());
    }

    // A null date, or a null result from the converter, both store SQL NULL.
    Long refDate = null;
    if (model.date != null) {
      refDate = typeConverterDate.getDBValue(model.date);
    }
    if (refDate != null) {
      values.put(ActivityItem_Table.date.getCursorKey(), refDate);
    } else {
      values.putNull(ActivityItem_Table.date.getCursorKey());
    }

    String refType = null;
    if (model.type != null) {
      refType = model.type.name();
    }
    if (refType != null) {
      values.put(ActivityItem_Table.type.getCursorKey(), refType);
    } else {
      values.putNull(ActivityItem_Table.type.getCursorKey());
    }

    if (model.typeValue != null) {
      values.put(ActivityItem_Table.typeValue.getCursorKey(), model.typeValue);
    } else {
      values.putNull(ActivityItem_Table.typeValue.getCursorKey());
    }

    if (model.actionUrl != null) {
      values.put(ActivityItem_Table.actionUrl.getCursorKey(), model.actionUrl);
    } else {
      values.putNull(ActivityItem_Table.actionUrl.getCursorKey());
    }

    if (model.actionTitle != null) {
      values.put(ActivityItem_Table.actionTitle.getCursorKey(), model.actionTitle);
    } else {
      values.putNull(ActivityItem_Table.actionTitle.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ActivityItem model) {
    // Update values reuse the insert binding, so id is written too.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ActivityItem model,
      int start) {
    // Placeholders are 1-based and shifted by start; with start 0, id binds to the first ? and
    // actionTitle to the eighth, matching the column list in the insert query.
    statement.bindLong(1 + start, model.id);
    if (model.avatarUrl != null) {
      statement.bindString(2 + start, model.avatarUrl);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.title != null) {
      statement.bindString(3 + start, model.title);
    } else {
      statement.bindNull(3 + start);
    }
    Long refDate = null;
    if (model.date != null) {
      refDate = typeConverterDate.getDBValue(model.date);
    }
    if (refDate != null) {
      statement.bindLong(4 + start, refDate);
    } else {
      statement.bindNull(4 + start);
    }
    String refType = null;
    if (model.type != null) {
      refType = model.type.name();
    }
    if (refType != null) {
      statement.bindString(5 + start, refType);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.typeValue != null) {
      statement.bindString(6 + start, model.typeValue);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.actionUrl != null) {
      statement.bindString(7 + start, model.actionUrl);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.actionTitle != null) {
      statement.bindString(8 + start, model.actionTitle);
    } else {
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ActivityItem model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ActivityItem model) {
    // Each column is found by name; a missing column (index -1) or SQL NULL resets the field, id
    // to 0 and the rest to null, so a reused model keeps no stale values.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_avatarUrl = cursor.getColumnIndex("avatarUrl");
    if (index_avatarUrl != -1 && !cursor.isNull(index_avatarUrl)) {
      model.avatarUrl = cursor.getString(index_avatarUrl);
    } else {
      model.avatarUrl = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      // The stored Long goes back through the same converter used when writing.
      model.date = typeConverterDate.getModelValue(cursor.getLong(index_date));
    } else {
      model.date = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      // valueOf throws if the stored name matches no constant, for example after a constant is
      // renamed.
      model.type = ActionTypes.valueOf(cursor.getString(index_type));
    } else {
      model.type = null;
    }
    int index_typeValue = cursor.getColumnIndex("typeValue");
    if (index_typeValue != -1 && !cursor.isNull(index_typeValue)) {
      model.typeValue = cursor.getString(index_typeValue);
    } else {
      model.typeValue = null;
    }
    int index_actionUrl = cursor.getColumnIndex("actionUrl");
    if (index_actionUrl != -1 && !cursor.isNull(index_actionUrl)) {
      model.actionUrl = cursor.getString(index_actionUrl);
    } else {
      model.actionUrl = null;
    }
    int index_actionTitle = cursor.getColumnIndex("actionTitle");
    if (index_actionTitle != -1 && !cursor.isNull(index_actionTitle)) {
      model.actionTitle = cursor.getString(index_actionTitle);
    } else {
      model.actionTitle = null;
    }
  }

  @Override
  public final boolean exists(ActivityItem model, DatabaseWrapper databaseWrapper) {
    // Counts rows with this model's id; any count above zero means the row exists.
    return new Select(Method.count()).from(ActivityItem.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ActivityItem model) {
    ConditionGroup clause = ConditionGroup.clause();
    // id alone forms the key, matching PRIMARY KEY(`id`) in the creation query.
    clause.and(ActivityItem_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final void delete(ActivityItem model) {
    // The cache entry is removed before the row is deleted, whereas save, insert and update add
    // the model only after the write.
    getModelCache().removeModel(getCachingId(model));
    super.delete(model);
  }

  @Override
  public final void save(ActivityItem model) {
    super.save(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final void insert(ActivityItem model) {
    super.insert(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final void update(ActivityItem model) {
    super.update(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final ActivityItem newInstance() {
    return new ActivityItem();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ActivityItem_Table.getProperty(name);
  }

  @Override
  public final boolean cachingEnabled() {
    // Turns on the id-keyed cache that the loaders and write overrides use.
    return true;
  }

  @Override
  public final void reloadRelationships(ActivityItem model, Cursor cursor) {
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same statement as getInsertStatementQuery; its eight placeholders follow the order used by
    // bindToInsertStatement.
    return "INSERT INTO `ActivityItem`(`id`,`avatarUrl`,`title`,`date`,`type`,`typeValue`,`actionUrl`,`actionTitle`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The date column holds the Long produced by the DateConverter.
    return "CREATE TABLE IF NOT EXISTS `ActivityItem`(`id` INTEGER,`avatarUrl` TEXT,`title` TEXT,`date` INTEGER,`type` null,`typeValue` TEXT,`actionUrl` TEXT,`actionTitle` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ActivityItem`(`id`,`avatarUrl`,`title`,`date`,`type`,`typeValue`,`actionUrl`,`actionTitle`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ActivityItem`";
  }
}

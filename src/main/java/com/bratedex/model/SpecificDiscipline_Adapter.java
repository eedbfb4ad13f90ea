/*
 * Describes how SpecificDiscipline objects map to the `SpecificDiscipline` table for the
 * persistence framework. It reads cursor rows into objects, binds objects to ContentValues or
 * prepared-statement slots, and supplies the table's creation and insert SQL. It also keeps an
 * in-memory model cache keyed by discSpecId: writes add the object to the cache after the database
 * call, and deletes evict it before the call. The user link is stored as a single uuid column that
 * refers to the FreelancerProfile table.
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
import com.raizlabs.android.dbflow.sql.queriable.CacheableListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.CacheableModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify.
 */
public final class SpecificDiscipline_Adapter extends ModelAdapter<SpecificDiscipline> {
  /**
   * Creates this adapter with the specified {@link DatabaseHolder}
   */
  public SpecificDiscipline_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<SpecificDiscipline> getModelClass() {
    return SpecificDiscipline.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return SpecificDiscipline_Table.getAllColumnProperties();
  }

  @Override
  public final SingleModelLoader createSingleModelLoader() {
    // Cacheable loaders let query results reuse cached instances through the caching columns
    // defined below.
    return new CacheableModelLoader<SpecificDiscipline>(getModelClass());
  }

  @Override
  public final ListModelLoader createListModelLoader() {
    return new CacheableListModelLoader<SpecificDiscipline>(getModelClass());
  }

  /**
   * The cache key is the discSpecId alone, put in slot 0; this matches the single entry returned
   * by createCachingColumns.
   */
  @Override
  public final Object[] getCachingColumnValuesFromModel(Object[] inValues,
      SpecificDiscipline model) {
    inValues[0] = model.getDiscSpecId();
    return inValues;
  }

  @Override
  public final Object[] getCachingColumnValuesFromCursor(Object[] inValues, Cursor cursor) {
    // Gives the cache key for a raw row, so a loaded row can be matched to a cached instance
    // before it is fully built.
    inValues[0] = cursor.getInt(cursor.getColumnIndex("discSpecId"));
    return inValues;
  }

  @Override
  public final String[] createCachingColumns() {
    return new String[] {"`discSpecId`"};
  }

  /**
   * Rebuilds only the user link from the uuid column. A missing or NULL column clears the link to
   * null, so a cached instance never keeps a link the row no longer has.
   */
  @Override
  public final void reloadRelationships(SpecificDiscipline model, Cursor cursor) {
    int indexuserForeignKeyContainer_uuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
    if(indexuserForeignKeyContainer_uuid != -1 && !cursor.isNull(indexuserForeignKeyContainer_uuid)) {
      model.userForeignKeyContainer = new ForeignKeyContainer<FreelancerProfile>(FreelancerProfile.class);
      model.userForeignKeyContainer.put("uuid", cursor.getString(indexuserForeignKeyContainer_uuid));
    }
    else {
      model.userForeignKeyContainer = null;
    }
  }

  /**
   * Fills values in column order: id, name, order, user uuid. Null Java values become explicit SQL
   * NULLs rather than being left out.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SpecificDiscipline model) {
    if (model.getDiscSpecId() != null) {
      values.put(SpecificDiscipline_Table.discSpecId.getCursorKey(), model.getDiscSpecId()); }
    else {
      values.putNull(SpecificDiscipline_Table.discSpecId.getCursorKey());
    }
    if (model.getDiscSpecName() != null) {
      values.put(SpecificDiscipline_Table.discSpecName.getCursorKey(), model.getDiscSpecName()); }
    else {
      values.putNull(SpecificDiscipline_Table.discSpecName.getCursorKey());
    }
    // order is a primitive int, so it is always written and has no null branch.
    values.put(SpecificDiscipline_Table.order.getCursorKey(), model.getOrder());
    if (model.userForeignKeyContainer != null) {
      if (model.userForeignKeyContainer.getStringValue("uuid") != null) {
        values.put(SpecificDiscipline_Table.userForeignKeyContainer_uuid.getCursorKey(), model.userForeignKeyContainer.getStringValue("uuid")); }
      else {
        values.putNull(SpecificDiscipline_Table.userForeignKeyContainer_uuid.getCursorKey());
      }
    }
    else {
      // With no link container at all, the uuid column is still written as NULL so the row never
      // holds a stale link.
      values.putNull("`userForeignKeyContainer_uuid`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, SpecificDiscipline model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds slots start+1 through start+4 in the same column order as getInsertStatementQuery. For
   * example, start 0 binds id to slot 1 and the uuid to slot 4. Changing the column order here or
   * in the SQL alone would shift every value into the wrong column.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SpecificDiscipline model,
      int start) {
    if (model.getDiscSpecId() != null) {
      statement.bindLong(1 + start, model.getDiscSpecId()); } else {
      statement.bindNull(1 + start);
    }
    if (model.getDiscSpecName() != null) {
      statement.bindString(2 + start, model.getDiscSpecName()); } else {
      statement.bindNull(2 + start);
    }
    // order maps to an int getter, so it is bound without a null check.
    statement.bindLong(3 + start, model.getOrder());
    if (model.userForeignKeyContainer != null) {
      if (model.userForeignKeyContainer.getStringValue("uuid") != null) {
        statement.bindString(4 + start, model.userForeignKeyContainer.getStringValue("uuid")); }
      else {
        statement.bindNull(4 + start);
      }
    }
    else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SpecificDiscipline model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * discSpecId is the primary key. The user uuid refers to FreelancerProfile's uuid, with that
   * table's name looked up at run time, and no cascade on update or delete.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `SpecificDiscipline`(`discSpecId` INTEGER,`discSpecName` TEXT,`order` INTEGER,`userForeignKeyContainer_uuid` TEXT, PRIMARY KEY(`discSpecId`), FOREIGN KEY(`userForeignKeyContainer_uuid`) REFERENCES " + FlowManager.getTableName(FreelancerProfile.class) + "(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Each column is read only when it is present and non-NULL. Otherwise the object gets null, or 0
   * for the primitive order.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, SpecificDiscipline model) {
    int index_discSpecId = cursor.getColumnIndex("discSpecId");
    if(index_discSpecId != -1 && !cursor.isNull(index_discSpecId)) {
      model.setDiscSpecId(cursor.getInt(index_discSpecId));
    }
    else {
      model.setDiscSpecId(null);
    }
    int index_discSpecName = cursor.getColumnIndex("discSpecName");
    if(index_discSpecName != -1 && !cursor.isNull(index_discSpecName)) {
      model.setDiscSpecName(cursor.getString(index_discSpecName));
    }
    else {
      model.setDiscSpecName(null);
    }
    int index_order = cursor.getColumnIndex("order");
    if(index_order != -1 && !cursor.isNull(index_order)) {
      model.setOrder(cursor.getInt(index_order));
    }
    else {
      // A missing or NULL order becomes 0 because the setter takes a primitive.
      model.setOrder(0);
    }
    // Unlike reloadRelationships, this leaves any existing link untouched when the uuid column is
    // missing or NULL.
    int index_userForeignKeyContainer_uuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
    if(index_userForeignKeyContainer_uuid != -1 && !cursor.isNull(index_userForeignKeyContainer_uuid)) {
      model.userForeignKeyContainer = new ForeignKeyContainer<FreelancerProfile>(FreelancerProfile.class);
      model.userForeignKeyContainer.put("uuid", cursor.getString(index_userForeignKeyContainer_uuid));
    }
  }

  /**
   * Counts the rows whose discSpecId equals the object's id; any count above zero means the row
   * exists.
   */
  @Override
  public final boolean exists(SpecificDiscipline model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(SpecificDiscipline.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * The primary key is discSpecId only, so updates, deletes and exists all match on that one
   * column.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(SpecificDiscipline model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SpecificDiscipline_Table.discSpecId.eq(model.getDiscSpecId()));
    return clause;
  }

  /**
   * Evicts the object from the cache first, so the cache does not go on returning an object that
   * is being deleted.
   */
  @Override
  public final void delete(SpecificDiscipline model) {
    getModelCache().removeModel(getCachingId(model));
    super.delete(model);
  }

  /**
   * Caches the object after super.save, so the key is read from the object's state after the save.
   */
  @Override
  public final void save(SpecificDiscipline model) {
    super.save(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final void insert(SpecificDiscipline model) {
    super.insert(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final void update(SpecificDiscipline model) {
    super.update(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final SpecificDiscipline newInstance() {
    return new SpecificDiscipline();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return SpecificDiscipline_Table.getProperty(columnName);
  }

  @Override
  public final boolean cachingEnabled() {
    return true;
  }

  /**
   * Sets the capacity of the model cache that save, insert and update fill.
   */
  @Override
  public final int getCacheSize() {
    return 500;
  }

  /**
   * Same SQL as getInsertStatementQuery; both rely on the four-slot binding order of
   * bindToInsertStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SpecificDiscipline`(`discSpecId`,`discSpecName`,`order`,`userForeignKeyContainer_uuid`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SpecificDiscipline`(`discSpecId`,`discSpecName`,`order`,`userForeignKeyContainer_uuid`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`SpecificDiscipline`";
  }
}

/*
 * Maps GeneralDiscipline objects to and from rows of the GeneralDiscipline table for DBFlow. It
 * writes the three columns to ContentValues or a prepared statement, reads them back from a
 * Cursor, builds the primary-key condition, and keeps a model cache keyed by discGenId in step
 * with save, insert, update and delete. The user link is stored only as the uuid of a
 * FreelancerProfile and is rebuilt into a ForeignKeyContainer on load. Every query and binding
 * uses the column order discGenId, discGenName, userForeignKeyContainer_uuid.
 */
package com.bratedex.model.freelancer;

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
import com.raizlabs.android.dbflow.structure.cache.ModelCache;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * DBFlow model adapter for GeneralDiscipline, with model caching on discGenId.
 */
public final class GeneralDiscipline_Adapter extends ModelAdapter<GeneralDiscipline> {

  public GeneralDiscipline_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<GeneralDiscipline> getModelClass() {
    return GeneralDiscipline.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return GeneralDiscipline_Table.getAllColumnProperties();
  }

  @Override
  public final SingleModelLoader createSingleModelLoader() {
    // Cacheable loaders return the already cached instance for a row whose discGenId is in the
    // cache, instead of building a new one.
    return new CacheableModelLoader<GeneralDiscipline>(getModelClass());
  }

  @Override
  public final ListModelLoader createListModelLoader() {
    return new CacheableListModelLoader<GeneralDiscipline>(getModelClass());
  }

  @Override
  public final Object[] getCachingColumnValuesFromModel(Object[] values, GeneralDiscipline model) {
    // The cache key is discGenId alone. It must match what getCachingColumnValuesFromCursor reads,
    // so that a model with id 12 and a row with id 12 share one cache entry.
    values[0] = model.getDiscGenId();
    return values;
  }

  @Override
  public final Object[] getCachingColumnValuesFromCursor(Object[] values, Cursor cursor) {
    values[0] = cursor.getInt(cursor.getColumnIndex("discGenId"));
    return values;
  }

  @Override
  public final String[] createCachingColumns() {
    return new String[]{
        "`discGenId`"		};
  }

  @Override
  public final void reloadRelationships(GeneralDiscipline model, Cursor cursor) {
    // Only the link is rebuilt here. A missing column or a NULL value clears it; otherwise a
    // container holding just the uuid replaces it, and the profile itself is not loaded.
    int index_userForeignKeyContainer_uuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
    if(index_userForeignKeyContainer_uuid != -1 && !cursor.isNull(index_userForeignKeyContainer_uuid)) {
      ForeignKeyContainer<FreelancerProfile> tempContainer = new ForeignKeyContainer<FreelancerProfile>(FreelancerProfile.class);
      tempContainer.put("uuid", cursor.getString(index_userForeignKeyContainer_uuid));    model.userForeignKeyContainer = tempContainer;
    }
    else {
      model.userForeignKeyContainer = null;
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, GeneralDiscipline model) {
    // Every column is put, using putNull for null values, so an update written from these values
    // also clears any column whose field is null.
    if (model.getDiscGenId() != null) {
      values.put(GeneralDiscipline_Table.discGenId.getCursorKey(), model.getDiscGenId());
    } else {
      values.putNull(GeneralDiscipline_Table.discGenId.getCursorKey());
    }

    if (model.getDiscGenName() != null) {
      values.put(GeneralDiscipline_Table.discGenName.getCursorKey(), model.getDiscGenName());
    } else {
      values.putNull(GeneralDiscipline_Table.discGenName.getCursorKey());
    }

    if (model.userForeignKeyContainer != null) {
      if (model.userForeignKeyContainer.getStringValue("uuid") != null) {
        values.put(GeneralDiscipline_Table.userForeignKeyContainer_uuid.getCursorKey(), model.userForeignKeyContainer.getStringValue("uuid"));
      } else {
        values.putNull(GeneralDiscipline_Table.userForeignKeyContainer_uuid.getCursorKey());
      }
    } else {
      values.putNull("`userForeignKeyContainer_uuid`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, GeneralDiscipline model) {
    // Updates reuse the insert bindings, so all three columns are rewritten on every update.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, GeneralDiscipline model, int start) {
    // Slots follow the column order of the insert query, offset by start: with start 0, the id,
    // name and uuid go to slots 1, 2 and 3.
    if (model.getDiscGenId() != null) {
      statement.bindLong(1 + start, model.getDiscGenId());
    } else {
      statement.bindNull(1 + start);
    }

    if (model.getDiscGenName() != null) {
      statement.bindString(2 + start, model.getDiscGenName());
    } else {
      statement.bindNull(2 + start);
    }

    if (model.userForeignKeyContainer != null) {
      if (model.userForeignKeyContainer.getStringValue("uuid") != null) {
        statement.bindString(3 + start, model.userForeignKeyContainer.getStringValue("uuid"));
      }
      else {
        statement.bindNull(3 + start);
      }
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, GeneralDiscipline model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCreationQuery() {
    // discGenId is the primary key, so saving two disciplines with the same id targets one row.
    // The foreign key to the profile's uuid does no cascading on update or delete.
    return "CREATE TABLE IF NOT EXISTS `GeneralDiscipline`(`discGenId` INTEGER,`discGenName` TEXT,`userForeignKeyContainer_uuid` TEXT, PRIMARY KEY(`discGenId`), FOREIGN KEY(`userForeignKeyContainer_uuid`) REFERENCES " + FlowManager.getTableName(FreelancerProfile.class) + "(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, GeneralDiscipline model) {
    int index_discGenId = cursor.getColumnIndex("discGenId");
    // getColumnIndex gives -1 when the query did not select the column; the field is then set to
    // null, as if the value were NULL.
    if(index_discGenId != -1 && !cursor.isNull(index_discGenId)) {
      model.setDiscGenId(cursor.getInt(index_discGenId));
    } else {
      model.setDiscGenId(null);
    }

    int index_discGenName = cursor.getColumnIndex("discGenName");
    if(index_discGenName != -1 && !cursor.isNull(index_discGenName)) {
      model.setDiscGenName(cursor.getString(index_discGenName));
    } else {
      model.setDiscGenName(null);
    }

    int index_userForeignKeyContainer_uuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
    if(index_userForeignKeyContainer_uuid != -1 && !cursor.isNull(index_userForeignKeyContainer_uuid)) {
      model.userForeignKeyContainer = new ForeignKeyContainer<FreelancerProfile>(FreelancerProfile.class);
      model.userForeignKeyContainer.put("uuid", cursor.getString(index_userForeignKeyContainer_uuid));
    }

  }

  @Override
  public final boolean exists(GeneralDiscipline model, DatabaseWrapper db) {
    // Counts rows matching the primary-key clause built below, so existence is decided by
    // discGenId alone.
    return new Select(Method.count()).from(GeneralDiscipline.class).where(getPrimaryConditionClause(model)).count(db) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(GeneralDiscipline model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(GeneralDiscipline_Table.discGenId.eq(model.getDiscGenId()));
    return clause;
  }

  @Override
  public final void delete(GeneralDiscipline model) {
    // The cache entry is dropped before the row is deleted, so later cacheable loads do not hand
    // back the removed model.
    ModelCache<GeneralDiscipline, ?> cache = getModelCache();
    cache.removeModel(getCachingId(model));
    super.delete(model);
  }

  @Override
  public final void save(GeneralDiscipline model) {
    // The row is written first, and then this same instance is cached under its discGenId; insert
    // and update below do the same.
    super.save(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final void insert(GeneralDiscipline model) {
    super.insert(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final void update(GeneralDiscipline model) {
    super.update(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final GeneralDiscipline newInstance() {
    return new GeneralDiscipline();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return GeneralDiscipline_Table.getProperty(name);
  }

  @Override
  public final boolean cachingEnabled() {
    return true;
  }

  @Override
  public final int getCacheSize() {
     // The model cache holds up to 500 disciplines.
     return 500;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholders follow the same column order that bindToInsertStatement binds.
    return "INSERT INTO `GeneralDiscipline`(`discGenId`,`discGenName`,`userForeignKeyContainer_uuid`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `GeneralDiscipline`(`discGenId`,`discGenName`,`userForeignKeyContainer_uuid`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`GeneralDiscipline`";
  }
}

/*
 * Maps Language objects to and from the `Language` table for DBFlow and keeps a model cache in
 * step with the database. Rows are keyed and cached by languageCode, and the bind and load methods
 * carry languageCode and languageName in that order. Cacheable loaders serve queries from the
 * cache, and insert, save and update write the model into the cache after the database call.
 * Delete removes the model from the cache before the row is deleted.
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
import com.raizlabs.android.dbflow.sql.queriable.CacheableListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.CacheableModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Language_Adapter extends ModelAdapter<Language> {
  public Language_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<Language> getModelClass() {
    return Language.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Language_Table.getAllColumnProperties();
  }

  /**
   * Caching loaders check the model cache by caching id before building a new Language from a
   * cursor row. This is what makes the cache fill in save, insert and update matter for reads.
   */
  @Override
  public final SingleModelLoader createSingleModelLoader() {
    return new CacheableModelLoader<>(getModelClass());
  }

  @Override
  public final ListModelLoader createListModelLoader() {
    return new CacheableListModelLoader<>(getModelClass());
  }

  /**
   * Only slot 0 is filled, because createCachingColumns declares exactly one caching column; the
   * caching id of a model is therefore its languageCode.
   */
  @Override
  public final Object[] getCachingColumnValuesFromModel(Object[] inValues, Language model) {
    inValues[0] = model.getLanguageCode();
    return inValues;
  }

  @Override
  public final Object[] getCachingColumnValuesFromCursor(Object[] inValues, Cursor cursor) {
    // Reads the cache key from a raw row, so a cached Language can be found before the row is
    // loaded into a model. It must yield the same value as getCachingColumnValuesFromModel for the
    // same row.
    inValues[0] = cursor.getString(cursor.getColumnIndex("languageCode"));
    return inValues;
  }

  @Override
  public final String[] createCachingColumns() {
    // The single caching column is the primary key, so cache identity and row identity agree.
    return new String[]{"`languageCode`"};
  }

  @Override
  public final boolean cachingEnabled() {
    return true;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Language model) {
    if (model.getLanguageCode() != null) {
      values.put(Language_Table.languageCode.getCursorKey(), model.getLanguageCode());
    } else {
      values.putNull(Language_Table.languageCode.getCursorKey());
    }
    if (model.getLanguageName() != null) {
      values.put(Language_Table.languageName.getCursorKey(), model.getLanguageName());
    } else {
      values.putNull(Language_Table.languageName.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Language model) {
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Language model,
      int start) {
    // Both columns are TEXT and bound as strings at 1 + start and 2 + start, in the order of the
    // INSERT query.
    if (model.getLanguageCode() != null) {
      statement.bindString(1 + start, model.getLanguageCode());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getLanguageName() != null) {
      statement.bindString(2 + start, model.getLanguageName());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Language model) {
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Language model) {
    // A column absent from the cursor (index -1) is treated like SQL NULL, and the field is set to
    // null.
    int index_languageCode = cursor.getColumnIndex("languageCode");
    if (index_languageCode != -1 && !cursor.isNull(index_languageCode)) {
      model.setLanguageCode(cursor.getString(index_languageCode));
    } else {
      model.setLanguageCode(null);
    }
    int index_languageName = cursor.getColumnIndex("languageName");
    if (index_languageName != -1 && !cursor.isNull(index_languageName)) {
      model.setLanguageName(cursor.getString(index_languageName));
    } else {
      model.setLanguageName(null);
    }
  }

  @Override
  public final boolean exists(Language model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(Language.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Language model) {
    ConditionGroup clause = ConditionGroup.clause();
    // languageCode is the primary key, so this clause picks one row for exists, update and delete.
    clause.and(Language_Table.languageCode.eq(model.getLanguageCode()));
    return clause;
  }

  @Override
  public final int getCacheSize() {
    // Allows the model cache to hold up to 500 Language objects.
    return 500;
  }

  @Override
  public final void reloadRelationships(Language model, Cursor cursor) {
  }

  @Override
  public final Language newInstance() {
    return new Language();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Language_Table.getProperty(name);
  }

  @Override
  public final String getInsertStatementQuery() {
  return "INSERT INTO `Language`(`languageCode`,`languageName`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
  return "INSERT INTO `Language`(`languageCode`,`languageName`) VALUES (?,?)";
  }

  @Override
  public final void delete(Language model) {
    // The cache entry is removed before the database delete, so a loader will not hand back a
    // model whose row is being deleted.
    getModelCache().removeModel(getCachingId(model));
    super.delete(model);
  }

  @Override
  public final void save(Language model) {
    // The cache is written only after super.save returns, so if the database call throws, the
    // cache is not changed.
    super.save(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final void insert(Language model) {
    super.insert(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final void update(Language model) {
    super.update(model);
    getModelCache().addModel(getCachingId(model), model);
  }

  @Override
  public final String getTableName() {
  return "`Language`";
  }

  @Override
  public final String getCreationQuery() {
  // languageCode is a TEXT primary key, so language codes must be unique within the table.
  return "CREATE TABLE IF NOT EXISTS `Language`(`languageCode` TEXT,`languageName` TEXT, PRIMARY KEY(`languageCode`));";
  }
}

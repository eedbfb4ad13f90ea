/*
 * Stores Country rows through DBFlow's ModelAdapter contract. The bind methods copy the code and
 * name into ContentValues or a prepared statement, and loadFromCursor copies them back into a
 * model. exists and getPrimaryConditionClause find a row by country_code alone. The bind methods
 * take their keys from Country_Table properties, while loadFromCursor looks up the literal column
 * names, so a renamed column must change in both places.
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

/**
 * Maps Country to the columns country_code and country_name, in that order in every bind method and in the
 * insert queries. country_code is the primary key.
 */
public final class Country_Adapter extends ModelAdapter<Country> {
  /**
   * The holder is not kept; the adapter has no state of its own.
   */
  public Country_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<Country> getModelClass() {
    return Country.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Country_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Country model) {
    // Each column key is always present in values: a null field becomes putNull instead of being
    // left out.
    if (model.getCountry_code() != null) {
      values.put(Country_Table.country_code.getCursorKey(), model.getCountry_code());
    } else {
      values.putNull(Country_Table.country_code.getCursorKey());
    }
    if (model.getCountry_name() != null) {
      values.put(Country_Table.country_name.getCursorKey(), model.getCountry_name());
    } else {
      values.putNull(Country_Table.country_name.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Country model) {
    // Updates reuse the insert binding, so they also write both columns, including the primary
    // key.
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Country model,
      int start) {
    // Statement indexes start at 1 and are shifted by start: with start 0 the code binds at 1 and
    // the name at 2, matching the placeholder order in getInsertStatementQuery.
    if (model.getCountry_code() != null) {
      statement.bindString(1 + start, model.getCountry_code());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getCountry_name() != null) {
      statement.bindString(2 + start, model.getCountry_name());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Country model) {
    // An offset of 0 fits the two placeholders of the single-row insert query.
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Country model) {
    // getColumnIndex gives -1 when the cursor lacks the column; the field is then set to null, so
    // a reused model keeps no stale value.
    int index_country_code = cursor.getColumnIndex("country_code");
    if (index_country_code != -1 && !cursor.isNull(index_country_code)) {
      model.setCountry_code(cursor.getString(index_country_code));
    } else {
      model.setCountry_code(null);
    }
    int index_country_name = cursor.getColumnIndex("country_name");
    if (index_country_name != -1 && !cursor.isNull(index_country_name)) {
      model.setCountry_name(cursor.getString(index_country_name));
    } else {
      model.setCountry_name(null);
    }
  }

  @Override
  public final boolean exists(Country model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause; any count above zero means the row exists.
    return new Select(Method.count()).from(Country.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Country model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only country_code identifies a row, matching the PRIMARY KEY in getCreationQuery.
    clause.and(Country_Table.country_code.eq(model.getCountry_code()));
    return clause;
  }

  @Override
  public final Country newInstance() {
    return new Country();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Country_Table.getProperty(name);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Country`(`country_code`,`country_name`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so both statements bind through
    // bindToInsertStatement's two indexes.
    return "INSERT INTO `Country`(`country_code`,`country_name`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Country`";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run again on an existing database without failing.
    return "CREATE TABLE IF NOT EXISTS `Country`(`country_code` TEXT,`country_name` TEXT, PRIMARY KEY(`country_code`));";
  }
}

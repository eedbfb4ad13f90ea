/*
 * Stores Currency rows through DBFlow's ModelAdapter contract. The bind methods copy the code and
 * name into ContentValues or a prepared statement, and loadFromCursor copies them back. exists and
 * getPrimaryConditionClause find a row by currencyCode alone. The table columns carry the Java
 * field names currencyCode and currencyName, not the JSON keys currency_code and currency_name
 * that Currency is parsed from.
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
 * Maps Currency to the columns currencyCode and currencyName, in that order in every bind method and in the
 * insert queries. currencyCode is the primary key.
 */
public final class Currency_Adapter extends ModelAdapter<Currency> {
  /**
   * The holder is not kept; the adapter has no state of its own.
   */
  public Currency_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<Currency> getModelClass() {
    return Currency.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Currency_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Currency model) {
    // Each column key is always present in values: a null field becomes putNull instead of being
    // left out.
    if (model.getCurrencyCode() != null) {
      values.put(Currency_Table.currencyCode.getCursorKey(), model.getCurrencyCode());
    } else {
      values.putNull(Currency_Table.currencyCode.getCursorKey());
    }
    if (model.getCurrencyName() != null) {
      values.put(Currency_Table.currencyName.getCursorKey(), model.getCurrencyName());
    } else {
      values.putNull(Currency_Table.currencyName.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Currency model) {
    // Updates reuse the insert binding, so they also write both columns, including the primary
    // key.
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Currency model,
      int start) {
    // Statement indexes start at 1 and are shifted by start: with start 0 the code binds at 1 and
    // the name at 2, matching the placeholder order in getInsertStatementQuery.
    if (model.getCurrencyCode() != null) {
      statement.bindString(1 + start, model.getCurrencyCode());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getCurrencyName() != null) {
      statement.bindString(2 + start, model.getCurrencyName());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Currency model) {
    // An offset of 0 fits the two placeholders of the single-row insert query.
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Currency model) {
    // getColumnIndex gives -1 when the cursor lacks the column; the field is then set to null, so
    // a reused model keeps no stale value.
    int index_currencyCode = cursor.getColumnIndex("currencyCode");
    if (index_currencyCode != -1 && !cursor.isNull(index_currencyCode)) {
      model.setCurrencyCode(cursor.getString(index_currencyCode));
    } else {
      model.setCurrencyCode(null);
    }
    int index_currencyName = cursor.getColumnIndex("currencyName");
    if (index_currencyName != -1 && !cursor.isNull(index_currencyName)) {
      model.setCurrencyName(cursor.getString(index_currencyName));
    } else {
      model.setCurrencyName(null);
    }
  }

  @Override
  public final boolean exists(Currency model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause; any count above zero means the row exists.
    return new Select(Method.count()).from(Currency.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Currency model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only currencyCode identifies a row, matching the PRIMARY KEY in getCreationQuery.
    clause.and(Currency_Table.currencyCode.eq(model.getCurrencyCode()));
    return clause;
  }

  @Override
  public final Currency newInstance() {
    return new Currency();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Currency_Table.getProperty(name);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Currency`(`currencyCode`,`currencyName`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so both statements bind through
    // bindToInsertStatement's two indexes.
    return "INSERT INTO `Currency`(`currencyCode`,`currencyName`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Currency`";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run again on an existing database without failing.
    return "CREATE TABLE IF NOT EXISTS `Currency`(`currencyCode` TEXT,`currencyName` TEXT, PRIMARY KEY(`currencyCode`));";
  }
}

/*
 * Holds one Property per Currency column and maps a column name, quoted or bare, back to its
 * property. The adapter and PROPERTY_CONVERTER both resolve names through getProperty.
 */
package com.bratedex.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties for Currency, plus lookup of a property by column name.
 */
public final class Currency_Table {
  public static final Property<String> currencyCode = new Property<String>(Currency.class, "currencyCode");

  public static final Property<String> currencyName = new Property<String>(Currency.class, "currencyName");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, code first, then name, the same order the adapter binds.
    return new IProperty[]{currencyCode,currencyName};
  }

  /**
   * Delegates to getProperty, so an unknown name throws here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return Currency_Table.getProperty(columnName);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // A bare name is wrapped in backticks, so "currencyCode" and "`currencyCode`" both reach the
    // first case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`currencyCode`": {
        return currencyCode;
      }
      case "`currencyName`": {
        return currencyName;
      }
      default: {
        // Any other name, including the JSON key currency_code, throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}

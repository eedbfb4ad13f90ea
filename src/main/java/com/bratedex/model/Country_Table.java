/*
 * Holds one Property per Country column and maps a column name, quoted or bare, back to its
 * property. The adapter and PROPERTY_CONVERTER both resolve names through getProperty.
 */
package com.bratedex.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties for Country, plus lookup of a property by column name.
 */
public final class Country_Table {
  public static final Property<String> country_code = new Property<String>(Country.class, "country_code");

  public static final Property<String> country_name = new Property<String>(Country.class, "country_name");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, code first, then name, the same order the adapter binds.
    return new IProperty[]{country_code,country_name};
  }

  /**
   * Delegates to getProperty, so an unknown name throws here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return Country_Table.getProperty(columnName);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // A bare name is wrapped in backticks, so "country_code" and "`country_code`" both reach the
    // first case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`country_code`": {
        return country_code;
      }
      case "`country_name`": {
        return country_name;
      }
      default: {
        // Any other name, such as a column of another table, throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}

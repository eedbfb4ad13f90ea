/*
 * Holds the typed column handles for the `Language` table and resolves column names to them.
 * Language_Adapter and content providers both use the same name lookup.
 */
package com.bratedex.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Language_Table {
  public static final Property<String> languageCode = new Property<String>(Language.class, "languageCode");

  public static final Property<String> languageName = new Property<String>(Language.class, "languageName");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{languageCode,languageName};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return Language_Table.getProperty(columnName);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both bare and backtick-quoted names match. Names of other tables' columns
    // fall to the default branch and throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`languageCode`": {
        return languageCode;
      }
      case "`languageName`": {
        return languageName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}

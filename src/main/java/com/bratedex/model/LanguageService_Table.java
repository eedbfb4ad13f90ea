/*
 * Holds the typed column handles for the `LanguageService` table and maps column names back to
 * them. LanguageService_Adapter uses these handles for cursor keys, conditions and name lookups,
 * and the content-provider converter sends names through the same lookup.
 */
package com.bratedex.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LanguageService_Table {
  public static final Property<Integer> langServiceId = new Property<Integer>(LanguageService.class, "langServiceId");

  public static final Property<String> langServiceName = new Property<String>(LanguageService.class, "langServiceName");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{langServiceId,langServiceName};
  }

  /**
   * Adapts getProperty to BaseContentProvider's converter interface, so a content provider
   * resolves column names with the same rules and raises the same exception.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return LanguageService_Table.getProperty(columnName);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted before the switch, so "langServiceName" and "`langServiceName`" both
    // resolve to the same property. Any other name reaches the default branch and throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`langServiceId`": {
        return langServiceId;
      }
      case "`langServiceName`": {
        return langServiceName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}

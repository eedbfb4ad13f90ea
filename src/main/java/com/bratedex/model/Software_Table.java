/*
 * Holds the static Property descriptors for the three Software columns, which both adapters use
 * for cursor keys and primary-key conditions. getProperty resolves a column name to its
 * descriptor, and PROPERTY_CONVERTER exposes that same lookup to DBFlow's content provider.
 */
package com.bratedex.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

 public final class Software_Table {

  public static final Property<Integer> softwareId = new Property<>(Software.class, "softwareId");

  public static final Property<String> softwareName = new Property<>(Software.class, "softwareName");

  public static final Property<String> userForeignKeyContainer_uuid = new Property<>(Software.class, "userForeignKeyContainer_uuid");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{softwareId,softwareName,userForeignKeyContainer_uuid};
  }

  public final static BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both softwareId and `softwareId` match the backtick-quoted cases.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`softwareId`": {
        return softwareId;
        }
      case "`softwareName`": {
        return softwareName;
        }
      case "`userForeignKeyContainer_uuid`": {
        return userForeignKeyContainer_uuid;
        }
      default:
        // Any name that is not one of the three columns is rejected rather than mapped to null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}

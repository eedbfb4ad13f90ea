/*
 * Holds the typed column properties of the GeneralDiscipline table, which are used to build
 * queries and to key values in the container adapter. getProperty maps a column name, quoted or
 * not, back to its property. PROPERTY_CONVERTER exposes that same lookup to DBFlow's content
 * provider support.
 */
package com.bratedex.model.freelancer;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class GeneralDiscipline_Table {
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{discGenId, discGenName, userForeignKeyContainer_uuid};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    public IProperty fromName(String name) {
      return GeneralDiscipline_Table.getProperty(name);
    }
  };

  public static final Property<Integer> discGenId = new Property(GeneralDiscipline.class, "discGenId");

  public static final Property<String> discGenName = new Property(GeneralDiscipline.class, "discGenName");

  /**
   * Holds the uuid of the linked FreelancerProfile, flattened into one column.
   */
  public static final Property<String> userForeignKeyContainer_uuid = new Property(GeneralDiscipline.class, "userForeignKeyContainer_uuid");

  public static BaseProperty getProperty(String columnName) {
    // Names are back-quoted first, so both discGenId and `discGenId` match the quoted case labels
    // below; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`discGenId`": {
        return discGenId;
      }
      case "`discGenName`": {
        return discGenName;
      }
      case "`userForeignKeyContainer_uuid`": {
        return userForeignKeyContainer_uuid;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}

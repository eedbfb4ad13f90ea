/*
 * Defines the typed column descriptors for the SpecificDiscipline table and resolves column names
 * to them. Query building and the adapters use these descriptors for cursor keys, conditions and
 * the full column list.
 */
package com.bratedex.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify.
 */
public final class SpecificDiscipline_Table {
  /**
   * Resolves a column name to its {@link SpecificDiscipline} property.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    // Lets a content provider turn a column name into its descriptor by delegating to getProperty.
    @Override
    public IProperty fromName(String elementName) {
      return SpecificDiscipline_Table.getProperty(elementName);
    }
  };

  /**
   * Boxed Integer, so the primary key can be null before it is assigned.
   */
  public static final Property<Integer> discSpecId =
    new Property<Integer>(SpecificDiscipline.class, "discSpecId");

  public static final Property<String> discSpecName =
    new Property<String>(SpecificDiscipline.class, "discSpecName");

  /**
   * An IntProperty matches the primitive int order field, which has no null state.
   */
  public static final IntProperty order =
    new IntProperty(SpecificDiscipline.class, "order");

  public static final Property<String> userForeignKeyContainer_uuid =
    new Property<String>(SpecificDiscipline.class, "userForeignKeyContainer_uuid");

  /**
   * The order here matches the column order of the insert SQL and statement binding.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{discSpecId,discSpecName,order,userForeignKeyContainer_uuid};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quotes the name first, so both order and `order` reach the backtick-quoted cases below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`discSpecId`": {
        return discSpecId;
      }
      case "`discSpecName`": {
        return discSpecName;
      }
      case "`order`": {
        return order;
      }
      case "`userForeignKeyContainer_uuid`": {
        return userForeignKeyContainer_uuid;
      }
      // Any name that is not one of the four columns is rejected with an IllegalArgumentException
      // instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}

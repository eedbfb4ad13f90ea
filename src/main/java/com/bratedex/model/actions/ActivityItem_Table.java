/*
 * Declares one typed property per ActivityItem column, used to build queries and to supply the
 * column keys the adapter binds. getAllColumnProperties returns them in the same order as the
 * insert statement, and getProperty resolves a column name to its property for both the adapter
 * and the content-provider converter.
 */
package com.bratedex.model.actions;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class ActivityItem_Table {
  /**
   * Lets a content provider turn incoming column names into properties; an unknown name throws
   * from getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final LongProperty id = new LongProperty(ActivityItem.class, "id");

  public static final Property<String> avatarUrl = new Property<String>(ActivityItem.class, "avatarUrl");

  public static final Property<String> title = new Property<String>(ActivityItem.class, "title");

  /**
   * Typed as Date even though the stored value is the converter's Long.
   */
  public static final Property<Date> date = new Property<Date>(ActivityItem.class, "date");

  public static final Property<ActionTypes> type = new Property<ActionTypes>(ActivityItem.class, "type");

  public static final Property<String> typeValue = new Property<String>(ActivityItem.class, "typeValue");

  public static final Property<String> actionUrl = new Property<String>(ActivityItem.class, "actionUrl");

  public static final Property<String> actionTitle = new Property<String>(ActivityItem.class, "actionTitle");

  public static final IProperty[] getAllColumnProperties() {
    // The adapter reports this array as the table's columns, so its order matches the binding
    // order.
    return new IProperty[]{id,avatarUrl,title,date,type,typeValue,actionUrl,actionTitle};
  }

  public static final BaseProperty getProperty(String columnName) {
    // Names are backtick-quoted when needed before matching, so "id" and "`id`" both resolve to
    // the id property.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`avatarUrl`": {
        return avatarUrl;
      }
      case "`title`": {
        return title;
      }
      case "`date`": {
        return date;
      }
      case "`type`": {
        return type;
      }
      case "`typeValue`": {
        return typeValue;
      }
      case "`actionUrl`": {
        return actionUrl;
      }
      case "`actionTitle`": {
        return actionTitle;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}

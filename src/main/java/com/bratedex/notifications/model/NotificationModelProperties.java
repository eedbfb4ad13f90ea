/*
 * Declares the column descriptors of the NotificationModel table that NotificationModelAdapter
 * uses as content value keys and in its primary key clause. It also offers lookups by column name.
 * Each column is a static constant tied to NotificationModel.class. The content-provider converter
 * and getPropertyByName share one switch, so both accept the same nine names and reject any other.
 */
package com.bratedex.notifications.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class NotificationModelProperties {

    /**
     * Delegates to getPropertyByName, so an unknown name throws rather than returning null.
     */
    public static final BaseContentProvider.PropertyConverter converter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return getPropertyByName(propertyName);
        }
    };

    /**
     * An IntProperty, so getPrimaryClause can compare it directly with the int modelId.
     */
    public static final IntProperty idColumn = new IntProperty(NotificationModel.class, "id");

    public static final Property<String> titleColumn = new Property<String>(NotificationModel.class, "title");

    public static final Property<Date> dateColumn = new Property<Date>(NotificationModel.class, "date");

    public static final Property<String> messageColumn = new Property<String>(NotificationModel.class, "message");

    public static final Property<String> paramColumn = new Property<String>(NotificationModel.class, "param");

    public static final Property<String> subjectPatternColumn = new Property<String>(NotificationModel.class, "subject_pattern");

    public static final Property<String> subjectParamsColumn = new Property<String>(NotificationModel.class, "subject_params");

    /**
     * Typed as the enum, though the adapter stores the constant's name as text.
     */
    public static final Property<NotificationType> typeColumn = new Property<NotificationType>(NotificationModel.class, "type");

    public static final Property<Boolean> shownColumn = new Property<Boolean>(NotificationModel.class, "shown");

    public static final IProperty[] getAllProperties() {
        // Returns a new array on each call, in the same column order as getCompiledStatementQuery.
        return new IProperty[]{idColumn, titleColumn, dateColumn, messageColumn, paramColumn, subjectPatternColumn, subjectParamsColumn, typeColumn, shownColumn};
    }

    public static BaseProperty getPropertyByName(String columnName) {
        // quoteIfNeeded backtick-quotes a bare name, so both title and `title` reach the same
        // case.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return idColumn;

            case "`title`":
                return titleColumn;

            case "`date`":
                return dateColumn;

            case "`message`":
                return messageColumn;

            case "`param`":
                return paramColumn;

            case "`subject_pattern`":
                return subjectPatternColumn;

            case "`subject_params`":
                return subjectParamsColumn;

            case "`type`":
                return typeColumn;

            case "`shown`":
                return shownColumn;

            default:
                // Any name outside the nine columns is rejected here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}

/*
 * Maps NotificationModel to and from rows of the NotificationModel SQLite table for DBFlow. There
 * are two binding paths. The id-carrying path fills the nine placeholders of
 * getCompiledStatementQuery with id first. The id-less path fills the eight of
 * getInsertStatementQuery so that SQLite assigns id. Both rely on bindToStatementAt writing the
 * columns in the order the queries list them. Dates pass through the DateConverter taken from the
 * DatabaseHolder in the constructor, and type is stored as its enum name and restored with
 * valueOf.
 */
package com.bratedex.notifications.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class NotificationModelAdapter extends ModelAdapter {

    /**
     * Converts Date to a Long for storage and back when loading; it is set once in the
     * constructor.
     */
    private final DateConverter dateConverter;

    @Override
    public void bindToContentValues(ContentValues contentValues, Model model) {
        // Includes the id column, unlike bindToInsertValues, which writes only the eight non-id
        // columns.
        bindIdToContentValues(contentValues, (NotificationModel) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Model model, int start) {
        // With start 0 this fills positions 1 to 8, one for each placeholder of
        // getInsertStatementQuery.
        bindToStatementAt(statement, (NotificationModel) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Model model) {
        bindToContentValues2(contentValues, (NotificationModel) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Model model) {
        // Fills all nine placeholders of getCompiledStatementQuery: id at 1, then the other
        // columns shifted to 2 through 9.
        bindIdToStatement(statement, (NotificationModel) model);
    }

    @Override
    public boolean exists(Model model, DatabaseWrapper wrapper) {
        return existsInDatabase((NotificationModel) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Model model) {
        return readModelId((NotificationModel) model);
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(Model model) {
        return getPrimaryClause((NotificationModel) model);
    }

    @Override
    public void loadFromCursor(Cursor cursor, Model model) {
        loadFromCursorInto(cursor, (NotificationModel) model);
    }

    @Override
    public Model newInstance() {
        return newModel();
    }

    @Override
    public void updateAutoIncrement(Model model, Number id) {
        setAutoIncrementId((NotificationModel) model, id);
    }

    @Override
    public final Class<NotificationModel> getModelClass() {
        return NotificationModel.class;
    }

    public final void setAutoIncrementId(NotificationModel notification, Number id) {
        // Narrows the new row id with intValue, since modelId is an int.
        notification.modelId = id.intValue();
    }

    public final Number readModelId(NotificationModel notification) {
        return notification.modelId;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return NotificationModelProperties.getAllProperties();
    }

    public final void bindToContentValues2(ContentValues contentValues, NotificationModel notification) {

        // Nulls are written with putNull so the column is explicitly set to NULL rather than left
        // out of the values.
        if(notification.title != null) {
            contentValues.put(NotificationModelProperties.titleColumn.getCursorKey(), notification.title);
        } else {
            contentValues.putNull(NotificationModelProperties.titleColumn.getCursorKey());
        }

        Long usersLastTime = null;

        // A null date stays null and is stored as NULL; otherwise the converter gives a Long.
        if(notification.date != null) {
            usersLastTime = dateConverter.getDBValue(notification.date);
        }
        if(usersLastTime != null) {
            contentValues.put(NotificationModelProperties.dateColumn.getCursorKey(), usersLastTime);
        } else {
            contentValues.putNull(NotificationModelProperties.dateColumn.getCursorKey());
        }

        if(notification.message != null) {
            contentValues.put(NotificationModelProperties.messageColumn.getCursorKey(), notification.message);
        } else {
            contentValues.putNull(NotificationModelProperties.messageColumn.getCursorKey());
        }

        if(notification.param != null) {
            contentValues.put(NotificationModelProperties.paramColumn.getCursorKey(), notification.param);
        } else {
            contentValues.putNull(NotificationModelProperties.paramColumn.getCursorKey());
        }

        if(notification.subjectPattern != null) {
            contentValues.put(NotificationModelProperties.subjectPatternColumn.getCursorKey(), notification.subjectPattern);
        } else {
            contentValues.putNull(NotificationModelProperties.subjectPatternColumn.getCursorKey());
        }

        if(notification.subjectParams != null) {
            contentValues.put(NotificationModelProperties.subjectParamsColumn.getCursorKey(), notification.subjectParams);
        } else {
            contentValues.putNull(NotificationModelProperties.subjectParamsColumn.getCursorKey());
        }

        String typeName = null;

        if(notification.type != null) {
            // Stores the constant name, e.g. jobs_action_taken, which loadFromCursorInto turns
            // back into the constant with valueOf.
            typeName = notification.type.name();
        }

        if(typeName != null) {
            contentValues.put(NotificationModelProperties.typeColumn.getCursorKey(), typeName);
        } else {
            contentValues.putNull(NotificationModelProperties.typeColumn.getCursorKey());
        }

        // Booleans are stored as integers 1 and 0.
        contentValues.put(NotificationModelProperties.shownColumn.getCursorKey(), notification.shown ? 1 : 0);
    }

    public final void bindIdToContentValues(ContentValues contentValues, NotificationModel notification) {
        // The id goes in first; the shared method then adds the remaining eight columns.
        contentValues.put(NotificationModelProperties.idColumn.getCursorKey(), notification.modelId);
        bindToContentValues2(contentValues, notification);
    }

    /**
     * Binds title, date, message, param, subject_pattern, subject_params, type and shown at
     * start+1 through start+8. This order must match both insert queries. For example, start 1
     * from bindIdToStatement puts title at 2 and shown at 9.
     */
    public final void bindToStatementAt(DatabaseStatement databaseStatement, NotificationModel notification, int start) {

        if(notification.title != null) {
            databaseStatement.bindString(start + 1, notification.title);
        } else {
            databaseStatement.bindNull(start + 1);
        }

        Long usersLastTime = null;

        if(notification.date != null) {
            usersLastTime = dateConverter.getDBValue(notification.date);
        }
        if(usersLastTime != null) {
            databaseStatement.bindLong(start + 2, usersLastTime);
        } else {
            databaseStatement.bindNull(start + 2);
        }

        if(notification.message != null) {
            databaseStatement.bindString(start + 3, notification.message);
        } else {
            databaseStatement.bindNull(start + 3);
        }

        if(notification.param != null) {
            databaseStatement.bindString(start + 4, notification.param);
        } else {
            databaseStatement.bindNull(start + 4);
        }

        if(notification.subjectPattern != null) {
            databaseStatement.bindString(start + 5, notification.subjectPattern);
        } else {
            databaseStatement.bindNull(start + 5);
        }

        if(notification.subjectParams != null) {
            databaseStatement.bindString(start + 6, notification.subjectParams);
        } else {
            databaseStatement.bindNull(start + 6);
        }

        String typeName = null;

        if(notification.type != null) {
            typeName = notification.type.name();
        }

        if(typeName != null) {
            databaseStatement.bindString(start + 7, typeName);
        } else {
            databaseStatement.bindNull(start + 7);
        }

        // Same 1/0 encoding as the content values path.
        databaseStatement.bindLong(start + 8, notification.shown ? 1 : 0);
    }

    public final void bindIdToStatement(DatabaseStatement statement, NotificationModel notification) {
        // Index 1 holds id, so the remaining columns are bound with start 1.
        statement.bindLong(1, notification.modelId);
        bindToStatementAt(statement, notification, 1);
    }

    public final void loadFromCursorInto(Cursor cursor, NotificationModel notification) {

        // Each column is found by name; a column missing from the cursor (-1) or holding NULL
        // resets the field to null, 0 or false, so a reused model keeps no stale values.
        int idIdx = cursor.getColumnIndex("id");

        if(idIdx != -1 && !cursor.isNull(idIdx)) {
            notification.modelId = cursor.getInt(idIdx);
        } else {
            notification.modelId = 0;
        }

        int titleIdx = cursor.getColumnIndex("title");

        if(titleIdx != -1 && !cursor.isNull(titleIdx)) {
            notification.title = cursor.getString(titleIdx);
        } else {
            notification.title = null;
        }

        int dateIdx = cursor.getColumnIndex("date");

        if(dateIdx != -1 && !cursor.isNull(dateIdx)) {
            // The stored Long is turned back into a Date by the same converter used when binding.
            notification.date = dateConverter.getModelValue(cursor.getLong(dateIdx));
        } else {
            notification.date = null;
        }

        int messageIdx = cursor.getColumnIndex("message");

        if(messageIdx != -1 && !cursor.isNull(messageIdx)) {
            notification.message = cursor.getString(messageIdx);
        } else {
            notification.message = null;
        }

        int paramIdx = cursor.getColumnIndex("param");

        if(paramIdx != -1 && !cursor.isNull(paramIdx)) {
            notification.param = cursor.getString(paramIdx);
        } else {
            notification.param = null;
        }

        int patternIdx = cursor.getColumnIndex("subject_pattern");

        if(patternIdx != -1 && !cursor.isNull(patternIdx)) {
            notification.subjectPattern = cursor.getString(patternIdx);
        } else {
            notification.subjectPattern = null;
        }

        int paramsIdx = cursor.getColumnIndex("subject_params");

        if(paramsIdx != -1 && !cursor.isNull(paramsIdx)) {
            notification.subjectParams = cursor.getString(paramsIdx);
        } else {
            notification.subjectParams = null;
        }

        int typeIdx = cursor.getColumnIndex("type");

        if(typeIdx != -1 && !cursor.isNull(typeIdx)) {
            // valueOf throws IllegalArgumentException if the stored name matches no current
            // constant.
            notification.type = NotificationType.valueOf(cursor.getString(typeIdx));
        } else {
            notification.type = null;
        }

        int shownIdx = cursor.getColumnIndex("shown");

        if(shownIdx != -1 && !cursor.isNull(shownIdx)) {
            // Only exactly 1 means true; any other stored number reads as false.
            notification.shown = cursor.getInt(shownIdx) == 1;
        } else {
            notification.shown = false;
        }
    }

    public final boolean existsInDatabase(NotificationModel notification, DatabaseWrapper wrapper) {
        // A modelId of 0 or below counts as not stored without querying; otherwise it counts rows
        // whose id equals modelId.
        return notification.modelId > 0 && new Select(Method.count()).from(NotificationModel.class).where(getPrimaryClause(notification)).count(wrapper) > 0;
    }

    public final ConditionGroup getPrimaryClause(NotificationModel notification) {
        ConditionGroup clause = ConditionGroup.clause();
        // The primary key is id alone, so the clause is a single equality on modelId.
        clause.and(NotificationModelProperties.idColumn.eq(notification.modelId));
        return clause;
    }

    public final NotificationModel newModel() {
        return new NotificationModel();
    }

    @Override
    public final BaseProperty getProperty(String propertyName) {
        return NotificationModelProperties.getPropertyByName(propertyName);
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Matches the INTEGER PRIMARY KEY AUTOINCREMENT column in getCreationQuery.
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `NotificationModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`title` TEXT,`date` INTEGER,`message` TEXT,`param` TEXT,`subject_pattern` TEXT,`subject_params` TEXT,`type` null,`shown` INTEGER);";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Lists id first, so it pairs with bindIdToStatement.
        return "INSERT INTO `NotificationModel`(`id`,`title`,`date`,`message`,`param`,`subject_pattern`,`subject_params`,`type`,`shown`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so SQLite assigns the next auto-increment value, which updateAutoIncrement
        // then copies into modelId.
        return "INSERT INTO `NotificationModel`(`title`,`date`,`message`,`param`,`subject_pattern`,`subject_params`,`type`,`shown`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`NotificationModel`";
    }

    public NotificationModelAdapter(DatabaseHolder holder) {
        // The cast expects the holder's converter for Date to be a DateConverter; any other
        // converter type throws ClassCastException.
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

}

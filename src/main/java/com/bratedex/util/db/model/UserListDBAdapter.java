/*
 * Maps UserListDB objects to and from the UserListDB table for DBFlow. It supplies the table's
 * create and insert SQL, writes a model's eight fields into ContentValues or into a prepared
 * statement's placeholders, reads them back from a Cursor, and identifies a row by its TEXT id.
 * Column references come from UserListDBProperties. Every write and read method visits the columns
 * in the same order as the CREATE and INSERT text, so a column added in one place must be added in
 * all of them.
 */
package com.bratedex.util.db.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class UserListDBAdapter extends ModelAdapter<UserListDB> {

    public UserListDBAdapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<UserListDB> getModelClass() {
        return UserListDB.class;
    }

    @Override
    public final String getTableName() {
        return "`UserListDB`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserListDBProperties.getAllProperties();
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, UserListDB model) {
        // Delegates to the insert binding, so writing through ContentValues fills the same eight
        // keys, id included.
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, UserListDB model) {
        // Null strings are written with putNull, so the key is present with a NULL value rather
        // than absent. An absent key would leave the column untouched on update, or defaulted on
        // insert, instead of cleared.
        if (model.id != null) {
            contentValues.put(UserListDBProperties.id.getCursorKey(), model.id);
        } else {
            contentValues.putNull(UserListDBProperties.id.getCursorKey());
        }
        contentValues.put(UserListDBProperties.userId.getCursorKey(), model.userid);
        if (model.userUuid != null) {
            contentValues.put(UserListDBProperties.userUuid.getCursorKey(), model.userUuid);
        } else {
            contentValues.putNull(UserListDBProperties.userUuid.getCursorKey());
        }
        if (model.userName != null) {
            contentValues.put(UserListDBProperties.userName.getCursorKey(), model.userName);
        } else {
            contentValues.putNull(UserListDBProperties.userName.getCursorKey());
        }
        if (model.userAvatar != null) {
            contentValues.put(UserListDBProperties.userAvatar.getCursorKey(), model.userAvatar);
        } else {
            contentValues.putNull(UserListDBProperties.userAvatar.getCursorKey());
        }
        contentValues.put(UserListDBProperties.listId.getCursorKey(), model.listId);
        if (model.listName != null) {
            contentValues.put(UserListDBProperties.listName.getCursorKey(), model.listName);
        } else {
            contentValues.putNull(UserListDBProperties.listName.getCursorKey());
        }
        if (model.listDescription != null) {
            contentValues.put(UserListDBProperties.listDescription.getCursorKey(), model.listDescription);
        } else {
            contentValues.putNull(UserListDBProperties.listDescription.getCursorKey());
        }
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, UserListDB model, int start) {
        if (model.id != null) {
            sqLiteStatement.bindString(start+1, model.id);
        } else {
            sqLiteStatement.bindNull(start+1);
        }
        sqLiteStatement.bindLong(start+2, model.userid);
        if (model.userUuid != null) {
            sqLiteStatement.bindString(start+3, model.userUuid);
        } else {
            sqLiteStatement.bindNull(start+3);
        }
        if (model.userName != null) {
            sqLiteStatement.bindString(start+4, model.userName);
        } else {
            sqLiteStatement.bindNull(start+4);
        }
        if (model.userAvatar != null) {
            sqLiteStatement.bindString(start+5, model.userAvatar);
        } else {
            sqLiteStatement.bindNull(start+5);
        }
        sqLiteStatement.bindLong(start+6, model.listId);
        if (model.listName != null) {
            sqLiteStatement.bindString(start+7, model.listName);
        } else {
            sqLiteStatement.bindNull(start+7);
        }
        if (model.listDescription != null) {
            sqLiteStatement.bindString(start+8, model.listDescription);
        } else {
            sqLiteStatement.bindNull(start+8);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, UserListDB model) {
        // Binds from position 1, which lines up with the eight placeholders of the compiled insert
        // query.
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UserListDB model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getString(index_id);
        } else {
            model.id = null;
        }
        int index_userid = cursor.getColumnIndex("userid");
        // A NULL or absent userid reads back as 0, and listId below does the same. After loading,
        // a stored 0 and a stored NULL therefore look alike.
        if (index_userid != -1 && !cursor.isNull(index_userid)) {
            model.userid = cursor.getInt(index_userid);
        } else {
            model.userid = 0;
        }
        int index_userUuid = cursor.getColumnIndex("userUuid");
        if (index_userUuid != -1 && !cursor.isNull(index_userUuid)) {
            model.userUuid = cursor.getString(index_userUuid);
        } else {
            model.userUuid = null;
        }
        int index_userName = cursor.getColumnIndex("userName");
        if (index_userName != -1 && !cursor.isNull(index_userName)) {
            model.userName = cursor.getString(index_userName);
        } else {
            model.userName = null;
        }
        int index_userAvatar = cursor.getColumnIndex("userAvatar");
        if (index_userAvatar != -1 && !cursor.isNull(index_userAvatar)) {
            model.userAvatar = cursor.getString(index_userAvatar);
        } else {
            model.userAvatar = null;
        }
        int index_listId = cursor.getColumnIndex("listId");
        if (index_listId != -1 && !cursor.isNull(index_listId)) {
            model.listId = cursor.getInt(index_listId);
        } else {
            model.listId = 0;
        }
        int index_listName = cursor.getColumnIndex("listName");
        if (index_listName != -1 && !cursor.isNull(index_listName)) {
            model.listName = cursor.getString(index_listName);
        } else {
            model.listName = null;
        }
        int index_listDescription = cursor.getColumnIndex("listDescription");
        if (index_listDescription != -1 && !cursor.isNull(index_listDescription)) {
            model.listDescription = cursor.getString(index_listDescription);
        } else {
            model.listDescription = null;
        }
    }

    @Override
    public final boolean exists(UserListDB model, DatabaseWrapper wrapper) {
        // Counts rows whose id equals the model's id and returns true for one or more. For a
        // non-null id the primary key allows at most one.
        return new Select(Method.count()).from(UserListDB.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UserListDB model) {
        // The id column alone forms the key, matching PRIMARY KEY(`id`) in the creation query.
        // exists builds its WHERE from this clause.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserListDBProperties.id.eq(model.id));
        return clause;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Resolution, and the IllegalArgumentException for unknown names, come from
        // UserListDBProperties.
        return UserListDBProperties.getPropertyByName(columnName);
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run when the table is already present without an error and
        // without losing its rows.
        return "CREATE TABLE IF NOT EXISTS `UserListDB`(`id` TEXT,`userid` INTEGER,`userUuid` TEXT,`userName` TEXT,`userAvatar` TEXT,`listId` INTEGER,`listName` TEXT,`listDescription` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final UserListDB newInstance() {
        return new UserListDB();
    }

    @Override
    public final String getInsertStatementQuery() {
        // A plain INSERT: adding a row whose id is already stored fails with a primary-key
        // constraint error instead of replacing the row.
        return "INSERT INTO `UserListDB`(`id`,`userid`,`userUuid`,`userName`,`userAvatar`,`listId`,`listName`,`listDescription`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as getInsertStatementQuery, so compiled and one-off inserts bind identically
        // through bindToInsertStatement.
        return "INSERT INTO `UserListDB`(`id`,`userid`,`userUuid`,`userName`,`userAvatar`,`listId`,`listName`,`listDescription`) VALUES (?,?,?,?,?,?,?,?)";
    }
}

/*
 * Holds the eight typed column references of the UserListDB table. getAllProperties returns them
 * in the adapter's column order. getPropertyByName is the name lookup that both the adapter's
 * getProperty and propertyConverter call.
 */
package com.bratedex.util.db.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserListDBProperties {

    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getPropertyByName(name);
        }
    };

    public static final Property<String> id = new Property<String>(UserListDB.class, "id");

    /**
     * The field is named userId, but its column, and so its lookup key, is userid.
     * getPropertyByName("userId") throws, while "userid" returns this field.
     */
    public static final IntProperty userId = new IntProperty(UserListDB.class, "userid");

    public static final Property<String> userUuid = new Property<String>(UserListDB.class, "userUuid");

    public static final Property<String> userName = new Property<String>(UserListDB.class, "userName");

    public static final Property<String> userAvatar = new Property<String>(UserListDB.class, "userAvatar");

    public static final IntProperty listId = new IntProperty(UserListDB.class, "listId");

    public static final Property<String> listName = new Property<String>(UserListDB.class, "listName");

    public static final Property<String> listDescription = new Property<String>(UserListDB.class, "listDescription");

    /**
     * The order must match UserListDBAdapter's INSERT column list and bind positions, with id
     * first and listDescription eighth. A new array is built on each call.
     */
    public static final IProperty[] getAllProperties() {
        return new IProperty[]{
                id,
                userId,
                userUuid,
                userName,
                userAvatar,
                listId,
                listName,
                listDescription
        };
    }

    /**
     * Quotes the name, then matches it exactly and case-sensitively against the backtick-quoted
     * column names. Anything unmatched throws IllegalArgumentException rather than returning null.
     */
    public static BaseProperty getPropertyByName(String name) {
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`id`":
                return id;
            case "`userid`":
                return userId;
            case "`userUuid`":
                return userUuid;
            case "`userName`":
                return userName;
            case "`userAvatar`":
                return userAvatar;
            case "`listId`":
                return listId;
            case "`listName`":
                return listName;
            case "`listDescription`":
                return listDescription;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}

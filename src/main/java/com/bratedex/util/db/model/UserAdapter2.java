/*
 * Translates rows of the backtick-quoted `User` table to and from FreelancerProfile objects
 * through DBFlow model containers, Android ContentValues, prepared statements and cursors. Writes
 * go through fillContentValues, which fills ContentValues by column key, or bindStatement, which
 * binds the same 32 values by position. Reads run in two stages: readCursor fills a container from
 * a cursor, then createUser copies that container into a new FreelancerProfile. Row identity rests
 * on uuid alone, which buildPrimaryClause, recordExists and buildForeignKey all use. The
 * overridden adapter methods only delegate to these helpers, so each behaviour lives in one place.
 */
package com.bratedex.util.db.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bratedex.model.freelancer.AccountType;
import com.bratedex.model.freelancer.MembershipPackage;
import com.bratedex.model.freelancer.MembershipType;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Model container adapter for the {@code User} table, keyed by {@code uuid}.
 */
public final class UserAdapter2 extends ModelContainerAdapter<FreelancerProfile> {

    /**
     * Registers all 32 column keys with the Java type each holds, in the same order bindStatement
     * uses for its positions. Booleans and ints are registered as primitive TYPE classes, and the
     * three enum-typed columns as their enum classes. The holder argument is accepted but not used
     * here.
     */
    public UserAdapter2(DatabaseHolder holder) {
        columnMap.put("uuid", String.class);
        columnMap.put("siteName", String.class);
        columnMap.put("firstName", String.class);
        columnMap.put("lastName", String.class);
        columnMap.put("address", String.class);
        columnMap.put("profileUrl", String.class);
        columnMap.put("imageUrl", String.class);
        columnMap.put("tagline", String.class);
        // The two point columns are the only int-typed entries, and eid on the last line is the
        // only long. All other columns except the booleans and enums are plain strings.
        columnMap.put("kudoPoints", Integer.TYPE);
        columnMap.put("kudoPointsPro", Integer.TYPE);
        columnMap.put("isPro", Boolean.TYPE);
        columnMap.put("isCertified", Boolean.TYPE);
        columnMap.put("nativeLang", String.class);
        columnMap.put("lngPairLvl", String.class);
        columnMap.put("discLvl", String.class);
        // The expiry value is registered as a String, so it is stored and read back as text
        // without any date parsing in this adapter.
        columnMap.put("membershipExpires", String.class);
        columnMap.put("country", String.class);
        columnMap.put("city", String.class);
        columnMap.put("wwa", String.class);
        columnMap.put("availability", Boolean.TYPE);
        // The three enum-typed columns are written as the string from getStringValue and turned
        // back into constants with valueOf in readCursor and createUser.
        columnMap.put("accountType", AccountType.class);
        columnMap.put("membershipType", MembershipType.class);
        columnMap.put("membershipPackage", MembershipPackage.class);
        columnMap.put("skype", String.class);
        columnMap.put("phone", String.class);
        columnMap.put("mobile", String.class);
        columnMap.put("email", String.class);
        columnMap.put("postalCode", String.class);
        columnMap.put("region", String.class);
        columnMap.put("plusPackage", Boolean.TYPE);
        columnMap.put("isIdVerified", Boolean.TYPE);
        columnMap.put("eid", Long.TYPE);
    }

    /**
     * Tells the adapter base class which model type this adapter produces from containers.
     */
    @Override
    public final Class<FreelancerProfile> getModelClass() {
        return FreelancerProfile.class;
    }

    /**
     * Backticks quote the identifier so the name can go straight into generated SQL.
     */
    @Override
    public final String getTableName() {
        return "`User`";
    }

    /**
     * Writes every column of the container into contentValues under the key each property reports
     * through getCursorKey. Both bindToInsertValues and, via fillContentValuesAlias,
     * bindToContentValues route here, so insert and update content share one column set.
     */
    public final void fillContentValues(ContentValues contentValues, ModelContainer<FreelancerProfile, ?> model) {
        // Each string column explicitly gets putNull when the container has no value, rather than
        // being left out. ContentValues then keeps the key, so an update sets that column to NULL
        // instead of leaving the old value in place.
        String str = model.getStringValue("uuid");
        if (str != null) {
            contentValues.put(FreelancerProfileProperties.uuid.getCursorKey(), str);
        } else {
            contentValues.putNull(FreelancerProfileProperties.uuid.getCursorKey());
        }
        String str2 = model.getStringValue("siteName");
        if (str2 != null) {
            contentValues.put(FreelancerProfileProperties.siteName.getCursorKey(), str2);
        } else {
            contentValues.putNull(FreelancerProfileProperties.siteName.getCursorKey());
        }
        String str3 = model.getStringValue("firstName");
        if (str3 != null) {
            contentValues.put(FreelancerProfileProperties.firstName.getCursorKey(), str3);
        } else {
            contentValues.putNull(FreelancerProfileProperties.firstName.getCursorKey());
        }
        String str4 = model.getStringValue("lastName");
        if (str4 != null) {
            contentValues.put(FreelancerProfileProperties.lastName.getCursorKey(), str4);
        } else {
            contentValues.putNull(FreelancerProfileProperties.lastName.getCursorKey());
        }
        String str5 = model.getStringValue("address");
        if (str5 != null) {
            contentValues.put(FreelancerProfileProperties.address.getCursorKey(), str5);
        } else {
            contentValues.putNull(FreelancerProfileProperties.address.getCursorKey());
        }
        String str6 = model.getStringValue("profileUrl");
        if (str6 != null) {
            contentValues.put(FreelancerProfileProperties.profileUrl.getCursorKey(), str6);
        } else {
            contentValues.putNull(FreelancerProfileProperties.profileUrl.getCursorKey());
        }
        String str7 = model.getStringValue("imageUrl");
        if (str7 != null) {
            contentValues.put(FreelancerProfileProperties.imageUrl.getCursorKey(), str7);
        } else {
            contentValues.putNull(FreelancerProfileProperties.imageUrl.getCursorKey());
        }
        String str8 = model.getStringValue("tagline");
        if (str8 != null) {
            contentValues.put(FreelancerProfileProperties.tagline.getCursorKey(), str8);
        } else {
            contentValues.putNull(FreelancerProfileProperties.tagline.getCursorKey());
        }
        // Numeric and boolean columns have no null branch, because the primitive getters always
        // return a value. These columns therefore always receive one, boxed here because
        // ContentValues takes object values.
        contentValues.put(FreelancerProfileProperties.kudoPoints.getCursorKey(), Integer.valueOf(model.getIntValue("kudoPoints")));
        contentValues.put(FreelancerProfileProperties.kudoPointsPro.getCursorKey(), Integer.valueOf(model.getIntValue("kudoPointsPro")));
        // Booleans are stored as Boolean objects, and ContentValues handles their SQLite form.
        // bindStatement instead writes them as 1 or 0 itself.
        contentValues.put(FreelancerProfileProperties.isPro.getCursorKey(), Boolean.valueOf(model.getBoolValue("isPro")));
        contentValues.put(FreelancerProfileProperties.isCertified.getCursorKey(), Boolean.valueOf(model.getBoolValue("isCertified")));
        String str9 = model.getStringValue("nativeLang");
        if (str9 != null) {
            contentValues.put(FreelancerProfileProperties.nativeLang.getCursorKey(), str9);
        } else {
            contentValues.putNull(FreelancerProfileProperties.nativeLang.getCursorKey());
        }
        String str10 = model.getStringValue("lngPairLvl");
        if (str10 != null) {
            contentValues.put(FreelancerProfileProperties.lngPairLvl.getCursorKey(), str10);
        } else {
            contentValues.putNull(FreelancerProfileProperties.lngPairLvl.getCursorKey());
        }
        String str11 = model.getStringValue("discLvl");
        if (str11 != null) {
            contentValues.put(FreelancerProfileProperties.discLvl.getCursorKey(), str11);
        } else {
            contentValues.putNull(FreelancerProfileProperties.discLvl.getCursorKey());
        }
        String str12 = model.getStringValue("membershipExpires");
        if (str12 != null) {
            contentValues.put(FreelancerProfileProperties.membershipExpires.getCursorKey(), str12);
        } else {
            contentValues.putNull(FreelancerProfileProperties.membershipExpires.getCursorKey());
        }
        String str13 = model.getStringValue("country");
        if (str13 != null) {
            contentValues.put(FreelancerProfileProperties.country.getCursorKey(), str13);
        } else {
            contentValues.putNull(FreelancerProfileProperties.country.getCursorKey());
        }
        String str14 = model.getStringValue("city");
        if (str14 != null) {
            contentValues.put(FreelancerProfileProperties.city.getCursorKey(), str14);
        } else {
            contentValues.putNull(FreelancerProfileProperties.city.getCursorKey());
        }
        String str15 = model.getStringValue("wwa");
        if (str15 != null) {
            contentValues.put(FreelancerProfileProperties.wwa.getCursorKey(), str15);
        } else {
            contentValues.putNull(FreelancerProfileProperties.wwa.getCursorKey());
        }
        // availability is the only boolean placed between the string columns, so it keeps its
        // place in the shared column order (position 20 in bindStatement).
        contentValues.put(FreelancerProfileProperties.availability.getCursorKey(), Boolean.valueOf(model.getBoolValue("availability")));
        // The enum-typed columns are read here as strings, so they are written as text under their
        // keys.
        String str16 = model.getStringValue("accountType");
        if (str16 != null) {
            contentValues.put(FreelancerProfileProperties.accountType.getCursorKey(), str16);
        } else {
            contentValues.putNull(FreelancerProfileProperties.accountType.getCursorKey());
        }
        String str17 = model.getStringValue("membershipType");
        if (str17 != null) {
            contentValues.put(FreelancerProfileProperties.membershipType.getCursorKey(), str17);
        } else {
            contentValues.putNull(FreelancerProfileProperties.membershipType.getCursorKey());
        }
        String str18 = model.getStringValue("membershipPackage");
        if (str18 != null) {
            contentValues.put(FreelancerProfileProperties.membershipPackage.getCursorKey(), str18);
        } else {
            contentValues.putNull(FreelancerProfileProperties.membershipPackage.getCursorKey());
        }
        String str19 = model.getStringValue("skype");
        if (str19 != null) {
            contentValues.put(FreelancerProfileProperties.skype.getCursorKey(), str19);
        } else {
            contentValues.putNull(FreelancerProfileProperties.skype.getCursorKey());
        }
        String str20 = model.getStringValue("phone");
        if (str20 != null) {
            contentValues.put(FreelancerProfileProperties.phone.getCursorKey(), str20);
        } else {
            contentValues.putNull(FreelancerProfileProperties.phone.getCursorKey());
        }
        String str21 = model.getStringValue("mobile");
        if (str21 != null) {
            contentValues.put(FreelancerProfileProperties.mobile.getCursorKey(), str21);
        } else {
            contentValues.putNull(FreelancerProfileProperties.mobile.getCursorKey());
        }
        String str22 = model.getStringValue("email");
        if (str22 != null) {
            contentValues.put(FreelancerProfileProperties.email.getCursorKey(), str22);
        } else {
            contentValues.putNull(FreelancerProfileProperties.email.getCursorKey());
        }
        String str23 = model.getStringValue("postalCode");
        if (str23 != null) {
            contentValues.put(FreelancerProfileProperties.postalCode.getCursorKey(), str23);
        } else {
            contentValues.putNull(FreelancerProfileProperties.postalCode.getCursorKey());
        }
        String str24 = model.getStringValue("region");
        if (str24 != null) {
            contentValues.put(FreelancerProfileProperties.region.getCursorKey(), str24);
        } else {
            contentValues.putNull(FreelancerProfileProperties.region.getCursorKey());
        }
        contentValues.put(FreelancerProfileProperties.plusPackage.getCursorKey(), Boolean.valueOf(model.getBoolValue("plusPackage")));
        contentValues.put(FreelancerProfileProperties.isIdVerified.getCursorKey(), Boolean.valueOf(model.getBoolValue("isIdVerified")));
        // eid is read with the long getter and boxed as Long, so values beyond int range are
        // written unchanged.
        contentValues.put(FreelancerProfileProperties.eid.getCursorKey(), Long.valueOf(model.getLngValue("eid")));
    }

    /**
     * Binds from offset 0, so the 32 values go into placeholders 1 through 32. This is the entry
     * bindToStatement uses for a statement holding only this table's columns.
     */
    public final void bindStatementFromStart(DatabaseStatement databaseStatement, ModelContainer<FreelancerProfile, ?> model) {
        bindStatement(databaseStatement, model, 0);
    }

    /**
     * Binds the 32 columns by position, starting at i + 1, because statement placeholders are
     * 1-based. For example, i = 0 fills 1..32, while i = 5 fills 6..37 and leaves 1..5 for
     * whatever the caller bound first. The statement's placeholders must follow this exact column
     * order, or values land in the wrong columns.
     */
    public final void bindStatement(DatabaseStatement databaseStatement, ModelContainer<FreelancerProfile, ?> model, int i) {
        // As in fillContentValues, a missing string is bound as SQL NULL through bindNull so the
        // placeholder is never left unbound.
        String str = model.getStringValue("uuid");
        if (str != null) {
            databaseStatement.bindString(i + 1, str);
        } else {
            databaseStatement.bindNull(i + 1);
        }
        String str2 = model.getStringValue("siteName");
        if (str2 != null) {
            databaseStatement.bindString(i + 2, str2);
        } else {
            databaseStatement.bindNull(i + 2);
        }
        String str3 = model.getStringValue("firstName");
        if (str3 != null) {
            databaseStatement.bindString(i + 3, str3);
        } else {
            databaseStatement.bindNull(i + 3);
        }
        String str4 = model.getStringValue("lastName");
        if (str4 != null) {
            databaseStatement.bindString(i + 4, str4);
        } else {
            databaseStatement.bindNull(i + 4);
        }
        String str5 = model.getStringValue("address");
        if (str5 != null) {
            databaseStatement.bindString(i + 5, str5);
        } else {
            databaseStatement.bindNull(i + 5);
        }
        String str6 = model.getStringValue("profileUrl");
        if (str6 != null) {
            databaseStatement.bindString(i + 6, str6);
        } else {
            databaseStatement.bindNull(i + 6);
        }
        String str7 = model.getStringValue("imageUrl");
        if (str7 != null) {
            databaseStatement.bindString(i + 7, str7);
        } else {
            databaseStatement.bindNull(i + 7);
        }
        String str8 = model.getStringValue("tagline");
        if (str8 != null) {
            databaseStatement.bindString(i + 8, str8);
        } else {
            databaseStatement.bindNull(i + 8);
        }
        // Int columns are widened to long for bindLong, which loses no information. A kudoPoints
        // of 42 binds as 42L at position i + 9.
        databaseStatement.bindLong(i + 9, (long) model.getIntValue("kudoPoints"));
        databaseStatement.bindLong(i + 10, (long) model.getIntValue("kudoPointsPro"));
        // Booleans are bound as integers: true gives 1 and false gives 0. With i = 0 and isPro
        // true, this binds 1 at position 11.
        databaseStatement.bindLong(i + 11, model.getBoolValue("isPro") ? 1 : 0);
        databaseStatement.bindLong(i + 12, model.getBoolValue("isCertified") ? 1 : 0);
        String str9 = model.getStringValue("nativeLang");
        if (str9 != null) {
            databaseStatement.bindString(i + 13, str9);
        } else {
            databaseStatement.bindNull(i + 13);
        }
        String str10 = model.getStringValue("lngPairLvl");
        if (str10 != null) {
            databaseStatement.bindString(i + 14, str10);
        } else {
            databaseStatement.bindNull(i + 14);
        }
        String str11 = model.getStringValue("discLvl");
        if (str11 != null) {
            databaseStatement.bindString(i + 15, str11);
        } else {
            databaseStatement.bindNull(i + 15);
        }
        String str12 = model.getStringValue("membershipExpires");
        if (str12 != null) {
            databaseStatement.bindString(i + 16, str12);
        } else {
            databaseStatement.bindNull(i + 16);
        }
        String str13 = model.getStringValue("country");
        if (str13 != null) {
            databaseStatement.bindString(i + 17, str13);
        } else {
            databaseStatement.bindNull(i + 17);
        }
        String str14 = model.getStringValue("city");
        if (str14 != null) {
            databaseStatement.bindString(i + 18, str14);
        } else {
            databaseStatement.bindNull(i + 18);
        }
        String str15 = model.getStringValue("wwa");
        if (str15 != null) {
            databaseStatement.bindString(i + 19, str15);
        } else {
            databaseStatement.bindNull(i + 19);
        }
        // availability binds at i + 20 because it sits between the wwa and accountType strings in
        // the column order.
        databaseStatement.bindLong(i + 20, model.getBoolValue("availability") ? 1 : 0);
        String str16 = model.getStringValue("accountType");
        if (str16 != null) {
            databaseStatement.bindString(i + 21, str16);
        } else {
            databaseStatement.bindNull(i + 21);
        }
        String str17 = model.getStringValue("membershipType");
        if (str17 != null) {
            databaseStatement.bindString(i + 22, str17);
        } else {
            databaseStatement.bindNull(i + 22);
        }
        String str18 = model.getStringValue("membershipPackage");
        if (str18 != null) {
            databaseStatement.bindString(i + 23, str18);
        } else {
            databaseStatement.bindNull(i + 23);
        }
        String str19 = model.getStringValue("skype");
        if (str19 != null) {
            databaseStatement.bindString(i + 24, str19);
        } else {
            databaseStatement.bindNull(i + 24);
        }
        String str20 = model.getStringValue("phone");
        if (str20 != null) {
            databaseStatement.bindString(i + 25, str20);
        } else {
            databaseStatement.bindNull(i + 25);
        }
        String str21 = model.getStringValue("mobile");
        if (str21 != null) {
            databaseStatement.bindString(i + 26, str21);
        } else {
            databaseStatement.bindNull(i + 26);
        }
        String str22 = model.getStringValue("email");
        if (str22 != null) {
            databaseStatement.bindString(i + 27, str22);
        } else {
            databaseStatement.bindNull(i + 27);
        }
        String str23 = model.getStringValue("postalCode");
        if (str23 != null) {
            databaseStatement.bindString(i + 28, str23);
        } else {
            databaseStatement.bindNull(i + 28);
        }
        String str24 = model.getStringValue("region");
        if (str24 != null) {
            databaseStatement.bindString(i + 29, str24);
        } else {
            databaseStatement.bindNull(i + 29);
        }
        databaseStatement.bindLong(i + 30, model.getBoolValue("plusPackage") ? 1 : 0);
        databaseStatement.bindLong(i + 31, model.getBoolValue("isIdVerified") ? 1 : 0);
        // eid takes the last position, i + 32, bound directly from the long getter with no
        // conversion.
        databaseStatement.bindLong(i + 32, model.getLngValue("eid"));
    }

    /**
     * Turns a filled container into a model by delegating to createUser, which builds a fresh
     * object on every call.
     */
    @Override
    public final FreelancerProfile toModel(ModelContainer<FreelancerProfile, ?> modelContainer) {
        return createUser(modelContainer);
    }

    /**
     * Copies each container value into a new FreelancerProfile. Read it together with readCursor,
     * which loads the container from a cursor first. Several keys land in fields with different
     * names, so a rename on either side must keep these pairs in step with the keys used by
     * fillContentValues and bindStatement.
     */
    public final FreelancerProfile createUser(ModelContainer<FreelancerProfile, ?> modelContainer) {
        FreelancerProfile user = new FreelancerProfile();
        user.uuid = modelContainer.getStringValue("uuid");
        user.siteName = modelContainer.getStringValue("siteName");
        user.firstName = modelContainer.getStringValue("firstName");
        user.lastName = modelContainer.getStringValue("lastName");
        // The address key maps to streetAddress. The same kind of pairing applies to kudoPoints,
        // kudoPointsPro, isPro, isCertified, nativeLang, lngPairLvl, discLvl, membershipExpires,
        // country, wwa, availability, postalCode and isIdVerified.
        user.streetAddress = modelContainer.getStringValue("address");
        user.profileUrl = modelContainer.getStringValue("profileUrl");
        user.imageUrl = modelContainer.getStringValue("imageUrl");
        user.tagline = modelContainer.getStringValue("tagline");
        // kudoPoints and kudoPointsPro are assigned to rowIndex and rowCount exactly as the code
        // stands, using the int getter.
        user.rowIndex = modelContainer.getIntValue("kudoPoints");
        user.rowCount = modelContainer.getIntValue("kudoPointsPro");
        // Boolean fields come from getBoolValue, even though readCursor stores these columns as
        // Integer values such as 1 or 0.
        user.membershipActive = modelContainer.getBoolValue("isPro");
        user.certifiedProNetwork = modelContainer.getBoolValue("isCertified");
        user.nativeLanguages = modelContainer.getStringValue("nativeLang");
        user.membershipLevel = modelContainer.getStringValue("lngPairLvl");
        user.membershipNumber = modelContainer.getStringValue("discLvl");
        user.expirationDate = modelContainer.getStringValue("membershipExpires");
        user.countryCode = modelContainer.getStringValue("country");
        user.city = modelContainer.getStringValue("city");
        user.positiveWas = modelContainer.getStringValue("wwa");
        user.active = modelContainer.getBoolValue("availability");
        // The three enum fields use valueOf on the stored text, which must match a constant's name
        // exactly. A name that matches no constant throws IllegalArgumentException, and a null
        // string throws NullPointerException from valueOf.
        user.accountType = AccountType.valueOf(modelContainer.getStringValue("accountType"));
        user.membershipType = MembershipType.valueOf(modelContainer.getStringValue("membershipType"));
        user.membershipPackage = MembershipPackage.valueOf(modelContainer.getStringValue("membershipPackage"));
        user.skype = modelContainer.getStringValue("skype");
        user.phone = modelContainer.getStringValue("phone");
        user.mobile = modelContainer.getStringValue("mobile");
        user.email = modelContainer.getStringValue("email");
        user.postal = modelContainer.getStringValue("postalCode");
        user.region = modelContainer.getStringValue("region");
        user.plusPackage = modelContainer.getBoolValue("plusPackage");
        user.identityVerified = modelContainer.getBoolValue("isIdVerified");
        // eid is read back with the long getter, matching the Long placed in the container by
        // readCursor.
        user.eid = modelContainer.getLngValue("eid");
        return user;
    }

    /**
     * Entry point for loading cursor rows into a container; the work happens in readCursor.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<FreelancerProfile, ?> model) {
        readCursor(cursor, model);
    }

    /**
     * Reads the current cursor row column by column into the container under the same keys the
     * writers use. Boolean columns are kept as Integer and enum columns are converted to
     * constants. The cursor must already be positioned on a row, since no move call happens here.
     */
    public final void readCursor(Cursor cursor, ModelContainer<FreelancerProfile, ?> modelContainer) {
        // getColumnIndex returns -1 when the query did not select the column. Both that case and
        // an SQL NULL fall back to putDefault, so a projection with only some columns still fills
        // every key.
        int columnIndex = cursor.getColumnIndex("uuid");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            modelContainer.put("uuid", cursor.getString(columnIndex));
        } else {
            // putDefault lets the container choose the fallback for the key, so nothing here
            // depends on a hard-coded default.
            modelContainer.putDefault("uuid");
        }
        int columnIndex2 = cursor.getColumnIndex("siteName");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            modelContainer.put("siteName", cursor.getString(columnIndex2));
        } else {
            modelContainer.putDefault("siteName");
        }
        int columnIndex3 = cursor.getColumnIndex("firstName");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            modelContainer.put("firstName", cursor.getString(columnIndex3));
        } else {
            modelContainer.putDefault("firstName");
        }
        int columnIndex4 = cursor.getColumnIndex("lastName");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            modelContainer.put("lastName", cursor.getString(columnIndex4));
        } else {
            modelContainer.putDefault("lastName");
        }
        int columnIndex5 = cursor.getColumnIndex("address");
        if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
            modelContainer.put("address", cursor.getString(columnIndex5));
        } else {
            modelContainer.putDefault("address");
        }
        int columnIndex6 = cursor.getColumnIndex("profileUrl");
        if (columnIndex6 != -1 && !cursor.isNull(columnIndex6)) {
            modelContainer.put("profileUrl", cursor.getString(columnIndex6));
        } else {
            modelContainer.putDefault("profileUrl");
        }
        int columnIndex7 = cursor.getColumnIndex("imageUrl");
        if (columnIndex7 != -1 && !cursor.isNull(columnIndex7)) {
            modelContainer.put("imageUrl", cursor.getString(columnIndex7));
        } else {
            modelContainer.putDefault("imageUrl");
        }
        int columnIndex8 = cursor.getColumnIndex("tagline");
        if (columnIndex8 != -1 && !cursor.isNull(columnIndex8)) {
            modelContainer.put("tagline", cursor.getString(columnIndex8));
        } else {
            modelContainer.putDefault("tagline");
        }
        // Int columns are read with getInt and boxed as Integer. A stored 7 becomes Integer 7
        // under kudoPoints.
        int columnIndex9 = cursor.getColumnIndex("kudoPoints");
        if (columnIndex9 != -1 && !cursor.isNull(columnIndex9)) {
            modelContainer.put("kudoPoints", Integer.valueOf(cursor.getInt(columnIndex9)));
        } else {
            modelContainer.putDefault("kudoPoints");
        }
        int columnIndex10 = cursor.getColumnIndex("kudoPointsPro");
        if (columnIndex10 != -1 && !cursor.isNull(columnIndex10)) {
            modelContainer.put("kudoPointsPro", Integer.valueOf(cursor.getInt(columnIndex10)));
        } else {
            modelContainer.putDefault("kudoPointsPro");
        }
        // Boolean columns stay numeric in the container. A stored 1 is put as Integer 1, not
        // Boolean true, and is left for getBoolValue to interpret when the model is built.
        int columnIndex11 = cursor.getColumnIndex("isPro");
        if (columnIndex11 != -1 && !cursor.isNull(columnIndex11)) {
            modelContainer.put("isPro", Integer.valueOf(cursor.getInt(columnIndex11)));
        } else {
            modelContainer.putDefault("isPro");
        }
        int columnIndex12 = cursor.getColumnIndex("isCertified");
        if (columnIndex12 != -1 && !cursor.isNull(columnIndex12)) {
            modelContainer.put("isCertified", Integer.valueOf(cursor.getInt(columnIndex12)));
        } else {
            modelContainer.putDefault("isCertified");
        }
        int columnIndex13 = cursor.getColumnIndex("nativeLang");
        if (columnIndex13 != -1 && !cursor.isNull(columnIndex13)) {
            modelContainer.put("nativeLang", cursor.getString(columnIndex13));
        } else {
            modelContainer.putDefault("nativeLang");
        }
        int columnIndex14 = cursor.getColumnIndex("lngPairLvl");
        if (columnIndex14 != -1 && !cursor.isNull(columnIndex14)) {
            modelContainer.put("lngPairLvl", cursor.getString(columnIndex14));
        } else {
            modelContainer.putDefault("lngPairLvl");
        }
        int columnIndex15 = cursor.getColumnIndex("discLvl");
        if (columnIndex15 != -1 && !cursor.isNull(columnIndex15)) {
            modelContainer.put("discLvl", cursor.getString(columnIndex15));
        } else {
            modelContainer.putDefault("discLvl");
        }
        int columnIndex16 = cursor.getColumnIndex("membershipExpires");
        if (columnIndex16 != -1 && !cursor.isNull(columnIndex16)) {
            modelContainer.put("membershipExpires", cursor.getString(columnIndex16));
        } else {
            modelContainer.putDefault("membershipExpires");
        }
        int columnIndex17 = cursor.getColumnIndex("country");
        if (columnIndex17 != -1 && !cursor.isNull(columnIndex17)) {
            modelContainer.put("country", cursor.getString(columnIndex17));
        } else {
            modelContainer.putDefault("country");
        }
        int columnIndex18 = cursor.getColumnIndex("city");
        if (columnIndex18 != -1 && !cursor.isNull(columnIndex18)) {
            modelContainer.put("city", cursor.getString(columnIndex18));
        } else {
            modelContainer.putDefault("city");
        }
        int columnIndex19 = cursor.getColumnIndex("wwa");
        if (columnIndex19 != -1 && !cursor.isNull(columnIndex19)) {
            modelContainer.put("wwa", cursor.getString(columnIndex19));
        } else {
            modelContainer.putDefault("wwa");
        }
        int columnIndex20 = cursor.getColumnIndex("availability");
        if (columnIndex20 != -1 && !cursor.isNull(columnIndex20)) {
            modelContainer.put("availability", Integer.valueOf(cursor.getInt(columnIndex20)));
        } else {
            modelContainer.putDefault("availability");
        }
        // Enum columns are converted while reading, so the container holds AccountType,
        // MembershipType and MembershipPackage constants. A stored name matching no constant makes
        // valueOf throw IllegalArgumentException here, before createUser runs.
        int columnIndex21 = cursor.getColumnIndex("accountType");
        if (columnIndex21 != -1 && !cursor.isNull(columnIndex21)) {
            modelContainer.put("accountType", AccountType.valueOf(cursor.getString(columnIndex21)));
        } else {
            modelContainer.putDefault("accountType");
        }
        int columnIndex22 = cursor.getColumnIndex("membershipType");
        if (columnIndex22 != -1 && !cursor.isNull(columnIndex22)) {
            modelContainer.put("membershipType", MembershipType.valueOf(cursor.getString(columnIndex22)));
        } else {
            modelContainer.putDefault("membershipType");
        }
        int columnIndex23 = cursor.getColumnIndex("membershipPackage");
        if (columnIndex23 != -1 && !cursor.isNull(columnIndex23)) {
            modelContainer.put("membershipPackage", MembershipPackage.valueOf(cursor.getString(columnIndex23)));
        } else {
            modelContainer.putDefault("membershipPackage");
        }
        int columnIndex24 = cursor.getColumnIndex("skype");
        if (columnIndex24 != -1 && !cursor.isNull(columnIndex24)) {
            modelContainer.put("skype", cursor.getString(columnIndex24));
        } else {
            modelContainer.putDefault("skype");
        }
        int columnIndex25 = cursor.getColumnIndex("phone");
        if (columnIndex25 != -1 && !cursor.isNull(columnIndex25)) {
            modelContainer.put("phone", cursor.getString(columnIndex25));
        } else {
            modelContainer.putDefault("phone");
        }
        int columnIndex26 = cursor.getColumnIndex("mobile");
        if (columnIndex26 != -1 && !cursor.isNull(columnIndex26)) {
            modelContainer.put("mobile", cursor.getString(columnIndex26));
        } else {
            modelContainer.putDefault("mobile");
        }
        int columnIndex27 = cursor.getColumnIndex("email");
        if (columnIndex27 != -1 && !cursor.isNull(columnIndex27)) {
            modelContainer.put("email", cursor.getString(columnIndex27));
        } else {
            modelContainer.putDefault("email");
        }
        int columnIndex28 = cursor.getColumnIndex("postalCode");
        if (columnIndex28 != -1 && !cursor.isNull(columnIndex28)) {
            modelContainer.put("postalCode", cursor.getString(columnIndex28));
        } else {
            modelContainer.putDefault("postalCode");
        }
        int columnIndex29 = cursor.getColumnIndex("region");
        if (columnIndex29 != -1 && !cursor.isNull(columnIndex29)) {
            modelContainer.put("region", cursor.getString(columnIndex29));
        } else {
            modelContainer.putDefault("region");
        }
        int columnIndex30 = cursor.getColumnIndex("plusPackage");
        if (columnIndex30 != -1 && !cursor.isNull(columnIndex30)) {
            modelContainer.put("plusPackage", Integer.valueOf(cursor.getInt(columnIndex30)));
        } else {
            modelContainer.putDefault("plusPackage");
        }
        int columnIndex31 = cursor.getColumnIndex("isIdVerified");
        if (columnIndex31 != -1 && !cursor.isNull(columnIndex31)) {
            modelContainer.put("isIdVerified", Integer.valueOf(cursor.getInt(columnIndex31)));
        } else {
            modelContainer.putDefault("isIdVerified");
        }
        // eid is read with getLong so the full 64-bit value survives. It is the last of the 32
        // columns checked.
        int columnIndex32 = cursor.getColumnIndex("eid");
        if (columnIndex32 != -1 && !cursor.isNull(columnIndex32)) {
            modelContainer.put("eid", Long.valueOf(cursor.getLong(columnIndex32)));
        } else {
            modelContainer.putDefault("eid");
        }
    }

    /**
     * Builds a foreign-key reference for another table pointing at this profile; see
     * buildForeignKey for the single uuid key.
     */
    @Override
    public final ForeignKeyContainer<FreelancerProfile> toForeignKeyContainer(FreelancerProfile model) {
        return buildForeignKey(model);
    }

    /**
     * Insert values and update content values both delegate into fillContentValues, so the two
     * paths always write the same columns.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, ModelContainer<FreelancerProfile, ?> model) {
        fillContentValues(contentValues, model);
    }

    /**
     * Routes through fillContentValuesAlias, which simply forwards to fillContentValues.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, ModelContainer<FreelancerProfile, ?> model) {
        fillContentValuesAlias(contentValues, model);
    }

    /**
     * Used when the statement holds only this table's placeholders, so binding starts at position
     * 1.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, ModelContainer<FreelancerProfile, ?> model) {
        bindStatementFromStart(databaseStatement, model);
    }

    /**
     * Passes the caller's offset through, so placeholders before i + 1 stay free for values bound
     * by the caller.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ModelContainer<FreelancerProfile, ?> model, int i) {
        bindStatement(databaseStatement, model, i);
    }

    /**
     * Existence checks run the count query in recordExists against the given database wrapper.
     */
    @Override
    public final boolean exists(ModelContainer<FreelancerProfile, ?> model, DatabaseWrapper databaseWrapper) {
        return recordExists(model, databaseWrapper);
    }

    /**
     * The primary-key condition is uuid alone, built fresh from the container on each call.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<FreelancerProfile, ?> model) {
        return buildPrimaryClause(model);
    }

    /**
     * Forwards to fillContentValues without changes, which keeps update content values identical
     * to insert values.
     */
    public final void fillContentValuesAlias(ContentValues contentValues, ModelContainer<FreelancerProfile, ?> model) {
        fillContentValues(contentValues, model);
    }

    /**
     * Counts rows in the FreelancerProfile table whose uuid equals the container's uuid and
     * reports whether that count is above zero. Zero matches gives false, while one or several
     * matches give true.
     */
    public final boolean recordExists(ModelContainer<FreelancerProfile, ?> model, DatabaseWrapper databaseWrapper) {
        return new Select(Method.count()).from(FreelancerProfile.class).where(buildPrimaryClause(model)).count(databaseWrapper) > 0L;
    }

    /**
     * Builds a new condition group holding a single equality test on uuid, read from the container
     * as a string. Any update, delete or existence check using it therefore matches rows by uuid
     * only.
     */
    public final ConditionGroup buildPrimaryClause(ModelContainer<FreelancerProfile, ?> modelContainer) {
        ConditionGroup conditionGroupClause = ConditionGroup.clause();
        conditionGroupClause.and(FreelancerProfileProperties.uuid.eq(modelContainer.getStringValue("uuid")));
        return conditionGroupClause;
    }

    /**
     * Creates a container for FreelancerProfile that holds only the uuid property, taken straight
     * from the model field. This is enough for another row to reference this profile by its
     * primary key.
     */
    public final ForeignKeyContainer<FreelancerProfile> buildForeignKey(FreelancerProfile freelancerProfile) {
        ForeignKeyContainer<FreelancerProfile> foreignKeyContainer = new ForeignKeyContainer<>(FreelancerProfile.class);
        foreignKeyContainer.put(FreelancerProfileProperties.uuid, freelancerProfile.uuid);
        return foreignKeyContainer;
    }
}

/*
 * Maps FreelancerProfile objects to and from rows of the `User` SQLite table through DBFlow's
 * ModelAdapter. Writes take one of two paths: putContentValues fills ContentValues by column key,
 * and bindStatementAt binds positional parameters in the column order of getInsertStatementQuery.
 * Reads go through fromCursor, which finds each column by name. A row is identified only by its
 * uuid primary key, which primaryCondition and existsInDb use. The save, insert, update and delete
 * overrides process five child lists before the parent row. Both write paths, fromCursor and the
 * SQL strings must list the same 32 columns with the same field-to-column pairing.
 */
package com.bratedex.util.db.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bratedex.model.freelancer.AccountType;
import com.bratedex.model.freelancer.MembershipPackage;
import com.bratedex.model.freelancer.MembershipType;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.InsertModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.UpdateModelListTransaction;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Every public override forwards to a final helper in this class, for example insert to
 * insertWithChildren and bindToContentValues to toContentValues and then putContentValues, so
 * changes in behaviour belong in those helpers.
 */
public final  class UserAdapter extends ModelAdapter<FreelancerProfile> {
    @Override
    public void bindToContentValues(ContentValues contentValues, FreelancerProfile model) {
        // Ends in putContentValues, so all 32 columns are written, including the uuid key.
        toContentValues(contentValues, model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, FreelancerProfile model, int offset) {
        // The offset is added to each 1-based parameter index in bindStatementAt; it is not a
        // column count to skip in the model.
        bindStatementAt(statement, model, offset);
    }

    @Override
    public void delete(FreelancerProfile model) {
        // Child lists are removed before the parent row; see deleteWithChildren.
        deleteWithChildren(model);
    }

    @Override
    public boolean exists(FreelancerProfile model, DatabaseWrapper databaseWrapper) {
        // True when at least one `User` row has this model's uuid.
        return existsInDb(model, databaseWrapper);
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(FreelancerProfile model) {
        // The condition holds only the uuid, so two models with equal uuids address the same row
        // whatever their other fields are.
        return primaryCondition(model);
    }

    @Override
    public void insert(FreelancerProfile model) {
        // Inserts the five child lists first, then the parent row.
        insertWithChildren(model);
    }

    @Override
    public void loadFromCursor(Cursor cursor, FreelancerProfile model) {
        // Fills the given instance in place. It also calls the five child-list getters at the end.
        fromCursor(cursor, model);
    }

    @Override
    public FreelancerProfile newInstance() {
        // Returns a new profile whose fields stay at their Java defaults until fromCursor sets
        // them.
        return newModel();
    }

    @Override
    public void save(FreelancerProfile model) {
        saveWithChildren(model);
    }

    @Override
    public void update(FreelancerProfile model) {
        updateWithChildren(model);
    }

    @Override
    public final  Class<FreelancerProfile> getModelClass() {
        return FreelancerProfile.class;
    }

    @Override
    public final  IProperty[] getAllColumnProperties() {
        // The same property set backs getProperty, so a column added here must also be handled in
        // the write paths and in fromCursor.
        return FreelancerProfileProperties.getAllProperties();
    }

    /**
     * Writes every column, including the key. A null object field is written with putNull rather
     * than left out, so an update through these values clears that column instead of keeping its
     * old value.
     */
    public final  void putContentValues(ContentValues contentValues, FreelancerProfile model) {
        
        String uuid = model.uuid;
        // The local copy only picks the branch; the value passed to put is read again from the
        // model.
        if (uuid != null) {
            contentValues.put(FreelancerProfileProperties.uuid.getCursorKey(), model.uuid);
        } else {
            contentValues.putNull(FreelancerProfileProperties.uuid.getCursorKey());
        }
        
        String siteName = model.siteName;
        if (siteName != null) {
            contentValues.put(FreelancerProfileProperties.siteName.getCursorKey(), model.siteName);
        } else {
            contentValues.putNull(FreelancerProfileProperties.siteName.getCursorKey());
        }
        
        String firstName = model.firstName;
        if (firstName != null) {
            contentValues.put(FreelancerProfileProperties.firstName.getCursorKey(), model.firstName);
        } else {
            contentValues.putNull(FreelancerProfileProperties.firstName.getCursorKey());
        }
        
        String lastName = model.lastName;
        if (lastName != null) {
            contentValues.put(FreelancerProfileProperties.lastName.getCursorKey(), model.lastName);
        } else {
            contentValues.putNull(FreelancerProfileProperties.lastName.getCursorKey());
        }
        
        // The field is streetAddress, but the column key is address. fromCursor reads the same
        // "address" column back into streetAddress.
        String streetAddress = model.streetAddress;
        if (streetAddress != null) {
            contentValues.put(FreelancerProfileProperties.address.getCursorKey(), model.streetAddress);
        } else {
            contentValues.putNull(FreelancerProfileProperties.address.getCursorKey());
        }
        
        String profileUrl = model.profileUrl;
        if (profileUrl != null) {
            contentValues.put(FreelancerProfileProperties.profileUrl.getCursorKey(), model.profileUrl);
        } else {
            contentValues.putNull(FreelancerProfileProperties.profileUrl.getCursorKey());
        }
        
        String imageUrl = model.imageUrl;
        if (imageUrl != null) {
            contentValues.put(FreelancerProfileProperties.imageUrl.getCursorKey(), model.imageUrl);
        } else {
            contentValues.putNull(FreelancerProfileProperties.imageUrl.getCursorKey());
        }
        
        String tagline = model.tagline;
        if (tagline != null) {
            contentValues.put(FreelancerProfileProperties.tagline.getCursorKey(), model.tagline);
        } else {
            contentValues.putNull(FreelancerProfileProperties.tagline.getCursorKey());
        }
        
        // rowIndex goes to the kudoPoints column and rowCount to kudoPointsPro. Primitive ints are
        // never null, so these columns are always written, as 0 when unset.
        int rowIndex = model.rowIndex;
        contentValues.put(FreelancerProfileProperties.kudoPoints.getCursorKey(), rowIndex);
        int rowCount = model.rowCount;
        contentValues.put(FreelancerProfileProperties.kudoPointsPro.getCursorKey(), rowCount);
        // Booleans are stored as 1 or 0. For example, membershipActive true puts 1 under isPro and
        // certifiedProNetwork false puts 0 under isCertified.
        int membershipActiveFlag = (model.membershipActive)?1:0;
        contentValues.put(FreelancerProfileProperties.isPro.getCursorKey(), membershipActiveFlag);
        int certifiedFlag = (model.certifiedProNetwork)?1:0;
        contentValues.put(FreelancerProfileProperties.isCertified.getCursorKey(), certifiedFlag);
        
        // nativeLanguages is stored under nativeLang.
        String nativeLanguages = model.nativeLanguages;
        if (nativeLanguages != null) {
            contentValues.put(FreelancerProfileProperties.nativeLang.getCursorKey(), model.nativeLanguages);
        } else {
            contentValues.putNull(FreelancerProfileProperties.nativeLang.getCursorKey());
        }
        
        // membershipLevel is stored under lngPairLvl and membershipNumber under discLvl. The same
        // pairing is used by bindStatementAt at indexes 14 and 15 and by fromCursor.
        String membershipLevel = model.membershipLevel;
        if (membershipLevel != null) {
            contentValues.put(FreelancerProfileProperties.lngPairLvl.getCursorKey(), model.membershipLevel);
        } else {
            contentValues.putNull(FreelancerProfileProperties.lngPairLvl.getCursorKey());
        }
        
        String membershipNumber = model.membershipNumber;
        if (membershipNumber != null) {
            contentValues.put(FreelancerProfileProperties.discLvl.getCursorKey(), model.membershipNumber);
        } else {
            contentValues.putNull(FreelancerProfileProperties.discLvl.getCursorKey());
        }
        
        // expirationDate is kept as plain text under membershipExpires; no date parsing or
        // formatting is done here.
        String expirationDate = model.expirationDate;
        if (expirationDate != null) {
            contentValues.put(FreelancerProfileProperties.membershipExpires.getCursorKey(), model.expirationDate);
        } else {
            contentValues.putNull(FreelancerProfileProperties.membershipExpires.getCursorKey());
        }
        
        // countryCode goes to the country column.
        String countryCode = model.countryCode;
        if (countryCode != null) {
            contentValues.put(FreelancerProfileProperties.country.getCursorKey(), model.countryCode);
        } else {
            contentValues.putNull(FreelancerProfileProperties.country.getCursorKey());
        }
        
        String city = model.city;
        if (city != null) {
            contentValues.put(FreelancerProfileProperties.city.getCursorKey(), model.city);
        } else {
            contentValues.putNull(FreelancerProfileProperties.city.getCursorKey());
        }
        
        // positiveWas goes to the wwa column.
        String positiveWas = model.positiveWas;
        if (positiveWas != null) {
            contentValues.put(FreelancerProfileProperties.wwa.getCursorKey(), model.positiveWas);
        } else {
            contentValues.putNull(FreelancerProfileProperties.wwa.getCursorKey());
        }
        // active is stored under availability as 1 or 0.
        int activeFlag = (model.active)?1:0;
        contentValues.put(FreelancerProfileProperties.availability.getCursorKey(), activeFlag);
        
        // Enums are stored by name(), and fromCursor turns them back with valueOf. Renaming a
        // constant therefore makes rows written under the old name unreadable. A null enum becomes
        // NULL.
        String accountTypeName;
        AccountType accountType = model.accountType;
        if (accountType != null) {
            accountTypeName = model.accountType.name();
        } else {
            accountTypeName = null;
        }
        if (accountTypeName != null) {
            contentValues.put(FreelancerProfileProperties.accountType.getCursorKey(), accountTypeName);
        } else {
            contentValues.putNull(FreelancerProfileProperties.accountType.getCursorKey());
        }
        
        String membershipTypeName;
        MembershipType membershipType = model.membershipType;
        if (membershipType != null) {
            membershipTypeName = model.membershipType.name();
        } else {
            membershipTypeName = null;
        }
        if (membershipTypeName != null) {
            contentValues.put(FreelancerProfileProperties.membershipType.getCursorKey(), membershipTypeName);
        } else {
            contentValues.putNull(FreelancerProfileProperties.membershipType.getCursorKey());
        }
        
        String membershipPackageName;
        MembershipPackage membershipPackage = model.membershipPackage;
        if (membershipPackage != null) {
            membershipPackageName = model.membershipPackage.name();
        } else {
            membershipPackageName = null;
        }
        if (membershipPackageName != null) {
            contentValues.put(FreelancerProfileProperties.membershipPackage.getCursorKey(), membershipPackageName);
        } else {
            contentValues.putNull(FreelancerProfileProperties.membershipPackage.getCursorKey());
        }
        
        String skype = model.skype;
        if (skype != null) {
            contentValues.put(FreelancerProfileProperties.skype.getCursorKey(), model.skype);
        } else {
            contentValues.putNull(FreelancerProfileProperties.skype.getCursorKey());
        }
        
        String phone = model.phone;
        if (phone != null) {
            contentValues.put(FreelancerProfileProperties.phone.getCursorKey(), model.phone);
        } else {
            contentValues.putNull(FreelancerProfileProperties.phone.getCursorKey());
        }
        
        String mobile = model.mobile;
        if (mobile != null) {
            contentValues.put(FreelancerProfileProperties.mobile.getCursorKey(), model.mobile);
        } else {
            contentValues.putNull(FreelancerProfileProperties.mobile.getCursorKey());
        }
        
        String email = model.email;
        if (email != null) {
            contentValues.put(FreelancerProfileProperties.email.getCursorKey(), model.email);
        } else {
            contentValues.putNull(FreelancerProfileProperties.email.getCursorKey());
        }
        
        // postal goes to the postalCode column.
        String postal = model.postal;
        if (postal != null) {
            contentValues.put(FreelancerProfileProperties.postalCode.getCursorKey(), model.postal);
        } else {
            contentValues.putNull(FreelancerProfileProperties.postalCode.getCursorKey());
        }
        
        String region = model.region;
        if (region != null) {
            contentValues.put(FreelancerProfileProperties.region.getCursorKey(), model.region);
        } else {
            contentValues.putNull(FreelancerProfileProperties.region.getCursorKey());
        }
        int plusPackageFlag = (model.plusPackage)?1:0;
        contentValues.put(FreelancerProfileProperties.plusPackage.getCursorKey(), plusPackageFlag);
        // identityVerified goes to isIdVerified as 1 or 0.
        int identityVerifiedFlag = (model.identityVerified)?1:0;
        contentValues.put(FreelancerProfileProperties.isIdVerified.getCursorKey(), identityVerifiedFlag);
        // eid is a primitive long, so it is always written, as 0 when never set.
        long eid = model.eid;
        contentValues.put(FreelancerProfileProperties.eid.getCursorKey(), eid);
    }

    @Override
    public final  void bindToInsertValues(ContentValues contentValues, FreelancerProfile model) {
        // This insert path also includes uuid, so the caller supplies the key value itself.
        putContentValues(contentValues, model);
    }

    @Override
    public final  void bindToStatement(DatabaseStatement statement, FreelancerProfile model) {
        // Binds from parameter 1 with no offset.
        bindStatement(statement, model);
    }

    public final  void toContentValues(ContentValues contentValues, FreelancerProfile model) {
        putContentValues(contentValues, model);
    }

    /**
     * Binds all 32 values to the `?` placeholders of getInsertStatementQuery. Index n + offset
     * holds the n-th column of that statement. With offset 0, uuid is bound at 1 and eid at 32;
     * with offset 5, uuid is at 6 and eid at 37. Moving any bind line without changing the column
     * list in the SQL strings would put values into the wrong columns.
     */
    public final  void bindStatementAt(DatabaseStatement statement, FreelancerProfile model, int offset) {
        
        String uuid = model.uuid;
        if (uuid != null) {
            // SQLite parameter indexes start at 1, which is why the first column uses 1 + offset.
            statement.bindString(1 + offset, model.uuid);
        } else {
            statement.bindNull(1 + offset);
        }
        
        String siteName = model.siteName;
        if (siteName != null) {
            statement.bindString(2 + offset, model.siteName);
        } else {
            statement.bindNull(2 + offset);
        }
        
        String firstName = model.firstName;
        if (firstName != null) {
            statement.bindString(3 + offset, model.firstName);
        } else {
            statement.bindNull(3 + offset);
        }
        
        String lastName = model.lastName;
        if (lastName != null) {
            statement.bindString(4 + offset, model.lastName);
        } else {
            statement.bindNull(4 + offset);
        }
        
        String streetAddress = model.streetAddress;
        if (streetAddress != null) {
            statement.bindString(5 + offset, model.streetAddress);
        } else {
            statement.bindNull(5 + offset);
        }
        
        String profileUrl = model.profileUrl;
        if (profileUrl != null) {
            statement.bindString(6 + offset, model.profileUrl);
        } else {
            statement.bindNull(6 + offset);
        }
        
        String imageUrl = model.imageUrl;
        if (imageUrl != null) {
            statement.bindString(7 + offset, model.imageUrl);
        } else {
            statement.bindNull(7 + offset);
        }
        
        String tagline = model.tagline;
        if (tagline != null) {
            statement.bindString(8 + offset, model.tagline);
        } else {
            statement.bindNull(8 + offset);
        }
        // The ints are widened to long for bindLong; the values are unchanged.
        int rowIndex = model.rowIndex;
        statement.bindLong(9 + offset, rowIndex);
        int rowCount = model.rowCount;
        statement.bindLong(10 + offset, rowCount);
        // Parameters 11 and 12 are isPro and isCertified, each bound as 1 or 0 like the
        // ContentValues path.
        statement.bindLong(11 + offset, ((model.membershipActive)?1:0));
        statement.bindLong(12 + offset, ((model.certifiedProNetwork)?1:0));
        
        String nativeLanguages = model.nativeLanguages;
        if (nativeLanguages != null) {
            statement.bindString(13 + offset, model.nativeLanguages);
        } else {
            statement.bindNull(13 + offset);
        }
        
        String membershipLevel = model.membershipLevel;
        if (membershipLevel != null) {
            statement.bindString(14 + offset, model.membershipLevel);
        } else {
            statement.bindNull(14 + offset);
        }
        
        String membershipNumber = model.membershipNumber;
        if (membershipNumber != null) {
            statement.bindString(15 + offset, model.membershipNumber);
        } else {
            statement.bindNull(15 + offset);
        }
        
        String expirationDate = model.expirationDate;
        if (expirationDate != null) {
            statement.bindString(16 + offset, model.expirationDate);
        } else {
            statement.bindNull(16 + offset);
        }
        
        String countryCode = model.countryCode;
        if (countryCode != null) {
            statement.bindString(17 + offset, model.countryCode);
        } else {
            statement.bindNull(17 + offset);
        }
        
        String city = model.city;
        if (city != null) {
            statement.bindString(18 + offset, model.city);
        } else {
            statement.bindNull(18 + offset);
        }
        
        String positiveWas = model.positiveWas;
        if (positiveWas != null) {
            statement.bindString(19 + offset, model.positiveWas);
        } else {
            statement.bindNull(19 + offset);
        }
        // Parameter 20 is availability, taken from model.active.
        statement.bindLong(20 + offset, ((model.active)?1:0));
        
        // Parameters 21 to 23 carry enum names, or NULL for a null enum, matching
        // putContentValues.
        String accountTypeName;
        AccountType accountType = model.accountType;
        if (accountType != null) {
            accountTypeName = model.accountType.name();
        } else {
            accountTypeName = null;
        }
        if (accountTypeName != null) {
            statement.bindString(21 + offset, accountTypeName);
        } else {
            statement.bindNull(21 + offset);
        }
        
        String membershipTypeName;
        MembershipType membershipType = model.membershipType;
        if (membershipType != null) {
            membershipTypeName = model.membershipType.name();
        } else {
            membershipTypeName = null;
        }
        if (membershipTypeName != null) {
            statement.bindString(22 + offset, membershipTypeName);
        } else {
            statement.bindNull(22 + offset);
        }
        
        String membershipPackageName;
        MembershipPackage membershipPackage = model.membershipPackage;
        if (membershipPackage != null) {
            membershipPackageName = model.membershipPackage.name();
        } else {
            membershipPackageName = null;
        }
        if (membershipPackageName != null) {
            statement.bindString(23 + offset, membershipPackageName);
        } else {
            statement.bindNull(23 + offset);
        }
        
        String skype = model.skype;
        if (skype != null) {
            statement.bindString(24 + offset, model.skype);
        } else {
            statement.bindNull(24 + offset);
        }
        
        String phone = model.phone;
        if (phone != null) {
            statement.bindString(25 + offset, model.phone);
        } else {
            statement.bindNull(25 + offset);
        }
        
        String mobile = model.mobile;
        if (mobile != null) {
            statement.bindString(26 + offset, model.mobile);
        } else {
            statement.bindNull(26 + offset);
        }
        
        String email = model.email;
        if (email != null) {
            statement.bindString(27 + offset, model.email);
        } else {
            statement.bindNull(27 + offset);
        }
        
        String postal = model.postal;
        if (postal != null) {
            statement.bindString(28 + offset, model.postal);
        } else {
            statement.bindNull(28 + offset);
        }
        
        String region = model.region;
        if (region != null) {
            statement.bindString(29 + offset, model.region);
        } else {
            statement.bindNull(29 + offset);
        }
        // Parameters 30 and 31 are plusPackage and isIdVerified, bound as 1 or 0.
        statement.bindLong(30 + offset, ((model.plusPackage)?1:0));
        statement.bindLong(31 + offset, ((model.identityVerified)?1:0));
        long eid = model.eid;
        // eid is the last column and the 32nd placeholder in both INSERT strings.
        statement.bindLong(32 + offset, eid);
    }

    public final  void bindStatement(DatabaseStatement statement, FreelancerProfile model) {
        // Used by bindToStatement. Parameter indexes run from 1 to 32.
        bindStatementAt(statement, model, 0);
    }

    /**
     * Looks up each column by name instead of by position, so the cursor can have any column
     * order. Columns that are missing or NULL leave the field at null, 0 or false rather than
     * keeping its earlier value.
     */
    public final  void fromCursor(Cursor cursor, FreelancerProfile freelancerProfile) {
        // getColumnIndex returns -1 when the cursor has no such column. In that case the field is
        // reset, so a query that selects only some columns clears the fields it left out.
        int uuidIndex = cursor.getColumnIndex("uuid");
        if (uuidIndex != -1 && !cursor.isNull(uuidIndex)) {
            freelancerProfile.uuid = cursor.getString(uuidIndex);
        } else {
            freelancerProfile.uuid = null;
        }
        int siteNameIndex = cursor.getColumnIndex("siteName");
        if (siteNameIndex != -1 && !cursor.isNull(siteNameIndex)) {
            freelancerProfile.siteName = cursor.getString(siteNameIndex);
        } else {
            freelancerProfile.siteName = null;
        }
        int firstNameIndex = cursor.getColumnIndex("firstName");
        if (firstNameIndex != -1 && !cursor.isNull(firstNameIndex)) {
            freelancerProfile.firstName = cursor.getString(firstNameIndex);
        } else {
            freelancerProfile.firstName = null;
        }
        int lastNameIndex = cursor.getColumnIndex("lastName");
        if (lastNameIndex != -1 && !cursor.isNull(lastNameIndex)) {
            freelancerProfile.lastName = cursor.getString(lastNameIndex);
        } else {
            freelancerProfile.lastName = null;
        }
        // The address column fills streetAddress, the reverse of the write mapping.
        int addressIndex = cursor.getColumnIndex("address");
        if (addressIndex != -1 && !cursor.isNull(addressIndex)) {
            freelancerProfile.streetAddress = cursor.getString(addressIndex);
        } else {
            freelancerProfile.streetAddress = null;
        }
        int profileUrlIndex = cursor.getColumnIndex("profileUrl");
        if (profileUrlIndex != -1 && !cursor.isNull(profileUrlIndex)) {
            freelancerProfile.profileUrl = cursor.getString(profileUrlIndex);
        } else {
            freelancerProfile.profileUrl = null;
        }
        int imageUrlIndex = cursor.getColumnIndex("imageUrl");
        if (imageUrlIndex != -1 && !cursor.isNull(imageUrlIndex)) {
            freelancerProfile.imageUrl = cursor.getString(imageUrlIndex);
        } else {
            freelancerProfile.imageUrl = null;
        }
        int taglineIndex = cursor.getColumnIndex("tagline");
        if (taglineIndex != -1 && !cursor.isNull(taglineIndex)) {
            freelancerProfile.tagline = cursor.getString(taglineIndex);
        } else {
            freelancerProfile.tagline = null;
        }
        // kudoPoints fills rowIndex and kudoPointsPro fills rowCount. A NULL value reads as 0.
        int kudoPointsIndex = cursor.getColumnIndex("kudoPoints");
        if (kudoPointsIndex != -1 && !cursor.isNull(kudoPointsIndex)) {
            freelancerProfile.rowIndex = cursor.getInt(kudoPointsIndex);
        } else {
            freelancerProfile.rowIndex = 0;
        }
        int kudoPointsProIndex = cursor.getColumnIndex("kudoPointsPro");
        if (kudoPointsProIndex != -1 && !cursor.isNull(kudoPointsProIndex)) {
            freelancerProfile.rowCount = cursor.getInt(kudoPointsProIndex);
        } else {
            freelancerProfile.rowCount = 0;
        }
        int isProIndex = cursor.getColumnIndex("isPro");
        if (isProIndex != -1 && !cursor.isNull(isProIndex)) {
            // Only a stored value of exactly 1 reads as true. Writes produce only 1 or 0, but a 2
            // written by other code would read as false.
            freelancerProfile.membershipActive = cursor.getInt(isProIndex) == 1;
        } else {
            freelancerProfile.membershipActive = false;
        }
        int isCertifiedIndex = cursor.getColumnIndex("isCertified");
        if (isCertifiedIndex != -1 && !cursor.isNull(isCertifiedIndex)) {
            freelancerProfile.certifiedProNetwork = cursor.getInt(isCertifiedIndex) == 1;
        } else {
            freelancerProfile.certifiedProNetwork = false;
        }
        int nativeLangIndex = cursor.getColumnIndex("nativeLang");
        if (nativeLangIndex != -1 && !cursor.isNull(nativeLangIndex)) {
            freelancerProfile.nativeLanguages = cursor.getString(nativeLangIndex);
        } else {
            freelancerProfile.nativeLanguages = null;
        }
        // lngPairLvl fills membershipLevel and discLvl fills membershipNumber, the reverse of
        // putContentValues.
        int lngPairLvlIndex = cursor.getColumnIndex("lngPairLvl");
        if (lngPairLvlIndex != -1 && !cursor.isNull(lngPairLvlIndex)) {
            freelancerProfile.membershipLevel = cursor.getString(lngPairLvlIndex);
        } else {
            freelancerProfile.membershipLevel = null;
        }
        int discLvlIndex = cursor.getColumnIndex("discLvl");
        if (discLvlIndex != -1 && !cursor.isNull(discLvlIndex)) {
            freelancerProfile.membershipNumber = cursor.getString(discLvlIndex);
        } else {
            freelancerProfile.membershipNumber = null;
        }
        int membershipExpiresIndex = cursor.getColumnIndex("membershipExpires");
        if (membershipExpiresIndex != -1 && !cursor.isNull(membershipExpiresIndex)) {
            freelancerProfile.expirationDate = cursor.getString(membershipExpiresIndex);
        } else {
            freelancerProfile.expirationDate = null;
        }
        int countryIndex = cursor.getColumnIndex("country");
        if (countryIndex != -1 && !cursor.isNull(countryIndex)) {
            freelancerProfile.countryCode = cursor.getString(countryIndex);
        } else {
            freelancerProfile.countryCode = null;
        }
        int cityIndex = cursor.getColumnIndex("city");
        if (cityIndex != -1 && !cursor.isNull(cityIndex)) {
            freelancerProfile.city = cursor.getString(cityIndex);
        } else {
            freelancerProfile.city = null;
        }
        int wwaIndex = cursor.getColumnIndex("wwa");
        if (wwaIndex != -1 && !cursor.isNull(wwaIndex)) {
            freelancerProfile.positiveWas = cursor.getString(wwaIndex);
        } else {
            freelancerProfile.positiveWas = null;
        }
        // availability fills active.
        int availabilityIndex = cursor.getColumnIndex("availability");
        if (availabilityIndex != -1 && !cursor.isNull(availabilityIndex)) {
            freelancerProfile.active = cursor.getInt(availabilityIndex) == 1;
        } else {
            freelancerProfile.active = false;
        }
        int accountTypeIndex = cursor.getColumnIndex("accountType");
        if (accountTypeIndex != -1 && !cursor.isNull(accountTypeIndex)) {
            // valueOf throws IllegalArgumentException when the stored text is not a constant name
            // of AccountType. The same holds for the next two enum columns.
            freelancerProfile.accountType = AccountType.valueOf(cursor.getString(accountTypeIndex));
        } else {
            freelancerProfile.accountType = null;
        }
        int membershipTypeIndex = cursor.getColumnIndex("membershipType");
        if (membershipTypeIndex != -1 && !cursor.isNull(membershipTypeIndex)) {
            freelancerProfile.membershipType = MembershipType.valueOf(cursor.getString(membershipTypeIndex));
        } else {
            freelancerProfile.membershipType = null;
        }
        int membershipPackageIndex = cursor.getColumnIndex("membershipPackage");
        if (membershipPackageIndex != -1 && !cursor.isNull(membershipPackageIndex)) {
            freelancerProfile.membershipPackage = MembershipPackage.valueOf(cursor.getString(membershipPackageIndex));
        } else {
            freelancerProfile.membershipPackage = null;
        }
        int skypeIndex = cursor.getColumnIndex("skype");
        if (skypeIndex != -1 && !cursor.isNull(skypeIndex)) {
            freelancerProfile.skype = cursor.getString(skypeIndex);
        } else {
            freelancerProfile.skype = null;
        }
        int phoneIndex = cursor.getColumnIndex("phone");
        if (phoneIndex != -1 && !cursor.isNull(phoneIndex)) {
            freelancerProfile.phone = cursor.getString(phoneIndex);
        } else {
            freelancerProfile.phone = null;
        }
        int mobileIndex = cursor.getColumnIndex("mobile");
        if (mobileIndex != -1 && !cursor.isNull(mobileIndex)) {
            freelancerProfile.mobile = cursor.getString(mobileIndex);
        } else {
            freelancerProfile.mobile = null;
        }
        int emailIndex = cursor.getColumnIndex("email");
        if (emailIndex != -1 && !cursor.isNull(emailIndex)) {
            freelancerProfile.email = cursor.getString(emailIndex);
        } else {
            freelancerProfile.email = null;
        }
        int postalCodeIndex = cursor.getColumnIndex("postalCode");
        if (postalCodeIndex != -1 && !cursor.isNull(postalCodeIndex)) {
            freelancerProfile.postal = cursor.getString(postalCodeIndex);
        } else {
            freelancerProfile.postal = null;
        }
        int regionIndex = cursor.getColumnIndex("region");
        if (regionIndex != -1 && !cursor.isNull(regionIndex)) {
            freelancerProfile.region = cursor.getString(regionIndex);
        } else {
            freelancerProfile.region = null;
        }
        int plusPackageIndex = cursor.getColumnIndex("plusPackage");
        if (plusPackageIndex != -1 && !cursor.isNull(plusPackageIndex)) {
            freelancerProfile.plusPackage = cursor.getInt(plusPackageIndex) == 1;
        } else {
            freelancerProfile.plusPackage = false;
        }
        int isIdVerifiedIndex = cursor.getColumnIndex("isIdVerified");
        if (isIdVerifiedIndex != -1 && !cursor.isNull(isIdVerifiedIndex)) {
            freelancerProfile.identityVerified = cursor.getInt(isIdVerifiedIndex) == 1;
        } else {
            freelancerProfile.identityVerified = false;
        }
        // eid falls back to 0L for a missing or NULL column, the same value putContentValues
        // writes for an unset eid.
        int eidIndex = cursor.getColumnIndex("eid");
        if (eidIndex != -1 && !cursor.isNull(eidIndex)) {
            freelancerProfile.eid = cursor.getLong(eidIndex);
        } else {
            freelancerProfile.eid = 0L;
        }
        // load the child lists along with the row
        freelancerProfile.getLanguagePairs2();
        freelancerProfile.getGeneralDisciplines2();
        freelancerProfile.getSpecificDisciplines2();
        freelancerProfile.getGeneralServices2();
        freelancerProfile.getSoftwares2();
    }

    /**
     * Runs a COUNT query over `User` with the uuid condition and returns true when the count is
     * above zero.
     */
    public final  boolean existsInDb(FreelancerProfile model, DatabaseWrapper databaseWrapper) {
        return (((long) (new Select(Method.count())
                .from(FreelancerProfile.class)
                .where(primaryCondition(model))
                .count(databaseWrapper))) > 0);
    }

    public final ConditionGroup primaryCondition(FreelancerProfile model) {
        ConditionGroup conditionGroup = ConditionGroup.clause();
        // uuid is the table's PRIMARY KEY in getCreationQuery, so this condition picks out the row
        // that the write paths address.
        conditionGroup.and(FreelancerProfileProperties.uuid.eq(model.uuid));
        return conditionGroup;
    }

    /**
     * Deletes each of the five child lists in turn, then the profile row through the base class.
     * Each transaction's onExecute is called directly, so the deletes run inside this call, in the
     * order shown.
     */
    public final  void deleteWithChildren(FreelancerProfile model) {
        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(model.getLanguagePairs2())).onExecute();
        // The field is nulled after its rows are deleted, so the model no longer holds the removed
        // children.
        model.languagePairs =  null;

        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(model.getGeneralDisciplines2())).onExecute();
        model.generalDisciplines =  null;

        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(model.getSpecificDisciplines2())).onExecute();
        model.specificDisciplines =  null;

        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(model.getGeneralServices2())).onExecute();
        model.generalServices =  null;

        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(model.getSoftwares2())).onExecute();
        model.softwares =  null;
        // The parent row goes last, after all five child lists have been processed.
        super.delete(model);
    }

    /**
     * Saves each child list before the profile row, in the same fixed order of five lists used by
     * insert, update and delete.
     */
    public final  void saveWithChildren(FreelancerProfile model) {
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getLanguagePairs2())).onExecute();
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getGeneralDisciplines2())).onExecute();
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getSpecificDisciplines2())).onExecute();
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getGeneralServices2())).onExecute();
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getSoftwares2())).onExecute();
        super.save(model);
    }

    /**
     * The child lists are inserted before the parent, each by running its transaction directly.
     */
    public final  void insertWithChildren(FreelancerProfile model) {
        new InsertModelTransaction<>(ProcessModelInfo.withModels(model.getLanguagePairs2())).onExecute();
        new InsertModelTransaction<>(ProcessModelInfo.withModels(model.getGeneralDisciplines2())).onExecute();
        new InsertModelTransaction<>(ProcessModelInfo.withModels(model.getSpecificDisciplines2())).onExecute();
        new InsertModelTransaction<>(ProcessModelInfo.withModels(model.getGeneralServices2())).onExecute();
        new InsertModelTransaction<>(ProcessModelInfo.withModels(model.getSoftwares2())).onExecute();
        super.insert(model);
    }

    /**
     * Updates the five child lists, then the profile row through the base class.
     */
    public final  void updateWithChildren(FreelancerProfile model) {
        new UpdateModelListTransaction<>(ProcessModelInfo.withModels(model.getLanguagePairs2())).onExecute();
        new UpdateModelListTransaction<>(ProcessModelInfo.withModels(model.getGeneralDisciplines2())).onExecute();
        new UpdateModelListTransaction<>(ProcessModelInfo.withModels(model.getSpecificDisciplines2())).onExecute();
        new UpdateModelListTransaction<>(ProcessModelInfo.withModels(model.getGeneralServices2())).onExecute();
        new UpdateModelListTransaction<>(ProcessModelInfo.withModels(model.getSoftwares2())).onExecute();
        super.update(model);
    }

    public final  FreelancerProfile newModel() {
        // Used by newInstance. DBFlow fills the instance it returns through loadFromCursor.
        return new FreelancerProfile();
    }

    public  UserAdapter(DatabaseHolder holder) {
    }

    /**
     * Resolves a column name to its property through FreelancerProfileProperties, the same source
     * as getAllColumnProperties.
     */
    @Override
    public final  BaseProperty getProperty(String s) {
        return FreelancerProfileProperties.getPropertyByName(s);
    }

    @Override
    public final  String getCompiledStatementQuery() {
        // Lists 32 columns with 32 placeholders. Their order is the order bindStatementAt follows,
        // from uuid at 1 to eid at 32.
        return "INSERT INTO `User`(`uuid`,`siteName`,`firstName`,`lastName`,`address`,`profileUrl`,`imageUrl`,`tagline`,`kudoPoints`,`kudoPointsPro`,`isPro`,`isCertified`,`nativeLang`,`lngPairLvl`,`discLvl`,`membershipExpires`,`country`,`city`,`wwa`,`availability`,`accountType`,`membershipType`,`membershipPackage`,`skype`,`phone`,`mobile`,`email`,`postalCode`,`region`,`plusPackage`,`isIdVerified`,`eid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final  String getCreationQuery() {
        // IF NOT EXISTS lets this run against a database that already has the table without an
        // error. uuid is the only key column, which is what primaryCondition relies on.
        return "CREATE TABLE IF NOT EXISTS `User`(`uuid` TEXT,`siteName` TEXT,`firstName` TEXT,`lastName` TEXT,`address` TEXT,`profileUrl` TEXT,`imageUrl` TEXT,`tagline` TEXT,`kudoPoints` INTEGER,`kudoPointsPro` INTEGER,`isPro` INTEGER,`isCertified` INTEGER,`nativeLang` TEXT,`lngPairLvl` TEXT,`discLvl` TEXT,`membershipExpires` TEXT,`country` TEXT,`city` TEXT,`wwa` TEXT,`availability` INTEGER,`accountType` null,`membershipType` null,`membershipPackage` null,`skype` TEXT,`phone` TEXT,`mobile` TEXT,`email` TEXT,`postalCode` TEXT,`region` TEXT,`plusPackage` INTEGER,`isIdVerified` INTEGER,`eid` INTEGER, PRIMARY KEY(`uuid`));";
    }

    @Override
    public final  String getTableName() {
        // The name is quoted with backticks here, as in every SQL string in this adapter.
        return "`User`";
    }

    @Override
    public final  String getInsertStatementQuery() {
        // Same text as getCompiledStatementQuery, so both insert paths bind through
        // bindStatementAt with the same 32-column order.
        return "INSERT INTO `User`(`uuid`,`siteName`,`firstName`,`lastName`,`address`,`profileUrl`,`imageUrl`,`tagline`,`kudoPoints`,`kudoPointsPro`,`isPro`,`isCertified`,`nativeLang`,`lngPairLvl`,`discLvl`,`membershipExpires`,`country`,`city`,`wwa`,`availability`,`accountType`,`membershipType`,`membershipPackage`,`skype`,`phone`,`mobile`,`email`,`postalCode`,`region`,`plusPackage`,`isIdVerified`,`eid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}

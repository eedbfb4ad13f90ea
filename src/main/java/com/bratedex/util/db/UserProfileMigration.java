/*
 * Schema migration for FreelancerProfile's table that queues twelve new columns in one pass
 * through DBFlow's AlterTableMigration, after the base setup runs.
 */
package com.bratedex.util.db;

import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Add membership type, package and other stuff to user profile
 */
public class UserProfileMigration extends AlterTableMigration<FreelancerProfile> {

    public UserProfileMigration(Class<FreelancerProfile> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();

        // The columns are queued in this order; rows present before the migration hold NULL in
        // every one of them.
        addColumn(SQLiteType.TEXT, "address");
        addColumn(SQLiteType.TEXT, "firstName");
        addColumn(SQLiteType.TEXT, "lastName");
        addColumn(SQLiteType.TEXT, "email");
        addColumn(SQLiteType.TEXT, "skype");
        addColumn(SQLiteType.TEXT, "phone");
        addColumn(SQLiteType.TEXT, "mobile");
        addColumn(SQLiteType.TEXT, "membershipType");
        addColumn(SQLiteType.TEXT, "membershipPackage");
        addColumn(SQLiteType.TEXT, "postalCode");
        addColumn(SQLiteType.TEXT, "region");
        // The only INTEGER column of the twelve; all the others are TEXT.
        addColumn(SQLiteType.INTEGER, "plusPackage");

    }
}

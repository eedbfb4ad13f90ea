/*
 * Schema migration for FreelancerProfile's table that queues two TEXT columns through DBFlow's
 * AlterTableMigration.
 */
package com.bratedex.util.db;

import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Add native language and membership expiry to users
 */
public class UserNativeLangMigration extends AlterTableMigration<FreelancerProfile> {

    public UserNativeLangMigration(Class<FreelancerProfile> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();

        // Both columns are TEXT; rows present before the migration hold NULL in each.
        addColumn(SQLiteType.TEXT, "nativeLang");
        addColumn(SQLiteType.TEXT, "membershipExpires");

    }
}

/*
 * Schema migration for FreelancerProfile's table that queues one TEXT column through DBFlow's
 * AlterTableMigration.
 */
package com.bratedex.util.db;

import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Add user account type info
 */
public class UserAccountTypeMigration extends AlterTableMigration<FreelancerProfile> {

    public UserAccountTypeMigration(Class<FreelancerProfile> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();

        // Rows present before the migration hold NULL here.
        addColumn(SQLiteType.TEXT, "accountType");

    }
}

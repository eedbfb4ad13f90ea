/*
 * Migration for FreelancerProfile's table that only runs the base setup and queues no columns,
 * leaving the schema unchanged.
 */
package com.bratedex.util.db;

import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Migration that makes no changes
 */
public class UserEmptyMigration extends AlterTableMigration<FreelancerProfile> {

    public UserEmptyMigration(Class<FreelancerProfile> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();

    }
}

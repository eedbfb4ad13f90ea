/*
 * Migration for NotificationModel's table that only runs the base setup and queues no columns, so
 * applying it changes no schema.
 */
package com.bratedex.util.db;

import com.bratedex.notifications.model.NotificationModel;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Migration that makes no changes
 */
public class NotificationEmptyMigration extends AlterTableMigration<NotificationModel> {

    public NotificationEmptyMigration(Class<NotificationModel> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();

    }
}

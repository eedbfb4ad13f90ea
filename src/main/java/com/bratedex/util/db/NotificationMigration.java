/*
 * Schema migration for NotificationModel's table that queues four INTEGER columns through DBFlow's
 * AlterTableMigration.
 */
package com.bratedex.util.db;

import com.bratedex.notifications.model.NotificationModel;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Add date, shown and subject fields to NotificationModel
 */
public class NotificationMigration extends AlterTableMigration<NotificationModel> {

    public NotificationMigration(Class<NotificationModel> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();

        // The base setup runs first, then each column is queued; rows present before the migration
        // hold NULL in all four.
        addColumn(SQLiteType.INTEGER, "date");
        addColumn(SQLiteType.INTEGER, "shown");
        addColumn(SQLiteType.INTEGER, "subject_pattern");

        addColumn(SQLiteType.INTEGER, "subject_params");

    }
}

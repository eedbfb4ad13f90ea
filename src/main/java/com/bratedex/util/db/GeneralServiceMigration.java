/*
 * Schema migration for GeneralService's table that queues one new TEXT column through DBFlow's
 * AlterTableMigration.
 */
package com.bratedex.util.db;

import com.bratedex.model.GeneralService;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Add the user foreign key column to GeneralService
 */
public class GeneralServiceMigration extends AlterTableMigration<GeneralService> {

    public GeneralServiceMigration(Class<GeneralService> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();

        // Rows present before the migration hold NULL here; the name follows the
        // foreignKeyContainer_uuid pattern LanguagePairAdapter uses.
        addColumn(SQLiteType.TEXT, "userForeignKeyContainer_uuid");

    }
}

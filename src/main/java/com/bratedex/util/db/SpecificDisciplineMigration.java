/*
 * Schema migration for SpecificDiscipline's table that queues one INTEGER column through DBFlow's
 * AlterTableMigration.
 */
package com.bratedex.util.db;

import com.bratedex.model.SpecificDiscipline;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Add order field to SpecificDiscipline
 */
public class SpecificDisciplineMigration extends AlterTableMigration<SpecificDiscipline> {

    public SpecificDisciplineMigration(Class<SpecificDiscipline> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();

        // Rows present before the migration hold NULL in this column.
        addColumn(SQLiteType.INTEGER, "order");

    }
}

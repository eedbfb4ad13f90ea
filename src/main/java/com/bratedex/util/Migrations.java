/*
 * Brings local storage up to date: each listed column missing from its DBFlow table is added as
 * TEXT, then preference changes are applied by the last recorded app version, which is then set to
 * the current version code.
 */
package com.bratedex.util;

import android.content.Context;
import android.database.Cursor;

import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.pref.Pref;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

//Adds missing database columns and migrates stored preferences

public class Migrations {
    public static void runMigrations(Context context) {
        addMissingColumns(NotificationModel.class, Collections.singletonList("title"));
        addMissingColumns(FreelancerProfile.class, Arrays.asList("country", "city", "wwa", "accountType"));

        migratePreferences(context);
    }

    private static void migratePreferences(Context context) {
        // An unset value reads as 26, so a fresh install also takes the 26 branch; the boolean
        // flag keeps the removal to a single run.
        int lastVersion = Pref.getIntOrDefault("MIGRATION_LAST_APP_VERSION", 26);

        // True only when the stored version is exactly 26.
        if (lastVersion >= 26 && lastVersion <= 26) {
            if (!Pref.getBooleanOrDefault("MIGRATION_DIRECTORY_SEARCH_GENSERVICES_UPDATED", false)) {
                Pref.remove("Directory_SETTINGS_SERVICE");
                Pref.setBoolean("MIGRATION_DIRECTORY_SEARCH_GENSERVICES_UPDATED", true);
            }
        }


        Pref.setInt("MIGRATION_LAST_APP_VERSION", AppUtils.getAppVersionCode(context));
    }

    private static void addMissingColumns(Class<? extends Model> tableClass, List<String> columns) {
        String table = FlowManager.getTableName(tableClass);
        DatabaseWrapper wrapper = FlowManager.getDatabaseForTable(tableClass).getWritableDatabase();
        // A LIMIT 1 query is enough because the cursor reports column names even when the table
        // has no rows.
        Cursor cursor = wrapper.rawQuery("SELECT * FROM " + table + " LIMIT 1", null);

        for (String column : columns) {
            if (cursor.getColumnIndex(column) == -1)
                wrapper.execSQL("ALTER TABLE " + table + " ADD COLUMN `" + column + "` TEXT");
        }

        cursor.close();
    }
}

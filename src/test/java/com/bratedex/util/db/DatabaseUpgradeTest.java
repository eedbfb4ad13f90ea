/*
 * Builds main.db by raw SQL in an old schema, with four tables, one row in each and user_version
 * 10, then lets FlowManager open it so DBFlow's migrations run. The test reads every row back
 * through DatabaseQueries to show none were lost. It checks that the new columns read as null or
 * zero for the old row, then writes to them and reads them back. Finally it checks that the
 * database version is now 19.
 */
package com.bratedex.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bratedex.model.freelancer.AccountType;
import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A database left by version 10 of the app: the User, NotificationModel, SpecificDiscipline and
 * GeneralService tables as they were before the migrations of versions 11 to 19 added columns.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

    private static void writeVersion10Database(Context context) {
        // Any database left by earlier code in the run is deleted first, so FlowManager meets
        // exactly this schema and content.
        context.deleteDatabase("main.db");
        File file = context.getDatabasePath("main.db");
        // The databases directory may not exist yet in a fresh application, and
        // openOrCreateDatabase needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE `User`(`uuid` TEXT,`siteName` TEXT,`profileUrl` TEXT,`imageUrl` TEXT,`tagline` TEXT,"
                + "`kudoPoints` INTEGER,`kudoPointsPro` INTEGER,`isPro` INTEGER,`isCertified` INTEGER,`nativeLang` TEXT,"
                + "`lngPairLvl` TEXT,`discLvl` TEXT,`membershipExpires` TEXT,`country` TEXT,`city` TEXT,`wwa` TEXT,"
                + "`availability` INTEGER, PRIMARY KEY(`uuid`))");
        db.execSQL("CREATE TABLE `NotificationModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`title` TEXT,"
                + "`message` TEXT,`param` TEXT,`type` null)");
        db.execSQL("CREATE TABLE `SpecificDiscipline`(`discSpecId` INTEGER,`discSpecName` TEXT,"
                + "`userForeignKeyContainer_uuid` TEXT, PRIMARY KEY(`discSpecId`))");
        db.execSQL("CREATE TABLE `GeneralService`(`genServiceId` INTEGER,`genServiceName` TEXT, PRIMARY KEY(`genServiceId`))");
        db.execSQL("INSERT INTO `User`(`uuid`,`siteName`,`isPro`,`nativeLang`,`country`) VALUES (?,?,?,?,?)",
                new Object[]{"u-7", "Old Profile", 1, "deu", "DE"});
        db.execSQL("INSERT INTO `NotificationModel`(`title`,`message`,`param`,`type`) VALUES (?,?,?,?)",
                new Object[]{"New job", "A job was posted", "55", NotificationType.polls.name()});
        db.execSQL("INSERT INTO `SpecificDiscipline`(`discSpecId`,`discSpecName`) VALUES (?,?)", new Object[]{12, "IT"});
        db.execSQL("INSERT INTO `GeneralService`(`genServiceId`,`genServiceName`) VALUES (?,?)", new Object[]{1, "Translation"});
        // user_version 10 is what makes the later open treat the file as old and run the upgrade
        // steps up to the current version.
        db.setVersion(10);
        db.close();
    }

    @Test
    public void version10DatabaseIsMigratedWithoutLosingRows() {
        Context context = RuntimeEnvironment.getApplication();
        writeVersion10Database(context);
        // FlowManager is started only after the file is closed, so its first open sees version 10
        // and migrates it.
        FlowManager.init(new FlowConfig.Builder(context).build());

        FreelancerProfile profile = DatabaseQueries.getUserProfile();
        assertEquals("u-7", profile.uuid);
        assertEquals("Old Profile", profile.siteName);
        assertEquals("deu", profile.nativeLanguages);
        assertTrue(DatabaseQueries.isUserFlagSet());
        // Columns missing from the old User table come back null, or 0 for eid, on the migrated
        // row.
        assertNull(profile.accountType);
        assertNull(profile.email);
        assertEquals(0L, profile.eid);

        List<NotificationModel> notifications = DatabaseQueries.getNotifications();
        assertEquals(1, notifications.size());
        assertEquals("A job was posted", notifications.get(0).message);
        assertEquals(NotificationType.polls, notifications.get(0).type);
        // The notification's date column did not exist before, so the old row reads null there.
        assertNull(notifications.get(0).date);

        assertEquals("IT", DatabaseQueries.getSpecificDisciplineTitle(12));
        assertEquals("Translation", DatabaseQueries.getGeneralServiceTitle(1));

        // the columns added by the migrations take new values
        profile.accountType = AccountType.agency;
        profile.eid = 9L;
        profile.email = "old@example.com";
        // Writing and rereading these fields shows that their columns really exist in the migrated
        // table, not only on the model.
        profile.update();
        FreelancerProfile reread = DatabaseQueries.getUserProfile();
        assertEquals(AccountType.agency, reread.accountType);
        assertEquals(9L, reread.eid);
        assertEquals("old@example.com", reread.email);
        // The version reported by the open database confirms that the migrations ended at 19.
        assertEquals(19, FlowManager.getDatabaseForTable(FreelancerProfile.class).getWritableDatabase().getVersion());
    }
}

/*
 * Defines the DBFlow database named "main" at schema version 19. The constructor maps each model
 * class to this definition in the shared DatabaseHolder, records the upgrade migrations keyed by
 * the schema version they belong to, and fills the inherited model, table-name, adapter and
 * container-adapter maps. The overrides fix the settings the open helper reads: version, no
 * foreign keys, no backup, no consistency checks and file-backed storage. createHelper builds the
 * SQLite helper that creates or upgrades the schema from these maps.
 */
package com.raizlabs.android.dbflow.config;

import com.bratedex.model.Country;
import com.bratedex.model.Country_Adapter;
import com.bratedex.model.Currency;
import com.bratedex.model.Currency_Adapter;
import com.bratedex.model.GeneralService;
import com.bratedex.model.GeneralService_Adapter;
import com.bratedex.model.GeneralService_Container;
import com.bratedex.model.Language;
import com.bratedex.model.LanguageService;
import com.bratedex.model.LanguageService_Adapter;
import com.bratedex.model.Language_Adapter;
import com.bratedex.model.Software;
import com.bratedex.model.Software_Adapter;
import com.bratedex.model.Software_Container;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.SpecificDiscipline_Adapter;
import com.bratedex.model.SpecificDiscipline_Container;
import com.bratedex.model.actions.ActivityItem;
import com.bratedex.model.actions.ActivityItem_Adapter;
import com.bratedex.model.freelancer.GeneralDiscipline;
import com.bratedex.model.freelancer.GeneralDiscipline_Adapter;
import com.bratedex.model.freelancer.GeneralDiscipline_Container;
import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.notifications.model.NotificationModelAdapter;
import com.bratedex.util.db.UserAccountTypeMigration;
import com.bratedex.util.db.GeneralServiceMigration;
import com.bratedex.util.db.NotificationEmptyMigration;
import com.bratedex.util.db.NotificationMigration;
import com.bratedex.util.db.SpecificDisciplineMigration;
import com.bratedex.util.db.UserEidMigration;
import com.bratedex.util.db.UserEmptyMigration;
import com.bratedex.util.db.UserIdVerifiedMigration;
import com.bratedex.util.db.UserNativeLangMigration;
import com.bratedex.util.db.UserProfileMigration;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.db.model.LanguagePairAdapter;
import com.bratedex.util.db.model.LanguagePairContainerAdapter;
import com.bratedex.util.db.model.LanguagePairRecord;
import com.bratedex.util.db.model.UserAdapter;
import com.bratedex.util.db.model.UserAdapter2;
import com.bratedex.util.db.model.UserListDB;
import com.bratedex.util.db.model.UserListDBAdapter;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The class and every override are final, so these settings can only be changed here, not in a
 * subclass.
 */
public final class MainDBmain_Database extends BaseDatabaseDefinition {
  /**
   * Each putDatabaseForTable call makes holder lookups by that model class resolve to this
   * instance, so all thirteen tables share the "main" database.
   */
  public MainDBmain_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(GeneralDiscipline.class, this);
    holder.putDatabaseForTable(ActivityItem.class, this);
    holder.putDatabaseForTable(LanguageService.class, this);
    holder.putDatabaseForTable(Currency.class, this);
    holder.putDatabaseForTable(UserListDB.class, this);
    holder.putDatabaseForTable(Software.class, this);
    holder.putDatabaseForTable(GeneralService.class, this);
    holder.putDatabaseForTable(SpecificDiscipline.class, this);
    holder.putDatabaseForTable(Language.class, this);
    holder.putDatabaseForTable(LanguagePairRecord.class, this);
    holder.putDatabaseForTable(Country.class, this);
    holder.putDatabaseForTable(FreelancerProfile.class, this);
    holder.putDatabaseForTable(NotificationModel.class, this);

    // DBFlow runs the lists whose keys are above the stored version and at most the new version,
    // in ascending key order. Upgrading from 14 to 19 runs 15, 17, 18 and 19. Key 16 has no entry,
    // so nothing runs for it.
    List<Migration> migrations;

    migrations = new ArrayList<>();
    // The list goes into the map before it is filled. The map holds that same list, so the add on
    // the next line still reaches it.
    migrationMap.put(5, migrations);
    migrations.add(new UserNativeLangMigration(FreelancerProfile.class));

    migrations = new ArrayList<>();
    migrationMap.put(8, migrations);
    migrations.add(new NotificationEmptyMigration(NotificationModel.class));

    migrations = new ArrayList<>();
    migrationMap.put(11, migrations);
    migrations.add(new UserEmptyMigration(FreelancerProfile.class));

    migrations = new ArrayList<>();
    migrationMap.put(12, migrations);
    migrations.add(new UserProfileMigration(FreelancerProfile.class));

    migrations = new ArrayList<>();
    migrationMap.put(14, migrations);
    migrations.add(new NotificationMigration(NotificationModel.class));

    migrations = new ArrayList<>();
    migrationMap.put(15, migrations);
    migrations.add(new UserAccountTypeMigration(FreelancerProfile.class));

    migrations = new ArrayList<>();
    // Version 17 has two migrations, and they run in the order they are added to the list.
    migrationMap.put(17, migrations);
    migrations.add(new SpecificDisciplineMigration(SpecificDiscipline.class));
    migrations.add(new GeneralServiceMigration(GeneralService.class));

    migrations = new ArrayList<>();
    migrationMap.put(18, migrations);
    migrations.add(new UserIdVerifiedMigration(FreelancerProfile.class));

    migrations = new ArrayList<>();
    migrationMap.put(19, migrations);
    // 19 is the highest key and matches getDatabaseVersion. A key above the version returned there
    // would never run.
    migrations.add(new UserEidMigration(FreelancerProfile.class));

    // Each model gets three entries: membership in models, a table-name-to-class mapping, and the
    // adapter that reads and writes its rows.
    models.add(GeneralDiscipline.class);
    modelTableNames.put("GeneralDiscipline", GeneralDiscipline.class);
    modelAdapters.put(GeneralDiscipline.class, new GeneralDiscipline_Adapter(holder));

    models.add(ActivityItem.class);
    modelTableNames.put("ActivityItem", ActivityItem.class);
    modelAdapters.put(ActivityItem.class, new ActivityItem_Adapter(holder));

    models.add(LanguageService.class);
    modelTableNames.put("LanguageService", LanguageService.class);
    modelAdapters.put(LanguageService.class, new LanguageService_Adapter(holder));

    models.add(Currency.class);
    modelTableNames.put("Currency", Currency.class);
    modelAdapters.put(Currency.class, new Currency_Adapter(holder));

    models.add(UserListDB.class);
    modelTableNames.put("UserListDB", UserListDB.class);
    modelAdapters.put(UserListDB.class, new UserListDBAdapter(holder));

    models.add(Software.class);
    modelTableNames.put("Software", Software.class);
    modelAdapters.put(Software.class, new Software_Adapter(holder));

    models.add(GeneralService.class);
    modelTableNames.put("GeneralService", GeneralService.class);
    modelAdapters.put(GeneralService.class, new GeneralService_Adapter(holder));

    models.add(SpecificDiscipline.class);
    modelTableNames.put("SpecificDiscipline", SpecificDiscipline.class);
    modelAdapters.put(SpecificDiscipline.class, new SpecificDiscipline_Adapter(holder));

    models.add(Language.class);
    modelTableNames.put("Language", Language.class);
    modelAdapters.put(Language.class, new Language_Adapter(holder));

    models.add(LanguagePairRecord.class);
    // This table name differs from the class name, so a lookup by "LanguagePair" returns
    // LanguagePairRecord.
    modelTableNames.put("LanguagePair", LanguagePairRecord.class);
    modelAdapters.put(LanguagePairRecord.class, new LanguagePairAdapter(holder));

    models.add(Country.class);
    modelTableNames.put("Country", Country.class);
    modelAdapters.put(Country.class, new Country_Adapter(holder));

    models.add(FreelancerProfile.class);
    // The table for FreelancerProfile is registered as "User", so a lookup by that name returns
    // FreelancerProfile.
    modelTableNames.put("User", FreelancerProfile.class);
    modelAdapters.put(FreelancerProfile.class, new UserAdapter(holder));

    models.add(NotificationModel.class);
    modelTableNames.put("NotificationModel", NotificationModel.class);
    modelAdapters.put(NotificationModel.class, new NotificationModelAdapter(holder));

    // Only six of the thirteen models get a container adapter. The other seven have no entry in
    // modelContainerAdapters.
    modelContainerAdapters.put(FreelancerProfile.class, new UserAdapter2(holder));
    modelContainerAdapters.put(GeneralDiscipline.class, new GeneralDiscipline_Container(holder));
    modelContainerAdapters.put(GeneralService.class, new GeneralService_Container(holder));
    modelContainerAdapters.put(LanguagePairRecord.class, new LanguagePairContainerAdapter(holder));
    modelContainerAdapters.put(SpecificDiscipline.class, new SpecificDiscipline_Container(holder));
    modelContainerAdapters.put(Software.class, new Software_Container(holder));
  }

  @Override
  public final String getDatabaseName() {
    // The SQLite file is this name plus ".db"; changing it opens a new, empty database instead of
    // upgrading the existing one.
    return "main";
  }

  @Override
  public final int getDatabaseVersion() {
    // SQLite compares this value with the version stored in the file and upgrades when the stored
    // one is lower. Raising it to 20 without a migrationMap entry for 20 bumps the version but
    // runs no migration for it.
    return 19;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // With false, SQLite does not enforce foreign-key constraints between these tables on this
    // connection.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    // With false, no backup copy of the database file is kept.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // With false, no integrity check is run on the database when it is opened.
    return false;
  }

  @Override
  public final OpenHelper createHelper() {
    // internalHelperListener is inherited from the base definition, so that definition still
    // receives the helper's open, create and upgrade callbacks.
    return new FlowSQLiteOpenHelper(this, internalHelperListener);
  }

  @Override
  public final boolean isInMemory() {
    // With false, data lives in the file named by getDatabaseName rather than in memory, so it
    // survives process restarts.
    return false;
  }
}

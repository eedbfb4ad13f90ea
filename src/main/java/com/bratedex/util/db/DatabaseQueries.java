/*
 * Static helpers over the local DBFlow database for the stored freelancer profile, the reference
 * tables (disciplines, services, software, languages, countries, currencies), user-list rows,
 * activity items and notifications. Reads run synchronously through Select and mostly turn rows
 * into id-to-name maps. The load...Map methods are the exception: they run the query
 * asynchronously and pass the finished map to a caller-supplied callback. Single-model save,
 * update and delete calls and all Delete calls take effect before the method returns. Lists of
 * models are handed to TransactionManager as queued save or delete transactions, so those writes
 * may finish later. The profile methods work on the first profile row found, and user lists are
 * stored as one row per member.
 */
package com.bratedex.util.db;

import com.bratedex.model.Country;
import com.bratedex.model.Country_Table;
import com.bratedex.model.Currency;
import com.bratedex.model.Currency_Table;
import com.bratedex.model.GeneralService;
import com.bratedex.model.GeneralService_Table;
import com.bratedex.model.Language;
import com.bratedex.model.LanguageService;
import com.bratedex.model.LanguageService_Table;
import com.bratedex.model.Language_Table;
import com.bratedex.model.Software;
import com.bratedex.model.Software_Table;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.SpecificDiscipline_Table;
import com.bratedex.model.actions.ActivityItem;
import com.bratedex.model.actions.ActivityItem_Table;
import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.model.freelancer.GeneralDiscipline;
import com.bratedex.model.freelancer.GeneralDiscipline_Table;
import com.bratedex.model.freelancer.profile.ProfilePatch;
import com.bratedex.model.user.BaseUser;
import com.bratedex.model.user.Profile;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListUser;
import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.notifications.model.NotificationModelProperties;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.db.model.FreelancerProfileProperties;
import com.bratedex.util.db.model.LanguagePairRecord;
import com.bratedex.util.db.model.UserListDB;
import com.bratedex.util.db.model.UserListDBProperties;
import com.bratedex.util.pref.Pref;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stateless holder of static queries. Every method talks to the database directly, and no result
 * is cached between calls.
 */
public class DatabaseQueries {

    /**
     * Wipes the profile, user-list, activity and notification tables in one call. The reference
     * tables (disciplines, software, languages, countries, currencies, services) are left intact,
     * so the lookup maps still work afterwards.
     */
    public static void clearTables() {
        Delete.tables(FreelancerProfile.class, UserListDB.class, ActivityItem.class,
                NotificationModel.class);
    }

    /**
     * Returns the uuid column of the first profile row. It assumes that a row exists: if
     * querySingle finds none, reading the field on its result fails.
     */
    public static String getUsername() {
        return new Select(FreelancerProfileProperties.uuid)
                .from(FreelancerProfile.class)
                .limit(1)
                .querySingle()
                .uuid;
    }

    /**
     * Returns the first profile row, or whatever querySingle yields when the table is empty.
     * applyProfilePatch relies on this returning an existing row.
     */
    public static FreelancerProfile getUserProfile() {
        return new Select().from(FreelancerProfile.class).limit(1).querySingle();
    }

    /**
     * Projects a single column of the first profile row and returns the membershipActive field of
     * the loaded model. Like getUsername, it requires a stored profile.
     */
    public static boolean isUserFlagSet() {
        return new Select(FreelancerProfileProperties.isPro)
                .from(FreelancerProfile.class)
                .limit(1)
                .querySingle()
                .membershipActive;
    }

    /**
     * Reads membershipType from the first profile row and returns AppUtils.isBusinessMembership
     * applied to it. The method's result is exactly that call's verdict.
     */
    public static boolean isUserFieldNotEmpty() {
        return AppUtils.isBusinessMembership(new Select(FreelancerProfileProperties.membershipType)
                .from(FreelancerProfile.class)
                .limit(1)
                .querySingle()
                .membershipType);
    }

    /**
     * Builds and stores a complete profile from server data. The base row is saved first, and the
     * five related collections are then saved from the same freelancer object. The site name is
     * also written to preferences, so a later lookup can find it without the database.
     */
    public static FreelancerProfile saveProfileFromFreelancer(final Freelancer freelancer) {
        // The preference is written before any database work, so it is set even if a later save
        // throws.
        Pref.setString("Main_SETTINGS_USERNAME", freelancer.getSiteName());
        FreelancerProfile profile = new FreelancerProfile(freelancer);
        // The profile row must exist before the related save calls run on this instance, which is
        // why save() comes first.
        profile.save();
        profile.saveLanguagePairs(freelancer);
        profile.saveGeneralDisciplines(freelancer);
        profile.saveGeneralServices(freelancer);
        profile.saveSpecificDisciplines(freelancer);
        profile.saveSoftwares(freelancer);
        return profile;
    }

    /**
     * Unlike saveProfileFromFreelancer, only the base row is written, and it is written through a
     * queued transaction. The preference update is immediate, while the row may still be pending
     * when this returns.
     */
    public static void saveProfileInBackground(FreelancerProfile profile) {
        Pref.setString("Main_SETTINGS_USERNAME", profile.siteName);
        // The transaction manager runs this save on its own schedule, so callers must not read the
        // profile back and expect the new values at once.
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(profile)));
    }

    // return whether or not DB was mutated (e.g whether there is to update something)
    public static boolean updateProfile(FreelancerProfile dbProfile, Freelancer freelancer) {
        // Each update call is made unconditionally in its own if statement. Combining them with ||
        // would short-circuit and skip the remaining updates as soon as one reports a change.
        boolean mutated = false;
        if (dbProfile.updateFrom(freelancer)) {
            mutated = true;
            dbProfile.save();
        }

        // Only the base row is explicitly saved here. These five update calls contribute to the
        // result only through their boolean return. For example, if only updateSoftwares returns
        // true, nothing is saved at this level, yet the method still returns true.
        if (dbProfile.updateLanguagePairs(freelancer)) {
            mutated = true;
        }
        if (dbProfile.updateGeneralServices(freelancer)) {
            mutated = true;
        }
        if (dbProfile.updateGeneralDisciplines(freelancer)) {
            mutated = true;
        }
        if (dbProfile.updateSpecificDisciplines(freelancer)) {
            mutated = true;
        }
        if (dbProfile.updateSoftwares(freelancer)) {
            mutated = true;
        }
        return mutated;
    }

    /**
     * Merges a partial profile update into the stored row. A null patch field means "not sent",
     * and the new values are taken from the full server profile. For example, a patch carrying
     * only last_name sets lastName from the patch and siteName from profile.site_name, and leaves
     * tagline and imageUrl unchanged.
     */
    public static void applyProfilePatch(ProfilePatch patch, Profile profile) {
        // Assumes a stored profile row exists, otherwise the field writes below fail on a null
        // reference.
        final FreelancerProfile dbProfile = getUserProfile();

        boolean changed = false;

        if (patch.first_name != null) {
            changed = true;
            dbProfile.firstName = patch.first_name;
        }
        if (patch.last_name != null) {
            changed = true;
            dbProfile.lastName = patch.last_name;
        }
        // a changed first or last name also changes the displayed site name
        if (patch.name_visible != null || changed) {
            dbProfile.siteName = profile.site_name;
        }

        // Only the presence of taglines in the patch matters. The stored tagline always comes from
        // profile.tagline, not from the patch.
        if (patch.taglines != null) {
            dbProfile.tagline = profile.tagline;
        }
        // This is a three-state Boolean: null leaves the image untouched, true copies profile.logo
        // and false copies profile.image.
        if (patch.logo_as_profile_image != null) {
            if (patch.logo_as_profile_image) {
                dbProfile.imageUrl = profile.logo;
            } else {
                dbProfile.imageUrl = profile.image;
            }
        }
        // update() runs even when every patch field was null, so an empty patch still writes the
        // row back unchanged.
        dbProfile.update();
    }

    /**
     * Deletes only the profile table. Unlike clearTables, user lists, activity items and
     * notifications survive.
     */
    public static void clearUserProfile() {
        Delete.tables(FreelancerProfile.class);
    }

    /**
     * Returns all general disciplines ordered by name. The true argument to orderBy requests
     * ascending order, as it does in every sorted query in this class.
     */
    public static List<GeneralDiscipline> getGeneralDisciplines() {
        return new Select().from(GeneralDiscipline.class).orderBy(GeneralDiscipline_Table.discGenName, true).queryList();
    }

    public static List<SpecificDiscipline> getSpecificDisciplines() {
        return new Select().from(SpecificDiscipline.class).orderBy(SpecificDiscipline_Table.discSpecName, true).queryList();
    }

    /**
     * Receives an unordered map from the async loaders below. Iteration order of the map is not
     * meaningful.
     */
    public interface HashMapCallback<K, V> {
        void onMapReady(HashMap<K, V> map);
    }

    /**
     * Receives a map whose iteration order follows the query's name sort, because LinkedHashMap
     * keeps insertion order.
     */
    public interface LinkedMapCallback<K, V> {
        void onMapReady(LinkedHashMap<K, V> map);
    }

    /**
     * Loads every general discipline without ordering, off the calling thread, and delivers an
     * id-to-name map through the callback instead of returning it.
     */
    public static void loadGeneralDisciplineMap(final HashMapCallback<Integer, String> hashMapCallback) {
        new Select().from(GeneralDiscipline.class).async().queryList(new TransactionListener<List<GeneralDiscipline>>() {
            // Both listener hooks return true unconditionally, so no result is filtered out before
            // onResultReceived.
            @Override
            public boolean onReady(BaseTransaction<List<GeneralDiscipline>> transaction) {
                return true;
            }

            @Override
            public boolean hasResult(BaseTransaction<List<GeneralDiscipline>> transaction, List<GeneralDiscipline> result) {
                return true;
            }

            @Override
            public void onResultReceived(List<GeneralDiscipline> result) {
                onResultList(result);
            }

            // When a discipline id appears twice, the later row's name overwrites the earlier one,
            // leaving one entry per id.
            public void onResultList(List<GeneralDiscipline> result) {
                final HashMap<Integer, String> resultMap = new HashMap<>(result.size());
                for (GeneralDiscipline generalDiscipline : result) {
                    resultMap.put(generalDiscipline.getDiscGenId(), generalDiscipline.getDiscGenName());
                }
                hashMapCallback.onMapReady(resultMap);
            }

        });
    }

    /**
     * Same flow as loadGeneralDisciplineMap, but the query sorts by name and the map preserves
     * that order. For rows "Law"(3) and "Art"(7), iteration yields 7→Art and then 3→Law.
     */
    public static void loadGeneralDisciplineLinkedMap(final LinkedMapCallback<Integer, String> hashMapCallback) {
        new Select().from(GeneralDiscipline.class).orderBy(GeneralDiscipline_Table.discGenName, true).async()
                .queryList(new TransactionListener<List<GeneralDiscipline>>() {
                    @Override
                    public boolean onReady(BaseTransaction<List<GeneralDiscipline>> transaction) {
                        return true;
                    }

                    @Override
                    public boolean hasResult(BaseTransaction<List<GeneralDiscipline>> transaction, List<GeneralDiscipline> result) {
                        return true;
                    }

                    @Override
                    public void onResultReceived(List<GeneralDiscipline> result) {
                        onResultList(result);
                    }

                    public void onResultList(List<GeneralDiscipline> result) {
                        // Sizing the map from result.size() avoids rehashing while it fills. On a
                        // duplicate id the key keeps its first position and takes the later name.
                        final LinkedHashMap<Integer, String> resultMap = new LinkedHashMap<>(result.size());
                        for (GeneralDiscipline generalDiscipline : result) {
                            resultMap.put(generalDiscipline.getDiscGenId(), generalDiscipline.getDiscGenName());
                        }
                        hashMapCallback.onMapReady(resultMap);
                    }

                });
    }

    /**
     * Async, name-sorted id-to-name map of specific disciplines, built the same way as the
     * general-discipline linked map.
     */
    public static void loadSpecificDisciplineLinkedMap(final LinkedMapCallback<Integer, String> mapCallback) {
        new Select().from(SpecificDiscipline.class).orderBy(SpecificDiscipline_Table.discSpecName, true).async()
                .queryList(new TransactionListener<List<SpecificDiscipline>>() {
                    @Override
                    public boolean onReady(BaseTransaction<List<SpecificDiscipline>> transaction) {
                        return true;
                    }

                    @Override
                    public boolean hasResult(BaseTransaction<List<SpecificDiscipline>> transaction, List<SpecificDiscipline> result) {
                        return true;
                    }

                    @Override
                    public void onResultReceived(List<SpecificDiscipline> result) {
                        onResultList(result);
                    }

                    public void onResultList(List<SpecificDiscipline> result) {
                        final LinkedHashMap<Integer, String> resultMap = new LinkedHashMap<>(result.size());
                        for (SpecificDiscipline specificDiscipline : result) {
                            resultMap.put(specificDiscipline.getDiscSpecId(), specificDiscipline.getDiscSpecName());
                        }
                        mapCallback.onMapReady(resultMap);
                    }

                });
    }

    /**
     * Async, name-sorted id-to-name map of software entries, delivered through the callback.
     */
    public static void loadSoftwareLinkedMap(final LinkedMapCallback<Integer, String> mapCallback) {
        new Select().from(Software.class).orderBy(Software_Table.softwareName, true).async()
                .queryList(new TransactionListener<List<Software>>() {
                    @Override
                    public boolean onReady(BaseTransaction<List<Software>> transaction) {
                        return true;
                    }

                    @Override
                    public boolean hasResult(BaseTransaction<List<Software>> transaction, List<Software> result) {
                        return true;
                    }

                    @Override
                    public void onResultReceived(List<Software> result) {
                        onResultList(result);
                    }

                    public void onResultList(List<Software> result) {
                        final LinkedHashMap<Integer, String> resultMap = new LinkedHashMap<>(result.size());
                        for (Software software : result) {
                            resultMap.put(software.getSoftwareId(), software.getSoftwareName());
                        }
                        mapCallback.onMapReady(resultMap);
                    }
                });
    }

    /**
     * Async, unordered id-to-name map of specific disciplines. It pairs with the synchronous
     * getSpecificDisciplineMap.
     */
    public static void loadSpecificDisciplineMap(final HashMapCallback<Integer, String> hashMapCallback) {
        new Select().from(SpecificDiscipline.class).async().queryList(new TransactionListener<List<SpecificDiscipline>>() {
            @Override
            public boolean onReady(BaseTransaction<List<SpecificDiscipline>> transaction) {
                return true;
            }

            @Override
            public boolean hasResult(BaseTransaction<List<SpecificDiscipline>> transaction, List<SpecificDiscipline> result) {
                return true;
            }

            @Override
            public void onResultReceived(List<SpecificDiscipline> result) {
                onResultList(result);
            }

            public void onResultList(List<SpecificDiscipline> result) {
                final HashMap<Integer, String> resultMap = new HashMap<>(result.size());
                for (SpecificDiscipline specificDiscipline : result) {
                    resultMap.put(specificDiscipline.getDiscSpecId(), specificDiscipline.getDiscSpecName());
                }
                hashMapCallback.onMapReady(resultMap);
            }

        });
    }

    /**
     * Synchronous, unordered counterpart of loadGeneralDisciplineMap. It blocks the caller until
     * the query finishes.
     */
    public static HashMap<Integer, String> getGeneralDisciplineMap() {
        final List<GeneralDiscipline> result = new Select().from(GeneralDiscipline.class).queryList();
        final HashMap<Integer, String> resultMap = new HashMap<>(result.size());
        for (GeneralDiscipline generalDiscipline : result) {
            resultMap.put(generalDiscipline.getDiscGenId(), generalDiscipline.getDiscGenName());
        }
        return resultMap;
    }

    /**
     * Synchronous, name-sorted map of general disciplines, built with getValue and getTitle rather
     * than the id and name getters used by the unordered version.
     */
    public static LinkedHashMap<Integer, String> getGeneralDisciplineLinkedMap() {
        final List<GeneralDiscipline> result = new Select().from(GeneralDiscipline.class)
                .orderBy(GeneralDiscipline_Table.discGenName, true).queryList();
        final LinkedHashMap<Integer, String> resultMap = new LinkedHashMap<>(result.size());
        for (GeneralDiscipline generalDiscipline : result) {
            resultMap.put(generalDiscipline.getValue(), generalDiscipline.getTitle());
        }
        return resultMap;
    }

    /**
     * Synchronous, name-sorted map of specific disciplines built from getValue and getTitle.
     * Insertion order matches the ascending name sort.
     */
    public static LinkedHashMap<Integer, String> getSpecificDisciplineLinkedMap() {
        final List<SpecificDiscipline> result =
                new Select().from(SpecificDiscipline.class).orderBy(SpecificDiscipline_Table.discSpecName, true).queryList();
        final LinkedHashMap<Integer, String> resultMap = new LinkedHashMap<>(result.size());
        for (SpecificDiscipline specificDiscipline : result) {
            resultMap.put(specificDiscipline.getValue(), specificDiscipline.getTitle());
        }
        return resultMap;
    }

    public static HashMap<Integer, String> getSpecificDisciplineMap() {
        final List<SpecificDiscipline> result = new Select().from(SpecificDiscipline.class).queryList();
        final HashMap<Integer, String> resultMap = new HashMap<>(result.size());
        for (SpecificDiscipline specificDiscipline : result) {
            resultMap.put(specificDiscipline.getDiscSpecId(), specificDiscipline.getDiscSpecName());
        }
        return resultMap;
    }

    /**
     * Queues a save for the given language pair records. Nothing is deleted first, so existing
     * records stay in the table.
     */
    public static void saveModels(List<LanguagePairRecord> languagePairRecords) {
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(languagePairRecords)));
    }

    /**
     * When needToReplaceAll is true, the table is emptied immediately but the new rows are only
     * queued. Between those two steps, readers see an empty table. When it is false, the given
     * rows are saved alongside the existing ones.
     */
    public static void replaceGeneralDisciplines(List<GeneralDiscipline> disciplines, boolean needToReplaceAll) {
        if (needToReplaceAll) {
            Delete.table(GeneralDiscipline.class);
        }
        // The same delete-then-queued-save pattern is used by the replace methods for specific
        // disciplines, software, countries, services, languages, activity items and currencies.
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(disciplines)));
    }

    public static void replaceSpecificDisciplines(List<SpecificDiscipline> disciplines, boolean needToReplaceAll) {
        if (needToReplaceAll) {
            Delete.table(SpecificDiscipline.class);
        }
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(disciplines)));
    }

    public static void replaceSoftware(List<Software> softwares, boolean needToReplaceAll) {
        if (needToReplaceAll) {
            Delete.table(Software.class);
        }
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(softwares)));
    }

    public static void replaceCountries(List<Country> countries, boolean needToReplaceAll) {
        if (needToReplaceAll) {
            Delete.table(Country.class);
        }
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(countries)));
    }

    public static void replaceLanguageServices(List<LanguageService> languageServices, boolean needToReplaceAll) {
        if (needToReplaceAll) {
            Delete.table(LanguageService.class);
        }
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(languageServices)));
    }

    public static void replaceGeneralServices(List<GeneralService> generalServices, boolean needToReplaceAll) {
        if (needToReplaceAll) {
            Delete.table(GeneralService.class);
        }
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(generalServices)));
    }

    /**
     * Takes the flag before the list, the reverse of most replace methods, so arguments must be
     * ordered carefully when calling it.
     */
    public static void replaceLanguages(boolean needToReplaceAll, List<Language> languages) {
        if (needToReplaceAll) {
            Delete.table(Language.class);
        }
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(languages)));
    }

    /**
     * Like replaceLanguages, the flag comes first. It empties the activity table synchronously
     * when asked, then queues the save.
     */
    public static void replaceActivityItems(boolean needToReplaceAll, List<ActivityItem> activityItems) {
        if (needToReplaceAll) {
            Delete.table(ActivityItem.class);
        }
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(activityItems)));
    }

    /**
     * Returns activity items ordered by date descending, so the largest date value comes first.
     */
    public static List<ActivityItem> getActivityItems() {
        return new Select().from(ActivityItem.class).orderBy(ActivityItem_Table.date, false).queryList();
    }

    /**
     * Returns a language code to name map ordered by name ascending. Codes are the keys, so a
     * repeated code keeps one entry holding the last name seen.
     */
    public static LinkedHashMap<String, String> getLanguageNameLinkedMap() {
        List<Language> languages = new Select().from(Language.class).orderBy(Language_Table.languageName, true).queryList();
        LinkedHashMap<String, String> languageMap = new LinkedHashMap<>(languages.size());
        for (Language language : languages) {
            languageMap.put(language.getLanguageCode(), language.getLanguageName());
        }
        return languageMap;
    }

    /**
     * Runs the same sorted query as getLanguageNameLinkedMap, but a HashMap discards the sort
     * order, so only the code-to-name pairs carry over.
     */
    public static HashMap<String, String> getLanguageNameMap() {
        List<Language> languages = new Select().from(Language.class).orderBy(Language_Table.languageName, true).queryList();
        HashMap<String, String> languageMap = new HashMap<>(languages.size());
        for (Language language : languages) {
            languageMap.put(language.getLanguageCode(), language.getLanguageName());
        }
        return languageMap;
    }

    /**
     * Async version of getLanguageNameLinkedMap. The name-sorted map arrives through the callback.
     */
    public static void loadLanguageLinkedMap(final LinkedMapCallback<String, String> linkedMapCallback) {
        new Select().from(Language.class).orderBy(Language_Table.languageName, true).async()
                .queryList(new TransactionListener<List<Language>>() {
                    @Override
                    public boolean onReady(BaseTransaction<List<Language>> transaction) {
                        return true;
                    }

                    @Override
                    public boolean hasResult(BaseTransaction<List<Language>> transaction, List<Language> result) {
                        return true;
                    }

                    @Override
                    public void onResultReceived(List<Language> result) {
                        onResultList(result);
                    }

                    public void onResultList(List<Language> languages) {
                        final LinkedHashMap<String, String> languageMap = new LinkedHashMap<>(languages.size());
                        for (Language language : languages) {
                            languageMap.put(language.getLanguageCode(), language.getLanguageName());
                        }
                        linkedMapCallback.onMapReady(languageMap);
                    }
                });
    }

    /**
     * Async, unsorted language code to name map delivered through the callback.
     */
    public static void loadLanguageMap(final HashMapCallback<String, String> hashMapCallback) {
        new Select().from(Language.class).async().queryList(new TransactionListener<List<Language>>() {
            @Override
            public boolean onReady(BaseTransaction<List<Language>> transaction) {
                return true;
            }

            @Override
            public boolean hasResult(BaseTransaction<List<Language>> transaction, List<Language> result) {
                return true;
            }

            @Override
            public void onResultReceived(List<Language> result) {
                onResultList(result);
            }

            public void onResultList(List<Language> languages) {
                final HashMap<String, String> languageMap = new HashMap<>(languages.size());
                for (Language language : languages) {
                    languageMap.put(language.getLanguageCode(), language.getLanguageName());
                }
                hashMapCallback.onMapReady(languageMap);
            }
        });
    }

    /**
     * Returns all countries sorted ascending by country name.
     */
    public static List<Country> getCountries() {
        return new Select().from(Country.class).orderBy(Country_Table.country_name, true).queryList();
    }

    /**
     * Despite the name, it returns a LinkedHashMap ordered by service name, keyed by getValue with
     * getTitle as the value.
     */
    public static LinkedHashMap<Integer, String> getLanguageServiceMap() {
        List<LanguageService> languageServices
                = new Select().from(LanguageService.class).orderBy(LanguageService_Table.langServiceName, true).queryList();
        LinkedHashMap<Integer, String> languageServiceMap = new LinkedHashMap<>(languageServices.size());
        for (LanguageService languageService : languageServices) {
            languageServiceMap.put(languageService.getValue(), languageService.getTitle());
        }
        return languageServiceMap;
    }

    public static LinkedHashMap<Integer, String> getGeneralServiceMap() {
        List<GeneralService> generalServices =
                new Select().from(GeneralService.class).orderBy(GeneralService_Table.genServiceName, true).queryList();
        LinkedHashMap<Integer, String> generalServiceMap = new LinkedHashMap<>(generalServices.size());
        for (GeneralService generalService : generalServices) {
            generalServiceMap.put(generalService.getValue(), generalService.getTitle());
        }
        return generalServiceMap;
    }

    /**
     * Builds a fixed map from a flag key to its display title in insertion order: translation,
     * interpret, potential. A new map is created on each call, so callers may modify it freely.
     */
    public static LinkedHashMap<String, String> getTranslationTypes() {
        LinkedHashMap<String, String> types = new LinkedHashMap<>();
        // flag - title
        types.put("translation", "Translation");
        types.put("interpret", "Interpreting");
        types.put("potential", "Potential");
        return types;
    }


    /**
     * Returns null when no country has this code, the same outcome the lookups below test for.
     */
    public static Country findCountryByCode(String countryCode) {
        return new Select().from(Country.class).where(Country_Table.country_code.eq(countryCode)).querySingle();
    }

    /**
     * Returns an empty string instead of null when the code is unknown, so callers can display the
     * result directly.
     */
    public static String getLanguageNameByCode(String languageCode) {
        Language language = new Select().from(Language.class).where(Language_Table.languageCode.eq(languageCode)).querySingle();
        if (language != null) {
            return language.getLanguageName();
        }
        return "";
    }

    /**
     * Looks a general service up by id and returns its title, or an empty string when no row
     * matches.
     */
    public static String getGeneralServiceTitle(Integer genServiceId) {
        GeneralService generalService = new Select().from(GeneralService.class)
                .where(GeneralService_Table.genServiceId.eq(genServiceId)).querySingle();
        if (generalService != null) {
            return generalService.getTitle();
        }
        return "";
    }

    /**
     * Returns the specific discipline's title for the id, or an empty string if it is not stored.
     */
    public static String getSpecificDisciplineTitle(Integer specDisciplineId) {
        SpecificDiscipline specificDiscipline = new Select().from(SpecificDiscipline.class)
                .where(SpecificDiscipline_Table.discSpecId.eq(specDisciplineId)).querySingle();
        if (specificDiscipline != null) {
            return specificDiscipline.getTitle();
        }
        return "";
    }

    /**
     * Resolves a set of ids in one IN query. Ids with no matching row simply have no key in the
     * result, and repeated ids collapse to one entry.
     */
    public static HashMap<Integer, String> getLanguageServiceNames(List<Integer> langServiceIds) {
        List<LanguageService> languageServices = new Select().from(LanguageService.class)
                .where(LanguageService_Table.langServiceId.in(langServiceIds)).queryList();
        HashMap<Integer, String> languageServiceNames = new HashMap<>(languageServices.size());
        for (LanguageService languageService : languageServices) {
            languageServiceNames.put(languageService.getLangServiceId(), languageService.getLangServiceName());
        }
        return languageServiceNames;
    }

    /**
     * Same IN-query lookup for software: each found id maps to its name, and unknown ids are
     * absent.
     */
    public static HashMap<Integer, String> getSoftwareNames(List<Integer> softwareIds) {
        List<Software> softwares = new Select().from(Software.class).where(Software_Table.softwareId.in(softwareIds)).queryList();
        HashMap<Integer, String> softwareNames = new HashMap<>(softwares.size());
        for (Software software : softwares) {
            softwareNames.put(software.getSoftwareId(), software.getSoftwareName());
        }
        return softwareNames;
    }

    /**
     * Unordered map of every software id to its name.
     */
    public static HashMap<Integer, String> getSoftwareMap() {
        final List<Software> result = new Select().from(Software.class).queryList();
        final HashMap<Integer, String> resultMap = new HashMap<>(result.size());
        for (Software software : result) {
            resultMap.put(software.getSoftwareId(), software.getSoftwareName());
        }
        return resultMap;
    }

    /**
     * Software id-to-name map whose iteration follows the ascending name sort.
     */
    public static LinkedHashMap<Integer, String> getSoftwareLinkedMap() {
        final List<Software> result =
                new Select().from(Software.class).orderBy(Software_Table.softwareName, true).queryList();
        final LinkedHashMap<Integer, String> resultMap = new LinkedHashMap<>(result.size());
        for (Software software : result) {
            resultMap.put(software.getSoftwareId(), software.getSoftwareName());
        }
        return resultMap;
    }

    /**
     * IN-query lookup of general discipline names. The result size equals the number of distinct
     * matching ids, not the input size.
     */
    public static HashMap<Integer, String> getGeneralDisciplineNames(List<Integer> generalDisciplineIds) {
        List<GeneralDiscipline> generalDisciplines = new Select().from(GeneralDiscipline.class)
                .where(GeneralDiscipline_Table.discGenId.in(generalDisciplineIds)).queryList();
        HashMap<Integer, String> generalDisciplinesNames = new HashMap<>(generalDisciplines.size());
        for (GeneralDiscipline generalDiscipline : generalDisciplines) {
            generalDisciplinesNames.put(generalDiscipline.getDiscGenId(), generalDiscipline.getDiscGenName());
        }
        return generalDisciplinesNames;
    }

    /**
     * Country map keyed by getValue with getTitle as the value, ordered by country name.
     */
    public static LinkedHashMap<String, String> getCountryLinkedMap() {
        final List<Country> result =
                new Select().from(Country.class).orderBy(Country_Table.country_name, true).queryList();
        final LinkedHashMap<String, String> resultMap = new LinkedHashMap<>(result.size());
        for (Country country : result) {
            resultMap.put(country.getValue(), country.getTitle());
        }
        return resultMap;
    }

    /**
     * Unordered version of getCountryLinkedMap, built from the same accessors.
     */
    public static HashMap<String, String> getCountryMap() {
        final List<Country> result = new Select().from(Country.class).queryList();
        final HashMap<String, String> resultMap = new HashMap<>(result.size());
        for (Country country : result) {
            resultMap.put(country.getValue(), country.getTitle());
        }
        return resultMap;
    }

    /**
     * If the flag is true, currencies are deleted immediately and then the new list is saved
     * through a queued transaction.
     */
    public static void replaceCurrencies(List<Currency> models, boolean needToReplaceAll) {
        if (needToReplaceAll) {
            Delete.table(Currency.class);
        }
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(models)));
    }

    /**
     * Unordered map built from each currency's getValue and getTitle.
     */
    public static HashMap<String, String> getCurrencyMap() {
        final List<Currency> result = new Select().from(Currency.class).queryList();
        final HashMap<String, String> resultMap = new HashMap<>(result.size());
        for (Currency currency : result) {
            resultMap.put(currency.getValue(), currency.getTitle());
        }
        return resultMap;
    }

    /**
     * Returns currencies sorted ascending by currency name.
     */
    public static List<Currency> getCurrencies() {
        return new Select().from(Currency.class).orderBy(Currency_Table.currencyName, true).queryList();
    }

    /**
     * Sorted by list name. The cast holds only while queryList returns an ArrayList; any other
     * List type would throw ClassCastException here.
     */
    public static ArrayList<UserListDB> getUserLists() {
        return (ArrayList<UserListDB>) new Select().
                from(UserListDB.class).orderBy(UserListDBProperties.listName, true).queryList();
    }

    /**
     * Flattens server lists into rows and returns them sorted by list name. The save is queued, so
     * the returned rows may not be persisted yet.
     */
    public static ArrayList<UserListDB> replaceUserLists(List<UserList> userLists, boolean replaceAll) {
        if (replaceAll) {
            Delete.table(UserListDB.class);
        }
        ArrayList<UserListDB> userListDBs = new ArrayList<>();
        // A list with members yields one row per member, and a list with null or no members yields
        // a single row. For example, list A with users u1 and u2 plus an empty list B give three
        // rows: (A,u1), (A,u2) and (B).
        for (UserList userList : userLists) {
            if (userList.users == null || userList.users.isEmpty()) {
                userListDBs.add(new UserListDB(userList));
            } else {
                for (UserListUser userListUser : userList.users) {
                    userListDBs.add(new UserListDB(userList, userListUser));
                }
            }
        }

        // The save is queued before the sort below, so the rows themselves are the same, and only
        // the order of the returned list changes.
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(userListDBs)));
        // sort by name:
        Collections.sort(userListDBs, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareNames(((UserListDB) lhs), (UserListDB) rhs);
            }

            // String.compareTo is case-sensitive and orders by character code, so "Zeta" sorts
            // before "alpha". A null listName would throw here.
            public int compareNames(UserListDB o1, UserListDB o2) {
                return o1.listName.compareTo(o2.listName);
            }
        });
        return userListDBs;
    }

    public static void saveUserListMember(UserListUser userListUser, UserList userList) {
        // The member row is written synchronously before the placeholder lookup, so the list never
        // has zero rows in between.
        new UserListDB(userList, userListUser).save();
        // removes temp "_" list item
        UserListDB listToDelete = new Select().from(UserListDB.class)
                .where(UserListDBProperties.id.eq(userList.id + "_")).querySingle();
        // For list id 42 this deletes the row with id "42_", if present. Absence is normal once
        // the list already had members.
        if (listToDelete != null) listToDelete.delete();
    }

    /**
     * Same as the UserListUser overload, but the member row is built from a BaseUser.
     */
    public static void saveUserListMember(BaseUser baseUser, UserList userList) {
        new UserListDB(userList, baseUser).save();
        UserListDB listToDelete = new Select().from(UserListDB.class)
                .where(UserListDBProperties.id.eq(userList.id + "_")).querySingle();
        if (listToDelete != null) listToDelete.delete();
    }

    /**
     * With list id 42 and postfix "7", the row "42_7" is deleted. If no row with listId 42 is left
     * afterwards, a fresh row for the bare list is saved, so the list stays visible.
     */
    public static void upsertUserList(UserList newUserList, String postfix) {
        // removes the record for this list and postfix, then adds an empty list record if none is left
        UserListDB dbRecord = new Select().from(UserListDB.class)
                .where(UserListDBProperties.id.eq(newUserList.id + "_" + postfix)).querySingle();
        if (dbRecord != null) {
            dbRecord.delete();
        }
        // Only the existence of a row matters here. When several member rows share the listId,
        // querySingle returns one of them and no new row is written.
        UserListDB upsertRecord = new Select().from(UserListDB.class)
                .where(UserListDBProperties.listId.eq(newUserList.id)).querySingle();

        if (upsertRecord == null) {
            new UserListDB(newUserList).save();
        }
    }

    /**
     * Same delete-then-ensure-one-row logic as upsertUserList, but the list id comes from an
     * existing database row. The replacement row is built from that row.
     */
    public static void upsertUserListFromDb(UserListDB newUserList, String postfix) {
        // removes the record for this list and postfix, then adds an empty list record if none is left
        UserListDB dbRecord = new Select().from(UserListDB.class)
                .where(UserListDBProperties.id.eq(newUserList.listId + "_" + postfix)).querySingle();
        if (dbRecord != null) {
            dbRecord.delete();
        }
        UserListDB upsertRecord = new Select().from(UserListDB.class)
                .where(UserListDBProperties.listId.eq(newUserList.listId)).querySingle();
        if (upsertRecord == null) {
            new UserListDB(newUserList).save();
        }
    }

    /**
     * A list is spread over one row per member, so the name and description must be copied into
     * every row with this listId to keep them consistent.
     */
    public static void updateUserListInfo(UserList userList) {
        List<UserListDB> userListDBs = new Select().from(UserListDB.class).where(UserListDBProperties.listId.eq(userList.id)).queryList();
        for (UserListDB userListDB : userListDBs) {
            userListDB.listName = userList.name;
            userListDB.listDescription = userList.description;
        }
        // The edited rows are saved through a queued transaction. If no rows match, an empty
        // transaction is queued.
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                ProcessModelInfo.withModels(userListDBs)));
    }

    /**
     * Collects every row of the list, including member rows and any placeholder, and queues them
     * for deletion. The rows may still be readable until the transaction runs.
     */
    public static void deleteUserList(final UserList userList) {
        List<UserListDB> userListDBs = new Select().from(UserListDB.class)
                .where(UserListDBProperties.listId.eq(userList.id)).queryList();
        TransactionManager.getInstance().addTransaction(new DeleteModelListTransaction<>(
                ProcessModelInfo.withModels(userListDBs)));
    }

    /**
     * Returns notifications ordered by date descending, so the newest date value comes first.
     */
    public static List<NotificationModel> getNotifications() {
        return new Select().from(NotificationModel.class).orderBy(NotificationModelProperties.dateColumn, false).queryList();
    }

    /**
     * Fetches at most one row to test for existence, cheaper than loading the full list.
     */
    public static boolean hasNotifications() {
        return new Select().from(NotificationModel.class).limit(1).querySingle() != null;
    }

    /**
     * Returns the notification with this id, or the empty result of querySingle when none matches.
     */
    public static NotificationModel getNotificationById(int notificationId) {
        return new Select().from(NotificationModel.class).where(NotificationModelProperties.idColumn.eq(notificationId)).querySingle();
    }

    /**
     * Deletes synchronously with a WHERE on the id. An unknown id deletes nothing.
     */
    public static void deleteNotificationById(int notificationId) {
        Delete.table(NotificationModel.class, NotificationModelProperties.idColumn.eq(notificationId));
    }

    /**
     * Removes every notification of the given type in one synchronous delete.
     */
    public static void deleteNotificationsByType(NotificationType notificationType) {
        Delete.table(NotificationModel.class, NotificationModelProperties.typeColumn.eq(notificationType));
    }
}

/*
 * Tests DatabaseQueries against a DBFlow database in the Robolectric application. setUp
 * initialises Pref and FlowManager before each test. Writes through DatabaseQueries are queued
 * transactions, so every write is followed by awaitQueuedTransactions before anything is read
 * back. The freelancer helper builds a model with a fixed uuid and eid, one entry in each skill
 * and software list, and one language pair per code given. The tests cover saving and updating the
 * profile, replacing and looking up languages, countries and currencies, and saving and deleting
 * user lists.
 */
package com.bratedex.util.db;

import android.content.Context;

import com.bratedex.model.Country;
import com.bratedex.model.Currency;
import com.bratedex.model.GeneralService;
import com.bratedex.model.Language;
import com.bratedex.model.Software;
import com.bratedex.model.freelancer.AccountType;
import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.model.freelancer.GeneralDiscipline;
import com.bratedex.model.freelancer.LanguagePair;
import com.bratedex.model.freelancer.Other;
import com.bratedex.model.freelancer.Skills;
import com.bratedex.model.freelancer.SpecificDiscipline;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListUser;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.db.model.UserListDB;
import com.bratedex.util.pref.Pref;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.bratedex.util.db.DbTestSupport.awaitQueuedTransactions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseQueriesTest {

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Pref must be ready before any save, because saving the profile also writes the site name
        // into a preference.
        Pref.init(context, 0);
        FlowManager.init(new FlowConfig.Builder(context).build());
    }

    private static Freelancer freelancer(String siteName, String... pairCodes) {
        Freelancer fl = new Freelancer();
        fl.setUuid("u-100");
        fl.setSiteName(siteName);
        fl.eid = 42L;
        fl.identity_verified = true;
        fl.accountType = AccountType.translator;

        Skills skills = new Skills();
        List<LanguagePair> pairs = new ArrayList<>();
        for (String code : pairCodes) {
            LanguagePair pair = new LanguagePair();
            pair.setPairCode(code);
            // Pair names come from the codes, so eng_deu becomes "eng to deu".
            pair.setPairName(code.replace("_", " to "));
            pairs.add(pair);
        }
        skills.setLanguagePairs(pairs);
        skills.setGeneralServices(new ArrayList<>(Collections.singletonList(new GeneralService(1, "Translation"))));
        skills.setGeneralDisciplines(new ArrayList<>(Collections.singletonList(new GeneralDiscipline(5, "Technical"))));
        SpecificDiscipline it = new SpecificDiscipline();
        it.setDiscSpecId(12);
        it.setDiscSpecName("IT (Information Technology)");
        skills.setSpecificDisciplines(new ArrayList<>(Collections.singletonList(it)));
        fl.setSkills(skills);

        Other other = new Other();
        other.setSoftwares(new ArrayList<>(Collections.singletonList(new Software(3, "Trados"))));
        fl.setOther(other);
        return fl;
    }

    @Test
    public void profileSavedFromFreelancerIsReadBackAndUpdated() throws Exception {
        DatabaseQueries.saveProfileFromFreelancer(freelancer("Anna Berg", "eng_deu"));
        awaitQueuedTransactions();

        FreelancerProfile profile = DatabaseQueries.getUserProfile();
        assertEquals("u-100", profile.uuid);
        assertEquals("Anna Berg", profile.siteName);
        assertEquals(42L, profile.eid);
        assertTrue(profile.identityVerified);
        assertEquals(AccountType.translator, profile.accountType);
        // getUsername answers with the uuid, while the site name goes to the
        // Main_SETTINGS_USERNAME preference.
        assertEquals("u-100", DatabaseQueries.getUsername());
        assertEquals("Anna Berg", Pref.getString("Main_SETTINGS_USERNAME"));
        assertEquals("eng_deu", profile.getLanguagePairs2().get(0).getPairKey());
        assertEquals("Translation", profile.getGeneralServices2().get(0).getTitle());
        assertEquals(Integer.valueOf(5), profile.getGeneralDisciplines2().get(0).getValue());
        assertEquals("IT (Information Technology)", profile.getSpecificDisciplines2().get(0).getTitle());
        assertEquals("Trados", profile.getSoftwares2().get(0).getTitle());

        // Updating with codes eng_deu and deu_eng replaces the stored pairs, so two pairs read
        // back once the queue has drained.
        assertTrue(DatabaseQueries.updateProfile(profile, freelancer("Anna B.", "eng_deu", "deu_eng")));
        awaitQueuedTransactions();

        FreelancerProfile updated = DatabaseQueries.getUserProfile();
        assertEquals("Anna B.", updated.siteName);
        assertEquals(2, updated.getLanguagePairs2().size());
    }

    @Test
    public void codeListsAreStoredAndLookedUp() throws Exception {
        DatabaseQueries.replaceLanguages(true, Arrays.asList(new Language("eng", "English"), new Language("deu", "German")));
        DatabaseQueries.replaceCountries(Arrays.asList(new Country("SE", "Sweden"), new Country("DE", "Germany")), true);
        DatabaseQueries.replaceCurrencies(Arrays.asList(new Currency("EUR", "Euro"), new Currency("SEK", "Swedish Krona")), true);
        awaitQueuedTransactions();

        HashMap<String, String> languages = DatabaseQueries.getLanguageNameMap();
        assertEquals(2, languages.size());
        assertEquals("German", languages.get("deu"));
        assertEquals("English", DatabaseQueries.getLanguageNameByCode("eng"));
        // An unknown language code gives an empty string, not null.
        assertEquals("", DatabaseQueries.getLanguageNameByCode("xyz"));
        // The country map comes back in order Germany, Sweden although Sweden was given first;
        // that order fits both the names and the codes DE and SE.
        assertEquals(Arrays.asList("Germany", "Sweden"), new ArrayList<>(DatabaseQueries.getCountryLinkedMap().values()));
        assertEquals("Sweden", DatabaseQueries.findCountryByCode("SE").getTitle());
        // Unlike the language lookup, an unknown country code gives null.
        assertNull(DatabaseQueries.findCountryByCode("XX"));
        assertEquals("Swedish Krona", DatabaseQueries.getCurrencyMap().get("SEK"));

        // onMapReady may run off the test thread, so the map goes into an AtomicReference and is
        // read only after the queue and the main looper have run.
        final AtomicReference<HashMap<String, String>> loaded = new AtomicReference<>();
        DatabaseQueries.loadLanguageMap(new DatabaseQueries.HashMapCallback<String, String>() {
            @Override
            public void onMapReady(HashMap<String, String> map) {
                loaded.set(map);
            }
        });
        awaitQueuedTransactions();
        assertEquals(languages, loaded.get());
    }

    @Test
    public void userListsAreSavedAndDeleted() throws Exception {
        UserListUser first = new UserListUser("abc");
        first.id = 1;
        UserListUser second = new UserListUser("def");
        second.id = 2;
        UserList favourites = new UserList("Favourites", "people I work with");
        favourites.id = 7;
        favourites.users = Arrays.asList(first, second);
        UserList agencies = new UserList("Agencies", null);
        agencies.id = 8;

        // Favourites with two users and Agencies with none are stored as three rows; the row for
        // the list without users has id "8_" and sorts first.
        DatabaseQueries.replaceUserLists(Arrays.asList(favourites, agencies), true);
        awaitQueuedTransactions();

        ArrayList<UserListDB> rows = DatabaseQueries.getUserLists();
        assertEquals(3, rows.size());
        assertEquals("8_", rows.get(0).id);
        assertEquals("Favourites", rows.get(1).listName);

        DatabaseQueries.deleteUserList(favourites);
        awaitQueuedTransactions();

        rows = DatabaseQueries.getUserLists();
        assertEquals(1, rows.size());
        // Deleting Favourites removes both of its rows, leaving only Agencies with listId 8.
        assertEquals(8, rows.get(0).listId);
    }
}

/*
 * Drives the settings screens under Robolectric against the test server that AppRun provides. Each
 * test signs in and opens the SettingsActivity that MainActivity starts. It then acts on
 * preference switches, time dialogs or list rows, and checks the server's stored preferences, the
 * local Pref values or the rebuilt home buttons. serverPrefs reads and writes this device's
 * notification preferences directly over HTTP. A test can therefore seed them before the screen
 * loads and read them back after it closes. followSettings must follow the action that starts
 * SettingsActivity, because it takes the intent that the activity last started.
 */
package com.bratedex.ui.settings;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TimePicker;
import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.notifications.NotificationsService;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.ui.settings.adapters.HomeSettingsListAdapter;
import com.bratedex.ui.settings.adapters.HomeSettingsListAdapter.HomeSettingsItem;
import com.bratedex.ui.user.UiSteps;
import com.bratedex.util.pref.Pref;
import com.bratedex.util.sections.ForumSection;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings: notification preferences kept with the server, do-not-disturb, home buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {
    /**
     * Each test gets its own AppRun, created in setUp and stopped in tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** GETs (body null) or PUTs this device's preferences on the server. */
    private JsonObject serverPrefs(JsonObject body) throws Exception {
        // The path ends with the device's Firebase instance token, and the call carries a bearer
        // token issued by the test server, so the request reaches the same preference record the
        // app works with.
        HttpURLConnection c = (HttpURLConnection) new URL(run.server.getApiUrl() + "notification-prefs/"
                + FirebaseInstanceId.getInstance().getToken()).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + run.server.issueToken());
        // PUT branch: asserting the response code forces the request to complete before the method
        // returns null, because callers need only the write.
        if (body != null) {
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            assertEquals(200, c.getResponseCode());
            return null;
        }
        // GET branch: the server answers with a JSON array, and its first element is taken as this
        // device's preferences; an empty array would throw here.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonArray().get(0).getAsJsonObject();
    }

    /** Starts the settings screen the activity asked for; the controller closes it later. */
    private static ActivityController<SettingsActivity> followSettings(Activity from) {
        // The shadow hands out each started intent once, so this must follow exactly one start,
        // and the assertion fails if that start was not SettingsActivity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, and the idle lets its first
        // load settle before the caller reads preferences.
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class, next).setup();
        AppRun.idle();
        return c;
    }

    private static PreferenceFragment shown(SettingsActivity settings) {
        // The preference screens are shown in android.R.id.content, so this returns whichever
        // fragment is current; callers fetch it again after opening a sub-screen.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The notifications list's settings menu item. */
    private static ActivityController<SettingsActivity> openNotificationSettings(MainActivity main) {
        main.openNotifications(false);
        AppRun.idle();
        shadowOf(main).clickMenuItem(R.id.settings);
        return followSettings(main);
    }

    private static boolean checked(PreferenceFragment f, String key) {
        // Throws if the key names no preference or one that is not a SwitchPreference.
        return ((SwitchPreference) f.findPreference(key)).isChecked();
    }

    @Test
    public void notificationPrefsComeFromTheServerAndGoBackToIt() throws Exception {
        // The server's jobs_daily_summary is set to "0" before the screen opens, so the unchecked
        // daily switch proves the screen took its state from the server; values travel as the
        // strings "0" and "1".
        JsonObject prefs = serverPrefs(null);
        prefs.addProperty("jobs_daily_summary", "0");
        serverPrefs(prefs);

        ActivityController<SettingsActivity> c = openNotificationSettings(run.signInAndOpen());
        AppRun.screenshot(c.get(), "27-notification-settings");
        UiSteps.clickPreference(shown(c.get()), "notifications_jobs_screen");
        PreferenceFragment jobs = shown(c.get());
        assertFalse(checked(jobs, "notifications_jobs_daily"));
        assertTrue(checked(jobs, "notifications_jobs_immediate"));

        // Turning the daily summary on switches immediate alerts off, as the next assertion
        // checks.
        UiSteps.clickPreference(jobs, "notifications_jobs_daily");
        AppRun.screenshot(c.get(), "27-notification-settings-jobs");
        assertFalse(checked(jobs, "notifications_jobs_immediate")); // the two exclude each other
        // The server is read only after the activity is destroyed and the looper has idled, so
        // what is checked is what was sent as the screen closed.
        c.pause().stop().destroy();
        AppRun.idle();

        JsonObject saved = serverPrefs(null);
        assertEquals("1", saved.get("jobs_daily_summary").getAsString());
        assertEquals("0", saved.get("jobs_immediate_alerts").getAsString());
        // KudoZ was never touched yet still reads "1", so the saved preferences keep sections that
        // were not changed.
        assertEquals("1", saved.get("kudoz_immediate_alerts").getAsString());
    }

    /** The KudoZ row's switch (rows are drawn again when the screen comes back). */
    private static Switch kudozSwitch(SettingsActivity settings) {
        // The decor view is laid out first so the rows exist; the KudoZ label's grandparent is its
        // row, which is searched for its Switch.
        AppRun.layout(settings.getWindow().getDecorView());
        return UiSteps.find((View) AppRun.findText(shown(settings).getView(), "KudoZ").getParent().getParent(), Switch.class);
    }

    @Test
    public void aSectionSwitchedOnJustBeforeLeavingIsKeptAndOpensItsScreen() {
        ActivityController<SettingsActivity> c = openNotificationSettings(run.signInAndOpen());
        kudozSwitch(c.get()).performClick(); // all sections start on: switch KudoZ off first
        AppRun.idle();
        // The local Pref changes as soon as the click's work has run, before the screen is left.
        assertFalse(Pref.getBoolean(NotificationType.kudoz_immediate_alerts.getPrefKey()));
        Switch kudoz = kudozSwitch(c.get());
        assertFalse(kudoz.isChecked());

        kudoz.performClick(); // on again, and the home button within the 300 ms the screen waits
        // Pause, save state and stop without destroy is what pressing home does; the looper is
        // then advanced 400 ms, past the 300 ms wait, while the activity is stopped.
        c.pause().saveInstanceState(new Bundle()).stop();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // The switch-on is stored even though the activity stopped during the wait.
        assertTrue(Pref.getBoolean(NotificationType.kudoz_immediate_alerts.getPrefKey()));

        // On return, the KudoZ sub-screen is current, and its switch is on.
        c.start().resume();
        AppRun.idle();
        AppRun.screenshot(c.get(), "27-section-switched-on-before-leaving");
        assertTrue(shown(c.get()) instanceof SettingsActivity.KudozPreferenceFragment);
        assertTrue(checked(shown(c.get()), NotificationType.kudoz_immediate_alerts.getPrefKey()));
    }

    /**
     * Opens the TimePreference's dialog, sets the hour with minute 0 and confirms;
     * TimePicker.setHour needs API 23 or later.
     */
    private static void setTime(PreferenceFragment dnd, String key, int hour) {
        UiSteps.clickPreference(dnd, key);
        AlertDialog dialog = (AlertDialog) ((TimePreference) dnd.findPreference(key)).getDialog();
        TimePicker picker = UiSteps.find(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(0);
        UiSteps.answerDialog(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void doNotDisturbTimesAreKeptAndHoldNotificationsBack() {
        MainActivity main = run.signInAndOpen();
        ActivityController<SettingsActivity> c = openNotificationSettings(main);
        // Before any rule is set, the summary reads "Rules disabled" and the delay is -1.
        assertEquals("Rules disabled", String.valueOf(shown(c.get()).findPreference("notifications_do_not_disturb_screen").getSummary()));
        UiSteps.clickPreference(shown(c.get()), "notifications_do_not_disturb_screen");
        PreferenceFragment dnd = shown(c.get());
        assertEquals(-1, NotificationsService.getDoNotDisturbDelay());

        UiSteps.clickPreference(dnd, "notifications_do_not_disturb_use");
        // The window runs from one hour before the current hour to two hours after it, wrapping at
        // midnight: at hour 23 it is 22 to 1, and at hour 0 it is 23 to 2, so now always lies
        // inside.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        setTime(dnd, "notifications_do_not_disturb_start", (hour + 23) % 24);
        setTime(dnd, "notifications_do_not_disturb_end", (hour + 2) % 24);
        AppRun.screenshot(c.get(), "27-do-not-disturb");
        // The two time summaries are joined as the top-level summary should show them once the
        // screen is reopened.
        String window = "From " + dnd.findPreference("notifications_do_not_disturb_start").getSummary()
                + " to " + dnd.findPreference("notifications_do_not_disturb_end").getSummary();
        // now lies inside the window: notifications wait until its end
        assertTrue(NotificationsService.getDoNotDisturbDelay() > System.currentTimeMillis());

        c.pause().stop().destroy();
        // Reopening settings from main shows the top-level screen, whose summary now describes the
        // window instead of "Rules disabled".
        shadowOf(main).clickMenuItem(R.id.settings);
        assertEquals(window, String.valueOf(shown(followSettings(main).get())
                .findPreference("notifications_do_not_disturb_screen").getSummary()));
    }

    @Test
    public void homeSettingsReorderAndHideTheHomeButtons() {
        MainActivity main = run.signInAndOpen();
        // Default order before any change: jobs, term help, forum.
        assertEquals(Arrays.asList(ForumSection.jobsList, ForumSection.termHelp, ForumSection.forum), homeButtons(main));
        // Home settings are reached from main's settings button, not from the notifications menu.
        main.findViewById(R.id.settings).performClick();
        ActivityController<SettingsActivity> c = followSettings(main);
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.items);
        HomeSettingsListAdapter adapter = (HomeSettingsListAdapter) list.getAdapter();
        // Forum is switched off and polls on, which is why polls ends last and forum is missing
        // from the expected order.
        switchRow(list, ForumSection.forum);
        switchRow(list, ForumSection.polls);
        // what dragging term help above jobs does
        adapter.onItemMove(list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        AppRun.idle();
        AppRun.screenshot(c.get(), "27-home-settings");
        c.pause().stop().destroy();

        // The result comes back as RESULT_CANCELED with no data, and main still rebuilds its
        // buttons from the saved settings.
        shadowOf(main).receiveResult(new Intent(main, SettingsActivity.class), Activity.RESULT_CANCELED, null);
        AppRun.idle();
        AppRun.screenshot(main, "27-home-buttons");
        assertEquals(Arrays.asList(ForumSection.termHelp, ForumSection.jobsList, ForumSection.polls), homeButtons(main));
    }

    /**
     * Finds the section's index among the adapter items and scrolls there so its view holder is
     * bound, because findViewHolderForAdapterPosition returns null for unbound positions. It then
     * scrolls back to the top so positions 0 and 1 have holders for the drag that follows.
     */
    private static void switchRow(RecyclerView list, ForumSection section) {
        List<?> items = ((HomeSettingsListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (((HomeSettingsItem) items.get(i)).screen != section) continue;
            list.scrollToPosition(i);
            AppRun.idle();
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.enabled).performClick();
            list.scrollToPosition(0);
            AppRun.idle();
            return;
        }
        // A section missing from the adapter fails the test here.
        throw new AssertionError("no row " + section);
    }

    private static List<ForumSection> homeButtons(MainActivity main) {
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.buttons);
        List<ForumSection> shown = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Each button's tag carries its ForumSection, and the child order is the on-screen
            // order.
            shown.add((ForumSection) buttons.getChildAt(i).findViewById(R.id.button).getTag());
        }
        return shown;
    }
}

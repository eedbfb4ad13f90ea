/*
 * Drives push handling end to end and checks three places after each step: what DatabaseQueries
 * stores, what the Robolectric NotificationManager shadow shows as posted, and which screen
 * MainActivity opens. push and pushJob build the Intent a messaging service receives, and
 * onlyPosted and text read back the single posted notification. Taps are replayed by taking the
 * Intent saved in a notification's PendingIntent and handing it to the running MainActivity. Most
 * tests call signInAndOpen before pushing. The quiet-hours tests set preferences first, then fetch
 * the alarm the service scheduled and run NotificationsServiceScheduled by hand.
 */
package com.bratedex.notifications;

import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.ui.contests.ContestsListFragment;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.ui.notifications.NotificationsListFragment;
import com.bratedex.ui.polls.PollsFragment;
import com.bratedex.ui.settings.SettingsActivity;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.pref.Pref;
import com.bratedex.util.sections.ForumSection;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages stored and posted (or deferred in quiet hours), the notifications list
 * from the drawer, tapping and dismissing posted notifications, and the token refresh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsJobTest {

    /**
     * Serves as the pushed poll payload and as the text searched for in the posted notification
     * and in the list rows.
     */
    private static final String POLL_QUESTION = "Which CAT tool do you use most?";
    /**
     * Rebuilt before each test and stopped after it, so no test reuses another's run.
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

    /** Hands a push message to the messaging service as Firebase Messaging does. */
    static void push(String from, String... keyValues) {
        // The action is the one Firebase Messaging uses to deliver a message. "from" carries a
        // topic constant for poll and contest pushes, and a sender name for pushes that name their
        // kind with a "type" key.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", from);
        // Arguments are read in pairs, key at the even index and value at the next. For example
        // ("question", q, "quickpoll_id", "3001") adds two extras. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) intent.putExtra(keyValues[i], keyValues[i + 1]);
        // The service is built, created and given the intent with flags 0 and start id 1, so it
        // runs as if the system had started it.
        Robolectric.buildService(NotificationsService.class, intent).create().startCommand(0, 1);
        // Lets queued main-looper work finish, so the assertions see the stored and posted result.
        AppRun.idle();
    }

    /**
     * The summary is used twice: as the subject, and as the only element of the JSON array in
     * subject_params. The job id travels as a string such as "5002".
     */
    static void pushJob(String jobId, String summary) {
        push("sender-1", "type", "jobs_immediate_alerts", "title", "New job", "subject", summary,
                "subject_params", "[\"" + summary + "\"]", "job_id", jobId);
    }

    /**
     * Reads posted notifications through the shadow of the application's NotificationManager.
     */
    static ShadowNotificationManager notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Fails unless exactly one notification is posted. After several pushes that one is the
     * summary, as the test further down shows.
     */
    static Notification onlyPosted() {
        List<Notification> all = notifications().getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * Returns the extra as a String, or null when the notification has no value under that key.
     */
    static String text(Notification n, String key) {
        CharSequence s = n.extras.getCharSequence(key);
        return s == null ? null : s.toString();
    }

    @Test
    public void pollPushIsStoredPostedListedAndOpensThePoll() {
        // Sign-in comes first, because the last test shows that pushes are dropped while
        // notifications are switched off.
        MainActivity main = run.signInAndOpen();
        push(NotificationsService.pollsTopic, "question", POLL_QUESTION, "quickpoll_id", "3001");

        // One push leads to one stored row, besides the posted notification checked next.
        assertEquals(1, DatabaseQueries.getNotifications().size());
        Notification posted = onlyPosted();
        assertEquals("New Glossa.example poll available", text(posted, Notification.EXTRA_TITLE));
        assertEquals(POLL_QUESTION, text(posted, Notification.EXTRA_TEXT));

        // Opens the stored list from the drawer, not from the notification, to show the row leads
        // to the poll too.
        AppRun.tapDrawer(main, ForumSection.notifications);
        NotificationsListFragment list = UiNav.top(main, NotificationsListFragment.class);
        AppRun.screenshot(main, "notifications-1-list");
        UiNav.row(list.getView(), POLL_QUESTION).performClick();
        AppRun.idle();

        // The poll screen gets the pushed quickpoll_id "3001" as its EXTRA_POLL_ID argument.
        PollsFragment poll = UiNav.top(main, PollsFragment.class);
        assertEquals("3001", poll.getArguments().getString("EXTRA_POLL_ID"));
        // Opening the poll removes both the stored row and the posted notification.
        assertTrue(DatabaseQueries.getNotifications().isEmpty());
        assertTrue(notifications().getAllNotifications().isEmpty());
        AppRun.screenshot(main, "notifications-2-poll-opened");
    }

    @Test
    public void tappingAPostedNotificationOrItsActionOpensTheJob() {
        MainActivity main = run.signInAndOpen();
        pushJob("5002", "Supply contract, German to English");
        Notification posted = onlyPosted();
        // actions[0] opens the job and actions[1] dismisses it, as the dismiss test checks.
        assertEquals("Check job", posted.actions[0].title.toString());

        // The Intent saved in the content PendingIntent is delivered to the already running
        // MainActivity, just as a tap would deliver it.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        new Instrumentation().callActivityOnNewIntent(main, tap);
        AppRun.idle();
        Intent job = shadowOf(main).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        // The string job_id "5002" comes out as the int extra 5002. The default 0 would show the
        // extra was missing.
        assertEquals(5002, job.getIntExtra("EXTRA_JOB_ID", 0));
        assertTrue(DatabaseQueries.getNotifications().isEmpty());

        // The first notification was cleared by the tap, so onlyPosted again finds exactly one,
        // for job 5003.
        pushJob("5003", "Consecutive interpreting at a trade fair");
        Intent action = shadowOf(onlyPosted().actions[0].actionIntent).getSavedIntent();
        new Instrumentation().callActivityOnNewIntent(main, action);
        AppRun.idle();
        job = shadowOf(main).getNextStartedActivity();
        // The action button's Intent must lead to a started screen just as the body tap does.
        assertNotNull("the open action starts no screen", job);
        assertEquals(5003, job.getIntExtra("EXTRA_JOB_ID", 0));
    }

    @Test
    public void aTappedContestPushOpensTheContests() {
        MainActivity main = run.signInAndOpen();
        // Contest pushes come from the contests topic and carry a message and an id.
        push(NotificationsService.contestsTopic, "message", "A new contest is open", "id", "c1");
        new Instrumentation().callActivityOnNewIntent(main, shadowOf(onlyPosted().contentIntent).getSavedIntent());
        AppRun.idle();
        // top throws unless ContestsListFragment sits on top of the main content.
        UiNav.top(main, ContestsListFragment.class);
    }

    @Test
    public void dismissActionDeletesTheNotification() {
        run.signInAndOpen();
        pushJob("5002", "Supply contract, German to English");
        Notification posted = onlyPosted();
        assertEquals("Dismiss", posted.actions[1].title.toString());

        // The dismiss PendingIntent is broadcast through the application. It removes the stored
        // row and the posted notification without opening any screen.
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(posted.actions[1].actionIntent).getSavedIntent());
        AppRun.idle();
        assertTrue(DatabaseQueries.getNotifications().isEmpty());
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    /** Turns do-not-disturb on from two hours ago to two hours ahead, and returns now. */
    private static long quietHoursAroundNow() {
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.US);
        long now = System.currentTimeMillis();
        Pref.setBoolean("notifications_do_not_disturb_use", true);
        Pref.setString("notifications_do_not_disturb_start", hm.format(now - 2 * 3600_000L));
        // 3600_000L is one hour in milliseconds. The L keeps the product a long.
        Pref.setString("notifications_do_not_disturb_end", hm.format(now + 2 * 3600_000L));
        return now;
    }

    @Test
    public void quietHoursDeferThePushUntilTheScheduledServiceShowsIt() {
        run.signInAndOpen();
        long now = quietHoursAroundNow();

        push(NotificationsService.pollsTopic, "question", POLL_QUESTION, "quickpoll_id", "3001");
        // During quiet hours the push is still stored, but nothing is posted.
        assertEquals(1, DatabaseQueries.getNotifications().size());
        assertTrue(notifications().getAllNotifications().isEmpty());

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The service has scheduled an alarm, and it must fire later than the moment the window
        // was set up.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime > now);
        Intent wake = shadowOf(alarm.operation).getSavedIntent();
        // The alarm's PendingIntent targets NotificationsServiceScheduled, and that service is
        // what posts deferred notifications.
        assertEquals(NotificationsServiceScheduled.class.getName(), wake.getComponent().getClassName());

        NotificationsServiceScheduled scheduled =
                Robolectric.buildService(NotificationsServiceScheduled.class, wake).create().get();
        // onHandleIntent is called directly with the alarm's Intent instead of waiting for the
        // alarm to fire.
        scheduled.onHandleIntent(wake);
        assertEquals(POLL_QUESTION, text(onlyPosted(), Notification.EXTRA_TEXT));
    }

    @Test
    public void tokenRefreshRegistersTheDeviceOnlyWhenSignedIn() {
        // Runs before any sign-in. The refreshed token is saved in preferences, but the server
        // receives no registration.
        Robolectric.buildService(NotificationsTokenRefreshService.class).create().startCommand(0, 1);
        AppRun.idle();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, Pref.getStringOrDefault("notifications_fcm_token", ""));
        assertTrue(run.server.registeredDeviceTokens().isEmpty());

        run.signInAndOpen();
        // The count is taken after sign-in, so any registration made while signing in does not
        // affect the +1 checked below.
        int before = run.server.registeredDeviceTokens().size();
        Robolectric.buildService(NotificationsTokenRefreshService.class).create().startCommand(0, 1);
        AppRun.idle();
        List<String> devices = run.server.registeredDeviceTokens();
        assertEquals(before + 1, devices.size());
        // The newest registration on the server is the same token that was stored in preferences.
        assertEquals(token, devices.get(devices.size() - 1));
    }

    @Test
    public void pushesAreDroppedWhenNotificationsOrTheirTypeAreSwitchedOff() {
        run.signInAndOpen();
        // The job type is switched off first and notifications as a whole next. Each push is then
        // dropped, neither stored nor posted.
        Pref.setBoolean("notifications_jobs_immediate", false);
        pushJob("5002", "Supply contract, German to English");
        Pref.setBoolean("notifications_use", false);
        push(NotificationsService.pollsTopic, "question", POLL_QUESTION, "quickpoll_id", "3001");

        assertTrue(DatabaseQueries.getNotifications().isEmpty());
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void severalPushesPostOneSummaryThatOpensTheList() {
        MainActivity main = run.signInAndOpen();
        pushJob("5002", "Supply contract, German to English");
        pushJob("5003", "Consecutive interpreting at a trade fair");
        push(NotificationsService.pollsTopic, "question", POLL_QUESTION, "quickpoll_id", "3001");

        // Three pushes leave one posted summary, not three separate notifications.
        Notification summary = onlyPosted();
        assertEquals("What’s new", text(summary, Notification.EXTRA_TITLE));
        // The sub text counts every stored push: two jobs plus one poll gives 3.
        assertEquals("Total new notifications: 3", text(summary, Notification.EXTRA_SUB_TEXT));
        CharSequence[] lines = summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // Pushes are grouped by kind, one line each: the jobs line with 2 comes before the poll
        // line with 1.
        assertEquals("2 jobs matching your profile.", lines[0].toString());
        assertEquals("1 New portal.example poll available.", lines[1].toString());

        // The summary's tap opens the notifications list, not any single item.
        new Instrumentation().callActivityOnNewIntent(main, shadowOf(summary.contentIntent).getSavedIntent());
        AppRun.idle();
        NotificationsListFragment list = UiNav.top(main, NotificationsListFragment.class);
        AppRun.screenshot(main, "notifications-3-three-listed");
        // newest first
        View first = ((android.support.v7.widget.RecyclerView) list.getView().findViewById(R.id.notifications_list)).getChildAt(0);
        // The poll was pushed last, so it appears in the first child of the list.
        assertNotNull(AppRun.findText(first, POLL_QUESTION));
    }

    @Test
    public void readAllKeepsOnlyStarredNotificationsAndSettingsOpenFromTheMenu() {
        MainActivity main = run.signInAndOpen();
        pushJob("5002", "Supply contract, German to English");
        pushJob("5003", "Consecutive interpreting at a trade fair");
        AppRun.tapDrawer(main, ForumSection.notifications);
        NotificationsListFragment list = UiNav.top(main, NotificationsListFragment.class);
        AppRun.screenshot(main, "notifications-4-before-read-all");
        // Stars the first job through its row's save button before reading all.
        UiNav.row(list.getView(), "Supply contract").findViewById(R.id.save).performClick();

        // Read all deletes every unstarred row. Only the starred job 5002, kept in param,
        // survives.
        shadowOf(main).clickMenuItem(R.id.read_all);
        AppRun.idle();
        AppRun.screenshot(main, "notifications-5-after-read-all");
        List<NotificationModel> left = DatabaseQueries.getNotifications();
        assertEquals(1, left.size());
        assertEquals("5002", left.get(0).param);
        assertNotNull(AppRun.findText(list.getView(), "Supply contract"));
        // Checks that no view still shows the unstarred job.
        assertFalse(AppRun.findText(list.getView(), "Consecutive") != null);
        // Read all also clears the posted notifications.
        assertTrue(notifications().getAllNotifications().isEmpty());

        // The settings menu item starts SettingsActivity.
        shadowOf(main).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aContestPushInQuietHoursIsShownWhenTheyEnd() {
        run.signInAndOpen();
        quietHoursAroundNow();

        push(NotificationsService.contestsTopic, "message", "A new contest is open", "id", "c1");
        assertEquals(1, DatabaseQueries.getNotifications().size());
        assertTrue(notifications().getAllNotifications().isEmpty());

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent Intent is unwrapped and handed straight to the scheduled
        // service, as in the poll case.
        Intent wake = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(NotificationsServiceScheduled.class, wake).create().get().onHandleIntent(wake);
        Notification posted = onlyPosted();
        // A deferred contest push is shown with the contest title and the pushed message.
        assertEquals("New Glossa.example contest available", text(posted, Notification.EXTRA_TITLE));
        assertEquals("A new contest is open", text(posted, Notification.EXTRA_TEXT));
    }

    @Test
    public void wiwoPushesWithoutSubjectParamsShowTheirMessages() {
        run.signInAndOpen();
        push("sender-1", "type", "wiwo_immediate_alerts", "title", "Wiwo", "subject", "Anna posted a wiwo",
                "subject_params", "[]", "wiwo_id", "71");
        push("sender-1", "type", "wiwo_immediate_alerts", "title", "Wiwo", "subject", "Ben posted a wiwo",
                "subject_params", "", "wiwo_id", "72");

        CharSequence[] lines = onlyPosted().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // Two lines means neither malformed subject_params caused a push to be dropped.
        assertEquals(2, lines.length);
        // The push sent second is the first line, so the lines run newest first.
        assertEquals("Ben posted a wiwo", lines[0].toString());
        assertEquals("Anna posted a wiwo", lines[1].toString());
    }

    @Test
    public void swipingARowAwayRemovesItFromTheList() {
        MainActivity main = run.signInAndOpen();
        pushJob("5002", "Supply contract, German to English");
        AppRun.tapDrawer(main, ForumSection.notifications);
        NotificationsListFragment list = UiNav.top(main, NotificationsListFragment.class);
        // A layout pass gives the rows real positions and heights, which the swipe coordinates
        // below depend on.
        AppRun.layout(main.getWindow().getDecorView());
        RecyclerView rows = list.getView().findViewById(R.id.notifications_list);
        View row = UiNav.row(list.getView(), "Supply contract");
        // Touches run along the vertical middle of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        // Sends eleven events 20 ms apart: DOWN at x=50, nine MOVEs, and UP at x=950 after 200 ms.
        // That is a 900 px drag to the right.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The arguments are downTime 0, eventTime i*20, action, x, y and metaState 0.
            rows.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, 50 + i * 90, y, 0));
        }
        AppRun.idle();
        AppRun.screenshot(main, "notifications-6-swiped-away");

        assertTrue(DatabaseQueries.getNotifications().isEmpty());
        assertEquals(0, rows.getAdapter().getItemCount());
        // Once the last row is gone, the list shows its empty text.
        assertNotNull(AppRun.findText(list.getView(), "Nothing found"));
    }
}

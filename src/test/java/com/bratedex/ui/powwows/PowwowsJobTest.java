/*
 * Runs the powwow screens under Robolectric against a server that is rebuilt for each test. It
 * covers the two-page list fragment, the detail screen with its favourite, sign-up and photos, and
 * the attendees list with registration, mail and chat. It also covers chat settings and the
 * new-powwow form. openPowwows signs in and keeps the PowwowsFragment shown in the main content,
 * and page reads child page 0 (upcoming) or 1 (past) from it, so every test calls openPowwows
 * first. Rows are found by their shown text, and each step that sends a request is followed by
 * confirm or AppRun.idle before its result is checked. Two tests restart the run with a changed
 * seed.
 */
package com.bratedex.ui.powwows;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.ui.directory.SendMailActivity;
import com.bratedex.ui.login.LoginActivity;
import com.bratedex.util.sections.ForumSection;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static com.bratedex.ui.powwows.UiSteps.click;
import static com.bratedex.ui.powwows.UiSteps.confirm;
import static com.bratedex.ui.powwows.UiSteps.findRow;
import static com.bratedex.ui.powwows.UiSteps.lastAlert;
import static com.bratedex.ui.powwows.UiSteps.row;
import static com.bratedex.AppRun.tapDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The powwows jobs: list, detail, favourite, registration and attendance, attendees,
 * mail, chat, chat settings, photos, a new powwow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PowwowsJobTest {
    private AppRun run;
    private MainActivity main;
    /**
     * Set only by openPowwows; page and every menu action go through it.
     */
    private PowwowsFragment powwows;

    @Before public void setUp() throws Exception { run = new AppRun(); }
    @After public void tearDown() { run.stop(); }

    private void openPowwows() {
        main = run.signInAndOpen();
        tapDrawer(main, ForumSection.powwows);
        powwows = (PowwowsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** The list of the upcoming (0) or past (1) page. */
    private RecyclerView page(int index) {
        // Relies on the child fragment manager listing the pages in tab order, and on the page's
        // view already existing.
        Fragment page = powwows.getChildFragmentManager().getFragments().get(index);
        return page.getView().findViewById(R.id.list);
    }

    /**
     * Clicks the row's main area and follows the activity started from main, which is where the
     * list rows start the detail.
     */
    private PowwowDetailActivity openDetail(int page, String title) {
        click(row(page(page), title).findViewById(R.id.main));
        return AppRun.follow(main, PowwowDetailActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void userFavouritesRegistersAndConfirmsAttendance() {
        openPowwows();
        AppRun.screenshot(main, "powwows-upcoming");
        assertNotNull(findRow(page(0), "Berlin winter powwow"));
        assertNull("a past powwow is not upcoming", findRow(page(0), "Milan aperitivo"));

        PowwowDetailActivity detail = openDetail(0, "Berlin winter powwow");
        // Before this user signs up, the detail shows two attendees. After sign-up the server's
        // copy shows three.
        assertEquals("2 Attendees", text(detail, R.id.attendees));
        assertEquals("no photos, no photo section", View.GONE, detail.findViewById(R.id.photos_title).getVisibility());
        click(detail.findViewById(R.id.save));
        assertEquals("Powwow successfully marked as favorite", ShadowToast.getTextOfLatestToast());
        // Sign-up asks for confirmation first. Once the user is registered, the add-photo button
        // becomes visible.
        click(detail.findViewById(R.id.sign));
        confirm();
        assertEquals("Great! Let’s stay tuned…", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.photo).getVisibility());
        AppRun.screenshot(detail, "powwow-detail-signed-up");

        click(detail.findViewById(R.id.attendees));
        PowwowAttendeesListActivity attendees = AppRun.follow(detail, PowwowAttendeesListActivity.class);
        RecyclerView list = attendees.findViewById(R.id.list);
        // Cancels and then reconfirms the user's own registration. The section headers carry
        // counts, such as "Confirmed (2)" after reconfirming, and the Cancelled header disappears
        // once it is empty.
        click(row(list, "Demo Translator").findViewById(R.id.not_register));
        confirm();
        assertEquals("You have successfully cancelled your registration.", ShadowToast.getTextOfLatestToast());
        assertNotNull(findRow(list, "Cancelled (1)"));
        click(row(list, "Demo Translator").findViewById(R.id.register));
        confirm();
        assertEquals("You have successfully confirmed your registration.", ShadowToast.getTextOfLatestToast());
        assertNotNull(findRow(list, "Confirmed (2)"));
        assertNull(findRow(list, "Cancelled"));
        AppRun.screenshot(attendees, "powwow-attendees");

        // Refreshed (as a swipe does), the list gains a Favorite section above Nearby.
        assertNull(findRow(page(0), "Favorite"));
        ((PowwowsFragmentPage) powwows.getChildFragmentManager().getFragments().get(0)).reloadPowwows();
        // Without this wait, the reload's reply would not have reached the list before the
        // Favorite row is looked up.
        AppRun.idle();
        assertNotNull(findRow(page(0), "Favorite"));

        // Opened again, the server's copy counts the user and keeps the star.
        PowwowDetailActivity again = openDetail(0, "Berlin winter powwow");
        assertEquals("3 Attendees", text(again, R.id.attendees));
        assertEquals(R.drawable.ic_star24_selected, starOf(again));
        // Expires the sessions so the next request is refused. The star must stay selected, and
        // the app must start the login activity.
        run.server.expireSessions();
        click(again.findViewById(R.id.save));
        assertEquals("a refused change keeps the favourite", R.drawable.ic_star24_selected, starOf(again));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upcomingPowwowsLongerThanAPageShowOnce() throws Exception {
        run.stop();
        // The changed seed adds 25 copies of the first powwow, for i from 10 to 34. Their ids are
        // 4100 + i, from 4110 to 4134, and all share one city.
        run = new AppRun(seed -> {
            JsonArray all = seed.getAsJsonArray("powwows");
            for (int i = 10; i < 35; i++) {
                JsonObject powwow = all.get(0).getAsJsonObject().deepCopy();
                powwow.addProperty("powwow_id", 4100 + i);
                powwow.addProperty("powwow_country_code", "FR");
                powwow.addProperty("powwow_city", "Paris");
                powwow.addProperty("powwow_theme", "Paris powwow " + i);
                // The month digit is 2 + i % 3, giving 2, 3 or 4, and the day is i / 2,
                // zero-padded, giving 5 to 17. Together these spread the copies over three months
                // so month headers span page breaks.
                powwow.addProperty("powwow_date", String.format("2027-0%d-%02dT18:00:00+0000", 2 + i % 3, i / 2));
                all.add(powwow);
            }
            // Adds an id to the first powwow's favorite_of array so the list also has a favourite
            // entry.
            all.get(0).getAsJsonObject().getAsJsonArray("favorite_of").add("u-demo-0001");
        });
        openPowwows();
        // Collects the title texts while scrolling to the end. Each month header and each added
        // powwow must appear exactly once, so a page loaded twice would show a count of 2.
        List<String> titles = AppRun.scrollToEnd(page(0), R.id.title);
        AppRun.screenshot(main, "powwows-all-pages");
        assertEquals(titles.toString(), 1, Collections.frequency(titles, "February 2027"));
        for (int i = 10; i < 35; i++) assertEquals(1, Collections.frequency(titles, "Paris powwow " + i));
    }

    /**
     * Returns the resource id that the save icon's drawable was created from, so the filled star
     * can be told apart from the empty one.
     */
    private static int starOf(Activity detail) {
        return shadowOf(((android.widget.ImageView) detail.findViewById(R.id.save)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void attendeesAreMailedAndChattedWith() {
        openPowwows();
        PowwowDetailActivity detail = openDetail(0, "Berlin winter powwow");
        click(detail.findViewById(R.id.attendees));
        PowwowAttendeesListActivity attendees = AppRun.follow(detail, PowwowAttendeesListActivity.class);
        RecyclerView list = attendees.findViewById(R.id.list);
        // There is no group chat row until the user's own registration is confirmed.
        assertNull("chat needs a confirmed registration of the user", findRow(list, "Group chat"));
        click(row(list, "Sofia Lopez").findViewById(R.id.email));
        Intent mail = shadowOf(attendees).getNextStartedActivity();
        assertEquals(SendMailActivity.class.getName(), mail.getComponent().getClassName());
        // The mail activity gets the recipient's uid and the sender's address as extras, not as
        // form text.
        assertEquals("u-sofia-0005", mail.getStringExtra("EXTRA_RECIPIENT_UID"));
        assertEquals("demo@example.test", mail.getStringExtra("EXTRA_SENDER_MAIL"));

        // Signed up, the user chats with a confirmed attendee and with the group.
        click(detail.findViewById(R.id.sign));
        confirm();
        click(detail.findViewById(R.id.attendees));
        attendees = AppRun.follow(detail, PowwowAttendeesListActivity.class);
        list = attendees.findViewById(R.id.list);
        // An attendee who has not confirmed has no chat button, while a confirmed one does. The
        // chat page is loaded into a WebView as data, so the test reads its HTML text.
        assertEquals(View.GONE, row(list, "Sofia Lopez").findViewById(R.id.chat).getVisibility());
        click(row(list, "Anna Berg").findViewById(R.id.chat));
        PowwowChatActivity chat = AppRun.follow(attendees, PowwowChatActivity.class);
        assertEquals("Chat with Anna Berg", chat.getTitle().toString());
        String page = shadowOf((WebView) chat.findViewById(R.id.chat)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("name: \"Anna Berg\"") && page.contains("Talk.oneOnOneId(me, other)"));

        click(row(list, "Group chat").findViewById(R.id.button));
        chat = AppRun.follow(attendees, PowwowChatActivity.class);
        page = shadowOf((WebView) chat.findViewById(R.id.chat)).getLastLoadDataWithBaseURL().data;
        // The group conversation id is built from the powwow id, and its subject is the powwow's
        // title.
        assertTrue(page.contains("getOrCreateConversation(\"powwow_4001\")"));
        assertTrue(page.contains("subject: \"Berlin winter powwow\""));
        assertFalse("only confirmed attendees join the group", page.contains("Sofia Lopez"));
        AppRun.screenshot(chat, "powwow-group-chat");
    }

    @Test
    public void pastPowwowsAreNarrowedToTheChosenCountry() {
        openPowwows();
        RecyclerView past = page(1);
        PowwowsFragmentPage page = (PowwowsFragmentPage) powwows.getChildFragmentManager().getFragments().get(1);
        assertNotNull(past.findViewById(R.id.country));
        // What the country selector calls on a pick.
        page.onCountrySelected("IT");
        AppRun.idle();
        assertNotNull(findRow(past, "Milan aperitivo"));
        page.onCountrySelected("DE");
        AppRun.idle();
        assertNull(findRow(past, "Milan aperitivo"));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.noResults).getVisibility());
        page.onCountrySelected(null);
        AppRun.idle();
        assertNotNull(findRow(past, "Milan aperitivo"));
    }

    @Test
    public void chatSettingsAreSaved() {
        openPowwows();
        // Menu choices are sent straight to onOptionsItemSelected through RoboMenuItem, with no
        // toolbar involved.
        powwows.onOptionsItemSelected(new RoboMenuItem(R.id.action_chat_settings));
        PowwowChatSettingsActivity settings = AppRun.follow(main, PowwowChatSettingsActivity.class);
        EditText welcome = settings.findViewById(R.id.welcome_message);
        assertEquals("Welcome to the chat!", welcome.getText().toString());
        click(settings.findViewById(R.id.enable_notifications));
        welcome.setText("Hello powwow people");
        // OK saves the settings and finishes the activity. Reopening the screen then shows whether
        // the values were stored.
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok));
        AppRun.idle();
        assertTrue(settings.isFinishing());

        powwows.onOptionsItemSelected(new RoboMenuItem(R.id.action_chat_settings));
        settings = AppRun.follow(main, PowwowChatSettingsActivity.class);
        assertEquals("Hello powwow people", ((EditText) settings.findViewById(R.id.welcome_message)).getText().toString());
        // The notifications switch is read through Checkable, so the test does not depend on its
        // exact widget class.
        assertTrue(((android.widget.Checkable) settings.findViewById(R.id.enable_notifications)).isChecked());
        AppRun.screenshot(settings, "powwow-chat-settings");

        // With chat off, its other settings cannot be changed.
        click(settings.findViewById(R.id.enable));
        assertFalse(settings.findViewById(R.id.welcome_message).isEnabled());
    }

    @Test
    public void newPowwowIsProposedAndEmptyFieldsAreRefused() {
        openPowwows();
        powwows.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_powwow));
        PowwowCreateNewActivity form = AppRun.follow(main, PowwowCreateNewActivity.class);
        // The city starts filled in, so the test clears it to leave all three required fields
        // empty.
        assertEquals("Berlin", text(form, R.id.city));
        ((EditText) form.findViewById(R.id.city)).setText("");
        // Comparing the newest dialog before and after create shows whether a new dialog was
        // opened for a send. An unchanged dialog means nothing was sent.
        android.app.Dialog before = lastAlert();
        click(form.findViewById(R.id.create));
        String required = form.getString(R.string.error_field_required);
        assertEquals(required, ((EditText) form.findViewById(R.id.city)).getError());
        assertEquals(required, ((EditText) form.findViewById(R.id.title)).getError());
        assertEquals(required, ((EditText) form.findViewById(R.id.details)).getError());
        assertEquals("nothing is sent", before, lastAlert());

        ((EditText) form.findViewById(R.id.city)).setText("Hamburg");
        ((EditText) form.findViewById(R.id.title)).setText("Harbour powwow");
        ((EditText) form.findViewById(R.id.details)).setText("Fish rolls by the river");
        click(form.findViewById(R.id.create));
        AppRun.screenshot(lastAlert().getWindow().getDecorView(), "powwow-proposed");
        // With every field filled, create opens a dialog. Confirming it ends the form with
        // RESULT_OK.
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    @Test
    public void attendeeAddsHidesAndDeletesPhotos() throws Exception {
        openPowwows();
        PowwowDetailActivity detail = openDetail(1, "Milan aperitivo");
        RecyclerView photos = detail.findViewById(R.id.photos);
        UiSteps.layout(photos);
        // The adapter holds a header plus two photos. Child 2 is the user's own photo, and child 1
        // is someone else's photo without options.
        assertEquals("a gallery header and its two photos", 3, photos.getAdapter().getItemCount());
        // Only the user's own photo has options: hide it, then delete it.
        View own = photos.getChildAt(2).findViewById(R.id.options);
        assertEquals(View.GONE, photos.getChildAt(1).findViewById(R.id.options).getVisibility());
        click(own);
        com.bratedex.ui.user.UiSteps.pickMenuItem(detail, "Hide photo");
        UiSteps.layout(photos);
        // A hidden photo shows its status marker. Deleting it and confirming drops the adapter to
        // two items.
        assertEquals(View.VISIBLE, photos.getChildAt(2).findViewById(R.id.status).getVisibility());
        click(photos.getChildAt(2).findViewById(R.id.options));
        com.bratedex.ui.user.UiSteps.pickMenuItem(detail, "Delete photo");
        confirm();
        assertEquals(2, photos.getAdapter().getItemCount());

        // Adding: gallery tab, the system chooser gives one picture, which is uploaded.
        click(detail.findViewById(R.id.photo));
        PowwowAddPhotoActivity add = AppRun.follow(detail, PowwowAddPhotoActivity.class);
        ((BottomNavigationView) add.findViewById(R.id.navigation)).setSelectedItemId(R.id.gallery);
        AppRun.idle();
        ImagePickerActivity picker = AppRun.follow(add, ImagePickerActivity.class);
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        shadowOf(add).receiveResult(new Intent(add, ImagePickerActivity.class), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.idle();
        assertTrue(add.isFinishing());
        shadowOf(detail).receiveResult(new Intent(detail, PowwowAddPhotoActivity.class), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppRun.idle();
        // After the upload, the detail shows four items.
        assertEquals("the user's name and the new photo", 4, photos.getAdapter().getItemCount());
        AppRun.screenshot(detail, "powwow-photos");

        // The server keeps the upload: opened again, the detail lists it.
        PowwowDetailActivity again = openDetail(1, "Milan aperitivo");
        assertEquals(4, ((RecyclerView) again.findViewById(R.id.photos)).getAdapter().getItemCount());
    }

    /**
     * Writes a 40 by 30 single-colour PNG into the app's cache folder, so a file Uri can serve as
     * the picked picture.
     */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366aa);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

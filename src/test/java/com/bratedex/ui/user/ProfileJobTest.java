/*
 * Exercises the user profile screen and its edit screen from a signed-in home screen under
 * Robolectric, and checks the server copy and the local database after each change. setUp gives
 * every test a fresh AppRun and MainActivity, and tearDown stops that run. openProfile and
 * openEdit move forward through follow. leave moves back by finishing the edit screen and handing
 * its result to the profile by hand, since Robolectric does not deliver activity results itself.
 * Photo tests grant a permission first and answer the camera or gallery request so the upload
 * runs.
 */
package com.bratedex.ui.user;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;
import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.ui.login.LoginActivity;
import com.bratedex.ui.user.edit.EditProfileActivity;
import com.bratedex.util.db.DatabaseQueries;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import java.io.FileOutputStream;
import java.io.OutputStream;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile view and edit, from the drawer header of the signed-in home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest {
    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A new run per test keeps the server and database edits of one test out of the next.
        run = new AppRun();
        main = run.signInAndOpen();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private UserProfileActivity openProfile() {
        main.openProfile(); // what the drawer header's click does
        return AppRun.follow(main, UserProfileActivity.class);
    }

    private EditProfileActivity openEdit(UserProfileActivity profile) {
        profile.edit.performClick();
        // The edit button is a public field of the profile activity. follow returns the edit
        // activity its click started.
        return AppRun.follow(profile, EditProfileActivity.class);
    }

    /** Hands the edit screen's result back to the profile, as leaving it does. */
    private void leave(EditProfileActivity edit, UserProfileActivity profile) {
        // Back must finish the edit screen. The request intent built below only has to name
        // EditProfileActivity, while the result code and data are whatever the edit screen set on
        // finishing.
        edit.onBackPressed();
        AppRun.idle();
        assertTrue(edit.isFinishing());
        shadowOf(profile).receiveResult(new Intent(profile, EditProfileActivity.class),
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRun.idle();
    }

    @Test
    public void profileShowsTheServersProfile() {
        UserProfileActivity profile = openProfile();
        AppRun.screenshot(profile, "26-profile");
        assertEquals("Demo Translator", profile.userName.getText().toString());
        assertEquals("English to German technical translation", profile.tagline.getText().toString());
        assertEquals("360", profile.pointsLabel1.getText().toString());
        assertEquals("Berlin", profile.locationLabel1.getText().toString());
        assertTrue(profile.membershipLabel.getText().toString().contains("None"));
        // showsText matches a TextView's whole text, so both language pairs must sit in one view,
        // separated by a newline.
        assertTrue(UiSteps.showsText(profile.table, "English to German\nGerman to English"));
        assertTrue(UiSteps.showsText(profile.table, "Computers: Software"));
        assertTrue(UiSteps.showsText(profile.table, "German"));
        assertEquals("Germany", profile.locationLabel2.getText().toString());
    }

    @Test
    public void nameAndTaglineEditsReachServerProfileAndDrawer() {
        UserProfileActivity profile = openProfile();
        EditProfileActivity edit = openEdit(profile);
        TextView username = (TextView) edit.findViewById(R.id.username);
        assertEquals("Demo Translator", username.getText().toString());
        assertEquals("Show 'demo' instead", ((TextView) edit.findViewById(R.id.username_hint)).getText().toString());

        // The hint offers the short user name. Tapping it replaces the displayed name with "demo",
        // which is what the profile and server later show.
        edit.findViewById(R.id.username_hint).performClick();
        AppRun.idle();
        assertEquals("demo", username.getText().toString());

        edit.findViewById(R.id.tagline).performClick();
        AppRun.idle();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.taglines_list);
        ((EditText) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tagline)).setText("Patents, German to English");
        AppRun.screenshot(edit, "26-edit-taglines");
        shadowOf(edit).clickMenuItem(R.id.action_ok);
        AppRun.idle();
        assertEquals("Patents, German to English", ((TextView) edit.findViewById(R.id.tagline)).getText().toString());
        AppRun.screenshot(edit, "26-edit-main");

        leave(edit, profile);
        assertEquals("demo", profile.userName.getText().toString());
        assertEquals("Patents, German to English", profile.tagline.getText().toString());

        // The profile closes with RESULT_CANCELED handed to main, yet the drawer is expected to
        // show the edited tagline. The home screen's text must therefore not depend on that result
        // code.
        profile.findViewById(R.id.close).performClick();
        shadowOf(main).receiveResult(new Intent(main, UserProfileActivity.class), Activity.RESULT_CANCELED, null);
        AppRun.idle();
        AppRun.screenshot(main, "26-home-after-edit");
        assertTrue(UiSteps.showsText(main.getWindow().getDecorView(), "Patents, German to English"));
    }

    @Test
    public void photoIsUploadedFromTheCameraThenRemoved() throws Exception {
        // The camera permission is granted first, so picking "Take picture" can lead straight to
        // the capture intent asserted below.
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA");
        EditProfileActivity edit = openEdit(openProfile());
        edit.findViewById(R.id.edit_avatar).performClick();
        AppRun.idle();

        edit.findViewById(R.id.edit_photo).performClick();
        UiSteps.pickMenuItem(edit, "Take picture");
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its picture to the file the app named
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff2080c0);
        // The file path the photo fragment gave the camera is read from its private myImagePath
        // field. A 64x64 PNG is written there before the result arrives.
        String path = ReflectionHelpers.getField(edit.getSupportFragmentManager().findFragmentByTag("Edit photo"), "myImagePath");
        try (OutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An ACTION_IMAGE_CAPTURE result with an output path carries no data. The app has to read
        // the picture from the file, then upload it and store the returned URL.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.idle();
        assertNotNull(edit.profile.image);
        // The image URL is the failure message, so a wrong URL shows up in the report. Uploaded
        // photos are expected to contain "-image-", while logos below contain "-logo-".
        assertTrue(edit.profile.image, edit.profile.image.contains("-image-"));
        assertEquals(edit.profile.image, DatabaseQueries.getUserProfile().imageUrl);
        AppRun.screenshot(edit, "26-edit-photo");

        edit.findViewById(R.id.edit_photo).performClick();
        UiSteps.pickMenuItem(edit, "Remove");
        // Removal asks for confirmation. The positive button clears the image, and the photo
        // button goes back to "Add photo".
        UiSteps.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertNull(edit.profile.image);
        assertEquals("Add photo", ((TextView) edit.findViewById(R.id.photo_use_this)).getText().toString());
    }

    @Test
    public void aCompanyLogoFromTheGalleryBecomesTheProfilePicture() throws Exception {
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        UserProfileActivity profile = openProfile();
        EditProfileActivity edit = openEdit(profile);
        edit.findViewById(R.id.edit_avatar).performClick();
        AppRun.idle();
        edit.findViewById(R.id.edit_photo_company).performClick();
        UiSteps.pickMenuItem(edit, "Search gallery");
        AppRun.pickImage(edit, "logo.png", 0xff20a060);
        assertTrue(edit.profile.logo, edit.profile.logo.contains("-logo-"));
        AppRun.screenshot(edit, "26-edit-logo");

        edit.findViewById(R.id.photo_company_use_this).performClick();
        AppRun.idle();
        // "use this" on the company photo makes image_to_use "logo". After leaving, the database
        // profile image is the logo URL.
        assertEquals("logo", edit.profile.image_to_use);
        leave(edit, profile);
        AppRun.screenshot(profile, "26-profile-logo");
        assertEquals(edit.profile.logo, DatabaseQueries.getUserProfile().imageUrl);
    }

    @Test
    public void aRefusedAvailabilityToggleKeepsTheServersValue() {
        UserProfileActivity profile = openProfile();
        SwitchCompat available = (SwitchCompat) profile.findViewById(R.id.material_drawer_switch);
        boolean stored = available.isChecked();

        // The session has ended, so the server refuses the change (401) and keeps its value.
        run.server.expireSessions();
        available.performClick();
        AppRun.idle();
        AppRun.screenshot(profile, "26-profile-availability-refused");
        assertEquals("a refused toggle keeps the server's value", stored, available.isChecked());
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // Signed in again, the home screen reads the same value from the server.
        MainActivity again = run.signInAndOpen();
        assertEquals(stored, ((SwitchCompat) again.findViewById(R.id.availability)).isChecked());
    }

    @Test
    public void emptyRequiredNamesShowTheErrorAndSendNothing() {
        EditProfileActivity edit = openEdit(openProfile());
        edit.findViewById(R.id.username).performClick();
        AppRun.idle();
        ((AppCompatSpinner) edit.findViewById(R.id.username_visibility)).setSelection(1);
        EditText first = (EditText) edit.findViewById(R.id.first_name);
        first.setText("");
        shadowOf(edit).clickMenuItem(R.id.action_ok);
        AppRun.idle();
        assertEquals("This field is required", String.valueOf(first.getError()));
        assertNull(((EditText) edit.findViewById(R.id.last_name)).getError());
        // first_name keeps its earlier value and the screen stays open, so nothing was saved or
        // sent.
        assertEquals("Dana", edit.profile.first_name);
        assertFalse(edit.isFinishing());
    }
}

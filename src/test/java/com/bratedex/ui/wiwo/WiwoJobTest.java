/*
 * Exercises the wiwo section of the forum against the server that AppRun runs. Each test signs in,
 * opens the section from the drawer and finds RecyclerView rows by their text. The row holding
 * "Only mine" carries the mine switch and the control that opens NewWiwo. A new post's result is
 * handed back to MainActivity by hand, and AppRun.idle lets the list reload. Paying membership is
 * set on the server before sign-in, and without it the reply button shows a members-only alert.
 * One test turns on real spinner selection through a system property, which tearDown clears.
 */
package com.bratedex.ui.wiwo;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.util.sections.ForumSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static com.bratedex.ui.powwows.UiSteps.click;
import static com.bratedex.ui.powwows.UiSteps.confirm;
import static com.bratedex.ui.powwows.UiSteps.findRow;
import static com.bratedex.ui.powwows.UiSteps.hasText;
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
 * The wiwo jobs: the list with replies, mine/all, a new post with terms, replies
 * added, edited and deleted, a post's image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WiwoJobTest {
    /**
     * main and list are set only by openWiwo, so each test must call it before using the row
     * helpers.
     */
    private AppRun run;
    private MainActivity main;
    private RecyclerView list;

    @Before public void setUp() throws Exception { run = new AppRun(); }
    /**
     * The spinner property is cleared after every test, including those that never set it, so the
     * real-selection mode does not carry into later tests in the same JVM.
     */
    @After public void tearDown() { run.stop(); System.clearProperty("robolectric.useRealSpinnerSelection"); }

    private void openWiwo() {
        main = run.signInAndOpen();
        tapDrawer(main, ForumSection.wiwo);
        list = main.findViewById(R.id.list);
    }

    /**
     * The term view on the "Only mine" row is what starts the new-post form; follow returns the
     * activity that main started.
     */
    private NewWiwo openNewPost() {
        click(row(list, "Only mine").findViewById(R.id.term));
        return AppRun.follow(main, NewWiwo.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void userPostsWithTermsAndThePostAppears() {
        openWiwo();
        AppRun.screenshot(main, "wiwo-list");
        View anna = row(list, "Translating a wind turbine manual today.");
        assertEquals("rotor blade, nacelle", text(anna, R.id.terms));
        assertEquals("Good luck with the nacelle!", text(anna, R.id.message));
        assertFalse("an unedited post is not marked", text(anna, R.id.title).contains("(Edited)"));

        NewWiwo form = openNewPost();
        ((EditText) form.findViewById(R.id.message)).setText("Subtitling a documentary");
        click(form.findViewById(R.id.terms));
        Dialog terms = ShadowDialog.getLatestDialog();
        ((EditText) terms.findViewById(R.id.addText)).setText("voice-over");
        click(terms.findViewById(R.id.add));
        // A term still typed when OK is tapped is kept too.
        ((EditText) terms.findViewById(R.id.addText)).setText("timecode");
        AppRun.screenshot(terms.getWindow().getDecorView(), "wiwo-terms");
        click(terms.findViewById(R.id.ok));
        // The field joins the term added with the add button and the one still typed when OK was
        // tapped, in that order, separated by a comma and space.
        assertEquals("voice-over, timecode", ((TextView) form.findViewById(R.id.terms)).getText().toString());
        ((CheckBox) form.findViewById(R.id.isPublic)).setChecked(false);
        AppRun.screenshot(form, "wiwo-new");
        // The menu item is passed straight to onOptionsItemSelected, so no toolbar has to be
        // inflated; idle lets the post request finish before finishing is checked.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_post));
        AppRun.idle();
        assertTrue(form.isFinishing());

        // The form's own result code and intent are handed to main, as the framework would do when
        // the form closes.
        shadowOf(main).receiveResult(new Intent(main, NewWiwo.class), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppRun.idle();
        View mine = row(list, "Subtitling a documentary");
        assertEquals("voice-over, timecode", text(mine, R.id.terms));
        assertEquals("a private post shows as hidden", View.VISIBLE, mine.findViewById(R.id.hidden).getVisibility());
        // The new post sits at adapter position 1, directly below the first row.
        assertEquals(1, list.getChildAdapterPosition(mine));
        // Loaded anew from the server, the private post is still the author's to see.
        click(row(list, "Only mine").findViewById(R.id.mine));
        assertEquals(View.VISIBLE, row(list, "Subtitling a documentary").findViewById(R.id.hidden).getVisibility());
        // With mine on, the other author's wind-turbine post is filtered out.
        assertNull(findRow(list, "Translating a wind turbine manual today."));
        AppRun.screenshot(main, "wiwo-posted-mine");
    }

    @Test
    public void anAttachedImageIsUploadedAndShowsOnThePost() throws Exception {
        openWiwo();
        NewWiwo form = openNewPost();
        ((EditText) form.findViewById(R.id.message)).setText("Captioning a cooking show");
        click(form.findViewById(R.id.addImage));
        // Answers the picker that addImage started with an image named still.png; the form then
        // shows the image view.
        AppRun.pickImage(form, "still.png", 0xffc04020);
        assertEquals(View.VISIBLE, form.findViewById(R.id.image).getVisibility());
        AppRun.screenshot(form, "wiwo-new-image");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_post));
        AppRun.idle();

        shadowOf(main).receiveResult(new Intent(main, NewWiwo.class), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppRun.idle();
        click(row(list, "Captioning a cooking show").findViewById(R.id.image));
        ImageActivity viewer = AppRun.follow(main, ImageActivity.class);
        // The viewer gets a URL under web/media/ on the same server, so the post now points at an
        // uploaded file rather than the picked one.
        assertTrue(viewer.getIntent().getStringExtra("EXTRA_URL").startsWith(run.server.getBaseUrl() + "web/media/"));
    }

    @Test
    public void emptyPostIsRefused() {
        openWiwo();
        NewWiwo form = openNewPost();
        ((EditText) form.findViewById(R.id.message)).setText("   ");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_post));
        AppRun.idle();
        assertEquals(form.getString(R.string.error_field_required), ((EditText) form.findViewById(R.id.message)).getError());
        assertFalse(form.isFinishing());
    }

    @Test
    public void mineSwitchShowsOnlyTheUsersPosts() {
        openWiwo();
        assertNotNull(findRow(list, "Localizing dialogue for an RPG."));
        click(row(list, "Only mine").findViewById(R.id.mine));
        assertNotNull(findRow(list, "Proofreading a software UI."));
        assertNull(findRow(list, "Localizing dialogue for an RPG."));
        assertNull(findRow(list, "Translating a wind turbine manual today."));
    }

    @Test
    public void memberAddsEditsAndDeletesAReply() {
        // Membership is set on the server before openWiwo signs in, so the session that follows is
        // a member's.
        run.server.makePayingMember(false);
        openWiwo();
        addReply("Which engine?");
        assertEquals("Which engine?", text(row(list, "Localizing dialogue for an RPG."), R.id.message));
        AppRun.idle();
        // No showing dialog may hold the note field after idling, so adding a reply must not also
        // open the reply editor.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("showing the reply opens no editor", d.isShowing() && d.findViewById(R.id.note) != null);
        }

        Spinner menu = row(list, "Which engine?").findViewById(R.id.menu);
        // Item 0 of a reply's spinner is Edit and item 1 is Delete; here the shadow spinner
        // reports each setSelection to its listener.
        menu.setSelection(0);
        AppRun.idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue("Edit opens the reply editor", edit.isShowing() && edit.findViewById(R.id.note) != null);
        ((EditText) edit.findViewById(R.id.note)).setText("Which game engine?");
        click(edit.findViewById(R.id.add));
        // The edited reply replaces the old text on the post's row and is marked with "(Edited)"
        // after it.
        assertTrue(text(row(list, "Localizing dialogue for an RPG."), R.id.message).startsWith("Which game engine? (Edited)"));
        AppRun.screenshot(main, "wiwo-reply-edited");

        menu = row(list, "Which game engine?").findViewById(R.id.menu);
        menu.setSelection(1);
        AppRun.idle();
        // confirm answers the delete prompt; afterwards the reply row is gone while the post
        // itself remains.
        confirm();
        assertNull(findRow(list, "Which game engine?"));
        assertNotNull(findRow(list, "Localizing dialogue for an RPG."));
    }

    /** Replies to the RPG post with the text and returns the reply dialog. */
    private Dialog addReply(String text) {
        click(row(list, "Localizing dialogue for an RPG.").findViewById(R.id.addReply));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.note)).setText(text);
        click(reply.findViewById(R.id.add));
        return reply;
    }

    /** Scrolls the reply's post to the top of the screen and picks Edit in the reply's menu. */
    private void pickEdit(String reply) {
        // Scrolling first brings the reply's row into the laid-out children; the loop then picks
        // Edit on every child that shows the reply text.
        list.scrollToPosition(list.getChildAdapterPosition(row(list, reply)));
        AppRun.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View post = list.getChildAt(i);
            if (hasText(post, reply)) ((Spinner) post.findViewById(R.id.menu)).setSelection(0);
        }
        AppRun.idle();
    }

    @Test
    public void editCanBePickedAgainAfterTheEditorIsCancelled() {
        // the spinner tells its listener only of a changed selection, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        run.server.makePayingMember(false);
        openWiwo();
        Dialog reply = addReply("Which engine?");

        pickEdit("Which engine?");
        Dialog first = ShadowDialog.getLatestDialog();
        // Comparing with reply rules out the add-reply dialog still being the latest one.
        assertTrue("Edit opens the reply editor", first != reply && first.isShowing());
        // Cancelling leaves the spinner on Edit; with real selection, a second Edit fires the
        // listener only if the screen reset the selection, which the second pickEdit checks.
        click(first.findViewById(R.id.cancel));
        assertFalse(first.isShowing());
        pickEdit("Which engine?");
        Dialog again = ShadowDialog.getLatestDialog();
        AppRun.screenshot(again.getWindow().getDecorView(), "wiwo-reply-edit-again");
        assertTrue("Edit opens the reply editor again", again != first && again.isShowing() && again.findViewById(R.id.note) != null);
    }

    @Test
    public void nonMemberCannotReply() {
        openWiwo();
        click(row(list, "Localizing dialogue for an RPG.").findViewById(R.id.addReply));
        TextView message = lastAlert().findViewById(android.R.id.message);
        // A non-member tapping reply gets an alert instead of the reply dialog, and its message
        // names paying members.
        assertTrue(message.getText().toString().contains("paying members"));
        AppRun.screenshot(lastAlert().getWindow().getDecorView(), "wiwo-members-only");
    }

    @Test
    public void memberDeletesOwnPost() {
        run.server.makePayingMember(false);
        openWiwo();
        // Delete shows only on the user's own posts: hidden on the RPG post, usable on the
        // proofreading one.
        assertEquals(View.GONE, row(list, "Localizing dialogue").findViewById(R.id.delete).getVisibility());
        click(row(list, "Proofreading a software UI.").findViewById(R.id.delete));
        confirm();
        assertNull(findRow(list, "Proofreading a software UI."));
        // Gone from the server too: the "mine" list, loaded anew, lacks it.
        click(row(list, "Only mine").findViewById(R.id.mine));
        assertNull(findRow(list, "Proofreading a software UI."));
    }

    @Test
    public void postImageOpensTheImageViewer() {
        openWiwo();
        View image = row(list, "Localizing dialogue for an RPG.").findViewById(R.id.image);
        assertEquals(View.VISIBLE, image.getVisibility());
        click(image);
        ImageActivity viewer = AppRun.follow(main, ImageActivity.class);
        // The seeded post's image URL is the server base URL followed by web/img/wiwo/2003.png.
        assertEquals(run.server.getBaseUrl() + "web/img/wiwo/2003.png", viewer.getIntent().getStringExtra("EXTRA_URL"));
    }
}

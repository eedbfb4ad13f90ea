/*
 * Drives the voice-sample screen end to end under Robolectric. setUp signs in, opens the profile,
 * taps its voice button, follows into LanguageVerification and picks English as the source, so
 * each test starts on the sentence screen. The tests read the screen's private mediaRecorder field
 * by reflection and check its shadow state to tell recording from released. One test records all
 * five sentences, submits them and hands the result back to the profile. The other checks that
 * starting a second sentence releases the first recorder.
 */
package com.bratedex.ui.verification;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import com.bratedex.AppRun;
import com.bratedex.R;
import com.bratedex.ui.user.UiSteps;
import com.bratedex.ui.user.UserProfileActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Language verification: five voice samples recorded from the profile screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageVerificationJobTest {
    /**
     * Owns the signed-in app and its server, and must be stopped in tearDown so the next test
     * starts fresh.
     */
    private AppRun run;
    private UserProfileActivity profile;
    private LanguageVerification screen;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        com.bratedex.MainActivity main = run.signInAndOpen();
        main.openProfile();
        profile = AppRun.follow(main, UserProfileActivity.class);
        UiSteps.tap(profile.findViewById(R.id.submitVoice));
        screen = AppRun.follow(profile, LanguageVerification.class);
        UiSteps.tap(screen.findViewById(R.id.source));
        UiSteps.pickMenuItem(screen, "English");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Read anew on each call, because the screen swaps in a new recorder when another sentence
     * starts, as the second test shows; a cached reference would still point at the released one.
     */
    private MediaRecorder recorder() {
        return ReflectionHelpers.getField(screen, "mediaRecorder");
    }

    /**
     * Each sentence button toggles: the first tap must put the recorder into the recording state,
     * and the second tap stops that sample before the next button is used.
     */
    private void record(ImageButton button) {
        UiSteps.tap(button);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, ((ShadowMediaRecorder) Shadow.extract(recorder())).getState());
        UiSteps.tap(button);
    }

    @Test
    public void fiveRecordingsAreSubmittedAndTheProfileIsTold() {
        // Permissions are granted here rather than in setUp, after the screen already exists;
        // recording is only asserted once both are granted.
        shadowOf(screen.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals(View.VISIBLE, screen.startButton.getVisibility());
        assertTrue(screen.sentence1.getText().toString().startsWith("Lorem ipsum"));
        UiSteps.tap(screen.startButton);
        assertEquals(View.VISIBLE, screen.sentence5Layout.getVisibility());

        ImageButton[] buttons = {screen.sentence1Button, screen.sentence2Button, screen.sentence3Button,
                screen.sentence4Button, screen.sentence5Button};
        for (ImageButton button : buttons) {
            // Checked before every recording, so submit is shown to stay hidden after one, two,
            // three and four samples and appear only after the fifth.
            assertEquals(View.GONE, screen.submitButton.getVisibility());
            record(button);
        }
        assertEquals(View.VISIBLE, screen.submitButton.getVisibility());
        AppRun.screenshot(screen, "28-verification-recorded");

        UiSteps.tap(screen.submitButton);
        AppRun.screenshot(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "28-verification-thanks");
        UiSteps.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The finished screen's result is delivered to the profile by hand, as the framework would
        // on return; the profile then disables its submit-voice button.
        shadowOf(profile).receiveResult(new Intent(profile, LanguageVerification.class), Activity.RESULT_OK, null);
        assertFalse(profile.findViewById(R.id.submitVoice).isEnabled());
    }

    @Test
    public void startingAnotherSentenceStopsTheRunningRecording() {
        shadowOf(screen.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        UiSteps.tap(screen.startButton);
        UiSteps.tap(screen.sentence1Button);
        MediaRecorder first = recorder();
        UiSteps.tap(screen.sentence2Button);
        // Tapping sentence 2 while sentence 1 records must release the first recorder, not just
        // stop it, and a new recorder writing to sentence2.3gp takes over.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(first)).getState());
        ShadowMediaRecorder second = Shadow.extract(recorder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, second.getState());
        assertTrue(second.getOutputPath().endsWith("/sentence2.3gp"));
        // With only one sample in progress and none finished, submit stays hidden.
        assertEquals(View.GONE, screen.submitButton.getVisibility());
    }
}

/*
 * Records spoken samples of five sentences and lets the user submit once all five have paths.
 * Picking a language from the popup on the source view fills the sentence texts and reveals the
 * start button. Start shows the five sentence rows once record-audio and write-storage permissions
 * are held. Each sentence's mic button toggles recording into its own 3GP file in a cache
 * directory, using one shared MediaRecorder and one count-up CountDownTimer, so starting one
 * sentence stops any other. Stopping rechecks whether all five paths are set, and the submit
 * dialog finishes the activity with RESULT_OK.
 */
package com.bratedex.ui.verification;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.transition.TransitionManager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.util.ErrorReporter;
import com.bratedex.util.Permissions;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LanguageVerification extends BaseActivity {

    /**
     * One flag per sentence, true while that sentence is recording. toggleRecording clears all
     * five when a recording starts, and each click handler then flips only its own.
     */
    private boolean sentence1Recording = false;
    private boolean sentence2Recording = false;
    private boolean sentence3Recording = false;
    private boolean sentence4Recording = false;
    private boolean sentence5Recording = false;

    /**
     * Set on every click of that sentence's button, before recording starts or stops.
     * updateSubmitVisibility only checks that all five are non-empty.
     */
    private String sentence1Path = "";
    private String sentence2Path = "";
    private String sentence3Path = "";
    private String sentence4Path = "";
    private String sentence5Path = "";

    /**
     * Shared by all five sentences and null when no recorder is held. stopRecording, a failed
     * prepare and the error listener each release it and set it back to null.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Shared elapsed-time ticker, non-null from the start of a recording until stopRecording
     * cancels it.
     */
    private CountDownTimer countDownTimer;

    @Bind(R.id.sentence1Layout)
    RelativeLayout sentence1Layout;

    @Bind(R.id.sentence2Layout)
    RelativeLayout sentence2Layout;

    @Bind(R.id.sentence3Layout)
    RelativeLayout sentence3Layout;

    @Bind(R.id.sentence4Layout)
    RelativeLayout sentence4Layout;

    @Bind(R.id.sentence5Layout)
    RelativeLayout sentence5Layout;

    @Bind(R.id.sentence1)
    TextView sentence1;

    @Bind(R.id.sentence2)
    TextView sentence2;

    @Bind(R.id.sentence3)
    TextView sentence3;

    @Bind(R.id.sentence4)
    TextView sentence4;

    @Bind(R.id.sentence5)
    TextView sentence5;

    @Bind(R.id.sentence1Button)
    ImageButton sentence1Button;

    @Bind(R.id.sentence2Button)
    ImageButton sentence2Button;

    @Bind(R.id.sentence3Button)
    ImageButton sentence3Button;

    @Bind(R.id.sentence4Button)
    ImageButton sentence4Button;

    @Bind(R.id.sentence5Button)
    ImageButton sentence5Button;

    @Bind(R.id.sentence1ButtonLayout)
    LinearLayout sentence1ButtonLayout;

    @Bind(R.id.sentence2ButtonLayout)
    LinearLayout sentence2ButtonLayout;

    @Bind(R.id.sentence3ButtonLayout)
    LinearLayout sentence3ButtonLayout;

    @Bind(R.id.sentence4ButtonLayout)
    LinearLayout sentence4ButtonLayout;

    @Bind(R.id.sentence5ButtonLayout)
    LinearLayout sentence5ButtonLayout;

    @Bind(R.id.sentence1Time)
    TextView sentence1Time;

    @Bind(R.id.sentence2Time)
    TextView sentence2Time;

    @Bind(R.id.sentence3Time)
    TextView sentence3Time;

    @Bind(R.id.sentence4Time)
    TextView sentence4Time;

    @Bind(R.id.sentence5Time)
    TextView sentence5Time;

    @Bind(R.id.start)
    Button startButton;

    @Bind(R.id.submit)
    Button submitButton;

    /**
     * Formats elapsed milliseconds as minutes and zero-padded seconds. Because the static block
     * sets UTC, new Date(65000) prints 1:05 instead of being shifted by the device's zone offset.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss", Locale.US);

    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_verification);
        // Binding must follow setContentView so that the required views already exist in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.source)
    void onSourceClick(View v) {
        // The clicked view anchors the popup. Each menu item's id is its index in langs, so
        // picking Spanish passes 1 to changeLanguage.
        PopupMenu popup = new PopupMenu(this, v);
        Menu menu = popup.getMenu();

        ArrayList<String> langs = new ArrayList<>();
        langs.add("English");
        langs.add("Spanish");
        langs.add("Russian");

        for (int i = 0; i < langs.size(); i++) {
            menu.add(0, i, 0, langs.get(i));
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                changeLanguage(item.getItemId());
                // Returning true marks the click as handled.
                return true;
            }
        });

        popup.show();
    }

    @OnClick(R.id.start)
    void onStartClick() {
        // Both permissions are needed before the rows appear. Without them a request is made, and
        // onRequestPermissionsResult shows the rows if it is granted.
        if (Permissions.hasRecordAudioPermission(this) && Permissions.hasWriteStoragePermission(this)) {
            showSentenceLayouts();
        }
        else {
            Permissions.requestAudioAndStoragePermissions(this);
        }
    }

    private void showSentenceLayouts() {
        sentence1Layout.setVisibility(View.VISIBLE);
        sentence2Layout.setVisibility(View.VISIBLE);
        sentence3Layout.setVisibility(View.VISIBLE);
        sentence4Layout.setVisibility(View.VISIBLE);
        sentence5Layout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.sentence1Button)
    void onSentence1Click() {
        // Starting this sentence stops any other sentence's recording inside toggleRecording, so
        // the other mic icons are reset here to match.
        sentence2Button.setImageResource(R.drawable.ic_mic);
        sentence3Button.setImageResource(R.drawable.ic_mic);
        sentence4Button.setImageResource(R.drawable.ic_mic);
        sentence5Button.setImageResource(R.drawable.ic_mic);

        // The same type always yields the same file, so recording sentence 1 again writes to the
        // same path.
        sentence1Path = getRecordPath("sentence1");
        toggleRecording(sentence1Recording, sentence1Path, sentence1Time, sentence1Button, sentence1ButtonLayout);
        // Flipped only after toggleRecording has read the old value. When starting,
        // toggleRecording has just reset every flag to false, so this sets only sentence 1 to
        // true; when stopping, it goes back to false.
        sentence1Recording = !sentence1Recording;
    }

    @OnClick(R.id.sentence2Button)
    void onSentence2Click() {
        sentence1Button.setImageResource(R.drawable.ic_mic);
        sentence3Button.setImageResource(R.drawable.ic_mic);
        sentence4Button.setImageResource(R.drawable.ic_mic);
        sentence5Button.setImageResource(R.drawable.ic_mic);

        // Same sequence as sentence 1, using sentence2.3gp and sentence 2's views.
        sentence2Path = getRecordPath("sentence2");
        toggleRecording(sentence2Recording, sentence2Path, sentence2Time, sentence2Button, sentence2ButtonLayout);
        sentence2Recording = !sentence2Recording;
    }

    @OnClick(R.id.sentence3Button)
    void onSentence3Click() {
        sentence1Button.setImageResource(R.drawable.ic_mic);
        sentence2Button.setImageResource(R.drawable.ic_mic);
        sentence4Button.setImageResource(R.drawable.ic_mic);
        sentence5Button.setImageResource(R.drawable.ic_mic);

        sentence3Path = getRecordPath("sentence3");
        toggleRecording(sentence3Recording, sentence3Path, sentence3Time, sentence3Button, sentence3ButtonLayout);
        sentence3Recording = !sentence3Recording;
    }

    @OnClick(R.id.sentence4Button)
    void onSentence4Click() {
        sentence1Button.setImageResource(R.drawable.ic_mic);
        sentence2Button.setImageResource(R.drawable.ic_mic);
        sentence3Button.setImageResource(R.drawable.ic_mic);
        sentence5Button.setImageResource(R.drawable.ic_mic);

        sentence4Path = getRecordPath("sentence4");
        toggleRecording(sentence4Recording, sentence4Path, sentence4Time, sentence4Button, sentence4ButtonLayout);
        sentence4Recording = !sentence4Recording;
    }

    @OnClick(R.id.sentence5Button)
    void onSentence5Click() {
        sentence1Button.setImageResource(R.drawable.ic_mic);
        sentence2Button.setImageResource(R.drawable.ic_mic);
        sentence3Button.setImageResource(R.drawable.ic_mic);
        sentence4Button.setImageResource(R.drawable.ic_mic);

        sentence5Path = getRecordPath("sentence5");
        toggleRecording(sentence5Recording, sentence5Path, sentence5Time, sentence5Button, sentence5ButtonLayout);
        sentence5Recording = !sentence5Recording;
    }

    private void updateSubmitVisibility() {
        // Submit appears only once every path is non-empty, that is once each sentence button has
        // been clicked at least once. Nothing here hides it again.
        if (!TextUtils.isEmpty(sentence1Path) && !TextUtils.isEmpty(sentence2Path) && !TextUtils.isEmpty(sentence3Path)
                && !TextUtils.isEmpty(sentence4Path) && !TextUtils.isEmpty(sentence5Path)) {
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds cacheDir/type.3gp; for example, getRecordPath("sentence2") ends in /sentence2.3gp.
     */
    private String getRecordPath(String type) {
        String state;

        try {
            // Errors thrown while reading the storage state are treated as unmounted, which sends
            // the path to the internal cache.
            state = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            state = "";
        }

        File cacheDir = null;
        // The external cache is used only when storage is mounted and write permission is held. A
        // null from getExternalCacheDir falls through to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(state) && Permissions.hasWriteStoragePermission(this)) {
            cacheDir = getExternalCacheDir();
        }

        if (cacheDir == null) {
            cacheDir = getCacheDir();
        }

        // Last resort when getCacheDir returns null: the path is built from the package name.
        if (cacheDir == null) {
            String cacheDirPath = "/data/data/" + getPackageName() + "/cache/";
            L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            cacheDir = new File(cacheDirPath);
        }

        return cacheDir.getAbsolutePath() + "/" + type + ".3gp";
    }

    /**
     * Starting always stops any current recorder first and clears every sentence flag, so the
     * caller's flip marks only its own sentence. The button is unclickable for the duration of the call.
     */
    private void toggleRecording(boolean sentenceRecording, String sentencePath, final TextView sentenceTime, ImageButton sentenceButton, LinearLayout buttonLayout) {
        sentenceButton.setClickable(false);

        if (!sentenceRecording) {
            // A non-null value in either field means an earlier recording or its timer is still
            // live, for example another sentence's.
            if (mediaRecorder != null || countDownTimer != null) {
                stopRecording();
            }
            sentence1Recording = sentence2Recording = sentence3Recording = sentence4Recording = sentence5Recording = false;

            // MediaRecorder needs this order of calls: audio source, then output format, then
            // output file and encoder, then prepare, then start.
            mediaRecorder = new MediaRecorder();
            // On a recorder error the instance is released and dropped, so the next start creates
            // a fresh one.
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    ErrorReporter.showException(LanguageVerification.this,
                            new Throwable("Error starting voice record. Error code: " + what + " (" + extra + ")"));
                    mr.release();
                    mediaRecorder = null;
                }
            });
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setOutputFile(sentencePath);
            // Animates the timer text as it appears within the button row.
            TransitionManager.beginDelayedTransition(buttonLayout);
            sentenceTime.setVisibility(View.VISIBLE);
            // Started before prepare, so the display counts from this click.
            startTimer(sentenceTime);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            try {
                mediaRecorder.prepare();
            } catch (IOException e) {
                Log.e("MPAndroidChart", "prepare() failed");
                mediaRecorder.release();
                mediaRecorder = null;
            }

            // Skipped when prepare failed above.
            if (mediaRecorder != null) {
                mediaRecorder.start();
                sentenceButton.setImageResource(R.drawable.ic_mic_off);
            }
        }
        else {
            // Stopping cancels the timer and releases the recorder. Submit may then appear, since
            // this sentence now has a path.
            stopRecording();
            sentenceButton.setImageResource(R.drawable.ic_mic);
            updateSubmitVisibility();
        }

        sentenceButton.setClickable(true);
    }

    private void startTimer(final TextView sentenceTime) {
        // toggleRecording has already cancelled any running timer before calling this, so
        // countDownTimer is null at that point.
        if (countDownTimer != null) {
            return;
        }

        // Counts up: elapsed time is derived from the remaining time of an endless countdown
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long msUntilFinished) {
                // msUntilFinished counts down from Long.MAX_VALUE, so the difference is the
                // elapsed time: after 65000 ms this shows 1:05.
                sentenceTime.setText(timeFormat.format(new Date(Long.MAX_VALUE - msUntilFinished)));
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Handles either field being null, so onDestroy and the stop branch of toggleRecording call it
     * without checking first.
     */
    private void stopRecording() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (mediaRecorder == null) {
            return;
        }

        try {
            // stop() throws a RuntimeException when no valid data was captured, for example a stop
            // immediately after start. The recorder is released afterwards either way.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e("MPAndroidChart", "stop() failed");
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    @OnClick(R.id.submit)
    void onSubmitClick() {
        // The callback ends the activity with RESULT_OK once the user confirms the dialog.
        MessageDialog.show2(this, "", "" +
                "Thank you! Your native language samples will be reviewed by verified natives. " +
                "You will be notified of results via email", new MessageDialog.MessageDialogCallback() {
            @Override
            public void onOk() {
                setResult(RESULT_OK);
                finish();
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer and releases the recorder so that neither outlives the activity.
        stopRecording();
    }

    private void changeLanguage(int position) {
        // Any chosen position reveals the start button. Position 0 also sets all five sentences to
        // the same text.
        startButton.setVisibility(View.VISIBLE);

        switch (position) {
            case 0: {
                String text = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Maecenas porttitor congue massa";

                sentence1.setText(text);
                sentence2.setText(text);
                sentence3.setText(text);
                sentence4.setText(text);
                sentence5.setText(text);

                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Shows the rows only when Permissions.isRequestGranted accepts this result for request
        // code 114.
        if (Permissions.isRequestGranted(114, requestCode, grantResults)) {
            showSentenceLayouts();
        }
    }

}

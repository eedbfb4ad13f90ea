package com.bratedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratedex.api.ApiClient;
import com.bratedex.api.freshdesk.FreshDeskService;
import com.bratedex.ui.login.LoginActivity;
import com.bratedex.ui.login.LoginOptionsDialog;
import com.bratedex.util.sections.ForumSection;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would: the stand-in server on this machine, MainActivity started as the
 * launcher, screens followed from one started activity to the next, and screenshots of what they show.
 */
public class AppRun {

    public static final String USER = "demo";
    public static final String PASSWORD = "demo-pass";

    public final StandInServer server;

    public AppRun() throws Exception {
        this(null);
    }

    /** As above, with the server's seed changed by the test first (rows of its own, say). */
    public AppRun(Consumer<JsonObject> seedChange) throws Exception {
        // ButterKnife takes one click at a time and re-enables clicks from a post on the main
        // looper; a test that ended right after a click would leave them off for the next one.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        if (seedChange == null) {
            server = StandInServer.start(0);
        } else {
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(
                    new File(StandInServer.DEFAULT_SEED).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            seedChange.accept(seed);
            File seedFile = File.createTempFile("seed", ".json");
            seedFile.deleteOnExit();
            Files.write(seedFile.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
            server = StandInServer.start(0, seedFile);
        }
        ApiClient.setBaseUrl(server.getApiUrl());
        FreshDeskService.setBaseUrl(server.getHelpDeskUrl());
        FreshDeskService.setApiKey(server.getHelpDeskApiKey());
    }

    public void stop() {
        ApiClient.setBaseUrl(null);
        server.stop();
    }

    /** Lets background calls finish and runs what they post to the main thread. */
    public static void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for last; fails when it asked for none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return start(expected, next);
    }

    public static Dialog dialog(FragmentActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    /** Types the user name and password into the sign-in dialog and taps "sign in". */
    public static void typeCredentials(LoginActivity login, String user, String password) {
        Dialog dialog = dialog(login, LoginOptionsDialog.TAG);
        ((android.widget.EditText) dialog.findViewById(R.id.login)).setText(user);
        ((android.widget.EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.login_button).performClick();
        idle();
    }

    /** From the launcher through the sign-in screen to MainActivity, as a new user does. */
    public MainActivity signIn() {
        MainActivity first = start(MainActivity.class, null);
        LoginActivity login = follow(first, LoginActivity.class);
        typeCredentials(login, USER, PASSWORD);
        // a cold or loaded machine may take longer than one idle to sign in
        for (int i = 0; i < 10 && shadowOf(login).peekNextStartedActivity() == null; i++) idle();
        return follow(login, MainActivity.class);
    }

    /**
     * Signs in and, as the seeded account is no paying member, answers the no-member dialog with
     * "open": the home screen with its session set up.
     */
    public MainActivity signInAndOpen() {
        MainActivity main = signIn();
        Dialog noMember = dialog(main, "NoMemberDialog");
        if (noMember != null) {
            noMember.findViewById(R.id.btnOpen).performClick();
            idle();
        }
        return main;
    }

    /** Lays out the drawer's list and taps the entry of the section, as the user does from the home screen. */
    public static void tapDrawer(MainActivity main, ForumSection section) {
        RecyclerView list = main.findViewById(R.id.material_drawer_recycler_view);
        layout(list, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            Object item = child.getTag(com.mikepenz.fastadapter.R.id.fastadapter_item);
            if (item instanceof IDrawerItem && ((IDrawerItem) item).getTag() == section) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + section);
    }

    /** Hands the finished screen's result back to the one that started it. */
    public static void returnResult(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
        layout(to.getWindow().getDecorView());
    }

    /** The first shown TextView under root whose text contains the text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Scrolls the list down as a user does until no more rows come, then lays it out whole: the
     * text of the view with the id in each row, in order.
     */
    public static List<String> scrollToEnd(RecyclerView list, int id) {
        for (int count = -1; count != list.getAdapter().getItemCount(); ) {
            count = list.getAdapter().getItemCount();
            layout(list);
            list.scrollBy(0, 100000);
            idle();
        }
        layout(list, 100000);
        if (list.getItemAnimator() != null) list.getItemAnimator().endAnimations();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(id);
            if (list.getChildAdapterPosition(row) != RecyclerView.NO_POSITION && text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Answers the image chooser that the activity started last with a small PNG of one colour. */
    public static void pickImage(Activity activity, String name, int color) throws java.io.IOException {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File image = new File(activity.getCacheDir(), name);
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        idle();
    }

    /** Lays the view out on a phone-sized screen so lists bind their rows. */
    public static void layout(View view) {
        layout(view, 1920);
    }

    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Draws the activity's window at 1080x1920 into NAME.png in the build's screens/ folder. */
    public static File screenshot(Activity activity, String name) {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    public static File screenshot(View view, String name) {
        try {
            layout(view);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("screens.dir", "target/screens"));
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads a value from the contest database stand-in once. */
    public static Object valueOf(DatabaseReference ref) {
        final Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }
}

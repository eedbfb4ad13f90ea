package com.bratedex.ui.termHelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.util.pref.Pref;
import com.bratedex.util.sections.ForumSection;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** What the user does on the screens of term help, polls and contests, and what the server holds. */
public final class Steps {

    private Steps() {
    }

    /** Taps the drawer entry of the section, as the user does from the home screen. */
    public static void tapDrawer(MainActivity main, ForumSection section) {
        RecyclerView list = main.findViewById(R.id.material_drawer_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(840, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 840, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            Object item = child.getTag(com.mikepenz.fastadapter.R.id.fastadapter_item);
            if (item instanceof IDrawerItem && ((IDrawerItem) item).getTag() == section) {
                child.performClick();
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + section);
    }

    /** Hands the finished screen's result back to the one that started it. */
    public static void returnResult(android.app.Activity to, android.app.Activity from) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(from);
        org.robolectric.Shadows.shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppRun.idle();
        layout(to.getWindow().getDecorView());
    }

    /** Lays the view out on a phone-sized screen so lists bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** All text the visible views under root show, one view a line. */
    public static String shownText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first visible view under root with this id whose row shows the text. */
    public static View inRowWith(View root, String text, int id) {
        View found = find(root, text, id);
        if (found == null) throw new AssertionError("no view " + id + " beside \"" + text + "\"");
        return found;
    }

    private static View find(View view, String text, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getParent() instanceof RecyclerView && shownText(group).contains(text)) {
                View target = group.findViewById(id);
                return target != null && target.isShown() ? target : null;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text, id);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Sends a JSON body to the server as the signed-in user does from another device. */
    public static int serverPost(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiClient.getBaseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", "Bearer " + Pref.getString(ApiClient.PREF_ACCESS_TOKEN));
            c.getOutputStream().write(json.getBytes("UTF-8"));
            return c.getResponseCode();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** What the server answers to GET path for the signed-in user. */
    public static JsonObject serverGet(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiClient.getBaseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + Pref.getString(ApiClient.PREF_ACCESS_TOKEN));
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

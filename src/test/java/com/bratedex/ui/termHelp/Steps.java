package com.bratedex.ui.termHelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratedex.api.ApiClient;
import com.bratedex.util.pref.Pref;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** What the term help, polls and contests tests read from the screens and the server. */
public final class Steps {

    private Steps() {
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

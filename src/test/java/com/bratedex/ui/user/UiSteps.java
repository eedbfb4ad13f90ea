/*
 * Shared helpers that act on views the way a user would and then let queued main-looper work run.
 * pickMenuItem, clickPreference and answerDialog each find their target first and tap it through
 * the adapter or the dialog. The first two throw AssertionError when the target is absent.
 * showsText and find walk a view tree depth first, testing the root before its children in order.
 */
package com.bratedex.ui.user;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.bratedex.AppRun;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import java.util.List;
import static org.robolectric.Shadows.shadowOf;

/** User steps the job tests share. */
public class UiSteps {

    /** Taps the view and lets the click finish (ButterKnife takes the next click only after that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item with this title in the popup menu the activity shows. */
    public static void pickMenuItem(Activity activity, String title) {
        List<View> roots = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // Window roots are searched from last to first, so the most recently added window, usually
        // the popup just shown, wins. Each root contributes only its first ListView.
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView list = find(roots.get(r), ListView.class);
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof MenuItem && title.equals(String.valueOf(((MenuItem) item).getTitle()))) {
                    // The row view comes from the adapter, so the click carries a real view, a
                    // position and the adapter's item id.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                    AppRun.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup menu item " + title);
    }

    /** Taps the row of the preference with this key in the fragment's list. */
    public static void clickPreference(PreferenceFragment fragment, String key) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by identity with the Preference object for the key, not by title.
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no preference row " + key);
    }

    /** Presses a button (e.g. AlertDialog.BUTTON_POSITIVE) of the dialog shown last. */
    public static void answerDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a support or a framework AlertDialog. Any other dialog type
        // makes the cast fail.
        View b = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button);
        b.performClick();
        AppRun.idle();
    }

    /**
     * Returns true if any TextView in the tree shows exactly this text. A substring match is not
     * enough.
     */
    public static boolean showsText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

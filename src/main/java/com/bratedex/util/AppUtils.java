/*
 * Collects stateless helpers the app's screens call directly, covering text and date formatting,
 * language and country name lookup, user list indexing, keyboard, toolbar and dialog setup, and
 * launches of the login and in-app browser screens. Language and country names come either from a
 * caller-supplied map or from DatabaseQueries, and logout clears Pref and the database before
 * opening login. The shared SimpleDateFormat fields are created once and get their time zones in
 * the static block, so every formatter below reads the same instances. Membership helpers route
 * their button taps into openBrowser, and the HMAC helper feeds its digest through toHexString.
 */
package com.bratedex.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.crashlytics.android.answers.CustomEvent;
import com.bratedex.R;
import com.bratedex.model.Country;
import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.model.user.User;
import com.bratedex.model.wiwo.common.LocationDTO;
import com.bratedex.ui.login.BrowserActivity;
import com.bratedex.ui.login.LoginActivity;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.pref.Pref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {

    /**
     * Shared formatters reused by the formatting methods below; the zone of each is fixed once in
     * the static block, and the last two keep the default zone they were created with.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * US locale keeps the digits and pattern stable on every device, and the static block pins it
     * to GMT, so a date formats the same wherever the app runs.
     */
    public static final SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("HH:mm MMM dd", Locale.getDefault());
    public static final SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    public static final SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm", Locale.getDefault());
    public static final SimpleDateFormat timeFullDateFormat = new SimpleDateFormat("HH:mm d MMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat monthDayYearFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
    public static final SimpleDateFormat monthDayYearTimeFormat = new SimpleDateFormat("MMM d, yyyy HH:mm", Locale.getDefault());

    static {
        dateFormat.setTimeZone(TimeZone.getDefault());
        // Only gmtDateFormat gets a fixed zone; the other formatters take whatever zone the device
        // has when the class loads.
        gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        timeFormat.setTimeZone(TimeZone.getDefault());
        dayMonthFormat.setTimeZone(TimeZone.getDefault());
        shortDateTimeFormat.setTimeZone(TimeZone.getDefault());
        fullDateTimeFormat.setTimeZone(TimeZone.getDefault());
        timeFullDateFormat.setTimeZone(TimeZone.getDefault());
    }

    /**
     * Upper-cases only the first character, e.g. "email" becomes "Email"; an empty string throws
     * because substring(0, 1) needs at least one char.
     */
    public static String capitalize(String string) {
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    /**
     * Mirror of capitalize: "Email" becomes "email", with the same failure on an empty string.
     */
    public static String uncapitalize(String string) {
        return string.substring(0, 1).toLowerCase() + string.substring(1);
    }

    /**
     * The map is rebuilt on each call; a key not listed returns null, while the empty key returns
     * an empty label.
     */
    public static String getContactLabel(String key) {
        HashMap<String, String> labels = new HashMap<String, String>();
        labels.put("proz", "online via LinguaNet");
        labels.put("email", "via email");
        labels.put("url", "via web.");
        labels.put("postal_mail", "via postal mail.");
        labels.put("fax", "via fax.");
        labels.put("", "");
        return labels.get(key);
    }

    /**
     * Returns a fresh map on each call, so callers may change it without affecting later calls.
     */
    public static HashMap<String, String> getRateUnitLabels() {
        HashMap<String, String> labels = new HashMap<String, String>();
        labels.put("word", "Per word");
        labels.put("char", "Per char");
        labels.put("line", "Per line");
        labels.put("page", "Per page");
        labels.put("hour", "Per hour");
        labels.put("total", "Total");
        return labels;
    }

    /**
     * Builds the note as "subject. pair", e.g. subject "Legal" and pair "English to French" give
     * "Legal. English to French"; when the pair is missing the subject alone is returned, and when
     * both are missing the result is "".
     */
    public static String combineNotes(Integer languagePairId, Integer subjectId,
                                      HashMap<Integer, String> languagePairs, HashMap<Integer, String> languageSpecializations) {
        String subjectTitle = languageSpecializations.get(subjectId);
        String languagePairTitle = languagePairs.get(languagePairId);

        // Normalises a missing subject to "" so the checks below only need isEmpty.
        if (subjectTitle == null || subjectTitle.isEmpty()) {
            subjectTitle = "";
        }

        if (languagePairTitle == null || languagePairTitle.isEmpty()) {
            languagePairTitle = subjectTitle;
        } else if (!subjectTitle.isEmpty()) {
            languagePairTitle = subjectTitle + ". " + languagePairTitle;
        }

        return languagePairTitle;
    }

    /**
     * With a target language the result is "Source to Target", otherwise just the source name;
     * names come from the map when one is given, else from the database, and a name that cannot be
     * found is concatenated as "null".
     */
    public static String formatLanguagePair(String sourceLang, String targetLang,
                                            HashMap<String, String> mapping) {
        if (!TextUtils.isEmpty(targetLang)) {
            String sourceTitle, targetTitle;

            if (mapping == null) {
                sourceTitle = DatabaseQueries.getLanguageNameByCode(sourceLang);
                targetTitle = DatabaseQueries.getLanguageNameByCode(targetLang);
            } else {
                sourceTitle = mapping.get(sourceLang);
                targetTitle = mapping.get(targetLang);
            }
            return sourceTitle + " to " + targetTitle;
        } else {
            if (mapping == null) {
                return DatabaseQueries.getLanguageNameByCode(sourceLang);
            } else {
                return mapping.get(sourceLang);
            }
        }
    }

    /**
     * Accepts either a pair code joined by "_" or a single code; "en_fr" becomes "English to
     * French" when both codes resolve, and a single code that has no name falls back to the raw
     * code.
     */
    public static String formatLanguageCode(String code, HashMap<String, String> mapping) {
        // Only the first two parts are used, so a code with more underscores still yields just a
        // source and target name.
        String[] codes = code.split("_");
        if (codes.length > 1) {
            if (codes[0] != null && codes[1] != null) {
                String sourceTitle, targetTitle;
                if (mapping == null) {
                    sourceTitle = DatabaseQueries.getLanguageNameByCode(codes[0]);
                    targetTitle = DatabaseQueries.getLanguageNameByCode(codes[1]);
                } else {
                    sourceTitle = mapping.get(codes[0]);
                    targetTitle = mapping.get(codes[1]);
                }
                return sourceTitle + " to " + targetTitle;
            } else {
                return code;
            }
        } else if (codes.length == 1) {
            String singleCode;
            if (mapping == null) {
                singleCode = DatabaseQueries.getLanguageNameByCode(codes[0]);
            } else {
                singleCode = mapping.get(codes[0]);
            }
            if (singleCode != null) {
                return singleCode;
            }
        }
        return code;
    }

    /**
     * Messages from today show only the time, e.g. "14:05", and older ones show time plus month
     * and day, e.g. "14:05 Mar 03".
     */
    public static String formatTimeOrDate(Date messageDate) {
        if (DateUtils.isToday(messageDate.getTime())) {
            return timeFormat.format(messageDate);
        } else {
            return shortDateTimeFormat.format(messageDate);
        }
    }

    /**
     * Returns quietly for a null view, since there would be no window token to close the keyboard
     * against.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Uses the focused view's window token; if nothing has focus the keyboard is left as it is.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Like formatTimeOrDate, but an older message puts its date on a second line, e.g. "14:05\n03
     * Mar".
     */
    public static String formatTimeAndDate(Date messageDate) {
        if (DateUtils.isToday(messageDate.getTime())) {
            return timeFormat.format(messageDate);
        } else {
            String time = timeFormat.format(messageDate);
            String date = dayMonthFormat.format(messageDate);
            return time + "\n" + date;
        }
    }

    /**
     * Users sharing a self link overwrite each other, so the last one in the list wins; the map is
     * pre-sized to the list length.
     */
    public static HashMap<String, User> indexUsersBySelfLink(List<User> freelancers) {
        HashMap<String, User> result = new HashMap<>(freelancers.size());
        for (User freelancer : freelancers) {
            result.put(freelancer.getSelfLink(), freelancer);
        }

        return result;
    }

    /**
     * Returns the first match's self link or "" when no user matches; a user whose uuid is null
     * would throw here, unlike findUserByUuid.
     */
    public static String findSelfLinkByUuid(List<User> freelancers, String uuid) {
        for (User freelancer : freelancers) {
            if (freelancer.getUuid().equals(uuid)) {
                return freelancer.getSelfLink();
            }
        }

        return "";
    }

    /**
     * Compares through EqualityUtils.stringsEqual, so a user's uuid is checked without calling
     * equals on it; returns null when nothing matches.
     */
    public static User findUserByUuid(List<User> freelancers, String uuid) {
        for (User freelancer : freelancers) {
            if (EqualityUtils.stringsEqual(freelancer.getUuid(), uuid)) {
                return freelancer;
            }
        }

        return null;
    }

    /**
     * Builds a Geocoder in the device locale, so country and city names come back in the user's
     * language.
     */
    public static String getLocationName(Context context, LocationDTO location) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        return reverseGeocode(geocoder, location.latitude, location.longitude);
    }

    /**
     * Returns "Country. City" from the first address, coordinates such as "Lat: 51.507; Lng:
     * -0.128" when the lookup fails or finds nothing, and "" when either coordinate is null.
     */
    public static String reverseGeocode(Geocoder geocoder, Double latitude, Double longitude) {
        if (latitude != null && longitude != null) {
            List<Address> addresses = null;
            try {
                // This is a blocking lookup, so callers pay the network or service delay on
                // whatever thread they call from.
                addresses = geocoder.getFromLocation(latitude, longitude, 1); // at most one result
            } catch (IOException e) {
                // On failure the coordinates are reported to analytics, and addresses stays null
                // so the code below falls back to the coordinate string.
                AnalyticsLogger.logAnswersEvent(
                        new CustomEvent("getLocationStr")
                                .putCustomAttribute("lat", latitude)
                                .putCustomAttribute("lng", longitude));
                e.printStackTrace();
                String.format("Lat: %.3f; Lng: %.3f", latitude, longitude);
            }

            if (addresses != null && addresses.size() >= 1) {
                Address fetchedAddress = addresses.get(0);
                return fetchedAddress.getCountryName() + ". " + fetchedAddress.getLocality();
            } else {
                return String.format("Lat: %.3f; Lng: %.3f", latitude, longitude);
            }
        } else {
            return "";
        }
    }

    /**
     * Stored preferences and database tables are wiped before login starts, so the login screen
     * never sees the previous account's data.
     */
    public static void logout(Context context) {
        Pref.clear();
        DatabaseQueries.clearTables();
        startLogin(context);
    }

    /**
     * Default login launch with no forced login, no join screen and no no-member dialog.
     */
    public static void startLogin(Context context) {
        startLogin(context, false, false, false);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every existing activity of the task, so Back from
     * login cannot return to signed-in screens; NEW_TASK also lets a non-activity context start
     * it.
     */
    public static void startLogin(Context context, boolean force_login, boolean show_no_members_area,
                                  boolean forceJoin) {
        AnalyticsLogger.logEvent("Force relogin");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("FORCE_LOGIN", force_login);
        intent.putExtra("FORCE_JOIN", forceJoin);
        intent.putExtra("EXTRA_SHOW_NO_MEMBER_DIALOG", show_no_members_area);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns -1 when the package cannot be found, which callers can tell apart from any real
     * version code.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Walks the whole view tree once, so views added after this call get no listener.
     */
    public static void setupKeyboardDismiss(final Activity activity, View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // reach the view after the keyboard closes.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupKeyboardDismiss(activity, innerView);
            }
        }
    }

    /**
     * Installs the toolbar as the action bar and turns on the up arrow; the result may be null if
     * the activity provides no action bar.
     */
    public static ActionBar setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        return actionBar;
    }

    /**
     * Same as the two-argument setup but also sets the title, and returns null rather than an
     * action bar when none exists.
     */
    public static ActionBar setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
            return actionBar;
        } else {
            return null;
        }
    }

    /**
     * Pre-sized map keyed by uuid; a repeated uuid keeps the later user.
     */
    public static HashMap<String, User> indexUsersByUuid(List<User> freelancers) {
        HashMap<String, User> result = new HashMap<>(freelancers.size());
        for (User freelancer : freelancers) {
            result.put(freelancer.getUuid(), freelancer);
        }

        return result;
    }

    public static String identityString(List<String> reasons, String software_version) {
        return software_version;
    }

    /**
     * Concatenation uses the object's toString, so any value becomes text and null becomes "".
     */
    public static String toStringOrEmpty(Object object) {
        return (object == null) ? "" : "" + object;
    }

    /**
     * Same as toStringOrEmpty but null becomes "0", for fields shown as numbers.
     */
    public static String toStringOrZero(Object textObject) {
        return (textObject == null) ? "0" : "" + textObject;
    }

    /**
     * Returns null both for an empty code and for a code with no country row, so callers need only
     * one check.
     */
    public static String getCountryName(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        Country country = DatabaseQueries.findCountryByCode(code);
        if (country == null) {
            return null;
        }

        return country.getCountry_name();
    }

    /**
     * Renders "label: value" with a lighter grey label and a darker value; the label is followed
     * by a non-breaking space so it stays on the same line as the value.
     */
    public static Spanned formatLabelValueHtml(String label, String value) {
        return Html.fromHtml("<font color=\"#8f8f8f\">" + label + ":&nbsp;</font>" +
                "<font color=\"#5a5a5a\">" + value + "</font>");
    }

    /**
     * Any "m" in the lower-cased text, as in "am" or "pm", selects the 12-hour pattern, e.g. "9:30
     * PM"; otherwise "21:30" is read as 24-hour. The result is that time on the epoch day in GMT.
     */
    public static Date parseTime(String workingHourStart) throws ParseException {
        SimpleDateFormat parser;
        if (workingHourStart.toLowerCase().contains("m")) {
            parser = new SimpleDateFormat("h:mm a", Locale.getDefault());
        } else {
            parser = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }

        parser.setTimeZone(TimeZone.getTimeZone("GMT"));

        return parser.parse(workingHourStart);
    }

    /**
     * Same pattern choice as parseTime, but parsed in the device's default zone, so the same text
     * yields a different instant when the device is not on GMT.
     */
    public static Date parseLocalTime(String workingHourStart) throws ParseException {
        SimpleDateFormat parser;
        if (workingHourStart.toLowerCase().contains("m")) {
            parser = new SimpleDateFormat("h:mm a", Locale.getDefault());
        } else {
            parser = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }

        return parser.parse(workingHourStart);
    }

    /**
     * Returns "" both for an empty code and for a code missing from the map, never null.
     */
    public static String getMappedValue(String code, HashMap<String, String> map) {
        if (EmptyUtils.isEmptyString(code)) {
            return "";
        }
        String value = map.get(code);

        if (value == null) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Tags are looked up as split, without trimming, so "a, b" looks up " b"; unknown tags are
     * dropped, e.g. map a to X and c to Z with input "a,b,c" gives "X, Z".
     */
    public static String joinMappedValues(String commaSeparatedValues, HashMap<String, String> map) {
        String result = "";
        String[] values = commaSeparatedValues.split(",");
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0; i < values.length; i++) {
            String tag = values[i];
            String translation = map.get(tag);
            if (translation != null) {
                result += ", " + translation;
            }
        }

        // Each hit was prefixed with ", ", so the first two chars are removed once anything was
        // added.
        return (result.isEmpty()) ? result : result.substring(2);
    }

    /**
     * Takes the current state and returns the new one, so the caller stores the return value; the
     * label is set to the next action, e.g. "Show" while the pane is hiding.
     */
    public static boolean toggleAdditionalOptions(boolean showAdditionalPreferences, final TextView
            additionPreferences, final LinearLayout pane) {

        if (showAdditionalPreferences) {
            additionPreferences.setText("Show additional options");
        } else {
            additionPreferences.setText("Hide additional options");
        }
        animateAdditionalOptions(additionPreferences, showAdditionalPreferences, pane);

        return !showAdditionalPreferences;
    }

    /**
     * Runs the pane fade and the level change of the right-hand compound drawable (index 2 of
     * getCompoundDrawables) together for 300 ms.
     */
    private static void animateAdditionalOptions(final TextView additionPreferences,
                                                 final boolean showAdditionalPreferences, final LinearLayout pane) {
        Drawable[] drawables = additionPreferences.getCompoundDrawables();
        if (showAdditionalPreferences) {
            ObjectAnimator drawableAnimator = ObjectAnimator.ofInt(drawables[2], "level",
                    5000, 0);
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(pane, "alpha", 1f, 0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(drawableAnimator, translateAnimator);
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The pane goes GONE only after the fade ends, otherwise it would vanish
                    // before the fade-out could be seen.
                    pane.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        } else {
            ObjectAnimator drawableAnimator = ObjectAnimator.ofInt(drawables[2], "level", 0, 5000);
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(pane, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(drawableAnimator, translateAnimator);
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The pane becomes VISIBLE at the start so the fade-in from alpha 0 is visible
                    // while it runs.
                    pane.setVisibility(View.VISIBLE);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Full form that every other openBrowser overload and openUrl end in; all options travel as
     * intent extras to BrowserActivity.
     */
    public static void openBrowser(Activity context, String url, String pageTitle, int requestCode, boolean useCookies, boolean isHideArrow) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("EXTRA_USE_COOKIES", useCookies);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", pageTitle);
        intent.putExtra("EXTRA_ARROW", isHideArrow);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openBrowser(Activity context, String url, String pageTitle, int requestCode, boolean useCookies) {
        // Default keeps the arrow shown.
        openBrowser(context, url, pageTitle, requestCode, useCookies, false);
    }

    /**
     * Default sends cookies with the page.
     */
    public static void openBrowser(Activity context, String url, String pageTitle, int requestCode) {
        openBrowser(context, url, pageTitle, requestCode, true);
    }

    public static void openUrl(Activity context, String url, String pageTitle, int requestCode) {
        openBrowser(context, url, pageTitle, requestCode);
    }

    /**
     * A negative request code makes startActivityForResult behave like a plain start, so no result
     * comes back to the caller.
     */
    public static void openBrowser(Activity context, String url, String pageTitle) {
        openBrowser(context, url, pageTitle, -1, true);
    }

    /**
     * Shows the green user icon while loading or for an empty URI and caches avatars in memory and
     * on disk.
     */
    public static DisplayImageOptions createAvatarOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_user_green)
                .showImageForEmptyUri(R.drawable.ic_user_green)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Removes the profile URL prefix for either scheme and parses what remains, so anything but a
     * plain number left over throws NumberFormatException.
     */
    public static Integer parseProfileId(String href) {
        return Integer.parseInt(href.replace("http://www.linguanet.example/profile/", "")
                .replace("https://www.linguanet.example/profile/", ""));
    }

    /**
     * Removes the API users prefix for either scheme, leaving the user path; a URL without the
     * prefix is returned unchanged.
     */
    public static String stripApiUserPrefix(String url) {
        return url.replace("https://api.linguanet.example/v2/users/", "")
                .replace("http://api.linguanet.example/v2/users/", "");
    }

    /**
     * Fills the limitation view with the professional membership button text, link and browser
     * title.
     */
    public static void showProMembershipLimit(Activity activity, LimitationView limit, String text) {
        showLimitationView(activity, limit, text, "LinguaNet membership", "http://www.linguanet.example/professional-membership?float=1", "LinguaNet Professional Membership");
    }

    /**
     * Same as the professional variant but points to the business membership page.
     */
    public static void showBusinessMembershipLimit(Activity activity, LimitationView limit, String text) {
        showLimitationView(activity, limit, text, "LinguaNet business membership", "http://www.linguanet.example/business-membership?float=1", "LinguaNet Business Membership");
    }

    /**
     * Fills text, button label and tap target before showing the view, so it never appears with
     * stale content.
     */
    public static void showLimitationView(Activity activity, LimitationView limit, String text, String membershipText, String link, String tryTitle) {
        limit.setText(text);
        limit.setButtonText(membershipText);
        limit.setTryAction(activity, link, tryTitle);
        limit.setVisibility(View.VISIBLE);
    }

    /**
     * The positive button opens the membership page without cookies and request code 0; "Ok" is
     * the negative button and only closes the dialog.
     */
    public static void showProMembershipDialog(final Activity activity, String text) {
        showAlertDialog(activity, text, "LinguaNet membership", "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openBrowser(activity, "http://www.linguanet.example/professional-membership?float=1",
                        "LinguaNet Professional Membership", 0, false);
            }
        }, null);
    }

    public static void showAlertDialog(Activity activity, String text, String positiveTitle, String negativeTitle,
                                       DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // The message is wrapped in a red font tag and passed through Html, so the text may hold
        // its own markup.
        dialog.setMessage(Html.fromHtml("<font color=\"#9F2727\">" + text + "</font>"));

        dialog.setNegativeButton(negativeTitle, negativeListener);

        dialog.setPositiveButton(positiveTitle, positiveListener);
        dialog.create().show();
    }

    /**
     * Returns null for an empty zone name; an unknown name resolves to GMT. The zone offset plus
     * its current daylight offset, minus endHour, is truncated to whole hours and added to
     * startHour, e.g. a +2 h zone with no daylight offset, endHour 0 and startHour 9 sets the hour
     * to 11.
     */
    public static String getLocalTimeString(String tzName, Calendar androidCalendar,
                                            int startHour, int endHour) {
        if (TextUtils.isEmpty(tzName)) {
            return null;
        }
        TimeZone timeZone = TimeZone.getTimeZone(tzName);
        Calendar androidEarliestCalendar = Calendar.getInstance();
        androidEarliestCalendar.setTimeZone(timeZone);

        int dayLight = androidEarliestCalendar.get(Calendar.DST_OFFSET);

        long dif_milli = timeZone.getRawOffset() + dayLight - endHour;
        long dif = TimeUnit.HOURS.convert(dif_milli, TimeUnit.MILLISECONDS);
        // Mutates the caller's calendar; an hour beyond 23 or below 0 rolls into the next or
        // previous day because Calendar is lenient by default.
        androidCalendar.set(Calendar.HOUR_OF_DAY, (int) (startHour + dif));

        return "Local time: " + timeFormat.format(androidCalendar.getTime());
    }

    public static boolean isBusinessMembership(MembershipType membershipType) {
        // Corporate members count as business members here.
        return membershipType == MembershipType.business || membershipType == MembershipType.corporate;
    }

    /**
     * Returns "" for a null or empty list; null items appear as "null", e.g. ["a", null] gives "a,
     * null".
     */
    public static String joinWithComma(ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        String res = "";
        for (String item : list) {
            res += ", " + item;
        }
        return (res.isEmpty()) ? res : res.substring(2);
    }

    /**
     * Adds the separator only between items, with no trailing one; unlike joinWithComma it needs a
     * non-null list.
     */
    public static String joinWithSeparator(ArrayList<String> list, String separator) {
        Iterator<String> iter = list.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (; ; ) {
            sb.append(iter.next());
            if (!iter.hasNext()) {
                return sb.toString();
            }
            sb.append(separator);
        }
    }

    /**
     * Spaces after commas are removed first, so "a, b,c" gives ["a", "b", "c"]; empty input gives
     * an empty array rather than one empty element.
     */
    public static String[] splitCommaSeparated(String str) {
        if (TextUtils.isEmpty(str)) {
            return new String[]{};
        }

        return str.replace(", ", ",").split(",");
    }

    /**
     * The value is epoch milliseconds; DateFormat.format accepts a Number and reads it as
     * milliseconds.
     */
    public static String formatDate(long value) {
        return formatDate(monthDayYearFormat, value);
    }

    public static String formatDate(SimpleDateFormat simpleDateFormat, long value) {
        return simpleDateFormat.format(value);
    }

    /**
     * Looks up the signed-in username in the database and checks it against the whitelist.
     */
    public static boolean isCurrentUserInWhitelist() {
        return isInWhitelist(DatabaseQueries.getUsername());
    }

    /**
     * The set is rebuilt on each call; null returns false before the lookup.
     */
    public static boolean isInWhitelist(String whitelist_id) {
        if (whitelist_id == null) {
            return false;
        }

        Set<String> whitelist = new HashSet<>();
        whitelist.add("9f96f598-be9d-498a-a172-885fcb61338b");
        whitelist.add("7ce490c9-a625-425f-97de-4858d289aa62");
        whitelist.add("458b8540-e9cd-4fa9-b5c1-2f8247192611");
        whitelist.add("ace95bf4-4f19-47b3-b958-b3b7cdbb9f00");
        whitelist.add("17a72c8c-8eaa-4faa-b675-f23d7463ad1a");
        whitelist.add("f4417a74-6568-403a-a7fd-9ee3b91fb513");
        whitelist.add("2c32220f-2740-438b-879a-61cd6034e980");
        whitelist.add("aea3d4be-c37c-48f2-ad1b-b3f476400c33");
        whitelist.add("d0fac609-2939-4f31-822e-cf04a325938f");
        return whitelist.contains(whitelist_id);
    }

    /**
     * Smaller list whose two entries also appear in isInWhitelist, so any id passing this check
     * passes that one too.
     */
    public static boolean isInLimitedWhitelist(String whitelist_id) {
        if (whitelist_id == null) {
            return false;
        }

        Set<String> whitelist = new HashSet<>();
        whitelist.add("9f96f598-be9d-498a-a172-885fcb61338b");
        whitelist.add("7ce490c9-a625-425f-97de-4858d289aa62");
        return whitelist.contains(whitelist_id);
    }

    /**
     * Null profile or account type counts as neither, so callers need no null checks.
     */
    public static boolean isAgencyOrCustomer(FreelancerProfile profile) {
        if (profile == null || profile.accountType == null) {
            return false;
        }

        switch (profile.accountType) {
            case agency:
            case customer:
                return true;
            default:
                return false;
        }
    }

    /**
     * Replaces any existing arguments with a bundle holding only this flag and returns the same
     * fragment for chaining.
     */
    public static Fragment withBooleanArgument(Fragment fragment, String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keys the HMAC with the UTF-8 bytes of key, signs the UTF-8 bytes of data and returns 64
     * lowercase hex characters; any crypto or encoding failure is printed and gives "".
     */
    public static String hmacSha256Hex(String key, String data) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
            return toHexString(rawHmac);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static final char[] hexDigits = "0123456789abcdef".toCharArray();

    /**
     * Writes two lowercase digits per byte, high nibble first; masking with 0x0f drops the sign
     * extension, so byte -1 gives "ff" and 10 gives "0a".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            hex.append(hexDigits[(b >> 4) & 0x0f]).append(hexDigits[b & 0x0f]);
        }
        return hex.toString();
    }
}

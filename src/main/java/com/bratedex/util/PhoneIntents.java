/*
 * Starts Skype calls and phone calls from an activity. A Skype call opens the store page instead
 * when the app's package is not found. A phone call dials at once when call permission is held and
 * otherwise requests it, after which the activity's permission result must be passed to
 * callPhoneIfPermitted with the same number.
 */
package com.bratedex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;

public class PhoneIntents {
    public static void startSkypeCall(Activity activity, String skypeName) {
        if (!isSkypeInstalled(activity)) {
            openSkypeMarket(activity);
        }
        else {
            Uri skypeUri = Uri.parse("skype:" + skypeName + "?call");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, skypeUri));
        }
    }

    /**
     * NEW_TASK lets this start from any context; with no store app installed, the
     * ActivityNotFoundException is shown through ErrorReporter.
     */
    private static void openSkypeMarket(@NonNull Context context) {
        Uri appUri = Uri.parse("market://details?id=com.skype.raider");

        Intent openIntent = new Intent(Intent.ACTION_VIEW, appUri);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(openIntent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.showException(context, e);
        }
    }

    /**
     * Presence is tested by looking up the package; NameNotFoundException means it is not
     * installed.
     */
    private static boolean isSkypeInstalled(@NonNull Context context) {
        PackageManager manager = context.getPackageManager();

        try {
            manager.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);

            return true;
        }
        catch (PackageManager.NameNotFoundException ex) {

        }

        return false;
    }

    public static void callPhone(Activity activity, String phoneNumber) {
        if (Permissions.hasCallPermission(activity))
            dialNumber(activity, phoneNumber);
        else
            Permissions.requestCallPermission(activity);
    }

    /**
     * ACTION_CALL places the call without a dialer confirmation, which is why callers check call
     * permission first.
     */
    private static void dialNumber(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    public static void callPhoneIfPermitted(int requestCode, int[] grantResults, Activity activity, String phoneNumber) {
        // 113 is the request code of the call permission request
        if (Permissions.isRequestGranted(113, requestCode, grantResults))
            dialNumber(activity, phoneNumber);
    }
}

/*
 * Checks and requests Android runtime permissions for location, calling, storage, audio and the
 * camera. Each request type uses a fixed request code: location 111, read storage 112, call 113,
 * audio with write storage 114, camera 115. The matching has* check runs before a request. The
 * result comes back to the caller's onRequestPermissionsResult, which can pass the code and grant
 * array to isRequestGranted. The Fragment overloads route the result to that fragment rather than
 * to its activity.
 */
package com.bratedex.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

public class Permissions {
    public static boolean hasLocationPermission(Activity activity) {
        // Location counts as granted only when both fine and coarse access are held.
        return android.support.v4.app.ActivityCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                android.support.v4.app.ActivityCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCallPermission(Activity activity) {
        return android.support.v4.app.ActivityCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadStoragePermission(Fragment fragment) {
        // fragment.getActivity() is null once the fragment is detached, so call this only while it
        // is attached.
        return hasReadStoragePermission(fragment.getActivity());
    }

    public static boolean hasReadStoragePermission(Activity activity) {
        return android.support.v4.app.ActivityCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWriteStoragePermission(Activity activity) {
        return android.support.v4.app.ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasRecordAudioPermission(Activity activity) {
        return android.support.v4.app.ActivityCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Fragment fragment) {
        return hasCameraPermission(fragment.getActivity());
    }

    public static boolean hasCameraPermission(Activity activity) {
        return android.support.v4.app.ActivityCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAudioAndStoragePermissions(Activity activity) {
        // Both permissions share code 114, so the result handler sees one callback for the pair.
        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, 114);
    }

    public static void requestCameraPermission(Fragment fragment) {
        // Uses the fragment's own requestPermissions, so the result goes to the fragment's
        // onRequestPermissionsResult.
        fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 115);
    }

    public static void requestCameraPermission(Activity activity) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity,  new String[]{"android.permission.CAMERA"}, 115);
    }

    public static void requestReadStoragePermission(Fragment fragment) {
        fragment.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 112);
    }

    public static void requestReadStoragePermission(Activity activity) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 112);
    }

    public static void requestCallPermission(Activity activity) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 113);
    }

    public static void requestLocationPermissions(Activity activity) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 111);
    }

    public static boolean isPermissionGranted(int[] grantResults) {
        // An empty array, as in a cancelled request, gives false. Only the first entry is read, so
        // for the two-permission requests 111 and 114 this reflects the first permission listed.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isRequestGranted(int targetRequest, int requestCode, int[] grantResults) {
        // For example, isRequestGranted(115, 115, {PERMISSION_GRANTED}) is true, while
        // isRequestGranted(115, 112, the same array) is false.
        return requestCode == targetRequest && isPermissionGranted(grantResults);
    }
}

/*
 * On each FCM token refresh, stores the token in Pref. Only when the user is authenticated does it
 * also register the device with ApiClient, sending the token and device model with a null
 * callback.
 */
package com.bratedex.notifications;

import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.bratedex.api.ApiClient;
import com.bratedex.model.notifications.RegisterDevice;
import com.bratedex.util.pref.Pref;

public class NotificationsTokenRefreshService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        String token = FirebaseInstanceId.getInstance().getToken();
        Pref.setString("notifications_fcm_token", token);

        if (Pref.getBooleanOrDefault("main_authenticated", false)) {
            RegisterDevice registerDevice = new RegisterDevice(token, Build.MODEL);
            ApiClient.registerDevice2(this, registerDevice, null);
        }
    }
}

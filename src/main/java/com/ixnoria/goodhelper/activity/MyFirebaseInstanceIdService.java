/*
 * Reacts to a new Firebase instance token by logging whether one was obtained, without its value,
 * and by subscribing this device to the friendly_engage topic.
 */
package com.ixnoria.goodhelper.activity;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";
    private static final String FRIENDLY_ENGAGE_TOPIC = "friendly_engage";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only true or false is logged, so the token itself never reaches the log.
        Log.d(TAG, "FCM Token refreshed: " + (refreshedToken != null));

        FirebaseMessaging.getInstance().subscribeToTopic(FRIENDLY_ENGAGE_TOPIC);
    }
}

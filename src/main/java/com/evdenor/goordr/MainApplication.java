/*
 * At startup, configures WebEngage from a string-resource key, with automatic GCM registration
 * off, best-accuracy location tracking and debug mode, and passes the config to f_2.a. It then
 * starts FirebaseMessaging.g().j() and, when that task completes, sets its result as WebEngage's
 * registration ID.
 */
package com.evdenor.goordr;

import static android.content.ContentValues.TAG;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evdenor.xnapp.tindahanclub.uat2.R;
import com.webengage.sdk.android.LocationTrackingStrategy;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageConfig;

import f.g.a.f_2;

import h.a.c.a;

public class MainApplication extends a {
    @Override
    public void onCreate() {
        super.onCreate();

        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
                .setWebEngageKey(getString(R.string.WebEngageKey))
                .setAutoGCMRegistrationFlag(false)
                .setLocationTrackingStrategy(LocationTrackingStrategy.ACCURACY_BEST)
                .setDebugMode(true)
                .build();
        f_2.a(this, webEngageConfig);

        FirebaseMessaging.g().j().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // If task.r() is false, a warning is logged with task.m() and the method returns,
                // so the registration ID stays unchanged.
                if (!task.r()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.m());
                    return;
                }
                String token = task.n();
                WebEngage.get().setRegistrationID(token);
                Log.w(TAG, "Webengage updated");
            }
        });

    }
}

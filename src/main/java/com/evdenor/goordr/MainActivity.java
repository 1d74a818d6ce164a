/*
 * Bridges a Flutter method channel named "android_app_retain" to Android calls. After y registers
 * the handler on the engine, handleMethodCall picks a branch by method name: moving the task to
 * the background, passing a push token or message map to WebEngage, or creating a notification
 * channel. Each handled branch replies through result.
 */
package com.evdenor.goordr;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.webengage.sdk.android.WebEngage;

import io.flutter.embedding.android.g_2;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends g_2 {
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("sendToBackground")) {
            // Passing true moves the whole task to the back even when this activity is not its
            // root, and the app keeps running.
            moveTaskToBack(true);
            result.success(true);
        } else if (call.method.equals("webEngageRegister")) {
            String token = (String) call.arguments;
            WebEngage.get().setRegistrationID(token);
            result.success(true);
        } else if (call.method.equals("webEngageReceive")) {
            // The arguments must be a string-keyed map of strings, or this cast throws before
            // WebEngage is called.
            Map<String, String> data = (Map<String, String>) call.arguments;
            WebEngage.get().receive(data);
            result.success(true);
        } else if (call.method.equals("createNotificationChannel")) {
            // Below API 26 the helper returns false, so the caller gets an error reply instead of
            // true.
            if (createNotificationChannel((HashMap<String, String>) call.arguments))
                result.success(true);
            else
                result.error("Error Code", "Error Message", null);
        }

    }

    boolean createNotificationChannel(HashMap<String, String> notifications) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = notifications.get("name");
            String id = notifications.get("id");
            String description = notifications.get("description");
            // Every channel created here has high importance, and callers cannot change it.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            return true;
        }
        return false;
    }

    @Override
    public void y(FlutterEngine flutterEngine) {
        super.y(flutterEngine);
        // The name given here must match the channel name on the Dart side.
        new MethodChannel(flutterEngine.h().l(), "android_app_retain").setMethodCallHandler((call, result) -> handleMethodCall(call, result));
    }
}

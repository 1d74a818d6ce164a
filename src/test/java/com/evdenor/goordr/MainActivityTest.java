/*
 * Builds MainActivity under Robolectric before each test, then plays the Dart side. send() hands a
 * MethodCall on the android_app_retain channel to the handler the activity registered, and the
 * shared result keeps the reply in resultValue. The startup tests instead read what the
 * application handed to the WebEngage and FirebaseMessaging singletons. Those singletons outlive
 * each test, so tests use fresh values from nanoTime or look only at the newest entry.
 */
package com.evdenor.goordr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.util.Log;

import com.evdenor.xnapp.tindahanclub.uat2.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.webengage.sdk.android.LocationTrackingStrategy;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageConfig;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** App start and the calls the Dart side sends on the android_app_retain channel. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    /**
     * Reply to the latest call, either the success value or the error code; it is never cleared,
     * so read it only right after the send that should set it.
     */
    private Object resultValue;

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object value) {
            resultValue = value;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // Keeping the error code makes a test that expects true fail on an error reply.
            resultValue = errorCode;
        }
    };

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the channel handler is in place before any
        // send.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void send(String method, Object arguments) {
        // h().l() is the engine's messenger; send gives false when no handler is set for the name,
        // and the assertion turns that into a failure rather than a dropped call.
        assertTrue(activity.getFlutterEngine().h().l().send("android_app_retain", new MethodCall(method, arguments), result));
    }

    @Test
    public void appStartStartsWebEngageWithTheFirebaseToken() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        WebEngageConfig config = WebEngage.get().config;
        assertSame(app, WebEngage.get().context);
        assertEquals(app.getString(R.string.WebEngageKey), config.webEngageKey);
        // The config builder starts this flag at true, so false shows that the app turned it off.
        assertEquals(false, config.autoGCMRegistration);
        assertEquals(LocationTrackingStrategy.ACCURACY_BEST, config.locationTrackingStrategy);
        assertEquals(true, config.debugMode);
        assertEquals(FirebaseMessaging.g().j().n(), WebEngage.get().registrationId);
    }

    @Test
    public void failedTokenOnlyLogsTheWarning() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Clears the id the first start set, so the null check below passes only if this rerun
        // sets none.
        WebEngage.get().setRegistrationID(null);
        Exception error = new IllegalStateException("no network");
        // While this is set, every j() gives a failed task; finally resets it so later tests get a
        // token again.
        FirebaseMessaging.tokenError = error;
        try {
            app.onCreate();
        } finally {
            FirebaseMessaging.tokenError = null;
        }
        assertNull(WebEngage.get().registrationId);
        // The logged throwable must be the very exception put into tokenError.
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(
                log -> log.type == Log.WARN && log.msg.equals("Fetching FCM registration token failed") && log.throwable == error));
    }

    @Test
    public void webEngageRegisterSetsTheRegistrationId() {
        // A fresh token keeps the check from passing on the id set at startup.
        String token = "token-" + System.nanoTime();
        send("webEngageRegister", token);
        assertEquals(token, WebEngage.get().registrationId);
        assertEquals(true, resultValue);
    }

    @Test
    public void webEngageReceiveHandsTheMapOn() {
        Map<String, String> data = new HashMap<>();
        data.put("source", "webengage");
        data.put("id", String.valueOf(System.nanoTime()));
        send("webEngageReceive", data);
        // received collects entries across tests, so only the newest entry belongs to this call.
        assertEquals(data, WebEngage.get().received.get(WebEngage.get().received.size() - 1));
    }

    @Test
    public void createNotificationChannelMakesAHighImportanceChannel() {
        HashMap<String, String> arguments = new HashMap<>();
        // A fresh id, so a channel made by an earlier test cannot satisfy the lookup.
        arguments.put("id", "orders-" + System.nanoTime());
        arguments.put("name", "Orders");
        arguments.put("description", "Order updates");
        send("createNotificationChannel", arguments);
        NotificationChannel channel = activity.getSystemService(NotificationManager.class).getNotificationChannel(arguments.get("id"));
        assertEquals("Orders", channel.getName());
        assertEquals("Order updates", channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(true, resultValue);
    }

    @Test
    public void sendToBackgroundMovesTheTaskBack() {
        send("sendToBackground", null);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}

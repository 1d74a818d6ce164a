package com.webengage.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the WebEngage SDK (a marketing service, not rebuilt here): it keeps what the app
 * hands it, so that the app's side of each call can be seen.
 */
public class WebEngage {

    private static final WebEngage instance = new WebEngage();

    public Context context;
    public WebEngageConfig config;
    public String registrationId;
    public final List<Map<String, String>> received = new ArrayList<>();
    private final Analytics analytics = new Analytics();

    public static WebEngage get() {
        return instance;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    public void receive(Map<String, String> data) {
        received.add(data);
    }
}

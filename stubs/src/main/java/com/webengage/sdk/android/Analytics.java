package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the WebEngage SDK's analytics: it keeps the events and screens it is handed.
 */
public class Analytics {

    public final List<String> eventNames = new ArrayList<>();
    public final List<Map<String, Object>> eventAttributes = new ArrayList<>();
    public final List<String> screens = new ArrayList<>();

    public void track(String eventName, Map<String, Object> attributes) {
        eventNames.add(eventName);
        eventAttributes.add(attributes);
    }

    public void screenNavigated(String screenName) {
        screens.add(screenName);
    }
}

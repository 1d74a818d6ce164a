/*
 * Builder setters fill one config object through chained calls, and build() returns that same
 * object.
 */
package com.webengage.sdk.android;

/**
 * Stand-in for the WebEngage SDK's configuration and its builder.
 */
public class WebEngageConfig {

    public String webEngageKey;
    public boolean autoGCMRegistration = true;
    public LocationTrackingStrategy locationTrackingStrategy;
    public boolean debugMode;

    public static class Builder {
        private final WebEngageConfig config = new WebEngageConfig();

        public Builder setWebEngageKey(String key) {
            config.webEngageKey = key;
            return this;
        }

        public Builder setAutoGCMRegistrationFlag(boolean flag) {
            config.autoGCMRegistration = flag;
            return this;
        }

        public Builder setLocationTrackingStrategy(LocationTrackingStrategy strategy) {
            config.locationTrackingStrategy = strategy;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        public WebEngageConfig build() {
            return config;
        }
    }
}

package com.webengage.sdk.android;

/**
 * Stand-in for the WebEngage SDK's location tracking strategies.
 */
public enum LocationTrackingStrategy {
    ACCURACY_BEST
}

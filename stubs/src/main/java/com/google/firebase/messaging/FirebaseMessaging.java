package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for Firebase Messaging (a push service, not reached here): j() gives the messaging
 * token of this install, or a failed task while tokenError is set.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static Exception tokenError;
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging g() {
        return instance;
    }

    public Task<String> j() {
        return tokenError != null ? new Task<>(null, tokenError) : new Task<>(token, null);
    }
}

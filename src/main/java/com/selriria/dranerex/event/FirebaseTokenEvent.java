package com.selriria.dranerex.event;

/**
 * EventBus event carrying a new FCM token; MainActivity uploads it.
 */
public class FirebaseTokenEvent {

    private final String token;

    public FirebaseTokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

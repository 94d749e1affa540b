package com.google.firebase.messaging;

import android.net.Uri;

import java.util.Map;

/** Push messages as Firebase would hand them to the app's messaging service. */
public final class PushMessages {

    private PushMessages() {
    }

    public static RemoteMessage notification(Map<String, String> data, String title, String body, String color,
                                             String clickAction, String imageUrl) {
        return new RemoteMessage(data, new RemoteMessage.Notification(title, body, color, clickAction, imageUrl == null ? null : Uri.parse(imageUrl)));
    }
}

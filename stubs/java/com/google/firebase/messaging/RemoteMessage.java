// Stand-in for Firebase Cloud Messaging's RemoteMessage (no Firebase project or network here): a push
// message's data and notification. Nothing makes one here but a test in this package.
package com.google.firebase.messaging;

import android.net.Uri;

import java.util.Map;

/**
 * Hands back the data map and notification exactly as they were constructed, so a null map stays
 * null here, whereas Firebase's getData gives an empty map.
 */
public class RemoteMessage {

    public static class Notification {
        private final String title;
        private final String body;
        private final String color;
        private final String clickAction;
        private final Uri imageUrl;

        Notification(String title, String body, String color, String clickAction, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.color = color;
            this.clickAction = clickAction;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getColor() {
            return color;
        }

        public String getClickAction() {
            return clickAction;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}

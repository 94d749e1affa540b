package com.selriria.dranerex.event;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Reports an analytics event to Firebase Analytics. The first name is the event, the other two
 * travel as its "action" and "label" parameters next to the values of params, each as text.
 */
public class EventReporter {

    private static final EventReporter instance = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return instance;
    }

    /**
     * params may be null.
     */
    public void report(Context context, String category, String action, String label, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("label", label);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(category, bundle);
    }
}

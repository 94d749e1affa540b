package com.selriria.dranerex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selriria.im.api.events.BaseOpEvents;
import com.selriria.im.api.events.mqtt.SubscribeTopicEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * For the messaging tests: tells when the app's IM client has joined the user's topics (after
 * which what the server publishes to the user reaches the app), and finds what a screen shows.
 */
public final class MessagingKit {

    private volatile int joined;

    /** Listens from now on: make it before the app starts. */
    public MessagingKit() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onSubscribed(SubscribeTopicEvents event) {
        if (event.getResult() == BaseOpEvents.Result.SUCCESS) {
            joined++;
        }
    }

    /** Waits until the chat topics and the user topics are joined. */
    public void awaitJoined(AppHost host) {
        awaitJoined(host, 2);
    }

    /** Waits until that many subscriptions are joined (the user's two, then a call room's). */
    public void awaitJoined(AppHost host, int subscriptions) {
        host.waitFor("the IM client joined " + subscriptions + " subscriptions", 20_000, () -> joined >= subscriptions);
    }

    public void close() {
        EventBus.getDefault().unregister(this);
    }

    /** The shown text view under root whose text contains the given text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds the given view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

package com.selriria.dranerex;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.holo.R;
import com.selriria.dranerex.backend.BackendProbe;
import com.selriria.dranerex.backend.ImProbe;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.msg.activity.ChatActivity;
import com.selriria.dranerex.ui.msg.activity.RingRecordActivity;
import com.selriria.dranerex.ui.widget.MessageEmptyView;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static com.selriria.dranerex.MessagingKit.row;
import static com.selriria.dranerex.MessagingKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab: conversations, official notices, call history, the notifications bar. The
 * app's database outlives each test in this JVM, so the tests run in name order: the official row
 * is first opened with no notice.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessagesTest {

    private AppHost host;
    private MessagingKit im;

    @Before
    public void setUp() throws Exception {
        im = new MessagingKit();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
        im.close();
    }

    private MainActivity messagesTab() {
        MainActivity main = host.main();
        im.awaitJoined(host);
        host.click(R.id.rl_main_msg);
        return main;
    }

    private static long uid() {
        return UserSession.getInstance().getUser().getUid();
    }

    /**
     * An offline host's row counts the days since she was online in the phone's own zone. The
     * zone here is ahead of UTC and on the same date, so UTC passed two midnights since its
     * yesterday began. Runs first in name order, before any row formats a time.
     */
    @Test
    public void conversationCountsDaysInThePhonesZone() throws Exception {
        long day = 86_400_000L, now = System.currentTimeMillis();
        int ahead = (int) ((day - now % day) / 2);
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone(ahead, "ahead"));
        try {
            BackendProbe.lastOnline(AppHost.backend(), 200006, now - (now + ahead) % day - day + 1_000);
            MainActivity main = messagesTab();
            BackendProbe.chat(AppHost.backend(), 200006, uid(), "Hi from Fah");

            RecyclerView list = main.findViewById(R.id.msg_rv_msg);
            String yesterday = "1 " + main.getString(R.string.day_ago);
            host.waitFor("Fah's row online yesterday", 10_000, () -> text(list, "Hi from Fah") != null
                    && yesterday.contentEquals(((TextView) row(text(list, "Hi from Fah")).findViewById(R.id.tv_state)).getText()));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /** IM: a message published to the user's receive topic shows in the tab and in the chat. */
    @Test
    public void hostsMessageShowsInTheTabAndOpensTheChat() throws Exception {
        MainActivity main = messagesTab();
        BackendProbe.chat(AppHost.backend(), 200003, uid(), "Hi from Camila");

        RecyclerView list = main.findViewById(R.id.msg_rv_msg);
        host.waitFor("the conversation in the tab", 10_000,
                () -> text(list, "Hi from Camila") != null && text(list, "Camila") != null);
        host.click(row(text(list, "Hi from Camila")));
        host.advance(200); // the tab stores the row as read 200 ms after the tap
        ChatActivity chat = host.waitFor(ChatActivity.class, 5_000);
        host.waitFor("the message in the chat", 5_000, () -> text(chat.findViewById(R.id.chat_rv_chat), "Hi from Camila") != null);
    }

    /** With no notice the official row opens the empty page; a notice shows there and its link opens. */
    @Test
    public void officialNoticeOpensFromTheOfficialRow() throws Exception {
        MainActivity main = messagesTab();
        host.click(R.id.msg_ll_official);
        host.waitFor(MessageEmptyView.class, 5_000);
        host.back();

        ImProbe.notice(AppHost.backend(), uid(), "Double coins today", "dranerex://charge");
        View official = main.findViewById(R.id.msg_ll_official);
        host.waitFor("the notice on the official row", 10_000, () -> text(official, "Double coins today") != null);
        assertNull("notices stay out of the conversations", text(main.findViewById(R.id.msg_rv_msg), "Double coins today"));

        host.click(official);
        host.advance(200); // the tab stores the row as read 200 ms after the tap
        ChatActivity chat = host.waitFor(ChatActivity.class, 5_000);
        assertEquals("no input for the official account", View.GONE, chat.findViewById(R.id.ll_bottom).getVisibility());
        host.waitFor("the notice in the chat", 5_000, () -> text(chat.findViewById(R.id.chat_rv_chat), "Double coins today") != null);
        host.click(text(chat.findViewById(R.id.chat_rv_chat), "Double coins today"));
        host.waitFor(GetCoinsActivity.class, 5_000);
    }

    /** A notice whose half-screen link names no page: tapping it leaves the chat open. */
    @Test
    public void officialNoticeWithoutPageKeepsTheChat() throws Exception {
        MainActivity main = messagesTab();
        ImProbe.notice(AppHost.backend(), uid(), "New event", "dranerex://halfview");
        TextView latest = main.findViewById(R.id.msg_tv_official_desc);
        host.waitFor("a notice on the official row", 10_000, () -> !latest.getText().toString().trim().isEmpty());
        // The row may still show the earlier notice, already read; its unread count shows the new one.
        View unread = main.findViewById(R.id.msg_tv_official_unread_count);
        host.waitFor("the new notice unread on the official row", 10_000, () -> unread.getVisibility() == View.VISIBLE);
        host.click(main.findViewById(R.id.msg_ll_official));
        host.advance(200);
        ChatActivity chat = host.waitFor(ChatActivity.class, 5_000);
        host.waitFor("the notice in the chat", 10_000, () -> text(chat.findViewById(R.id.chat_rv_chat), "New event") != null);
        host.click(text(chat.findViewById(R.id.chat_rv_chat), "New event"));
        assertEquals(chat, host.top());
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("halfWebViewDialog"));
    }

    /** A finished call shows as the latest record and in the call history, whose row opens the host. */
    @Test
    public void finishedCallShowsInTheCallHistory() throws Exception {
        MainActivity main = messagesTab();
        ImProbe.callRecord(AppHost.backend(), 200001, uid(), 65_000);
        host.waitFor("the latest call on the tab", 10_000, () -> text(main.findViewById(R.id.msg_ll_ring_record), "call with Aria") != null);

        host.click(R.id.msg_ll_ring_record);
        RingRecordActivity history = host.waitFor(RingRecordActivity.class, 5_000);
        RecyclerView list = history.findViewById(R.id.ring_record_rv_history);
        host.waitFor("the call in the history", 5_000, () -> text(list, "Aria") != null);
        host.click(row(text(list, "Aria")).findViewById(R.id.item_ring_record_iv_avatar));
        host.waitFor(UserInfoActivity.class, 5_000);
    }

    /** With notifications off the tab shows a bar that opens the app's notification settings. */
    @Test
    public void notificationsOffBarOpensTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = host.main();
        host.click(R.id.rl_main_msg);

        View bar = main.findViewById(R.id.msg_tv_notification_not_open);
        assertTrue(bar.isShown());
        bar.performClick(); // not host.click: the host drops what other apps would open
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}

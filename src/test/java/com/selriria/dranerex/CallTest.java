/*
 * Drives the guest side of video calls on the running app and checks each step on the server
 * through CallProbe, BackendProbe and PayProbe. Every test calls start first, which opens the main
 * screen, waits until IM has joined, and sets the user's coin balance. The tests use that balance
 * to check charging: Aria, Camila and Hana cost 60 coins for the first minute, and Bianca and
 * Gabriela cost 80. Most tests dial from a card in the home list, wait in connected until the call
 * runs both on screen and on the server, and then work the call's views, dialog fragments and the
 * chat database. tearDown ends any call still open on the server before closing the host and IM.
 */
package com.selriria.dranerex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.holo.R;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.backend.BackendProbe;
import com.selriria.dranerex.backend.CallProbe;
import com.selriria.dranerex.backend.PayProbe;
import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.im.payload.PayloadType;
import com.selriria.dranerex.im.payload.PayloadWrapper;
import com.selriria.dranerex.im.payload.UserChat;
import com.selriria.dranerex.model.Host;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.call.AnalogAnchorDialogActivity;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.msg.activity.ChatActivity;
import com.selriria.dranerex.ui.pay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video calls with a host (guest side): dial, answer, in-call controls, chat, gifts, top-up, end and rating. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * These are the hosts' uids on the backend, which the tests compare with CallProbe.host and
     * use as chat peers.
     */
    private static final long ARIA = 200001, BIANCA = 200002, CAMILA = 200003, ELENA = 200005, GABRIELA = 200007,
            HANA = 200008;

    private AppHost host;
    private MessagingKit im;
    private Backend backend;
    /**
     * The logged-in user's uid, read in start after login; tearDown and the coin checks rely on
     * it.
     */
    private long uid;

    @After
    public void tearDown() {
        // CallProbe.lastCall returns 0 when the user has made no call, and then nothing is ended.
        long id = CallProbe.lastCall(backend, uid);
        // A call still ringing or talking on the server would otherwise stay open for the next
        // test run against the same backend.
        if (id != 0 && !"END".equals(CallProbe.state(backend, id))) {
            CallProbe.end(backend, id);
            host.run(500); // the call record reaches the app
        }
        host.close();
        im.close();
    }

    @Test
    public void callHostFromHomeCard() throws Exception {
        start(1000);
        CallActivity call = dialFromHome("Aria");
        host.waitFor("the dialling screen", 5_000, () -> call.findViewById(R.id.caller_tv_username) != null);
        // With the balance set to 1000, Aria's first minute leaves 1000 − 60 = 940.
        assertEquals("Aria", text(call, R.id.caller_tv_username));

        // the host accepts after about 2 s: the first minute is charged and the call clock runs
        connected(call, ARIA);
        assertEquals(940, BackendProbe.coins(backend, uid));
        assertNull("the dialling screen is gone", call.findViewById(R.id.caller_tv_username));
        // The clock reads HH:MM:SS with zero padding, so a plain string comparison works:
        // "00:00:03" sorts after "00:00:02", while "00:00:01" sorts before it.
        host.waitFor("the call clock counting", 5_000, () -> text(call, R.id.call_tv_time).compareTo("00:00:02") >= 0);
    }

    @Test
    public void answerIncomingCallFromHost() throws Exception {
        start(1000);
        CallProbe.ring(backend, BIANCA, uid);
        CallActivity call = host.waitFor(CallActivity.class, 10_000);
        host.waitFor("the ringing screen", 5_000, () -> call.findViewById(R.id.called_tv_username) != null);
        assertEquals("Bianca", text(call, R.id.called_tv_username));

        host.click(R.id.ll_called_connect);
        connected(call, BIANCA);
        // Answering costs Bianca's rate instead: 1000 − 80 = 920.
        assertEquals(920, BackendProbe.coins(backend, uid));
    }

    @Test
    public void simulatedHostCallConnects() throws Exception {
        start(1000);
        // Called before simulate, so the system reports the app's own task in front.
        foreground();
        CallProbe.simulate(backend, CAMILA, uid);
        AnalogAnchorDialogActivity ring = host.waitFor(AnalogAnchorDialogActivity.class, 10_000);
        assertEquals("Camila", text(ring, R.id.called_tv_username));

        host.click(R.id.ll_called_connect);
        CallActivity call = host.waitFor(CallActivity.class, 5_000);
        // Answering from the simulated ring screen must close that screen, and the call continues
        // in CallActivity.
        assertTrue(ring.isFinishing() || ring.isDestroyed());
        connected(call, CAMILA);
        assertEquals(940, BackendProbe.coins(backend, uid));
    }

    @Test
    public void inCallControls() throws Exception {
        start(1000);
        CallActivity call = dialFromHome("Elena");
        connected(call, ELENA);

        View voice = call.findViewById(R.id.call_iv_mute_voice), video = call.findViewById(R.id.call_iv_mute_video);
        host.click(voice);
        host.click(video);
        assertTrue("mic muted", voice.isSelected());
        assertTrue("camera off", video.isSelected());
        host.click(voice);
        // Each tap toggles the view's selected state, so two taps on the voice button leave the
        // mic on.
        assertTrue("mic on again", !voice.isSelected());

        // the host's video fills the screen, the own preview is small; a tap on the small one swaps them
        FrameLayout full = call.findViewById(R.id.call_fl_full_video), small = call.findViewById(R.id.call_fl_small_video);
        host.waitFor("the host's video", 5_000, () -> full.getChildCount() == 1 && small.getChildCount() == 1);
        View remote = full.getChildAt(0), local = small.getChildAt(0);
        host.click(small);
        // The check is by identity: the same view objects move between the two frames, they are
        // not rebuilt.
        assertSame(local, full.getChildAt(0));
        assertSame(remote, small.getChildAt(0));
        host.click(small);
        assertSame(remote, full.getChildAt(0));

        View flip = call.findViewById(R.id.call_iv_flip_camera);
        host.click(flip);
        assertTrue("back camera", flip.isSelected());

        host.click(R.id.call_iv_expand);
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_expand).getVisibility());
        host.click(R.id.call_iv_hidden);
        assertEquals(View.GONE, call.findViewById(R.id.ll_expand).getVisibility());
    }

    @Test
    public void textChatDuringCall() throws Exception {
        start(1000);
        CallActivity call = dialFromHome("Gabriela");
        long id = connected(call, GABRIELA);

        host.click(R.id.call_iv_say);
        EditText input = call.findViewById(R.id.call_send_edt_input);
        input.setText("hello Gabriela");
        host.click(R.id.call_send_iv_send);
        host.waitFor("the own line in the room", 10_000, () -> pubLines(call).contains("hello Gabriela"));
        assertEquals("", input.getText().toString());

        CallProbe.hostSays(backend, id, "hi there");
        host.waitFor("the host's line in the room", 10_000, () -> pubLines(call).contains("hi there"));
    }

    @Test
    public void sendGiftDuringCall() throws Exception {
        start(1000);
        CallActivity call = dialFromHome("Hana");
        long id = connected(call, HANA);

        // The gift messages are counted before the gift is sent, so older history with Hana does
        // not affect the +1 check.
        long before = messages(HANA, PayloadType.USER_GIFT);
        host.click(R.id.call_iv_gift);
        DialogFragment gifts = dialogFragment(call, "giftDialogFragment");
        View rose = giftIcon(gifts, "10");
        host.click(rose);
        // 1000 − 60 for Hana's first minute − 10 for the rose = 930.
        host.waitFor("the gift paid", 10_000, () -> BackendProbe.coins(backend, uid) == 930);
        assertEquals(10, CallProbe.gifts(backend, id));
        TextView balance = gifts.getDialog().findViewById(R.id.gift_tv_diamond);
        host.waitFor("the new balance in the gift panel", 5_000, () -> "930".equals(balance.getText().toString()));
        host.waitFor("the gift in the chat history", 10_000, () -> messages(HANA, PayloadType.USER_GIFT) == before + 1);

        // a gift above the balance is refused and the panel turns to its coins tab
        host.click(giftIcon(gifts, "1000"));
        ViewPager pages = gifts.getDialog().findViewById(R.id.gift_vpr_pager);
        host.waitFor("the coins tab", 5_000, () -> pages.getCurrentItem() == 1);
        assertEquals(930, BackendProbe.coins(backend, uid));
    }

    @Test
    public void answerHostsGiftRequest() throws Exception {
        start(1000);
        CallActivity call = dialFromHome("Aria");
        long id = connected(call, ARIA);

        CallProbe.askForGift(backend, id, 2, 1);
        DialogFragment ask = dialogFragment(call, "AskForGiftViewDialog");
        host.click(ask.getDialog().findViewById(R.id.tv_ack_for_gift_send));
        // The gift the host asked for costs 20, so Aria's 940 drops to 920, and CallProbe.gifts
        // records the same 20.
        host.waitFor("the asked gift paid", 10_000, () -> BackendProbe.coins(backend, uid) == 940 - 20);
        assertEquals(20, CallProbe.gifts(backend, id));
        host.waitFor("the request closed", 5_000, () -> !ask.isAdded());
    }

    @Test
    public void topUpWhenBalanceRunsLow() throws Exception {
        // 200 − 60 for Aria's first minute = 140, which is less than three minutes at 60 (180).
        start(200);
        CallActivity call = dialFromHome("Aria");
        long id = connected(call, ARIA);
        // 140 coins left: not more than three minutes, so the next heartbeat brings up the prompt
        DialogFragment prompt = dialogFragment(call, "unbanceForNextTimeDialog");
        host.click(prompt.getDialog().findViewById(R.id.confirm_tv_ok));
        DialogFragment coins = dialogFragment(call, "getCoinsDialog");
        TextView balance = coins.getDialog().findViewById(R.id.get_coins_tv_balance);
        host.waitFor("the balance", 5_000, () -> "140".equals(balance.getText().toString()));
        RecyclerView packs = coins.getDialog().findViewById(R.id.get_coins_rv_coins);
        host.waitFor("the coin packs", 5_000, () -> packs.getChildCount() > 0);
        host.click(packs.getChildAt(0).findViewById(R.id.item_coin_ll_item));
        host.waitFor(PayActivity.class, 5_000);
        host.run(1_000);
        host.click(R.id.pay_tv_pay);
        // The order has to exist and PayActivity has to have left the top before the order is paid
        // on the backend.
        host.waitFor("the pay page", 10_000, () -> PayProbe.lastOrder(backend, uid) != null && !(host.top() instanceof PayActivity));
        backend.testPayOrder(PayProbe.lastOrder(backend, uid));
        host.back();
        // The first coin pack adds 100: 140 + 100 = 240.
        host.waitFor("the coins credited", 10_000, () -> BackendProbe.coins(backend, uid) == 240);
        // ShadowToast text can be null; String.valueOf turns it into "null", so equals never
        // throws.
        host.waitFor("the success message", 10_000, () -> call.getString(R.string.pay_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // back from the pay screen, the call goes on
        host.back();
        host.waitFor(CallActivity.class, 5_000);
        // The top-up did not end the call; the server still reports TALK.
        assertEquals("TALK", CallProbe.state(backend, id));
    }

    @Test
    public void endCall() throws Exception {
        start(1000);
        CallActivity call = dialFromHome("Bianca");
        long id = connected(call, BIANCA);
        host.advance(5_000); // the close button works once the call has run 5 s
        String ended = call.getString(R.string.video_ended);
        // Counts the earlier "video ended" records with Bianca by text prefix, so the check later
        // needs exactly one new record.
        long records = messages(BIANCA, ended);

        host.click(R.id.call_iv_close);
        host.clickInDialog(R.id.confirm_tv_ok);
        host.waitFor(MainActivity.class, 5_000);
        host.waitFor("the call ended on the server", 5_000, () -> "END".equals(CallProbe.state(backend, id)));
        host.waitFor("the call record in the chat", 10_000, () -> messages(BIANCA, ended) == records + 1);
    }

    @Test
    public void rateHostAfterCall() throws Exception {
        start(1000);
        CallActivity call = dialFromHome("Camila");
        connected(call, CAMILA);
        host.advance(5_000);
        host.click(R.id.call_iv_close);
        host.clickInDialog(R.id.confirm_tv_ok);
        host.waitFor(MainActivity.class, 5_000);

        // stars returns a pair: index 0 grows by the chosen score and index 1 by one per rating.
        int[] before = CallProbe.stars(backend, CAMILA);
        host.waitFor("the rating dialog", 5_000, () -> host.dialog() != null && host.dialog().findViewById(R.id.tv_call_finish_ok) != null);
        Dialog rating = host.dialog();
        TextView name = rating.findViewById(R.id.tv_call_finish_name);
        host.waitFor("the call's summary", 5_000, () -> "Camila".equals(name.getText().toString()));
        host.click(rating.findViewById(R.id.ll_emoij_common));
        host.click(rating.findViewById(R.id.tv_call_finish_ok));
        host.waitFor("the rating stored", 5_000, () -> CallProbe.stars(backend, CAMILA)[1] == before[1] + 1);
        // The common face adds 3 to the total, so a total of 12 over 4 ratings becomes 15 over 5.
        assertEquals(before[0] + 3, CallProbe.stars(backend, CAMILA)[0]);
        host.waitFor("the rating dialog closed", 5_000, () -> !rating.isShowing());
    }

    @Test
    public void callHostFromChat() throws Exception {
        start(1000);
        host.click(hostCard("Gabriela"));
        host.waitFor(UserInfoActivity.class, 5_000);
        // Each 1 s run lets the next screen finish loading before its button is tapped.
        host.run(1_000);
        host.click(R.id.user_info_iv_chat);
        host.waitFor(ChatActivity.class, 5_000);
        host.run(1_000);
        host.click(R.id.ll_chat_operate_iv_call);
        CallActivity call = host.waitFor(CallActivity.class, 5_000);
        host.waitFor("the dialling screen", 5_000, () -> call.findViewById(R.id.caller_tv_username) != null);
        assertEquals("Gabriela", text(call, R.id.caller_tv_username));
        connected(call, GABRIELA);
        // Gabriela charges 80, so 1000 − 80 = 920, the same as for a call from the home card.
        assertEquals(920, BackendProbe.coins(backend, uid));
    }

    @Test
    public void callsThatDoNotConnect() throws Exception {
        // not enough coins for the first minute: the recharge dialog; closing it leaves the call screen
        start(30);
        long before = CallProbe.lastCall(backend, uid);
        CallActivity call = dialFromHome("Aria");
        DialogFragment recharge = dialogFragment(call, "insufficientDialog");
        host.click(recharge.getDialog().findViewById(R.id.unbalance_iv_close));
        host.waitFor(MainActivity.class, 5_000);
        // The last call id is unchanged, so no call was created on the server.
        assertEquals(before, CallProbe.lastCall(backend, uid));

        // the user gives up while it rings: the ring is cancelled, nothing is charged
        BackendProbe.setCoins(backend, uid, 1000);
        String notConnected = call.getString(R.string.video_no_connent);
        long records = messages(ARIA, notConnected);
        dialFromHome("Aria");
        // The test waits until the server holds a new call for this user, then keeps its id as the
        // ringing call.
        host.waitFor("the call ringing on the server", 5_000, () -> CallProbe.lastCall(backend, uid) != before);
        long ringing = CallProbe.lastCall(backend, uid);
        // The 100 ms run lets the ringing state settle before back is pressed and the exit is
        // confirmed.
        host.run(100);
        host.back();
        host.clickInDialog(R.id.confirm_tv_ok);
        host.waitFor(MainActivity.class, 5_000);
        host.waitFor("the ring cancelled on the server", 5_000, () -> "END".equals(CallProbe.state(backend, ringing)));
        assertEquals(0, CallProbe.charged(backend, ringing));
        assertEquals(1000, BackendProbe.coins(backend, uid));
        // Giving up adds exactly one "not connected" record to the chat with Aria.
        assertEquals(records + 1, messages(ARIA, notConnected));

        // busy and offline hosts: the server's message, and back to the list
        long other = CallProbe.busy(backend, BIANCA);
        host.click(hostCard("Bianca").findViewById(R.id.iv_host_call));
        host.waitFor("the busy message", 5_000, () -> "The host is busy".equals(ShadowToast.getTextOfLatestToast()));
        host.waitFor(MainActivity.class, 5_000);
        CallProbe.end(backend, other);

        host.click(hostCard("Dewi").findViewById(R.id.iv_host_call));
        host.waitFor("the offline message", 5_000, () -> "The host is offline".equals(ShadowToast.getTextOfLatestToast()));
        host.waitFor(MainActivity.class, 5_000);
        // Neither the busy nor the offline attempt created a call for this user, so the last call
        // is still the cancelled ring.
        assertEquals(ringing, CallProbe.lastCall(backend, uid));

        // a host rings, but the coins do not pay the first minute: the recharge dialog instead of the call
        BackendProbe.setCoins(backend, uid, 30);
        long ring = CallProbe.ring(backend, HANA, uid);
        CallActivity answer = host.waitFor(CallActivity.class, 10_000);
        host.waitFor("the ringing screen", 5_000, () -> answer.findViewById(R.id.ll_called_connect) != null);
        host.click(R.id.ll_called_connect);
        dialogFragment(answer, "insufficientDialog");
        // The call stays in RING and the 30 coins are untouched, because the recharge dialog
        // replaced the answer.
        assertEquals("RING", CallProbe.state(backend, ring));
        assertEquals(30, BackendProbe.coins(backend, uid));
    }

    @Test
    public void serverEndsCallWhenCoinsRunOut() throws Exception {
        // 100 − 60 = 40 after the first minute, which is less than the 60 the next minute needs.
        start(100);
        CallActivity call = dialFromHome("Aria");
        long id = connected(call, ARIA);
        // a minute later the 40 coins left do not pay the next one: the server ends the call
        CallProbe.age(backend, id, 60_000);
        host.waitFor("the call ended on the server", 5_000, () -> "END".equals(CallProbe.state(backend, id)));
        host.waitFor(MainActivity.class, 10_000);
        assertEquals(40, BackendProbe.coins(backend, uid));
    }

    // ---- helpers ----

    private void start(long coins) throws Exception {
        host = new AppHost();
        backend = AppHost.backend();
        ringtone();
        im = new MessagingKit();
        // The app is opened on its main screen before the test waits for IM to join, and only then
        // is the user's uid read from the session.
        host.main();
        im.awaitJoined(host);
        uid = UserSession.getInstance().getUser().getUid();
        // The balance is set after login, so the start-up itself cannot change the amount a test
        // starts from.
        BackendProbe.setCoins(backend, uid, coins);
    }

    /** The device's default ringtone, as a phone has one. */
    private static void ringtone() {
        Context app = RuntimeEnvironment.getApplication();
        // An entry in the system's internal media store stands for the default ringtone URI.
        Uri uri = Uri.parse("content://media/internal/audio/media/1");
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, uri.toString());
        // Robolectric's ShadowMediaPlayer only accepts data sources it has media info for, here 30
        // s long with no preparation delay, so a ringtone played from this URI can load.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    /** The system reports the app's task in front, its top activity the one on screen. */
    private void foreground() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The reported task's top activity is whatever is on screen when foreground is called.
        task.topActivity = host.top().getComponentName();
        shadowOf((ActivityManager) host.top().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private CallActivity dialFromHome(String name) {
        host.click(hostCard(name).findViewById(R.id.iv_host_call));
        return host.waitFor(CallActivity.class, 5_000);
    }

    /** Waits until the call with the host runs on screen (its clock counts) and on the server; returns its id. */
    private long connected(CallActivity call, long hostId) {
        // Both checks are needed: the static flag shows a call in progress, and the identity check
        // makes sure this CallActivity, not a later screen, is on top.
        host.waitFor("the call connected", 10_000, () -> CallActivity.callInProgress && host.top() == call);
        // Waits for a third join, the call room, so lines and gifts the host sends during the call
        // reach the app.
        im.awaitJoined(host, 3); // the call room: what the host sends in the call reaches the app
        // "00:00" is the clock's text before it starts, so any other text means it is counting.
        host.waitFor("the call clock running", 5_000, () -> !"00:00".equals(text(call, R.id.call_tv_time)));
        long id = CallProbe.lastCall(backend, uid);
        assertEquals(hostId, CallProbe.host(backend, id));
        assertEquals("TALK", CallProbe.state(backend, id));
        return id;
    }

    /** The host's card in the home list, scrolled into view. */
    private View hostCard(String name) {
        RecyclerView[] list = new RecyclerView[1];
        host.waitFor("the home list", 10_000, () -> {
            // find skips views that are not shown, so a hidden RecyclerView with the same id on
            // another page is never picked.
            list[0] = find(host.top().getWindow().getDecorView(), RecyclerView.class, R.id.host_rv_host);
            return list[0] != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() > 0;
        });
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list[0].getAdapter();
        List<?> hosts = adapter.getData();
        for (int i = 0; i < hosts.size(); i++) {
            if (name.equals(((Host) hosts.get(i)).getUserBase().getName())) {
                // Adapter positions include header rows, so with one header the third host (i = 2)
                // is at position 3.
                int position = i + adapter.getHeaderLayoutCount();
                list[0].scrollToPosition(position);
                // A 300 ms run lets the list lay out after the scroll; otherwise
                // findViewHolderForAdapterPosition can return null for a row that is not yet
                // bound.
                host.run(300);
                return list[0].findViewHolderForAdapterPosition(position).itemView;
            }
        }
        // No matching name in the loaded data fails the test with the host's name in the message.
        throw new AssertionError("no card of " + name);
    }

    private DialogFragment dialogFragment(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        host.waitFor("the dialog " + tag, 10_000, () -> {
            found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Being found by tag is not enough: the dialog must exist and be showing before the
            // test touches its views.
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        return found[0];
    }

    /** The icon of the gift with the given price on the gift panel's first page. */
    private View giftIcon(DialogFragment gifts, String price) {
        View[] icon = new View[1];
        host.waitFor("the gift of " + price, 5_000, () -> {
            // Searches the whole dialog for the price label, then takes the icon from that label's
            // parent, so both views come from the same gift cell.
            TextView label = findText(gifts.getDialog().getWindow().getDecorView(), R.id.item_gift_tv_diamond, price);
            icon[0] = label == null ? null : ((View) label.getParent()).findViewById(R.id.item_gift_iv_icon);
            return icon[0] != null;
        });
        return icon[0];
    }

    /** The texts of the in-call room's lines. */
    private static List<String> pubLines(CallActivity call) {
        RecyclerView rv = call.findViewById(R.id.pubview_rv_pub);
        List<String> lines = new java.util.ArrayList<>();
        // Only UserChat payloads count as lines; other kinds of entries in the room list, such as
        // gifts, are skipped.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            PayloadWrapper<?> w = (PayloadWrapper<?>) o;
            if (w.getPayload() instanceof UserChat) lines.add(((UserChat) w.getPayload()).getText());
        }
        return lines;
    }

    private static long messages(long peer, PayloadType type) {
        // Counts every stored message with the peer of the given payload type; the tests compare
        // the count before and after an action.
        return DatabaseProvider.getDatabase().chatDao().findAllMessages().stream()
                .filter(m -> m.getUid() == peer && m.getPayloadType() == type).count();
    }

    /** The chat messages with the host whose text starts so. */
    private static long messages(long peer, String prefix) {
        // Messages without text are skipped before the prefix test, so startsWith never sees null.
        return DatabaseProvider.getDatabase().chatDao().findAllMessages().stream()
                .filter(m -> m.getUid() == peer && m.getText() != null && m.getText().startsWith(prefix)).count();
    }

    private static <T extends View> T find(View view, Class<T> type, int id) {
        // Depth first, parents before children; the first shown view of the given class and id
        // wins.
        if (type.isInstance(view) && view.getId() == id && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView findText(View view, int id, String text) {
        // Matches on id and exact text, and returns the first match in depth-first order.
        if (view instanceof TextView && view.getId() == id && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view fails the test as an assertion, not later as a NullPointerException.
        assertNotNull(view);
        return view.getText().toString();
    }
}

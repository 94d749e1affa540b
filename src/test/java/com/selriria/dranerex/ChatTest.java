package com.selriria.dranerex;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.holo.R;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.backend.BackendProbe;
import com.selriria.dranerex.backend.ImProbe;
import com.selriria.dranerex.model.ChatInfo;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.ChatInfoRepo;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.msg.activity.ChatActivity;
import com.selriria.dranerex.ui.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.selriria.dranerex.MessagingKit.row;
import static com.selriria.dranerex.MessagingKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A chat with a host: text, gifts, the host's video invitation, becoming VIP. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private AppHost host;
    private MessagingKit im;
    private Backend backend;
    private long uid;

    @Before
    public void setUp() throws Exception {
        im = new MessagingKit();
        host = new AppHost();
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        host.close();
        im.close();
    }

    private MainActivity main() {
        MainActivity main = host.main();
        im.awaitJoined(host);
        uid = UserSession.getInstance().getUser().getUid();
        return main;
    }

    /** From the host's card on the home page to the profile, then its chat icon. */
    private ChatActivity chatFromHome(String hostName) {
        host.waitFor(hostName + " on the home page", 10_000, () -> text(host.top().getWindow().getDecorView(), hostName) != null);
        host.click(row(text(host.top().getWindow().getDecorView(), hostName)));
        UserInfoActivity profile = host.waitFor(UserInfoActivity.class, 10_000);
        host.waitFor("the profile", 10_000, () -> text(profile.getWindow().getDecorView(), hostName) != null);
        host.click(R.id.user_info_iv_chat);
        return host.waitFor(ChatActivity.class, 10_000);
    }

    private void send(ChatActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.chat_operate_edt_input)).setText(message);
        host.click(R.id.chat_operate_iv_send);
    }

    /** The state of my message with this text, as stored. */
    private int state(long hostId, String message) {
        for (ChatInfo info : new ChatInfoRepo().loadChatInfos(uid, hostId, 0, 30)) {
            if (info.isMe() && message.equals(info.getText())) {
                return info.getState();
            }
        }
        return -1;
    }

    private static RecyclerView messages(ChatActivity chat) {
        return chat.findViewById(R.id.chat_rv_chat);
    }

    /** IM: a VIP's text reaches the host over the broker, its receipt marks it delivered. */
    @Test
    public void textReachesTheHostAndShowsDelivered() throws Exception {
        main();
        ImProbe.vip(backend, uid, true);
        List<String> phone = ImProbe.hostPhone(backend, 200002);
        ChatActivity chat = chatFromHome("Bianca");

        send(chat, "Hello Bianca");
        host.waitFor("the text on the host's phone", 10_000, () -> phone.contains("Hello Bianca"));
        host.waitFor("the text delivered", 10_000, () -> state(200002, "Hello Bianca") == ChatMsg.State.SUCCEED.ordinal());
        assertEquals(View.GONE, row(text(messages(chat), "Hello Bianca")).findViewById(R.id.item_chat_text_self_iv_upload_error).getVisibility());
    }

    /** A gift sent from the chat is paid on the server and shows in the chat. */
    @Test
    public void giftFromChatIsPaidAndShown() throws Exception {
        main();
        BackendProbe.setCoins(backend, uid, 100);
        ChatActivity chat = chatFromHome("Aria");

        sendFirstGift();
        host.waitFor("the gift paid", 10_000, () -> BackendProbe.coins(backend, uid) == 90);
        host.waitFor("the gift in the chat", 10_000, () -> chat.findViewById(R.id.item_chat_gift_self_iv_gift) != null);
    }

    private Dialog sendFirstGift() {
        host.click(R.id.ll_chat_operate_iv_gift);
        host.waitFor("the gifts", 10_000, () -> host.dialog() != null && host.dialog().findViewById(R.id.item_gift_iv_icon) != null);
        Dialog gifts = host.dialog();
        host.click(gifts.findViewById(R.id.item_gift_iv_icon));
        return gifts;
    }

    /** The host's video invitation shows in the chat; accepting it tells the server and starts the call. */
    @Test
    public void acceptingHostsInvitationStartsTheCall() throws Exception {
        MainActivity main = main();
        host.click(R.id.rl_main_msg);
        long invite = backend.testHostInvite(200005, uid);
        RecyclerView list = main.findViewById(R.id.msg_rv_msg);
        host.waitFor("the invitation in the tab", 10_000, () -> text(list, "Elena") != null);
        host.click(row(text(list, "Elena")));
        host.advance(200); // the tab stores the row as read 200 ms after the tap
        ChatActivity chat = host.waitFor(ChatActivity.class, 10_000);

        host.waitFor("the invitation in the chat", 10_000, () -> chat.findViewById(R.id.tv_video_invite_accept) != null);
        host.click(chat.findViewById(R.id.tv_video_invite_accept));
        host.waitFor(CallActivity.class, 10_000);
        assertTrue("the server took the accept", ImProbe.inviteAccepted(backend, invite));
    }

    /** A user who is not VIP gets the banner; its plans lead to a VIP order made from the chat. */
    @Test
    public void becomeVipFromChatOrdersVip() throws Exception {
        main();
        ImProbe.vip(backend, uid, false);
        ChatActivity chat = chatFromHome("Aria");
        assertTrue(chat.findViewById(R.id.chat_ll_become_vip).isShown());

        host.click(R.id.chat_tv_become_vip);
        host.waitFor("the VIP plans", 10_000, () -> host.dialog() != null && host.dialog().findViewById(R.id.item_vip_ll_item) != null);
        host.click(host.dialog().findViewById(R.id.item_vip_ll_item));
        PayActivity pay = host.waitFor(PayActivity.class, 10_000);
        host.waitFor("the pay methods", 10_000, () -> ((RecyclerView) pay.findViewById(R.id.pay_rv_pay_method)).getChildCount() > 0);
        host.click(R.id.pay_tv_pay);
        host.waitFor("the VIP order from the chat", 10_000, () -> ImProbe.vipOrders(backend, uid).contains("chat_Recharge:NEW"));
    }

    /** The server refuses a text from a user who is not VIP, and a gift without the coins for it. */
    @Test
    public void refusedTextAndGiftWithoutCoins() throws Exception {
        main();
        ImProbe.vip(backend, uid, false);
        BackendProbe.setCoins(backend, uid, 0);
        ChatActivity chat = chatFromHome("Bianca");

        send(chat, "Are you there?");
        host.waitFor("the text refused", 10_000, () -> state(200002, "Are you there?") == ChatMsg.State.FAILED.ordinal());
        assertEquals(chat.getString(R.string.become_vip_first), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(text(messages(chat), "Are you there?")).findViewById(R.id.item_chat_text_self_iv_upload_error).getVisibility());

        Dialog gifts = sendFirstGift();
        ViewPager pages = gifts.findViewById(R.id.gift_vpr_pager);
        host.waitFor("the coins page", 10_000, () -> pages.getCurrentItem() == 1);
        assertNull("no gift in the chat", chat.findViewById(R.id.item_chat_gift_self_iv_gift));
    }

    /** A refused text that holds a link goes out again as text when its error mark is tapped. */
    @Test
    public void refusedTextWithALinkIsSentAgainAsText() throws Exception {
        main();
        ImProbe.vip(backend, uid, false);
        ChatActivity chat = chatFromHome("Bianca");
        String link = "My page: https://www.example.com/me";
        send(chat, link);
        host.waitFor("the text refused", 10_000, () -> state(200002, link) == ChatMsg.State.FAILED.ordinal());

        ImProbe.vip(backend, uid, true);
        List<String> phone = ImProbe.hostPhone(backend, 200002);
        host.click(row(text(messages(chat), link)).findViewById(R.id.item_chat_text_self_iv_upload_error));
        host.waitFor("the text on the host's phone", 10_000, () -> phone.contains(link));
        ImProbe.vip(backend, uid, false); // the next test's start loads the user as not VIP, as it began
    }
}

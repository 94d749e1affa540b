/*
 * Checks the guest "me" tab and the screens it opens: the account summary, editing the name, bio
 * and avatar, the own public profile, and the followed and follower lists. Each test starts the
 * app in a fresh AppHost and keeps the signed-in uid as me. It seeds backend state through
 * DiscoveryProbe (coins, VIP, follow edges), then opens the tab with meTab and compares the views
 * with what the probes read back. Clicks on the tab's items go through tap, which first lets 3 s
 * of run time pass. The text helpers read a TextView from a fragment or an activity, and picture
 * writes a small PNG for the avatar upload.
 */
package com.selriria.dranerex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.holo.R;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.backend.BackendProbe;
import com.selriria.dranerex.backend.DiscoveryProbe;
import com.selriria.dranerex.backend.ServerProbe;
import com.selriria.dranerex.model.Host;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.me.GuestMeFragment;
import com.selriria.dranerex.ui.me.info.ContactActivity;
import com.selriria.dranerex.ui.me.info.ContactAdapter;
import com.selriria.dranerex.ui.me.info.EditNameBioActivity;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.me.info.UserInfoEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab: the account summary, editing the profile, the own public profile, followed and followers. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private AppHost host;
    private MainActivity main;
    private Backend backend;
    private long me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        backend = AppHost.backend();
        main = host.main();
        me = UserSession.getInstance().getUser().getUid();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void accountSummary() throws Exception {
        // Seeded after the app has started in setUp, which is why the tab is pulled to refresh
        // below.
        DiscoveryProbe.addCoins(backend, me, 500);
        DiscoveryProbe.makeVip(backend, me);
        DiscoveryProbe.follow(backend, 200001, me);
        DiscoveryProbe.follow(backend, me, 200002);
        DiscoveryProbe.follow(backend, me, 200003);

        GuestMeFragment tab = meTab();
        Gestures.pull(host, tab.getView().findViewById(R.id.guest_me_sl_refresh));
        // The balance reading "500" marks that the refresh has finished, before the other fields
        // are checked.
        host.waitFor("the balance", 5_000, () -> "500".equals(text(tab, R.id.guest_me_tv_balance)));

        assertEquals(DiscoveryProbe.name(backend, me), text(tab, R.id.guest_me_tv_username));
        // The tab writes the id as "ID: " with a space; the public profile writes "ID:" without
        // one.
        assertEquals("ID: " + me, text(tab, R.id.guest_me_tv_uid));
        assertEquals("1", text(tab, R.id.guest_me_tv_fans_count));
        assertEquals("2", text(tab, R.id.guest_me_tv_follow_count));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.guest_me_tv_vip_end).getVisibility());
        assertTrue(tab.getView().findViewById(R.id.guest_me_tv_username).isSelected());
    }

    @Test
    public void editMyProfile() throws Exception {
        GuestMeFragment tab = meTab();
        tap(R.id.guest_me_iv_edit);
        UserInfoEditActivity edit = host.waitFor(UserInfoEditActivity.class, 5_000);

        // the name
        host.click(R.id.user_info_edit_tv_username);
        EditNameBioActivity name = host.waitFor(EditNameBioActivity.class, 5_000);
        ((EditText) name.findViewById(R.id.content_et)).setText("Neo");
        host.click(R.id.done_tv);
        host.waitFor(UserInfoEditActivity.class, 5_000);
        assertEquals("Neo", text(edit, R.id.user_info_edit_tv_username));
        // The edit screen shows the new name at once, while the server copy arrives later and so
        // is waited for.
        host.waitFor("the name on the server", 5_000, () -> "Neo".equals(DiscoveryProbe.name(backend, me)));

        // the bio
        host.click(R.id.user_info_edit_tv_bio);
        EditNameBioActivity bio = host.waitFor(EditNameBioActivity.class, 5_000);
        ((EditText) bio.findViewById(R.id.content_et)).setText("Night owl");
        host.click(R.id.done_tv);
        host.waitFor(UserInfoEditActivity.class, 5_000);
        assertEquals("Night owl", text(edit, R.id.user_info_edit_tv_bio));
        host.waitFor("the bio on the server", 5_000, () -> "Night owl".equals(DiscoveryProbe.bio(backend, me)));

        // the avatar: a picture from the system picker, uploaded to the server
        host.click(R.id.user_info_edit_ll_avatar);
        // The avatar click shows a DialogFragment tagged "choosePhotoDialog"; its buttons live in
        // the fragment's Dialog.
        Dialog choose = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("choosePhotoDialog")).getDialog();
        host.click(choose.findViewById(R.id.choose_photo_tv_from_album));
        File picture = picture();
        // The intent must match the one the album choice started, so Robolectric delivers the
        // result to that request.
        shadowOf(edit).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.waitFor("the avatar on the server", 10_000, () -> ServerProbe.file(backend, DiscoveryProbe.head(backend, me)) != null);
        // The server holds exactly the picked file's bytes under the user's head path.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), ServerProbe.file(backend, DiscoveryProbe.head(backend, me)));

        // back on the "me" tab, the new name
        host.back();
        host.waitFor(MainActivity.class, 5_000);
        // The tab picks up the new name only after the return from editing, so it is waited for.
        host.waitFor("the new name", 5_000, () -> "Neo".equals(text(tab, R.id.guest_me_tv_username)));
    }

    @Test
    public void viewMyPublicProfile() throws Exception {
        meTab();
        tap(R.id.guest_me_ll_userinfo);
        UserInfoActivity profile = host.waitFor(UserInfoActivity.class, 5_000);
        String name = DiscoveryProbe.name(backend, me);
        // Both conditions are needed: the id view may not exist until the profile has loaded.
        host.waitFor("my profile", 5_000, () -> name.equals(text(profile, R.id.user_info_tv_username))
                && profile.findViewById(R.id.tv_userino_id) != null);

        assertEquals("ID:" + me, text(profile, R.id.tv_userino_id));
        // On the own profile the extras field shows the coin balance.
        assertEquals(String.valueOf(BackendProbe.coins(backend, me)), text(profile, R.id.user_info_tv_extras));
        assertEquals(main.getString(R.string.gift_sent), text(profile, R.id.user_info_tv_gift));
        // On the own profile, report, follow, chat and call are all hidden.
        for (int id : new int[]{R.id.user_info_iv_report, R.id.user_info_iv_follow, R.id.user_info_iv_chat, R.id.user_info_iv_call}) {
            assertEquals(View.GONE, profile.findViewById(id).getVisibility());
        }
    }

    @Test
    public void followingAndFollowersLists() throws Exception {
        // VIP is seeded because the followers list is for VIPs.
        DiscoveryProbe.makeVip(backend, me);
        DiscoveryProbe.follow(backend, 200001, me);
        DiscoveryProbe.follow(backend, me, 200002);
        DiscoveryProbe.follow(backend, me, 200003);
        GuestMeFragment tab = meTab();
        Gestures.pull(host, tab.getView().findViewById(R.id.guest_me_sl_refresh));
        host.waitFor("the counts", 5_000, () -> "2".equals(text(tab, R.id.guest_me_tv_follow_count)));

        // the people I follow; the row's button unfollows and follows again
        tap(R.id.guest_me_ll_follow);
        ContactActivity following = host.waitFor(ContactActivity.class, 5_000);
        host.waitFor("the followed hosts", 5_000, () -> names(following).equals(Arrays.asList("Bianca", "Camila")));
        RecyclerView rows = following.findViewById(R.id.contact_rv_contact);
        // The adapter data can be ready before rows are laid out; clicking needs real child views.
        host.waitFor("the rows", 5_000, () -> rows.getChildCount() >= 2);
        // Row 0 is the first followed host; its button toggles, so clicking twice unfollows and
        // then follows again.
        host.click(rows.getChildAt(0).findViewById(R.id.item_contact_iv_follow));
        host.waitFor("unfollowed", 5_000, () -> !DiscoveryProbe.follows(backend, me, 200002));
        host.click(rows.getChildAt(0).findViewById(R.id.item_contact_iv_follow));
        host.waitFor("followed again", 5_000, () -> DiscoveryProbe.follows(backend, me, 200002));
        host.back();

        // the people who follow me (for VIPs)
        host.waitFor(MainActivity.class, 5_000);
        tap(R.id.guest_me_ll_fans);
        ContactActivity followers = host.waitFor(ContactActivity.class, 5_000);
        host.waitFor("the follower", 5_000, () -> names(followers).equals(Arrays.asList("Aria")));
    }

    /** Opens the "me" tab and waits for the account to load. */
    private GuestMeFragment meTab() {
        host.click(R.id.main_tv_me);
        // The loop keeps the last GuestMeFragment it finds; it is copied into the final local me
        // so the wait lambda can capture it.
        GuestMeFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof GuestMeFragment) tab = (GuestMeFragment) f;
        GuestMeFragment me = tab;
        // A non-empty balance is taken as the sign that the account has loaded.
        host.waitFor("the account", 5_000, () -> !text(me, R.id.guest_me_tv_balance).isEmpty());
        return me;
    }

    /** A tap on the "me" tab, a while after the last one (the tab ignores taps closer than 3 s apart). */
    private void tap(int id) {
        // Simulated time, so the 3 s gap costs no real waiting.
        host.run(3_000);
        host.click(id);
    }

    private static List<String> names(ContactActivity contacts) {
        RecyclerView rv = contacts.findViewById(R.id.contact_rv_contact);
        List<String> names = new ArrayList<>();
        // Names come from the adapter data, so the check does not depend on which rows are laid
        // out.
        for (Host h : ((ContactAdapter) rv.getAdapter()).getData()) names.add(h.getUserBase().getName());
        return names;
    }

    /** A picture file as the system picker hands it over. */
    private File picture() throws Exception {
        // Written in the app's cache dir and handed over as a file URI, as a picker result would
        // be.
        File file = new File(main.getCacheDir(), "picked.png");
        // An 8×8 RGB image, blank as a new BufferedImage is, encoded as PNG.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static String text(Fragment fragment, int id) {
        // Casts to TextView, so the id must name a TextView in the fragment's view.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Same as the fragment form, looked up in the activity's content.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

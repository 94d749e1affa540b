/*
 * Robolectric tests that drive the home screen through AppHost and check the results on the seeded
 * backend through DiscoveryProbe and BackendProbe. Data that must be in the first load, such as
 * extra hosts or an album, is seeded before start() launches MainActivity. Most steps reach the
 * grid through a chain of helpers: the home fragment, then its current top tab, then that tab's
 * current label page, then its RecyclerView. names() reads the HostAdapter data of that view, so
 * every check follows whichever tab and label is showing at that moment.
 */
package com.selriria.dranerex;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.holo.R;
import com.selriria.dranerex.backend.BackendProbe;
import com.selriria.dranerex.backend.DiscoveryProbe;
import com.selriria.dranerex.model.Host;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.home.adapter.HostAdapter;
import com.selriria.dranerex.ui.home.adapter.HostTabAdapter;
import com.selriria.dranerex.ui.home.fragment.GuestHomeFragment;
import com.selriria.dranerex.ui.home.fragment.HostFragment;
import com.selriria.dranerex.ui.match.ui.MatchActivity;
import com.selriria.dranerex.ui.me.GuestMeFragment;
import com.selriria.dranerex.ui.me.album.AlbumActivity;
import com.selriria.dranerex.ui.me.album.AlbumDetailActivity;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.msg.activity.PhotoPreviewActivity;
import com.selriria.dranerex.ui.video.VideoPlayActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Discovery: the home grid of hosts, its banner, host profiles and their media, unlock, follow, report and block. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /**
     * Created anew by start() in each test, so one test's activities and backend state do not
     * carry over to the next.
     */
    private AppHost host;
    private MainActivity main;

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Waits until a seeded host is in the grid, so every test begins with the first page loaded
     * and the session user set.
     */
    private void start() throws Exception {
        host = new AppHost();
        main = host.main();
        host.waitFor("hosts in the grid", 10_000, () -> names().contains("Aria"));
    }

    @Test
    public void browseHostsByLabelRefreshAndLoadMore() throws Exception {
        // With 25 extra hosts the backend has more than one page of 30, so the first page is full
        // and scrolling has a second page to fetch.
        for (int i = 1; i <= 25; i++) DiscoveryProbe.addHost(AppHost.backend(), "Extra " + i);
        start();

        // the recommend tab, label "All": the first page of 30 hosts, online ones first
        assertEquals(30, names().size());
        // Seeded hosts that are online come ahead of the extra hosts on the first page.
        assertEquals(Arrays.asList("Aria", "Bianca", "Camila"), names().subList(0, 3));
        View aria = cardOf("Aria");
        assertEquals("Aria", text(aria, R.id.item_host_tv_name));
        // The call price is shown per minute, here 60 coins.
        assertEquals("60/min", text(aria, R.id.tv_host_coin_call));
        assertEquals(main.getString(R.string.online), text(aria, R.id.tv_host_state));

        // scrolling to the end loads the next page
        gridView().scrollToPosition(gridView().getAdapter().getItemCount() - 1);
        // Both checks are needed: the count grows past 30, and a seeded host from beyond the first
        // page appears.
        host.waitFor("the second page", 10_000, () -> names().size() > 30 && names().contains("Dewi"));

        // a label sub-tab lists the hosts of that label
        selectLabel("Dance");
        // A label page holds only its own hosts, in order, so the whole list is compared and not
        // just one name.
        host.waitFor("the Dance hosts", 10_000, () -> names().equals(Arrays.asList("Bianca", "Gabriela")));

        // pull to refresh shows a host that registered meanwhile
        DiscoveryProbe.addHost(AppHost.backend(), "Isabela", 4);
        Gestures.pull(host, (SwipeRefreshLayout) grid().getView().findViewById(R.id.host_sl_refresh));
        host.waitFor("the new Dance host", 10_000, () -> names().equals(Arrays.asList("Bianca", "Gabriela", "Isabela")));
    }

    @Test
    public void bannerOpensItsLink() throws Exception {
        start();
        // The banner header can exist before its pager has bound a page, so the wait also covers
        // the current page.
        host.waitFor("the banner", 5_000, () -> gridView().findViewById(R.id.header_banner) != null
                && currentPage(gridView().findViewById(R.id.header_banner)) != null);
        Banner<?, ?> banner = gridView().findViewById(R.id.header_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        host.click(currentPage(banner));
        GetCoinsActivity coins = host.waitFor(GetCoinsActivity.class, 5_000);
        // The whichfrom extra records which entry point opened the coin screen; the banner sends
        // "getcoin".
        assertEquals("getcoin", coins.getIntent().getStringExtra("whichfrom"));
    }

    @Test
    public void viewHostProfile() throws Exception {
        start();
        UserInfoActivity profile = openProfile("Aria");

        assertEquals("Aria", text(profile, R.id.user_info_tv_username));
        assertEquals("India", text(profile, R.id.user_info_tv_location));
        assertEquals("Coffee and long talks.", text(profile, R.id.user_info_tv_bio));
        assertEquals("60/min", text(profile, R.id.user_info_tv_price));
        assertEquals(main.getString(R.string.online), text(profile, R.id.user_info_tv_call_state));
        assertEquals("ID:200001", text(profile, R.id.tv_userino_id));
    }

    @Test
    public void viewHostPhotosAndVideos() throws Exception {
        // Seeded before start so that the profile loads it; the returned URL is what the player
        // must be given.
        String video = DiscoveryProbe.addAlbum(AppHost.backend(), 200003, "seed/camila-video.mp4", "VIDEO", false);
        start();
        UserInfoActivity profile = openProfile("Camila");
        Banner<?, ?> cover = profile.findViewById(R.id.user_info_cover);
        host.waitFor("the cover pages", 5_000, () -> currentPage(cover) != null);

        // the video comes first in the covers and plays in the player
        host.click(currentPage(cover));
        VideoPlayActivity player = host.waitFor(VideoPlayActivity.class, 5_000);
        assertEquals(video, player.getIntent().getStringExtra("videoUrl"));
        // Going back returns to the profile, which the next step waits for before it touches the
        // cover banner again.
        host.back();

        // the next cover is a photo and opens in the preview
        host.waitFor(UserInfoActivity.class, 5_000);
        // The page is changed through the pager itself, and run(300) lets the change settle before
        // currentPage reads the bound page.
        cover.setCurrentItem(2);
        host.run(300);
        host.click(currentPage(cover));
        PhotoPreviewActivity preview = host.waitFor(PhotoPreviewActivity.class, 5_000);
        // Only the end of the path is checked, because the full photo address starts with the
        // backend's base address.
        assertTrue(preview.getIntent().getStringExtra("photo").endsWith("seed/camila-1.png"));
        // Tapping the preview photo closes it, so the profile comes back to the top.
        host.click(R.id.photo_preview_pv_photo);

        // the private photos open as an album, locked until bought
        host.waitFor(UserInfoActivity.class, 5_000);
        host.click(R.id.user_info_rl_private_photo);
        AlbumActivity album = host.waitFor(AlbumActivity.class, 5_000);
        RecyclerView items = album.findViewById(R.id.album_rv_album);
        host.waitFor("the album items", 5_000, () -> items.getChildCount() == 1);
        // The play mark on an album item shows that it is still locked.
        assertEquals(View.VISIBLE, items.getChildAt(0).findViewById(R.id.item_album_iv_play).getVisibility());
        assertEquals(main.getString(R.string.private_photo), text(album, R.id.title_bar_title));
    }

    @Test
    public void unlockPrivatePhoto() throws Exception {
        start();
        // Read after start, because the session user is known only once the main screen has
        // loaded.
        long me = UserSession.getInstance().getUser().getUid();
        // 30 coins is exactly the unlock price checked below, so after paying the balance has to
        // be 30 − 30 = 0.
        DiscoveryProbe.addCoins(AppHost.backend(), me, 30);
        UserInfoActivity profile = openProfile("Gabriela");
        RecyclerView photos = profile.findViewById(R.id.user_info_rv_private_photo);
        // The adapter count and the laid-out child count are both checked, so that getChildAt(0)
        // returns a view that is really there.
        host.waitFor("the private photo", 5_000, () -> photos.getAdapter().getItemCount() == 1 && photos.getChildCount() == 1);

        host.click(photos.getChildAt(0));
        Dialog unlock = dialog(profile, "unlockPrivacyDialog");
        host.waitFor("the price", 5_000, () -> "30".equals(text(unlock, R.id.unlock_privacy_tv_price)));
        host.click(unlock.findViewById(R.id.unlock_privacy_fl_price));

        // Unlocking counts as done only when the dialog has closed and the lock mark on the photo
        // is gone.
        host.waitFor("the photo unlocked", 10_000, () -> !unlock.isShowing() && photos.getChildCount() == 1
                && photos.getChildAt(0).findViewById(R.id.item_private_album_iv_play).getVisibility() == View.GONE);
        assertEquals(0, BackendProbe.coins(AppHost.backend(), me));

        host.click(photos.getChildAt(0));
        AlbumDetailActivity detail = host.waitFor(AlbumDetailActivity.class, 5_000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.album_detail_pv_photo).getVisibility());
        assertEquals(main.getString(R.string.private_photo), text(detail, R.id.album_detail_tv_title));
    }

    @Test
    public void followAndUnfollowHost() throws Exception {
        start();
        long me = UserSession.getInstance().getUser().getUid();
        UserInfoActivity profile = openProfile("Hana");
        // The follow icon's selected state mirrors the follow state on the server.
        assertFalse(profile.findViewById(R.id.user_info_iv_follow).isSelected());

        host.click(R.id.user_info_iv_follow);
        host.waitFor("followed", 5_000, () -> profile.findViewById(R.id.user_info_iv_follow).isSelected());
        // The server has to record the follow too, not just the icon.
        assertTrue(DiscoveryProbe.follows(AppHost.backend(), me, 200008));

        // the follow tab of the home lists the host
        host.click(R.id.user_info_iv_back);
        host.waitFor(MainActivity.class, 5_000);
        // The first child of the tab strip holds the tab views; the tab at index 1 is the follow
        // tab.
        ViewGroup topTabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.guest_home_sl_tab)).getChildAt(0);
        host.click(topTabs.getChildAt(1));
        // grid() returns null until the follow tab's pager has pages, so the wait also covers
        // that.
        host.waitFor("the follow tab", 5_000, () -> grid() != null && grid().getView() != null);
        // A pull to refresh reloads the list, so the follow made in the profile shows up.
        Gestures.pull(host, (SwipeRefreshLayout) grid().getView().findViewById(R.id.host_sl_refresh));
        host.waitFor("the followed host", 10_000, () -> names().equals(Arrays.asList("Hana")));

        // and unfollowing from the profile ends it
        UserInfoActivity again = openProfile("Hana");
        assertTrue(again.findViewById(R.id.user_info_iv_follow).isSelected());
        host.click(R.id.user_info_iv_follow);
        host.waitFor("unfollowed", 5_000, () -> !again.findViewById(R.id.user_info_iv_follow).isSelected());
        assertFalse(DiscoveryProbe.follows(AppHost.backend(), me, 200008));
    }

    @Test
    public void reportAndBlockHost() throws Exception {
        // The returned id is what the report and block checks on the server are keyed by.
        long jade = DiscoveryProbe.addHost(AppHost.backend(), "Jade", 5);
        start();
        long me = UserSession.getInstance().getUser().getUid();
        selectLabel("Travel");
        // The new host comes first among the Travel hosts, before the seeded ones.
        host.waitFor("the Travel hosts", 10_000, () -> names().equals(Arrays.asList("Jade", "Dewi", "Fah")));
        UserInfoActivity profile = openProfile("Jade");

        // a report with a reason reaches the server
        host.click(R.id.user_info_iv_report);
        Dialog report = dialog(profile, "reportDialog");
        // Submit stays disabled until a reason is chosen.
        assertFalse(report.findViewById(R.id.report_tv_submit).isEnabled());
        report.findViewById(R.id.report_rb_harassment).performClick();
        // The label of the chosen reason is what the server is expected to store as the report.
        String reason = text(report, R.id.report_rb_harassment);
        host.click(report.findViewById(R.id.report_tv_submit));
        host.waitFor("the report sent", 5_000, () -> !report.isShowing());
        assertEquals(reason, DiscoveryProbe.lastReport(AppHost.backend(), me, jade));

        // blocking hides the host from the grid
        host.waitFor("the report dialog gone", 5_000, () -> profile.getSupportFragmentManager().findFragmentByTag("reportDialog") == null);
        host.click(R.id.user_info_iv_report);
        Dialog block = dialog(profile, "reportDialog");
        host.click(block.findViewById(R.id.report_tv_blacklist));
        host.waitFor("the host blocked", 5_000, () -> !block.isShowing());
        assertTrue(DiscoveryProbe.blocks(AppHost.backend(), me, jade));

        host.click(R.id.user_info_iv_back);
        host.waitFor(MainActivity.class, 5_000);
        // Only a refresh reloads the grid, so the blocked host can drop out of it.
        Gestures.pull(host, (SwipeRefreshLayout) grid().getView().findViewById(R.id.host_sl_refresh));
        host.waitFor("the grid without the host", 10_000, () -> names().equals(Arrays.asList("Dewi", "Fah")));
    }

    /**
     * Without coins, unlocking a private photo and a random match lead to a recharge; without VIP,
     * the followers list leads to the VIP offer.
     */
    @Test
    public void paidFeaturesWithoutCoinsOrVipOfferPurchase() throws Exception {
        start();
        long me = UserSession.getInstance().getUser().getUid();
        // A new user starts with 0 coins, so each paid step below has to lead to a recharge.
        assertEquals(0, BackendProbe.coins(AppHost.backend(), me));

        UserInfoActivity profile = openProfile("Bianca");
        RecyclerView photos = profile.findViewById(R.id.user_info_rv_private_photo);
        // The host has two private photos; the wait also makes sure at least one is laid out
        // before it is tapped.
        host.waitFor("the private photos", 5_000, () -> photos.getAdapter().getItemCount() == 2 && photos.getChildCount() > 0);
        host.click(photos.getChildAt(0));
        Dialog unlock = dialog(profile, "unlockPrivacyDialog");
        host.waitFor("the price", 5_000, () -> "30".equals(text(unlock, R.id.unlock_privacy_tv_price)));
        host.click(unlock.findViewById(R.id.unlock_privacy_fl_price));
        GetCoinsActivity coins = host.waitFor(GetCoinsActivity.class, 5_000);
        // The recharge screen is told which entry point opened it, here the private photo unlock.
        assertEquals("details_private_photo_recharge", coins.getIntent().getStringExtra("whichfrom"));
        host.back();
        host.waitFor(UserInfoActivity.class, 5_000);
        host.click(R.id.user_info_iv_back);

        // the match bar of the home: the top-up dialog with the first three coin packs; closing it ends the match
        host.waitFor(MainActivity.class, 5_000);
        // frames come with the clock from here, or the endless ring animations never let the looper idle
        ShadowChoreographer.setPaused(true);
        host.click(R.id.ll_match);
        MatchActivity match = host.waitFor(MatchActivity.class, 5_000);
        // The match screen shows its top-up dialog under the tag "dialog".
        Dialog topUp = dialog(match, "dialog");
        RecyclerView packs = topUp.findViewById(R.id.ry_balance_list);
        host.waitFor("the coin packs", 5_000, () -> packs.getAdapter().getItemCount() == 3);
        // Closing the top-up dialog ends the match and goes back to the main screen.
        host.click(topUp.findViewById(R.id.iv_close));
        host.waitFor(MainActivity.class, 5_000);

        // the followers list of the "me" tab is for VIPs: the VIP offer instead
        host.click(R.id.main_tv_me);
        host.click(R.id.guest_me_ll_fans);
        GuestMeFragment meTab = find(main.getSupportFragmentManager().getFragments(), GuestMeFragment.class);
        // The VIP offer is a child fragment of the me tab; the last assertion checks that no new
        // activity was opened.
        host.waitFor("the VIP offer", 5_000, () -> meTab.getChildFragmentManager().findFragmentByTag("vipDialog") != null);
        assertTrue(host.top() instanceof MainActivity);
    }

    // ---- the home tab ----

    private HostFragment topTab() {
        // The home pager's current index is matched against each HostFragment's tab_index
        // argument, not against its place in the fragment list.
        GuestHomeFragment home = find(main.getSupportFragmentManager().getFragments(), GuestHomeFragment.class);
        int current = ((ViewPager) home.getView().findViewById(R.id.guest_home_vpr_pager)).getCurrentItem();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HostFragment && f.getArguments().getInt("tab_index") == current) return (HostFragment) f;
        }
        // Fails the test with the tab index when no child fragment matches it.
        throw new AssertionError("no host tab " + current);
    }

    private Fragment grid() {
        HostFragment tab = topTab();
        HostTabAdapter adapter = (HostTabAdapter) tab.mPagerVpr.getAdapter();
        // Returns null while the tab's label pager has no pages, so callers that poll must allow
        // for that.
        return adapter.getCount() == 0 ? null : adapter.getItem(tab.mPagerVpr.getCurrentItem());
    }

    private RecyclerView gridView() {
        Fragment grid = grid();
        // Null while the grid fragment or its view does not exist yet, which callers treat as
        // still loading.
        return grid == null || grid.getView() == null ? null : grid.getView().findViewById(R.id.host_rv_host);
    }

    private List<String> names() {
        RecyclerView rv = gridView();
        List<String> names = new ArrayList<>();
        // An empty list, never null, so wait conditions can call contains or equals while the grid
        // is still loading.
        if (rv == null || rv.getAdapter() == null) return names;
        // Names are read from the adapter's data and not from views, so hosts that are off screen
        // count as well.
        for (Host h : ((HostAdapter) rv.getAdapter()).getData()) names.add(h.getUserBase().getName());
        return names;
    }

    /** The grid card of a host, scrolled into view. */
    private View cardOf(String name) {
        RecyclerView rv = gridView();
        HostAdapter adapter = (HostAdapter) rv.getAdapter();
        // Adapter positions include the header rows, so with one header the host at data index 0
        // sits at position 1.
        int position = adapter.getHeaderLayoutCount() + names().indexOf(name);
        rv.scrollToPosition(position);
        // Lets the RecyclerView lay out and bind the row after the scroll, before its holder is
        // looked up.
        host.run(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private UserInfoActivity openProfile(String name) {
        host.click(cardOf(name));
        UserInfoActivity profile = host.waitFor(UserInfoActivity.class, 5_000);
        // The cover banner is waited for as well, because tests use it right after the profile
        // opens.
        host.waitFor("the profile", 5_000, () -> name.equals(text(profile, R.id.user_info_tv_username))
                && profile.findViewById(R.id.user_info_cover) != null);
        return profile;
    }

    private void selectLabel(String label) {
        TabLayout tabs = topTab().getView().findViewById(R.id.host_sl_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            // The label text is read from the tv_tab view inside each tab's custom view.
            if (label.equals(((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).getText().toString())) {
                host.click(tab.view);
                return;
            }
        }
        // Fails the test with the label when no tab carries it.
        throw new AssertionError("no label tab " + label);
    }

    /** The dialog of a dialog fragment the activity shows under the tag. */
    private Dialog dialog(AppCompatActivity activity, String tag) {
        // Waits until the fragment is added, because the click that shows it does not add it at
        // once.
        host.waitFor(tag, 5_000, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The page a banner shows now. */
    private static View currentPage(Banner<?, ?> banner) {
        ViewPager2 pager = banner.getViewPager2();
        // The first child of a ViewPager2 is the RecyclerView that holds its pages, and a page is
        // looked up there by the pager's current item.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        // Returns null while the current page is not bound yet, so callers can wait on it.
        return page == null ? null : page.itemView;
    }

    /**
     * Each text overload looks up the id under its own root, whether a view, an activity or a
     * dialog, and expects a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of the type and fails the test if there is none.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}

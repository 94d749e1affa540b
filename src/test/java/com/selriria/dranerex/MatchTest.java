package com.selriria.dranerex;

import android.content.Intent;
import android.widget.TextView;

import com.holo.R;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.backend.CallProbe;
import com.selriria.dranerex.backend.DiscoveryProbe;
import com.selriria.dranerex.model.MatchUser;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.match.ui.MatchActivity;
import com.selriria.dranerex.ui.match.ui.MatchWaitActivity;
import com.selriria.dranerex.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The random video match from the home tab: matched, shown, then called. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    private AppHost host;
    private Backend backend;
    private long me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        backend = AppHost.backend();
        host.main();
        me = UserSession.getInstance().getUser().getUid();
        DiscoveryProbe.addCoins(backend, me, 1_000);
        // frames come with the clock, or the endless animations of the match screens never let the looper idle
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void randomMatchCallsTheMatchedHost() {
        MatchUser matched = match();
        MatchWaitActivity wait = host.top(MatchWaitActivity.class);
        MatchUser.DranerexUserBean user = matched.getDranerexUser();
        assertEquals(user.getName(), ((TextView) wait.findViewById(R.id.match_wait_iv_name)).getText().toString());

        host.advance(7_000);
        host.waitFor(CallActivity.class, 5_000);
        host.waitFor("the call to the matched host", 10_000, () -> DiscoveryProbe.callee(backend, me) == user.getUserId());
    }

    /** The matched host goes offline, or takes another call, before the call starts. */
    @Test
    public void matchedHostOfflineOrBusy() {
        long offline = match().getDranerexUser().getUserId();
        backend.testHostOnline(offline, false);
        host.advance(7_000);
        host.waitFor(MainActivity.class, 10_000);
        assertEquals("The host is offline", ShadowToast.getTextOfLatestToast());
        backend.testHostOnline(offline, true);

        long busy = match().getDranerexUser().getUserId();
        CallProbe.busy(backend, busy);
        host.advance(7_000);
        host.waitFor(MainActivity.class, 10_000);
        assertEquals("The host is busy", ShadowToast.getTextOfLatestToast());
    }

    /** The user leaves the wait screen and comes back before the call starts: the call still starts. */
    @Test
    public void matchedCallStartsAfterLeavingAndComingBack() {
        long matched = match().getDranerexUser().getUserId();
        long before = CallProbe.lastCall(backend, me);
        host.advance(2_000);
        host.start(new Intent(host.top(), SettingActivity.class));
        host.back();
        host.advance(7_000);
        host.waitFor(CallActivity.class, 5_000);
        host.waitFor("the call", 10_000, () -> CallProbe.lastCall(backend, me) != before);
        long call = CallProbe.lastCall(backend, me);
        assertEquals(matched, CallProbe.host(backend, call));
        // the host hangs up, so the other tests find no call of this user going on
        CallProbe.end(backend, call);
    }

    /** The match bar of the home tab, until a host is matched. */
    private MatchUser match() {
        host.click(R.id.ll_match);
        host.waitFor(MatchActivity.class, 5_000);
        MatchWaitActivity wait = host.waitFor(MatchWaitActivity.class, 15_000);
        return wait.getIntent().getParcelableExtra("match_user");
    }
}

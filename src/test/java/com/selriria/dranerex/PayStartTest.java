package com.selriria.dranerex;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStore;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.holo.R;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.backend.BackendProbe;
import com.selriria.dranerex.backend.PayProbe;
import com.selriria.dranerex.backend.ServerProbe;
import com.selriria.dranerex.model.CoinPayMethod;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.selriria.dranerex.GuestSteps.openPayPage;
import static com.selriria.dranerex.GuestSteps.openPayScreen;
import static com.selriria.dranerex.GuestSteps.pendingOrders;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app does about payments when it starts: finishing payments left open (a Play purchase
 * never acknowledged, a pay-page order paid after the user left) and asking whether to offer
 * another pay way.
 */
@RunWith(RobolectricTestRunner.class)
public class PayStartTest {

    private static final String INAPP = BillingClient.SkuType.INAPP;
    /** Before the app first starts in this process: a Play purchase an earlier run never got acknowledged. */
    private static boolean leftOver;

    private AppHost host;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        backend = AppHost.backend();
        if (!leftOver) {
            leftOver = true;
            PlayStore.owned(INAPP, "coin-1200", "play-left-over");
            backend.testGooglePurchase("play-left-over");
        }
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void paymentsLeftOpenAreCompletedAtStart() {
        MainActivity main = host.main();
        long uid = UserSession.getInstance().getUser().getUid();
        // the Play purchase is acknowledged to the server (1200 coins) and consumed
        host.waitFor("the purchase consumed", 10_000, () -> PlayStore.ownedCount(main, INAPP) == 0);
        host.waitFor("its coins credited", 10_000, () -> BackendProbe.coins(backend, uid) >= 1200);

        // an order left unpaid on the pay page ...
        openPayPage(host, 0);
        String order = PayProbe.lastOrder(backend, uid);
        host.back();
        host.waitFor("the order kept as pending", 10_000, () -> pendingOrders().contains(order));
        host.close();

        // ... is paid later; the next start finds it paid and drops it, without a word
        backend.testPayOrder(order);
        ShadowToast.reset();
        host.main();
        host.waitFor("the paid order dropped", 10_000, () -> !pendingOrders().contains(order));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void anotherPayWayIsAskedForAtStart() {
        ServerProbe.seed(backend, "showAnotherPay", new JsonPrimitive(true));
        List<JsonElement> asked = ServerProbe.record(backend, "/charge/show/pay");
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.07);
        fix.setLongitude(72.88);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        AppConstants.showAnotherPay = false;

        host.main();
        host.waitFor("the question asked", 10_000, () -> !asked.isEmpty());
        JsonObject question = asked.get(0).getAsJsonObject();
        assertEquals("19.07", question.get("lat").getAsString());
        assertEquals("72.88", question.get("lng").getAsString());
        assertEquals("IN", question.get("iso").getAsString());
        assertEquals("en-US", question.get("language").getAsString());
        host.waitFor("the answer kept", 5_000, () -> AppConstants.showAnotherPay);
        // the pay screen offers the web pay beside Google Play ...
        assertEquals(Arrays.asList("LOCAL", "google"), payMethods());
        host.close();

        // ... and Google Play alone once the server says no
        ServerProbe.seed(backend, "showAnotherPay", new JsonPrimitive(false));
        host.main();
        host.waitFor("the answer kept", 10_000, () -> asked.size() == 2 && !AppConstants.showAnotherPay);
        assertEquals(Collections.singletonList("google"), payMethods());
        ServerProbe.seed(backend, "showAnotherPay", new JsonPrimitive(true));
    }

    /** The pay methods the pay screen lists for the first coin pack. */
    private List<String> payMethods() {
        RecyclerView rows = openPayScreen(host, 0).findViewById(R.id.pay_rv_pay_method);
        host.waitFor("pay methods", 10_000, () -> rows.getChildCount() > 0);
        List<String> methods = new ArrayList<>();
        for (Object method : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) methods.add(((CoinPayMethod) method).getPayMethod());
        return methods;
    }
}

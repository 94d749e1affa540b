/*
 * Drives the app under Robolectric through guest money flows and checks each result on screen and
 * in backend state read through the probes. Each test gets a fresh AppHost and main activity, with
 * PlayStore cleared before the app starts and again after the test, and it keeps the session uid
 * for probe lookups. Nothing is paid by the app itself: the test pays an order with
 * backend.testPayOrder, or sets an owned Play purchase and vouches for it with
 * backend.testGooglePurchase. It then steps back or waits, and compares coins, toasts, order codes
 * and the URL the pay page loaded.
 */
package com.selriria.dranerex;

import android.view.View;
import android.widget.TextView;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStore;
import com.holo.R;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.backend.BackendProbe;
import com.selriria.dranerex.backend.PayProbe;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.jsbridge.JsBridgeInterface;
import com.selriria.dranerex.ui.order.OrderDetailActivity;
import com.selriria.dranerex.ui.order.OrderListActivity;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.vip.VipActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.selriria.dranerex.GuestSteps.clickRow;
import static com.selriria.dranerex.GuestSteps.openMe;
import static com.selriria.dranerex.GuestSteps.openPayPage;
import static com.selriria.dranerex.GuestSteps.payWith;
import static com.selriria.dranerex.GuestSteps.pendingOrders;
import static com.selriria.dranerex.GuestSteps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Money (guest): buying coins (pay page or Google Play) and VIP, the order history, and an H5 pay
 * page talking to the app. An order is paid only by the test (Backend.testPayOrder, or a Play
 * purchase the test sets and Backend.testGooglePurchase vouches for).
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private static final String INAPP = BillingClient.SkuType.INAPP;

    private AppHost host;
    private Backend backend;
    private MainActivity main;
    private long uid;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        backend = AppHost.backend();
        // Cleared before host.main(), so no Play purchase owned by an earlier test is present when
        // the app starts.
        PlayStore.clear();
        main = host.main();
        // Read after host.main(), once the session has a user; every probe call below is keyed by
        // it.
        uid = UserSession.getInstance().getUser().getUid();
    }

    @After
    public void tearDown() {
        host.close();
        PlayStore.clear();
    }

    @Test
    public void buyCoinsOnThePayPage() {
        // Kept so the checks compare a gain of 100 with the start balance, not an absolute
        // balance.
        long before = coins();
        WebViewActivity page = openPayPage(host, 0);
        String order = PayProbe.lastOrder(backend, uid);
        // Pack 0, as openPayPage opens it, is ordered as "coin-100".
        assertEquals("coin-100", PayProbe.orderCode(backend, order));
        // The web view loads the backend base URL plus "pay/" and the order id.
        assertEquals(backend.baseUrl() + "pay/" + order, shadowOf(webView(page)).getLastLoadedUrl());
        // The order stays "NEW" until the test pays it on the server.
        assertEquals("NEW", PayProbe.orderState(backend, order));

        backend.testPayOrder(order);
        // Leaving the pay page is what makes the app look at the order again; only after that do
        // the payment screens close.
        host.back();
        host.waitFor("the payment screens closed", 10_000, () -> host.top() == main);
        assertEquals(main.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // The server balance can be read directly, while the "me" tab's text below updates later
        // and so is waited for.
        assertEquals(before + 100, coins());
        TextView balance = main.findViewById(R.id.guest_me_tv_balance);
        host.waitFor("the new balance", 5_000, () -> String.valueOf(before + 100).equals(balance.getText().toString()));
    }

    @Test
    public void buyCoinsWithGooglePlay() {
        long before = coins();
        // Price in micros: 8_990_000 is 8.99 × 1,000,000, shown as "$8.99".
        PlayStore.product("coin-500", INAPP, "$8.99", 8_990_000, "USD");
        // The purchase is owned before the flow starts, so Play's sheet hands back "play-500", and
        // the backend is told to accept that token.
        PlayStore.owned(INAPP, "coin-500", "play-500");
        backend.testGooglePurchase("play-500");
        GetCoinsActivity shop = openMe(host, R.id.guest_me_rl_get_coins, GetCoinsActivity.class);
        clickRow(host, shop.findViewById(R.id.get_coins_rv_coins), 1, R.id.item_coin_ll_item);
        // Index 1 is Google Play, the second method after "LOCAL" when the web pay way is offered.
        payWith(host, host.waitFor(PayActivity.class, 5_000), 1);

        host.waitFor("500 coins credited", 10_000, () -> coins() == before + 500);
        // An owned count of 0 means the app consumed the purchase after the server credited it.
        host.waitFor("the purchase consumed", 5_000, () -> PlayStore.ownedCount(main, INAPP) == 0);
        host.back();
        TextView balance = shop.findViewById(R.id.get_coins_tv_balance);
        host.waitFor("the new balance", 5_000, () -> String.valueOf(before + 500).equals(balance.getText().toString()));
    }

    @Test
    public void googlePlayCreditsNothingThatWasNotBought() {
        long before = coins();
        // Kept to prove that a purchase which never went through creates no new order.
        String lastOrder = PayProbe.lastOrder(backend, uid);
        // The product exists but nothing is owned, so the Play sheet returns no purchase.
        PlayStore.product("coin-100", INAPP, "$1.99", 1_990_000, "USD");
        GetCoinsActivity shop = openMe(host, R.id.guest_me_rl_get_coins, GetCoinsActivity.class);
        clickRow(host, shop.findViewById(R.id.get_coins_rv_coins), 0, R.id.item_coin_ll_item);
        PayActivity pay = host.waitFor(PayActivity.class, 5_000);

        // the user leaves Play's sheet without paying
        payWith(host, pay, 1);
        // Gives the app a second of run time to act before checking that nothing changed.
        host.run(1_000);
        assertEquals(before, coins());
        assertEquals(lastOrder, PayProbe.lastOrder(backend, uid));

        // a purchase Google Play does not vouch for is refused by the server and kept for a later ack
        PlayStore.owned(INAPP, "coin-100", "play-unknown");
        payWith(host, pay, 1);
        host.run(1_000);
        assertEquals(before, coins());
        // Still owned: a refused purchase is not consumed.
        assertEquals(1, PlayStore.ownedCount(main, INAPP));
    }

    @Test
    public void buyVip() {
        VipActivity plans = openMe(host, R.id.guest_me_tv_vip, VipActivity.class);
        clickRow(host, plans.findViewById(R.id.vip_rv_vip), 0, R.id.item_vip_ll_item);
        // Index 0 is the web pay way, which opens the pay page in a WebViewActivity.
        payWith(host, host.waitFor(PayActivity.class, 5_000), 0);
        host.waitFor(WebViewActivity.class, 10_000);
        String order = PayProbe.lastOrder(backend, uid);
        assertEquals("vip-1", PayProbe.orderCode(backend, order));

        backend.testPayOrder(order);
        host.back();
        host.waitFor("the payment screens closed", 10_000, () -> host.top() == main);
        assertEquals(main.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // A VIP end later than now means the paid order extended VIP.
        assertTrue(PayProbe.vipEnd(backend, uid) > System.currentTimeMillis());
        View vipEnd = main.findViewById(R.id.guest_me_tv_vip_end);
        host.waitFor("the VIP end date", 5_000, () -> vipEnd.getVisibility() == View.VISIBLE);
    }

    @Test
    public void ordersShowTheirStateAndBuyAgain() {
        openPayPage(host, 0);
        String order = PayProbe.lastOrder(backend, uid);
        // back from the pay page unpaid: the app checks the order, keeps it as pending and waits
        host.back();
        host.waitFor("the order kept as pending", 10_000, () -> pendingOrders().contains(order));
        // Backing out of the pending dialog dismisses the wait, and the screens close with the
        // pay_order_dimiss toast.
        host.dialog().onBackPressed();
        host.waitFor("the payment screens closed", 10_000, () -> host.top() == main);
        assertEquals(main.getString(R.string.pay_order_dimiss), ShadowToast.getTextOfLatestToast());

        OrderListActivity list = openMe(host, R.id.guest_me_tv_order, OrderListActivity.class);
        // Row 0 is expected to be the order just left unpaid.
        clickRow(host, list.findViewById(R.id.ry_order_list), 0, 0);
        OrderDetailActivity detail = host.waitFor(OrderDetailActivity.class, 5_000);
        TextView state = detail.findViewById(R.id.tv_order_detail_state);
        // Unpaid, the detail shows "processing".
        waitForText(state, R.string.order_detail_processing);

        backend.testPayOrder(order);
        // The same tv_btn first rechecks the order, which is now paid, and shows "success";
        // pressed again at the next click, it buys the same pack again.
        host.click(R.id.tv_btn);
        waitForText(state, R.string.order_detail_success);

        host.click(R.id.tv_btn);
        WebViewActivity page = host.waitFor(WebViewActivity.class, 10_000);
        String again = PayProbe.lastOrder(backend, uid);
        // Buying again must create a new order for the same "coin-100" code, not reuse the old
        // one.
        assertNotEquals(order, again);
        assertEquals("coin-100", PayProbe.orderCode(backend, again));
        assertEquals(backend.baseUrl() + "pay/" + again, shadowOf(webView(page)).getLastLoadedUrl());
    }

    /** An order whose details fail to load: its button does nothing. */
    @Test
    public void orderThatFailsToLoad() {
        // An order id the backend was never given, so loading its details fails.
        OrderDetailActivity.start(main, "999999");
        OrderDetailActivity detail = host.waitFor(OrderDetailActivity.class, 5_000);
        // The loading dialog being gone marks that the failed answer has arrived.
        host.waitFor("the answer", 10_000, () -> host.dialog() == null);
        host.click(R.id.tv_btn);
        // The button neither opens nor closes anything; the detail stays on top.
        assertEquals(detail, host.top());
    }

    @Test
    public void payPageScriptTalksToTheApp() {
        WebViewActivity page = openPayPage(host, 0);
        String order = PayProbe.lastOrder(backend, uid);
        // The page's script reaches the app through the interface registered under the name
        // "android".
        JsBridgeInterface bridge = (JsBridgeInterface) shadowOf(webView(page)).getJavascriptInterface("android");

        bridge.postMessage("{\"type\":\"tips\",\"content\":\"Waiting for your bank\"}");
        // 50 ms of run time lets the bridge post the toast on the main looper.
        host.run(50);
        assertEquals("Waiting for your bank", ShadowToast.getTextOfLatestToast());

        // the page finds the balance short: the coin packs open over it
        bridge.postMessage("{\"type\":\"unbalance\"}");
        host.waitFor(GetCoinsActivity.class, 5_000);
        host.back();
        host.waitFor(WebViewActivity.class, 5_000);

        // the page closes itself when done: back to the pay screen, which checks the order
        bridge.postMessage("{\"type\":\"chargeClose()\"}");
        host.waitFor(PayActivity.class, 5_000);
        // The pay screen's check leaves the unpaid order among the pending orders.
        host.waitFor("the order checked", 10_000, () -> pendingOrders().contains(order));
    }

    // ---- helpers ----

    private long coins() {
        // Read from the backend, not from any screen, so it does not lag behind the UI.
        return BackendProbe.coins(backend, uid);
    }

    private void waitForText(TextView view, int text) {
        // Resolved once from the string resource, then reused as both the wait label and the value
        // compared.
        String expected = view.getContext().getString(text);
        // contentEquals compares the CharSequence from getText with no toString copy.
        host.waitFor(expected, 10_000, () -> expected.contentEquals(view.getText()));
    }
}

package com.selriria.dranerex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.holo.R;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.util.PrefsHelper;

/** Steps through the "me" tab and the payment screens, as the user takes them. */
final class GuestSteps {

    private GuestSteps() {
    }

    /** Taps an entry of the "me" tab; the app ignores taps within 3 s of the last tap anywhere. */
    static void tapMe(AppHost host, int id) {
        host.click(R.id.main_tv_me);
        host.run(3_000);
        host.click(id);
    }

    static <T extends Activity> T openMe(AppHost host, int id, Class<T> screen) {
        tapMe(host, id);
        return host.waitFor(screen, 5_000);
    }

    /** Get coins, the pack of the given row: the pay screen opened. */
    static PayActivity openPayScreen(AppHost host, int row) {
        GetCoinsActivity shop = openMe(host, R.id.guest_me_rl_get_coins, GetCoinsActivity.class);
        clickRow(host, shop.findViewById(R.id.get_coins_rv_coins), row, R.id.item_coin_ll_item);
        return host.waitFor(PayActivity.class, 5_000);
    }

    /** Get coins, the pack of the given row, the first pay method (the pay page): the page opened. */
    static WebViewActivity openPayPage(AppHost host, int row) {
        payWith(host, openPayScreen(host, row), 0);
        return host.waitFor(WebViewActivity.class, 10_000);
    }

    /** Waits for the list's rows and clicks a view of one (0: the row itself). */
    static void clickRow(AppHost host, RecyclerView list, int position, int id) {
        host.waitFor("rows of " + list, 10_000, () -> list.getChildCount() > position);
        View row = list.getChildAt(position);
        host.click(id == 0 ? row : row.findViewById(id));
    }

    /** Picks a pay method once the list is there (the first is selected already) and presses pay. */
    static void payWith(AppHost host, PayActivity pay, int method) {
        RecyclerView methods = pay.findViewById(R.id.pay_rv_pay_method);
        host.waitFor("pay methods", 10_000, () -> methods.getChildCount() > method);
        if (method > 0) {
            host.click(methods.getChildAt(method));
        }
        host.run(3_000);
        host.click(R.id.pay_tv_pay);
    }

    static WebView webView(WebViewActivity page) {
        return (WebView) ((ViewGroup) page.findViewById(R.id.web_view_fl_container)).getChildAt(0);
    }

    /** The orders the app keeps as not yet paid, to check again at the next start. */
    static String pendingOrders() {
        return PrefsHelper.getString2(AppConstants.orderIdsKey, "");
    }
}

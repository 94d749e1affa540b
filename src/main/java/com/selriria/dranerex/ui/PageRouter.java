/*
 * Turns app links into screens: a leading dranerex scheme is rewritten to http, OkHttp's HttpUrl
 * parses the link, and its host picks the target, using the url and title query parameters. Web
 * pages and dialogs get the session uid and a token prefix appended to the page url first. Empty,
 * unparsable or unknown-host links do nothing.
 */
package com.selriria.dranerex.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.webview.HalfWebViewDialog;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.ui.webview.WebViewDialog;
import com.selriria.im.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.HttpUrl;

public class PageRouter {

    private static final String TAG = "PageRouter";

    /**
     * @param activity: The activity from which a page will be routed.
     */
    public static void openFromActivity(FragmentActivity activity, String url) {
        // The activity is both the context and the dialog host, so openDialog uses its support
        // FragmentManager.
        dispatch(activity, null, activity, activity, url);
    }

    /**
     * @param fragment: The fragment from which a page will be routed.
     */
    public static void openFromFragment(Fragment fragment, String url) {
        // getContext() is null once the fragment is detached; openWebView and openCoinsPage then
        // log and return.
        dispatch(null, fragment, fragment.getContext(), fragment, url);
    }

    private static void dispatch(FragmentActivity activity, Fragment fragment, Context context, LifecycleOwner lo, String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.d(TAG, "Url can't be empty.");
            return;
        }


        String schemaDraneRex = "dranerex";
        String schemaHttp = "http";

        // Map the custom scheme onto http so that HttpUrl can parse it
        url = url.replaceAll("^" + schemaDraneRex, schemaHttp);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || httpUrl.host() == null) {
            return;
        }
        // queryParameter returns null for an absent parameter, which each handler then rejects or
        // passes on.
        String pageUrl = httpUrl.queryParameter("url");
        String title = httpUrl.queryParameter("title");
        switch (httpUrl.host()) {
            case "webview":
                openWebView(context, pageUrl, title);
                break;
            case "alphaview":
                openDialog(activity, fragment, pageUrl, false);
                break;
            case "halfview":
                openDialog(activity, fragment, pageUrl, true);
                break;
            case "charge":
                openCoinsPage(context);
                break;
        }
    }

    private static void openWebView(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            LogUtils.d(TAG, "Context or url can't be empty.");
            return;
        }
        try {
            // The uid and token are appended before the whole string is URL-decoded, so %XX
            // sequences and '+' in the final url become characters; UTF-8 is always supported by
            // Java, so the catch only satisfies the checked exception.
            context.startActivity(WebViewActivity.newIntent(context, URLDecoder.decode(appendUserToken(url), "UTF-8"), title));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }//decode 参数解码
    }

    private static void openDialog(FragmentActivity activity, Fragment fragment, String url, boolean isHalfDialog) {
        FragmentManager fragmentManager = null;
        // An activity caller wins; with neither, the manager stays null and the show methods log
        // and return.
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        } else if (fragment != null) {
            fragmentManager = fragment.getFragmentManager();
        }
        // appendUserToken needs a non-null url, so an empty url is left for the show methods to
        // reject.
        if (!TextUtils.isEmpty(url)) {
            url = appendUserToken(url);
        }
        if (isHalfDialog) {
            showHalfWebViewDialog(fragmentManager, url);
        } else {
            showWebViewDialog(fragmentManager, url);
        }
    }

    private static String appendUserToken(String url) {

        User user = UserSession.getInstance().getUser();
        long uid = user.getUid();
        String token = user.getToken();
        if (url.indexOf("?") > 0) {
            url = url.concat("&uid=" + uid);//添加 uid
        } else {
            url = url.concat("?uid=" + uid);
        }
        // Only the first 8 characters of the token are sent
        url = url.concat("&token=" + token.substring(0, 8));

        return url;
    }

    private static void showWebViewDialog(FragmentManager fragmentManager, String url) {
        if (fragmentManager == null || TextUtils.isEmpty(url)) {
            LogUtils.d(TAG, "FragmentManager or url can't be empty.");
            return;
        }
        WebViewDialog dialog = WebViewDialog.newInstance(url);
        dialog.show(fragmentManager, "webViewDialog");
    }


    private static void showHalfWebViewDialog(FragmentManager fragmentManager, String url) {
        if (fragmentManager == null || TextUtils.isEmpty(url)) {
            LogUtils.d(TAG, "FragmentManager or url can't be empty.");
            return;
        }
        HalfWebViewDialog dialog = HalfWebViewDialog.newInstance(url);
        dialog.show(fragmentManager, "halfWebViewDialog");
    }


    private static void openCoinsPage(Context context) {
        if (context == null) {
            LogUtils.d(TAG, "Context can't be empty.");
            return;
        }
        // The link's query parameters are not forwarded; the coins page always gets the fixed
        // getcoin argument.
        context.startActivity(GetCoinsActivity.newIntent(context, "getcoin"));
    }

}

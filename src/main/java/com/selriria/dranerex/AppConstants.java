/*
 * Holds only static members: string constants for analytics and for preferences, mutable
 * process-wide flags and counts, two shared collections, and three helpers that each reset a small
 * group of flags. Screens read and write the fields directly, so the value one activity sets is
 * the value the next one to check it sees. None of the fields is volatile or guarded by a lock.
 * The helpers each clear a fixed subset, so any flag they leave alone keeps its value until code
 * elsewhere changes it.
 */
package com.selriria.dranerex;

import android.app.Activity;
import android.content.Context;

import com.selriria.dranerex.model.GetSkuDetailBean;
import com.selriria.dranerex.model.manager.ConfigFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide names and state: analytics names for EventReporter, SharedPreferences keys for
 * PrefsHelper, album limits from the server config, and flags shared between screens. The state
 * lives in memory only and starts over with each process.
 */
public class AppConstants {

    // Analytics names passed to EventReporter.report.
    public static final String ACTION_CLOSE = "action_close";
    public static final String ACTION_NO_BALANCE = "action_no_balance";
    public static final String ACTION_PRIVACY = "action_privacy";
    public static final String ACTION_RECHARGE = "action_recharge";
    public static final String ACTION_SEND_GIFT = "action_send_gift";
    public static final String ASK_EVENT = "ask_event";
    public static final String ASK_MODULE = "ask_module";
    public static final String ASK_PAGE = "ask_page";
    public static final String CATEGORY_DETAIL = "category_detail";
    public static final String CATEGORY_MATCH = "category_match";
    public static final String EVENT_ACTION_BIND_PHONE = "event_action_bind_phone";
    public static final String EVENT_ACTION_HOST = "event_action_host";
    public static final String EVENT_ACTION_SEND = "event_action_send";
    public static final String EVENT_ACTION_VIDEO_INVITE = "event_action_video_invite";
    public static final String EVENT_ACTION_VIP = "event_action_vip";
    public static final String EVENT_CALL_FIRST_TAB = "event_call_first_tab";
    public static final String EVENT_CALL_OTHER_TAB = "event_call_other_tab";
    public static final String EVENT_CATEGORY = "event_category";
    public static final String EVENT_CATEGORY_CHAT = "event_category_chat";
    public static final String EVENT_CATEGORY_HOME = "event_category_home";
    public static final String EVENT_CATEGORY_VIDEO = "event_category_video";
    public static final String EVENT_CLOSE_CALL = "event_close_call";
    public static final String EVENT_CONNECT_RECHARGE = "event_connect_recharge";
    public static final String EVENT_FINISH_CALL = "event_finish_call";
    public static final String EVENT_FIRST_RECHARGE = "event_first_recharge";
    public static final String EVENT_FLIP_CAMERA = "event_flip_camera";
    public static final String EVENT_FOLLOW = "event_follow";
    public static final String EVENT_FOLLOW_LABEL_TAB = "event_follow_label_tab";
    public static final String EVENT_GET_COINS = "event_get_coins";
    public static final String EVENT_GIFT = "event_gift";
    public static final String EVENT_GROUP = "event_group";
    public static final String EVENT_HOST_BUSY = "event_host_busy";
    public static final String EVENT_LABEL = "event_label";
    public static final String EVENT_LABEL_RECHARGE = "event_label_recharge";
    public static final String EVENT_LABEL_SEND = "event_label_send";
    public static final String EVENT_LABEL_VIDEO_INVITE = "event_label_video_invite";
    public static final String EVENT_MATCH_ENTRY = "event_match_entry";
    public static final String EVENT_ME_FANS = "event_me_fans";
    public static final String EVENT_ME_FOLLOW = "event_me_follow";
    public static final String EVENT_ME_GET_COINS = "event_me_get_coins";
    public static final String EVENT_ME_ORDER = "event_me_order";
    public static final String EVENT_ME_VIP = "event_me_vip";
    public static final String EVENT_MUTE_VIDEO = "event_mute_video";
    public static final String EVENT_MUTE_VOICE = "event_mute_voice";
    public static final String EVENT_NAME_BIND_PHONE = "event_name_bind_phone";
    public static final String EVENT_ORDER_ACTION = "event_order_action";
    public static final String EVENT_ORDER_LABEL = "event_order_label";
    public static final String EVENT_PAGE_ME = "event_page_me";
    /**
     * Holds "event_pay_category", not PAY_EVENT_CATEGORY's "pay_event_category", so the two report
     * as separate names although they use the same words.
     */
    public static final String EVENT_PAY_CATEGORY = "event_pay_category";
    public static final String EVENT_PERMISSION = "event_permission";
    public static final String EVENT_PHOTO_RECHARGE = "event_photo_recharge";
    public static final String EVENT_PHOTO_VIP_RECHARGE = "event_photo_vip_recharge";
    public static final String EVENT_PRIVATE_PHOTO_CLICK = "event_private_photo_click";
    public static final String EVENT_PRIVATE_VIDEO_CLICK = "event_private_video_click";
    public static final String EVENT_PROFILE_FIRST_TAB = "event_profile_first_tab";
    public static final String EVENT_PROFILE_OTHER_TAB = "event_profile_other_tab";
    public static final String EVENT_RECOMMEND_LABEL_TAB = "event_recommend_label_tab";
    public static final String EVENT_SAY = "event_say";
    public static final String EVENT_SCENE_BIND_PHONE = "event_scene_bind_phone";
    public static final String EVENT_SCREEN = "event_screen";
    public static final String EVENT_SEND_ASK_GIFT = "event_send_ask_gift";
    public static final String EVENT_SEND_MESSAGE = "event_send_message";
    public static final String EVENT_SKU_ACTION = "event_sku_action";
    public static final String EVENT_TAB_FOLLOW = "event_tab_follow";
    public static final String EVENT_TAB_RECOMMEND = "event_tab_recommend";
    public static final String EVENT_TYPE = "event_type";
    public static final String EVENT_TYPE_MATCH = "event_type_match";
    public static final String EVENT_UNBALANCE_RECHARGE = "event_unbalance_recharge";
    public static final String EVENT_USER_INFO_BACK = "event_user_info_back";
    public static final String EVENT_USER_INFO_CALL = "event_user_info_call";
    public static final String EVENT_USER_INFO_CHAT = "event_user_info_chat";
    public static final String EVENT_USER_INFO_FOLLOW = "event_user_info_follow";
    public static final String EVENT_USER_INFO_REPORT = "event_user_info_report";
    public static final String EVENT_VIDEO_RECHARGE = "event_video_recharge";
    public static final String EVENT_VIDEO_VIP_RECHARGE = "event_video_vip_recharge";
    /**
     * A different string from LABEL_FIRST_RECHARGE, so the two report under separate names.
     */
    public static final String FIRST_RECHARGE_EVENT_LABEL = "first_recharge_event_label";
    public static final String FOLLOWERS_FOLLOW = "followers_follow";
    public static final String FOLLOWERS_UNFOLLOW = "followers_unfollow";
    public static final String FOLLOWING_FOLLOW = "following_follow";
    public static final String FOLLOWING_UNFOLLOW = "following_unfollow";
    public static final String FROM_SOURCE = "from_source";
    public static final String GIFT_EVENT_ACTION = "gift_event_action";
    public static final String GIFT_EVENT_CATEGORY = "gift_event_category";
    public static final String GIFT_EVENT_LABEL = "gift_event_label";
    public static final String HOME_EVENT_CATEGORY = "home_event_category";
    public static final String HOME_EVENT_LABEL = "home_event_label";
    public static final String LABEL_CAMERA = "label_camera";
    public static final String LABEL_CHAT_GIFT_RECHARGE = "label_chat_gift_recharge";
    public static final String LABEL_FIRST_RECHARGE = "label_first_recharge";
    public static final String LABEL_HOMEPAGE_CLOSE = "label_homepage_close";
    public static final String LABEL_HOMEPAGE_RECHARGE = "label_homepage_recharge";
    public static final String LABEL_LIVE_GIFT_RECHARGE = "label_live_gift_recharge";
    public static final String LABEL_LIVE_SEND_GIFT = "label_live_send_gift";
    public static final String LABEL_LOCATION = "label_location";
    public static final String LABEL_MESSAGE_CLOSE = "label_message_close";
    public static final String LABEL_MESSAGE_RECHARGE = "label_message_recharge";
    public static final String LABEL_STORAGE = "label_storage";
    public static final String LABEL_VOICE = "label_voice";
    public static final String MATCH_EVENT_ACTION = "match_event_action";
    public static final String MATCH_EVENT_FROM_MSG = "match_event_from_msg";
    public static final String MATCH_EVENT_PAGE = "match_event_page";
    /**
     * The four match-wait names pair back or skip with homepage or message, and only the string
     * tells them apart in a report.
     */
    public static final String MATCH_WAIT_BACK_HOMEPAGE = "match_wait_back_homepage";
    public static final String MATCH_WAIT_BACK_MESSAGE = "match_wait_back_message";
    public static final String MATCH_WAIT_SKIP_HOMEPAGE = "match_wait_skip_homepage";
    public static final String MATCH_WAIT_SKIP_MESSAGE = "match_wait_skip_message";
    public static final String MODULE = "module";
    public static final String PAGE = "page";
    public static final String PAGE_CALL = "page_call";
    public static final String PAGE_MATCH_WAIT = "page_match_wait";
    public static final String PAGE_RECHARGE = "page_recharge";
    public static final String PAGE_USER_INFO = "page_user_info";
    public static final String PAGE_USER_INFO_CALL = "page_user_info_call";
    public static final String PAY_EVENT_ACTION = "pay_event_action";
    public static final String PAY_EVENT_CATEGORY = "pay_event_category";
    public static final String PAY_EVENT_LABEL = "pay_event_label";
    public static final String RECHARGE_EVENT_ACTION = "recharge_event_action";
    public static final String RECHARGE_EVENT_CATEGORY = "recharge_event_category";
    public static final String REPORT_ACTION = "report_action";
    public static final String REPORT_ACTION_PAY = "report_action_pay";
    public static final String REPORT_CALL_RECHARGE = "report_call_recharge";
    public static final String REPORT_CATEGORY = "report_category";
    public static final String REPORT_CATEGORY_PAY = "report_category_pay";
    public static final String REPORT_CHAT_RECHARGE = "report_chat_recharge";
    public static final String REPORT_PAY_METHOD = "report_pay_method";
    public static final String REPORT_TYPE = "report_type";
    public static final String SCREEN_ID = "screen_id";
    /**
     * The camel-case constants hold the same snake_case kind of value as the upper-case ones, and
     * the case of a constant's name has no effect on what is reported.
     */
    public static final String eventAction = "event_action";
    /**
     * The same string as EVENT_CATEGORY, so a report made through either constant lands under one
     * name, and changing only one of them splits the reports.
     */
    public static final String eventCategory = "event_category";
    public static final String facebookBindLabel = "facebook_bind_label";
    public static final String googleBindLabel = "google_bind_label";
    public static final String mainChannel = "main_channel";
    public static final String paytmPayEvent = "paytm_pay_event";
    /**
     * The same string as REPORT_ACTION, so the two constants can be used in place of each other.
     */
    public static final String reportAction = "report_action";
    /**
     * The same string as REPORT_CATEGORY, so the two constants can be used in place of each other.
     */
    public static final String reportCategory = "report_category";
    public static final String subChannel = "sub_channel";
    /**
     * An analytics name. The preference key for web pay is the separate webPayKey, which has a
     * different string.
     */
    public static final String webPayEvent = "web_pay_event";

    // SharedPreferences keys.
    public static final String BUY_AGAIN_TAG_KEY = "buy_again_tag_key";
    /**
     * H5_FLAG_KEY ("h5_flag_key") and KEY_H5_CHECK ("key_h5_check") name two separate preference
     * entries.
     */
    public static final String H5_FLAG_KEY = "h5_flag_key";
    /**
     * The last call's id and the other party's uid, written when CallActivity closes and read by
     * the screen that shows the call-finish dialog next.
     */
    public static final String KEY_CALL_ID = "key_call_id";
    public static final String KEY_H5_CHECK = "key_h5_check";
    /**
     * KEY_ORDER_FROM and fromKey hold different strings, so they name two preference entries and
     * not one.
     */
    public static final String KEY_ORDER_FROM = "key_order_from";
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_ORDER_RESOURCE = "key_order_resource";
    public static final String KEY_PAY_URL = "key_pay_url";
    public static final String KEY_REDIRECT_URL = "key_redirect_url";
    public static final String KEY_UPI_CHECK = "key_upi_check";
    /**
     * This pending mark is kept in preferences, so unlike the in-memory orderPending it survives a
     * restart, and clearPaymentState does not clear it.
     */
    public static final String KEY_UPI_ORDER_PENDING = "key_upi_order_pending";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_WEBVIEW_ORDER_PENDING = "key_webview_order_pending";
    /**
     * KEY_WEBVIEW_PAY_RETURN and KEY_WEB_PAY_RETURN differ only by "view". Reading with one of
     * them finds nothing that was written with the other.
     */
    public static final String KEY_WEBVIEW_PAY_RETURN = "key_webview_pay_return";
    public static final String KEY_WEB_PAY_RETURN = "key_web_pay_return";
    /**
     * Holds "order_id_key", not KEY_ORDER_ID's "key_order_id". These are separate preference
     * entries, and a value written under one is not read back under the other.
     */
    public static final String ORDER_ID_KEY = "order_id_key";
    /**
     * Separate from KEY_PAY_URL ("key_pay_url"). Each one reads back only what was written under
     * it.
     */
    public static final String PAY_URL_KEY = "pay_url_key";
    public static final String REDIRECT_FLAG_KEY = "redirect_flag_key";
    /**
     * Separate from KEY_REDIRECT_URL ("key_redirect_url"). Each one reads back only what was
     * written under it.
     */
    public static final String REDIRECT_URL_KEY = "redirect_url_key";
    public static final String chargeIdKey = "charge_id_key";
    public static final String fromKey = "from_key";
    /**
     * JSON list of the orders still waiting for a result (OrderLoadList), checked again at start.
     */
    public static final String orderIdsKey = "order_ids_key";
    public static final String tokenPrefKey = "token_pref_key";
    public static final String webPayKey = "web_pay_key";

    // Album limits from the server config (AppConfs), set at start; the defaults hold until then.
    public static int publicPhotoCount = 6;
    /**
     * With the photo limit it makes up publicMediaCount. With the defaults that is 6 + 3 = 9.
     */
    public static int publicVideoCount = 3;
    /**
     * The private limits start equal to the public ones, 6 and 3, but each is its own field, so
     * the config can set them to different values.
     */
    public static int privatePhotoCount = 6;
    public static int privateVideoCount = 3;
    /**
     * Item caps of the public and the private album: photo limit plus video limit.
     */
    public static int publicMediaCount = 9;
    /**
     * Like publicMediaCount it is a literal, 6 + 3 = 9 with the defaults, and nothing here
     * recomputes it. If the photo or video count changes and this is not set too, it keeps the old
     * sum.
     */
    public static int privateMediaCount = 9;

    /**
     * The server's SKU list, filled once per process and shared by the pay flows.
     */
    public static final List<GetSkuDetailBean> skuDetailList = new ArrayList<>();

    /**
     * Drawable of each product icon type (Coin.iconType, Vip.iconType) that has one. Types without
     * an entry show no icon.
     */
    public static final Map<String, Integer> iconResMap = new HashMap<>();

    // Call state.
    public static boolean isRinging;
    /**
     * Like every flag below, this is a plain static boolean. It is false at process start unless
     * it is given a value, it is not volatile, and within this class only the helpers at the end
     * reset any flags.
     */
    public static boolean isRingtonePlaying;
    public static boolean callActive;
    public static boolean callSetupDisabled;
    public static boolean isCallPending;
    public static boolean isCallSimulate;
    /**
     * Set when CallActivity closes; the screen that resumes under it shows the call-finish dialog
     * for KEY_CALL_ID and KEY_USER_ID and clears the flag.
     */
    public static boolean backFromCall;
    /**
     * Name of the other party of the last call, shown in the call-finish dialog.
     */
    public static String lastUserName;

    // Order and payment state.
    public static boolean orderPending;
    /**
     * Keeps whatever a payment set it to, because clearPaymentState leaves it alone.
     */
    public static boolean orderPaid;
    public static boolean orderDialogShowing;
    public static boolean needsPaymentCleanup;
    /**
     * Starts true, like pollOrderAfterPay, reviewPassed and showHostGuide. Every other flag here
     * starts false.
     */
    public static boolean pollOrderEnabled = true;
    public static boolean pollOrderAfterPay = true;
    /**
     * payResultHandled and upiResultHandled are separate, so marking one result as handled leaves
     * the other as it was.
     */
    public static boolean payResultHandled;
    public static boolean upiResultHandled;
    /**
     * IS_VIP_PAY, isVipOrder and isVipCharge are three independent flags, and nothing in this
     * class sets one of them from another.
     */
    public static boolean IS_VIP_PAY;
    public static boolean isVipOrder;
    public static boolean isVipCharge;
    /**
     * Whether another pay method is offered, from the server at start; the pay-method queries
     * send it as their "google" field.
     */
    public static boolean showAnotherPay;

    // Screen state.
    public static boolean mainActive;
    /**
     * mainActive and mainDestroyed are set separately. Both start false, so at process start
     * neither one says the main screen exists.
     */
    public static boolean mainDestroyed;
    /**
     * False until code elsewhere marks the pay config as loaded. Nothing here sets it back.
     */
    public static boolean payConfigLoaded;
    public static boolean logoutFlag;
    /**
     * Pictures and video invites in chat need a passed review; messages sent before it show as not
     * allowed.
     */
    public static boolean reviewPassed = true;
    public static boolean sendHookEnabled;
    public static boolean auditDialogShown;
    public static boolean hostOnlineShown;
    /**
     * The host guide shows at most once per process.
     */
    public static boolean showHostGuide = true;

    /**
     * Clears the in-memory order state, so the next order shows its status dialog again.
     */
    public static void clearPaymentState(Context context) {
        // Only these two flags are reset. orderPaid, payResultHandled, needsPaymentCleanup, the
        // other order flags and every preference entry keep their values.
        orderPending = false;
        orderDialogShowing = false;
    }

    /**
     * Ends the sending state that ChatActivity sets when a message goes out.
     */
    public static void onMessageSent(Activity activity) {
        // The sending state lives in the ConfigFlags singleton and not in a field here. Of the
        // three helpers, this is the only one that changes state outside this class.
        ConfigFlags.getInstance().setMessageSending(false);
    }

    /**
     * Clears the call flags, for example when a simulated call is answered while another call runs.
     */
    public static void resetCallState(Activity activity) {
        // Only these three flags are reset. isRinging, isRingtonePlaying, callSetupDisabled and
        // backFromCall stay as they are, so a finish dialog still pending from an earlier call
        // stays pending.
        callActive = false;
        isCallPending = false;
        isCallSimulate = false;
    }
}

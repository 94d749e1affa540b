package com.selriria.dranerex;

/**
 * Analytics names of the phone login screen, passed to EventReporter.report.
 */
public class TrackConstants {
    public static final String LOGIN_CATEGORY = "login";
    public static final String PHONE_LOGIN_PAGE = "phone_login_page";
    public static final String BACK_CLICK = "back_click";
    public static final String SEND_SMS_CLICK = "send_sms_click";
}

// Stand-in for ShareSDK's WhatsApp platform (not served here): its platform name.
package cn.sharesdk.whatsapp;

public class WhatsApp {
    public static final String NAME = "WhatsApp";
}

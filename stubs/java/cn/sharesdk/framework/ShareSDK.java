// Stand-in for ShareSDK's ShareSDK (not served here; a network share service): hands out the
// platform for a name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

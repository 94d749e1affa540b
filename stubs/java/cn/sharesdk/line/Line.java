// Stand-in for ShareSDK's Line platform (not served here): its platform name.
package cn.sharesdk.line;

public class Line {
    public static final String NAME = "Line";
}

// Stand-in for Agora RTC 3.x BeautyOptions (native media engine, not available here): default
// options only.
package io.agora.rtc.video;

public class BeautyOptions {
}

/*
 * Offers a static registerListener whose body is empty, so calling it changes no state.
 */
package com.selriria.dranerex.rtc;

public final class RtcListeners {

    public static void registerListener(RtcEventListener listener) {}

}

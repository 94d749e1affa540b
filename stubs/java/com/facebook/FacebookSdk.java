// Stand-in for the Facebook SDK's FacebookSdk (the Facebook services are not reachable here):
// initialising is accepted and does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}

// Stand-in for BGStart's BgStart (not served here; a device vendor's permission screen): there is
// no vendor background-start setting here, so the permission is reported granted.
package org.zhx.common.bgstart.library.impl;

import android.app.Activity;
import android.content.Context;

import org.zhx.common.bgstart.library.api.PermissionLisenter;

public class BgStart {

    private static final BgStart INSTANCE = new BgStart();

    public static BgStart getInstance() {
        return INSTANCE;
    }

    public boolean hasBgStartPermission(Context context) {
        return true;
    }

    public void requestStartPermisstion(Activity activity, PermissionLisenter listener, String... permissions) {
        listener.onGranted();
    }
}

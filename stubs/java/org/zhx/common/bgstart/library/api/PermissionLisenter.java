// Stand-in for BGStart's PermissionLisenter (not served here): the result of asking for the
// vendor's background-start permission.
package org.zhx.common.bgstart.library.api;

public interface PermissionLisenter {
    void onGranted();

    void onDenied();

    void cancel();
}

/*
 * Leaves the splash screen for MainActivity, finishing the splash so Back cannot return to it.
 */
package com.selriria.dranerex.ui;

import com.selriria.im.util.LogUtils;

class SplashCheckLoginRunnable implements Runnable {
    final SplashActivity activity;

    SplashCheckLoginRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        LogUtils.d("AF", "splasActvity========checkLogin");

        SplashActivity splashActivity = activity;
        splashActivity.getHostActivity();
        // Uses the no-flag intent builder, unlike SplashHomeRunnable, which passes true.
        splashActivity.startActivity(MainActivity.getStartIntent(splashActivity));

        activity.finish();
    }
}

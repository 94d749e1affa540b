package com.selriria.dranerex.ui;

import com.selriria.dranerex.util.LogUtils2;

class SplashCheckLoginRunnable implements Runnable {
    final SplashActivity activity;

    SplashCheckLoginRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        LogUtils2.log("AF", "splasActvity========checkLogin");

        SplashActivity splashActivity = activity;
        splashActivity.getHostActivity();
        splashActivity.startActivity(MainActivity.getStartIntent(splashActivity));

        activity.finish();
    }
}

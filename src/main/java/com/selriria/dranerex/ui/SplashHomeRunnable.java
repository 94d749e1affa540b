/*
 * Starts MainActivity with the intent builder's true flag, then finishes the splash activity so it
 * leaves the back stack.
 */
package com.selriria.dranerex.ui;

class SplashHomeRunnable implements Runnable {
    final SplashActivity activity;

    SplashHomeRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        SplashActivity splashActivity = activity;
        splashActivity.getHostActivity();
        splashActivity.startActivity(MainActivity.getStartIntent(splashActivity, true));
        activity.finish();
    }
}

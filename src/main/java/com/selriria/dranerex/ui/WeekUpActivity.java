/*
 * Opens SplashActivity and finishes itself at once. When the launching intent carries a URI with a
 * non-null path, the splash starts with FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an
 * existing splash in the task; otherwise it starts plainly.
 */
package com.selriria.dranerex.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

public class WeekUpActivity extends Activity {

	private void launchSplash(String data) {
		Intent intent;
		if (null != data) {
			intent = new Intent(this, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		// No URI gives a null path, which selects the plain start.
		String path = null != uri ? uri.getPath() : null;
		Log.e("aasfda", "fsafa" + path);
		launchSplash(path);
	}

}

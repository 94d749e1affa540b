// Stand-in for Play services GoogleApiAvailability (play-services-base): it reports Play services
// present. Signing in still ends cancelled (see the GoogleSignIn stand-in).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Nothing here can install or update Play services, so no error is resolvable.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /**
     * As for every error that cannot be resolved, there is no dialog.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return null;
    }
}

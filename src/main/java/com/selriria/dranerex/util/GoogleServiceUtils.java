package com.selriria.dranerex.util;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleServiceUtils {

    private static final int REQUEST_RESOLVE = 9000;

    /**
     * True when Google Play services can be used. Otherwise, with showDialog and an error the user
     * can fix (for example an outdated version), the system dialog that fixes it is shown.
     */
    public static boolean isAvailable(Activity activity, boolean showDialog) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int code = availability.isGooglePlayServicesAvailable(activity);
        if (code == ConnectionResult.SUCCESS) {
            return true;
        }
        if (showDialog && availability.isUserResolvableError(code)) {
            availability.getErrorDialog(activity, code, REQUEST_RESOLVE).show();
        }
        return false;
    }
}

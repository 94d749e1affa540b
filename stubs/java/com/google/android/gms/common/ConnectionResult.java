// Stand-in for Play services ConnectionResult (play-services-base; Play services do not run here):
// the availability codes used.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}

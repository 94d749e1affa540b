// Stand-in for Firebase Instance ID's InstanceIdResult (no Firebase project or network here).
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}

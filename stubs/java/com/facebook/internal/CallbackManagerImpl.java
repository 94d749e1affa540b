// Stand-in for the Facebook SDK's CallbackManagerImpl (the Facebook services are not reachable here).
// No Facebook screen is started here (LoginManager answers its callback itself), so no activity
// result is ever this manager's to handle.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public class CallbackManagerImpl implements CallbackManager {

    public enum RequestCodeOffset {
        Login(0);

        /** The SDK's default base of its request codes. */
        private static final int DEFAULT_REQUEST_CODE_OFFSET = 0xface;

        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return DEFAULT_REQUEST_CODE_OFFSET + offset;
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}

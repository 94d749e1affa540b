// Stand-in for MobAPM's HttpInstrumentation (not served here; an analytics service): measures
// nothing and returns the connection it was given.
package com.mob.mobapm.instrumentation;

import java.net.URLConnection;

public class HttpInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}

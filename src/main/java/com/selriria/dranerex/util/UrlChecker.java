/*
 * Checks whether a URL answers with a status from 100 to 399 within 10-second connect and read
 * timeouts. It returns false for a malformed URL, a failed connection or any other error.
 */
package com.selriria.dranerex.util;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.mob.mobapm.instrumentation.HttpInstrumentation;
import com.mob.mobapm.instrumentation.MobInstrumented;

import java.net.HttpURLConnection;
import java.net.URL;

@MobInstrumented
public class UrlChecker {

    public static boolean isUrlReachable(String urlString) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            // Both monitoring wrappers are applied before the connection is configured.
            connection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(connection);

            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                connection.connect();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            int stateCode = connection.getResponseCode();
            // Redirects are followed first, so a 3xx counts as reachable only when it is not
            // followed, and 4xx or 5xx give false.
            return stateCode >= 100 && stateCode < 400;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

}

/*
 * Stand-in for the analytics SDK's tracker: each hit it is sent is logged under the tag
 * "Tracker", with the screen name set last.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private static final String LOG_TAG = "Tracker";

    private String mScreenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(LOG_TAG, "screen=" + mScreenName + " " + hit);
    }
}

// Stand-in for the Google Analytics tracker, which no registry here serves: it sends nothing over
// the network and writes each hit to the log under the tag "Tracker" instead.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", screenName + " " + hit);
    }
}

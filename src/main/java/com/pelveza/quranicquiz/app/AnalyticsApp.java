package com.pelveza.quranicquiz.app;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application class named in the manifest. It holds the one analytics tracker that the
 * screens send their screen views to.
 */
public class AnalyticsApp extends Application {
    private Tracker mTracker;

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}

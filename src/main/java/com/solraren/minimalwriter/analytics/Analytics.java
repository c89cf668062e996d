package com.solraren.minimalwriter.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solraren.minimalwriter.R;

import io.fabric.sdk.android.Fabric;

/**
 * Encapsulates analytics used by the app.
 */
public final class Analytics {

    public static final String EVENT_CATEGORY_CLICK = "Click";
    public static final String EVENT_CATEGORY_PERMISSION = "Permission";
    public static final String EVENT_CATEGORY_TOGGLE = "Toggle";

    private static final String LOG_TAG = Analytics.class.getSimpleName();
    private static Analytics sInstance;

    private Tracker mTracker;


    private Analytics(@NonNull final Context context) {
        initializeFabric(context);
        buildTracker(context);
    }

    /**
     * Registers Analytics used to create a Singleton to send analytics any
     * where in the app.
     *
     * @param context Current {@link Context}.
     */
    public static void register(@NonNull final Context context) {
        if (sInstance == null) {
            sInstance = new Analytics(context);
        }
    }

    /**
     * Gets the singleton {@link Analytics} object.
     *
     * @return the singleton instance.
     */
    public static Analytics getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("You have to register the Analytics before using it.");
        }
        return sInstance;
    }

    /**
     * Sends a screen view for the specified activity class.
     *
     * @param activityName Name of the activity.
     */
    public void sendScreenView(@NonNull final String activityName) {
        if (isReleaseBuild()) {
            getTracker().setScreenName(activityName);
            getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            Log.d(LOG_TAG, "ScreenView: " + activityName);
        }
    }

    /**
     * Sends an event
     *
     * @param category Category of the event.
     * @param action   Action of the event.
     */
    public void sendEvent(@NonNull final String category, @NonNull final String action) {
        if (isReleaseBuild()) {
            getTracker().send(new HitBuilders.EventBuilder(category, action).build());
        } else {
            Log.d(LOG_TAG, "Event: " + category + " - " + action);
        }
    }

    private void initializeFabric(@NonNull final Context context) {
        if (isReleaseBuild()) {
            Fabric.with(context, new Crashlytics());
        }
    }

    private Tracker buildTracker(@NonNull final Context context) {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.analytics_global);
        }
        return mTracker;
    }

    private Tracker getTracker() {
        return mTracker;
    }

    private boolean isReleaseBuild() {
        return true;
    }
}

/*
 * Process-wide registry that hands out one Google Analytics tracker per target, creating each on
 * first request. initialize must run once before any getInstance call: a second initialize throws,
 * and getInstance throws until initialize has run. Both static methods lock the class, and
 * getTracker locks the instance, so concurrent first requests build a single tracker per target.
 */
package dratavan.custom.theme.live;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {
    private static AnalyticsTrackers instance;
    /**
     * Trackers created so far, keyed by target.
     */
    private final Map trackers = new HashMap();
    private final Context context;

    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    private AnalyticsTrackers(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
    }

    public final synchronized Tracker getTracker(AnalyticsTarget target) {
        if (!trackers.containsKey(target)) {
            switch (target) {
                case APP:
                    // The tracking id comes from the ga_tracking_id string resource.
                    Tracker tracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_tracking_id));
                    trackers.put(target, tracker);
                    break;

                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }

        // Later calls for the same target return this cached tracker instead of creating a new
        // one.
        return (Tracker) trackers.get(target);
    }
}

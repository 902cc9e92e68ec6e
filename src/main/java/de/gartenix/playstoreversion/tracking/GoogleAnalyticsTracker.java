/*
 * Sends UI events to Google Analytics through one static GoogleAnalytics instance and tracker that
 * every caller shares. track first calls init. On the first call with a non-null context, init
 * builds both objects from the analytics_id string resource. Later calls only check that both
 * exist and report themselves initialized. Each non-null field of a TrackingEvent is copied into a
 * new event hit, and the screen name is set on the tracker before the hit is sent. If setup throws
 * or is incomplete, track sends nothing and the caller gets no error.
 */
package de.gartenix.playstoreversion.tracking;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.gartenix.playstoreversion.R;

/**
 * Class to provide methods to sent tracking events to google analytics
 */
public class GoogleAnalyticsTracker {

    private static final String TAG = GoogleAnalyticsTracker.class.getSimpleName();
    /**
     * Created once in init and never reset, so the screen name set on it stays in place between
     * hits.
     */
    private static Tracker tracker;
    private static GoogleAnalytics analytics;

    /**
     * Send tracking informations to google analytics
     *
     * @param context Current application context
     * @param event   Tracking event to send
     */
    public static void track(Context context, TrackingEvent event) {
        if (init(context)) {

            // A new builder on each call keeps fields from an earlier event out of this hit.
            HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
            if (event.hasCategory()) {
                hitBuilder.setCategory(event.getCategory());
            }
            if (event.hasAction()) {
                hitBuilder.setAction(event.getAction());
            }
            if (event.hasLabel()) {
                hitBuilder.setLabel(event.getLabel());
            }
            if (event.hasValue()) {
                hitBuilder.setValue(event.getValue());
            }
            if (event.hasScreenName()) {
                tracker.setScreenName(event.getScreenName());
            }
            tracker.send(hitBuilder.build());
        }
    }

    public static boolean init(Context context) {
        boolean analyticsInitialized = true;
        try {
            // The first successful setup returns true at once, without the isInitialized checks in
            // the branch below.
            if (context != null && analytics == null && tracker == null) {
                analytics = GoogleAnalytics.getInstance(context);
                // Queued hits are dispatched every 1800 seconds, which is 30 minutes.
                analytics.setLocalDispatchPeriod(1800);

                tracker = analytics.newTracker(context.getString(R.string.analytics_id));
                tracker.enableExceptionReporting(true);
                tracker.enableAdvertisingIdCollection(true);
                tracker.enableAutoActivityTracking(true);
            } else if (analytics == null || tracker == null || !analytics.isInitialized() || !tracker.isInitialized()) {
                analyticsInitialized = false;
            }
        } catch (Exception | NoSuchMethodError e) {
            Crashlytics.log(Log.VERBOSE, TAG, "Analytics not initialized!");
            analyticsInitialized = false;
        }
        return analyticsInitialized;
    }


}

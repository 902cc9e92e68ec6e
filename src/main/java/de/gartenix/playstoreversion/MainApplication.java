/*
 * Runs at application start: it sets up analytics, starts Crashlytics through Fabric and logs one
 * session event that says whether the Play Store is installed.
 */
package de.gartenix.playstoreversion;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import de.gartenix.playstoreversion.tracking.GoogleAnalyticsTracker;
import de.gartenix.playstoreversion.tracking.TrackingEvent;
import de.gartenix.playstoreversion.utils.VersionUtils;

import io.fabric.sdk.android.Fabric;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // init analytics
        GoogleAnalyticsTracker.init(this);

        // Analytics is initialized before any tracking call in this method.
        Fabric.with(this, new Crashlytics());

        // track session
        if (VersionUtils.hasPlayStore(this)) {
            GoogleAnalyticsTracker.track(this, TrackingEvent.SESSION_HAS_PLAY_STORE);
        } else {
            GoogleAnalyticsTracker.track(this, TrackingEvent.SESSION_NO_PLAY_STORE);
        }
    }
}

/*
 * Sends the install-referrer and analytics-dispatch broadcasts to the app, runs the main looper so
 * the registered receivers handle them, and checks that each receiver wrote its line to the
 * "Analytics" log.
 */
package de.gartenix.playstoreversion;

import static de.gartenix.playstoreversion.AppServer.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReceiversTest {

    @Test
    public void installReferrerAndDispatchBroadcastsReachTheReceivers() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.google.android.gms.analytics.ANALYTICS_DISPATCH"));
        // Broadcasts are delivered through the main looper, so nothing is logged until it runs.
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> analytics = logs("Analytics");
        // Only the last two messages are compared, so analytics lines logged earlier in the run
        // don't affect the result.
        assertEquals(Arrays.asList("Campaign referrer: utm_source=test",
                "Dispatch requested: com.google.android.gms.analytics.ANALYTICS_DISPATCH"),
                analytics.subList(analytics.size() - 2, analytics.size()));
    }
}

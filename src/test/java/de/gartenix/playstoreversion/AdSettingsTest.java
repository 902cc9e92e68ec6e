/*
 * Robolectric tests of how the app picks and drives its ad network from a settings file fetched
 * over HTTP. Each test forces Build.VERSION.SDK_INT, starts MainActivity while an AppServer rule
 * serves or holds the file, and then waits for AdNetworkManager's log line naming the chosen
 * network. It then checks which settings path was asked for and what reached the "Ads" and
 * "LoggingAdNetwork" logs. The cases cover explicit flags, missing flags, a failed download, an
 * activity that is already finishing, and an SDK level outside the table.
 */
package de.gartenix.playstoreversion;

import static de.gartenix.playstoreversion.AppServer.await;
import static de.gartenix.playstoreversion.AppServer.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import de.gartenix.playstoreversion.advertisment.AdManagerCallback;
import de.gartenix.playstoreversion.advertisment.AdNetwork;
import de.gartenix.playstoreversion.advertisment.AdNetworkManager;
import de.gartenix.playstoreversion.advertisment.impl.LoggingAdNetwork;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

    /**
     * Prefix of the selection log line; the name of the chosen network follows it, as in SELECTED
     * + "AdMob".
     */
    private static final String SELECTED = "initAds: AdNetwork selected: ";

    @Rule
    public final AppServer server = new AppServer();

    /**
     * SDK_INT is set before the activity is built so that the settings path and the network choice
     * use this level; setup() drives the activity to resumed.
     */
    private static ActivityController<MainActivity> start(int sdk) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void awaitSelection() throws InterruptedException {
        // Once the selection is logged, idle runs the main-thread tasks queued behind it, so the
        // ad loads it starts are logged before any assertion.
        await(() -> logs("AdNetworkManager").stream().anyMatch(message -> message.startsWith(SELECTED)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsFileOfTheSdkCanSelectTheLoggingNetworkWhichGetsLifecycleEvents() throws Exception {
        // admob false selects the logging network, and only the home interstitial flag is on, so
        // exactly initBanner and initInterstitial are expected below.
        server.put("/psv/23/psv.json", "{\"admob\": false, \"interstitial\": true, \"listinterstitial\": false}");
        final ActivityController<MainActivity> controller = start(23);
        awaitSelection();

        // Exactly one request, with the path built from the forced SDK: 23 gives /psv/23/psv.json.
        assertEquals(Arrays.asList("/psv/23/psv.json"), server.requests);
        assertEquals(Arrays.asList("AdNetwork: initBanner", "AdNetwork: initInterstitial"), logs("LoggingAdNetwork"));

        // Pausing the activity must be forwarded to the selected network as a PAUSE lifecycle
        // call.
        controller.pause();
        assertTrue(logs("LoggingAdNetwork").contains("AdNetwork: onLifecycleCalled with: PAUSE"));
    }

    @Test
    public void missingAdmobFlagSelectsAdMobAndMissingInterstitialFlagLoadsNone() throws Exception {
        // Only listinterstitial is given, so the two list units load; no home interstitial loads,
        // and AdMob is chosen by default.
        server.put("/psv/24/psv.json", "{\"listinterstitial\": true}");
        start(24);
        awaitSelection();

        assertTrue(logs("AdNetworkManager").contains(SELECTED + "AdMob"));
        assertEquals(Arrays.asList("Banner load: psv-banner-main", "Banner resume: psv-banner-main",
                "Interstitial load: psv-interstitial-list-1", "Interstitial load: psv-interstitial-list-2"), logs("Ads"));
    }

    @Test
    public void failedDownloadTurnsEverythingOn() throws Exception {
        // Nothing is put for /psv/22/psv.json, so the download fails, and the asserts expect AdMob
        // with the banner and all three interstitials loaded.
        start(22);
        awaitSelection();

        assertEquals(Arrays.asList("/psv/22/psv.json"), server.requests);
        assertTrue(logs("AdNetworkManager").contains("loadAdNetworkSettings: Loading AdNetwork settings failed!"));
        assertTrue(logs("AdNetworkManager").contains(SELECTED + "AdMob"));
        assertTrue(logs("Ads").containsAll(Arrays.asList("Banner load: psv-banner-main", "Interstitial load: psv-interstitial-home",
                "Interstitial load: psv-interstitial-list-1", "Interstitial load: psv-interstitial-list-2")));
    }

    @Test
    public void finishingActivityGetsNoNetwork() throws Exception {
        // Holding the answer lets finish() run before the settings arrive, so the manager's
        // callback sees a finishing activity and no ad is loaded.
        server.hold();
        start(25).get().finish();
        server.release();
        await(() -> logs("AdNetworkManager").contains("initAds (2): Callback Activity is already finishing!"));

        assertTrue(logs("Ads").isEmpty());
    }

    @Test
    public void aboveTheTableTheDefaultFileIsAskedForAndBelowAdMobsSdkTheLoggingNetworkIsSelected() throws Exception {
        // SDK 26 lies above the table, so the default file is asked for; it is read from the
        // directory under stubs/server because no test body is put.
        final Activity activity = start(26).get();
        awaitSelection();
        assertEquals(Arrays.asList("/psv/default/psv.json"), server.requests);
        assertTrue(logs("AdNetworkManager").contains(SELECTED + "AdMob"));
        final AtomicReference<AdNetwork> delivered = new AtomicReference<>();

        // A second manager is built directly with a callback that records the network it delivers,
        // so the choice can be checked without an activity's views.
        new AdNetworkManager(new AdManagerCallback() {
            @Override
            public void onAdNetworkReady(AdNetwork adNetwork) {
                delivered.set(adNetwork);
            }

            @Override
            public Activity getCallbackActivity() {
                return activity;
            }

            @Override
            public boolean isCallbackActivityStillThere() {
                return true;
            }
        }, null);
        // The answer is delivered on the main thread, which only this test runs: the network is
        // picked there for an SDK below AdMob's.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 6);
        // await runs the main looper until the callback has stored a network.
        await(() -> delivered.get() != null);

        assertTrue(delivered.get() instanceof LoggingAdNetwork);
    }
}

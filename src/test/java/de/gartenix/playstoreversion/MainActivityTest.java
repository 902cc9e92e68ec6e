/*
 * Robolectric tests of the main screen. Each test forces Build.VERSION.SDK_INT, starts
 * MainActivity with an AppServer rule answering downloads, and then drives menus, clicks and back
 * presses through Robolectric shadows. Results are read from view text and visibility, started
 * intents, toasts, and the "Analytics" and "Ads" log lines. The installPlayStore and addActivity
 * helpers register packages and intent filters with the shadow package manager, so a test can
 * change what is installed or what resolves partway through.
 */
package de.gartenix.playstoreversion;

import static de.gartenix.playstoreversion.AppServer.await;
import static de.gartenix.playstoreversion.AppServer.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import de.gartenix.playstoreversion.utils.VersionUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final AppServer server = new AppServer();

    private MainActivity activity;

    /**
     * SDK_INT must be set before setupActivity, which drives the activity to resumed, because the
     * screen reads it while starting.
     */
    private void start(int sdk) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    /**
     * The looper is idled after the click so that work the click posts to the main thread has run
     * before any assertion.
     */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts analytics messages that contain the given text; passing a whole "{category=...}" map
     * matches one event shape exactly.
     */
    private static long hits(String fields) {
        return logs("Analytics").stream().filter(message -> message.contains(fields)).count();
    }

    /**
     * Registers com.android.vending with just a version name; installing again under the same name
     * is how a test changes the version.
     */
    private static void installPlayStore(String versionName) {
        final PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionName = versionName;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    private void addActivity(ComponentName component, IntentFilter filter) {
        // CATEGORY_DEFAULT is added because implicit intents resolve only to activities whose
        // filters carry it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void startShowsVersionsAndSendsOneSessionEvent() {
        // SDK 25 is shown as "Android 7.1.1 - Nougat"; no store package is installed, so "-"
        // appears and the one session event carries noPlayStore.
        start(25);

        assertEquals("Android 7.1.1 - Nougat", text(R.id.androidversion));
        assertEquals("-", text(R.id.playstoreversion));
        assertEquals(1, hits("{category=SESSION, action=session, label=noPlayStore, screenName=main}"));
        assertEquals(0, hits("hasPlayStore"));
    }

    @Test
    public void versionNameIsEmptyAboveTheTable() {
        start(26);

        // 26 has no row in the versions table, so the name is empty.
        assertEquals("", text(R.id.androidversion));
    }

    @Test
    public void installedPlayStoreIsNamedByItsMajorVersionAndShowsPlayServices() {
        installPlayStore("5.0.31");
        // Application.onCreate is run again after the install and before the activity starts.
        RuntimeEnvironment.getApplication().onCreate();
        start(25);

        assertEquals("Google Play 5.0.31", text(R.id.playstoreversion));
        assertEquals(1, hits("label=hasPlayStore"));
        assertTrue(shown(R.id.mainDownloadPlayServicesTxt));
        assertTrue(shown(R.id.mainDownloadPlayServicesBtn));

        // The prefix follows the version's major number: 3 gives Android Market, 5 Google Play,
        // and 8 and 10 give Store; 10.2.15 checks a two-digit major.
        installPlayStore("3.1.5");
        assertEquals("Android Market 3.1.5", VersionUtils.getPlayStoreVersionString(activity));
        installPlayStore("8.1.0");
        assertEquals("Store 8.1.0", VersionUtils.getPlayStoreVersionString(activity));
        installPlayStore("10.2.15");
        assertEquals("Store 10.2.15", VersionUtils.getPlayStoreVersionString(activity));
    }

    @Test
    public void versionsMenuTogglesTheListWithTheDevicesRowGreen() {
        start(25);

        // The versions menu item toggles the list in place of the version panel and sends one
        // analytics hit.
        menu(R.id.menu_android_version);
        assertTrue(shown(R.id.android_versions_list));
        assertFalse(shown(R.id.versionContainer));
        assertEquals(1, hits("label=version, screenName=main"));

        final ListView list = (ListView) view(R.id.android_versions_list);
        // 23 rows run from Android 1.5 at row 0 up to SDK 25 at row 22, so the device's row is 22.
        assertEquals(23, list.getAdapter().getCount());
        final View first = list.getAdapter().getView(0, null, list);
        final View device = list.getAdapter().getView(22, null, list);
        assertEquals("Android 1.5 - Cupcake", ((TextView) first.findViewById(R.id.list_item_first_line)).getText().toString());
        assertEquals("SDK: 25, Release date: Dec 5, 2016",
                ((TextView) device.findViewById(R.id.list_item_second_line)).getText().toString());
        // Only the device's row is green; the other rows have color 0.
        assertEquals(activity.getResources().getColor(R.color.green), ((ColorDrawable) device.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) first.getBackground()).getColor());

        // A second click of the same item hides the list again.
        menu(R.id.menu_android_version);
        assertFalse(shown(R.id.android_versions_list));
        assertTrue(shown(R.id.versionContainer));
    }

    @Test
    public void backClosesTheListThenLeaves() {
        start(25);
        menu(R.id.menu_android_version);

        // The first back press closes the open list instead of leaving the screen; only the second
        // one finishes the activity.
        activity.onBackPressed();
        assertFalse(shown(R.id.android_versions_list));
        assertTrue(shown(R.id.versionContainer));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadMenuTogglesThePanelAndOnlyOnePanelIsOpen() {
        start(25);

        // Opening the download panel hides the version panel and the Play Services text and
        // button.
        menu(R.id.menu_download);
        assertTrue(shown(R.id.downloadContainer));
        assertFalse(shown(R.id.versionContainer));
        assertFalse(shown(R.id.mainDownloadPlayServicesTxt));
        assertFalse(shown(R.id.mainDownloadPlayServicesBtn));
        assertEquals(1, hits("label=download, screenName=main"));

        // Opening the list closes the download panel, so only one panel is ever visible.
        menu(R.id.menu_android_version);
        assertTrue(shown(R.id.android_versions_list));
        assertFalse(shown(R.id.downloadContainer));
        assertFalse(shown(R.id.versionContainer));

        menu(R.id.menu_download);
        assertTrue(shown(R.id.downloadContainer));
        assertFalse(shown(R.id.android_versions_list));

        // Back closes the download panel just as it closes the list.
        activity.onBackPressed();
        assertFalse(shown(R.id.downloadContainer));
        assertTrue(shown(R.id.versionContainer));
    }

    @Test
    public void playServicesButtonOpensAChooserOrToastsWhenNothingResolves() {
        start(25);
        final ShadowActivity shadow = shadowOf(activity);

        // Nothing can show the store page, so a toast appears, no activity starts, and the click
        // is still tracked.
        click(R.id.mainDownloadPlayServicesBtn);
        assertEquals("No App found to show Google Play Services", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        assertEquals(1, hits("label=playservices, screenName=download"));

        // As on a device, the system's chooser is there even when nothing can show the store page.
        addActivity(new ComponentName("android", "ChooserActivity"), new IntentFilter(Intent.ACTION_CHOOSER));
        // With only the chooser resolvable, nothing is started either.
        click(R.id.mainDownloadPlayServicesBtn);
        assertNull(shadow.getNextStartedActivity());

        // A browser that takes https VIEW intents makes the page resolvable, so a chooser wrapping
        // the Play Services details URL is started.
        final IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("https");
        addActivity(new ComponentName("com.android.browser", "Browser"), view);
        click(R.id.mainDownloadPlayServicesBtn);
        final Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.gms",
                started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
    }

    @Test
    public void playStoreButtonsOpenTheBrowserWithUrlAndTitle() {
        start(25);

        // Both buttons start BrowserActivity explicitly, with the page's URL and title as extras
        // and one analytics hit each.
        click(R.id.mainDownloadPlayStoreBtn);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.apkmirror.com/apk/google-inc/google-play-store/", started.getStringExtra(BrowserActivity.EXTRA_URL));
        assertEquals("Download Play Store", started.getStringExtra(BrowserActivity.EXTRA_TITLE));
        assertEquals(1, hits("label=playstore, screenName=download"));

        click(R.id.mainHelpPlayServicesBtn);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://support.google.com/googleplay/?hl=en", started.getStringExtra(BrowserActivity.EXTRA_URL));
        assertEquals("Play Store Help", started.getStringExtra(BrowserActivity.EXTRA_TITLE));
        assertEquals(1, hits("label=help, screenName=download"));
    }

    @Test
    public void shareMenuSendsTheVersionAndAppUrl() {
        start(25);

        // Share starts a chooser titled "Share with" around a text intent holding the version
        // name, then the app's store URL in parentheses.
        menu(R.id.menu_share);
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Android 7.1.1 - Nougat ( https://play.google.com/store/apps/details?id=de.gartenix.psv )",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("My Android version", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(1, hits("label=share, screenName=main"));
    }

    @Test
    public void backgroundTapIsTrackedAndShowsTheHomeInterstitialOnce() throws Exception {
        start(25);
        // Waits until the home interstitial's load is logged, then idles so the load callback has
        // run before the taps.
        await(() -> logs("Ads").contains("Interstitial load: psv-interstitial-home"));
        shadowOf(Looper.getMainLooper()).idle();

        click(R.id.parentLayout);
        click(R.id.parentLayout);

        // Each tap is tracked, but the interstitial is shown on the first tap only.
        assertEquals(2, hits("label=homescreen, screenName=main"));
        assertEquals(1, Collections.frequency(logs("Ads"), "Interstitial show: psv-interstitial-home"));
    }

    @Test
    public void pickingAVersionLoadsItsBackgroundAndCountsForListInterstitials() throws Exception {
        start(25);
        await(() -> logs("Ads").contains("Interstitial load: psv-interstitial-list-2"));
        menu(R.id.menu_android_version);
        final ListView list = (ListView) view(R.id.android_versions_list);

        // Row 3 is picked, which is this test's first pick; the background image is requested from
        // the server and the event carries value=3.
        shadowOf(list).performItemClick(3);
        await(() -> ((ImageView) view(R.id.background)).getDrawable() != null);
        assertTrue(server.requests.contains("/psv/bg/bg_20.jpg"));
        assertEquals(1, hits("{category=UX, action=click, label=android_version, value=3, screenName=versions}"));

        // The second pick shows list interstitial 1; list interstitial 2 is checked absent before
        // picks three, four and five and must then have been shown once, after the fifth.
        shadowOf(list).performItemClick(0);
        assertEquals(1, Collections.frequency(logs("Ads"), "Interstitial show: psv-interstitial-list-1"));
        for (int pick = 3; pick <= 5; pick++) {
            assertFalse(logs("Ads").contains("Interstitial show: psv-interstitial-list-2"));
            shadowOf(list).performItemClick(pick);
        }
        assertEquals(1, Collections.frequency(logs("Ads"), "Interstitial show: psv-interstitial-list-1"));
        assertEquals(1, Collections.frequency(logs("Ads"), "Interstitial show: psv-interstitial-list-2"));
    }
}

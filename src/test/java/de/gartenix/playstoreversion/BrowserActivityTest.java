/*
 * Robolectric tests of the in-app browser. Each test starts BrowserActivity from an intent that
 * carries a URL and a title, with an AppServer rule for the ad settings download. They check the
 * URL the WebView loads, that JavaScript is on only for the help page, the toolbar title, that Up
 * or a missing URL finishes the activity, and that the banner container shows when its ad loads,
 * hides when the ad fails, and passes pause on to the AdView.
 */
package de.gartenix.playstoreversion;

import static de.gartenix.playstoreversion.AppServer.await;
import static de.gartenix.playstoreversion.AppServer.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private static final String HELP = "https://support.google.com/googleplay/?hl=en";
    private static final String DOWNLOAD = "https://www.apkmirror.com/apk/google-inc/google-play-store/";

    @Rule
    public final AppServer server = new AppServer();

    /**
     * With a null url no extras are added at all, so the title is ignored too.
     */
    private static ActivityController<BrowserActivity> open(String url, String title) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        if (url != null) {
            intent.putExtra(BrowserActivity.EXTRA_URL, url).putExtra(BrowserActivity.EXTRA_TITLE, title);
        }
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup();
    }

    @Test
    public void loadsTheUrlWithItsTitleAndUpCloses() {
        final BrowserActivity browser = open(HELP, "Play Store Help").get();
        final WebView webView = (WebView) browser.findViewById(R.id.webView);

        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals(HELP, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("Play Store Help", browser.getSupportActionBar().getTitle());
        assertFalse(browser.isFinishing());

        // android.R.id.home is the toolbar's Up item.
        shadowOf(browser).clickMenuItem(android.R.id.home);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void javaScriptStaysOffForOtherPages() {
        final WebView webView = (WebView) open(DOWNLOAD, "Download Play Store").get().findViewById(R.id.webView);

        assertEquals(DOWNLOAD, shadowOf(webView).getLastLoadedUrl());
        assertFalse(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void finishesWithoutUrl() {
        // An intent without EXTRA_URL makes the activity finish during setup.
        assertTrue(open(null, null).get().isFinishing());
    }

    @Test
    public void bannerShowsWhenItsAdLoadsAndHidesWhenItFails() throws Exception {
        // Holding the settings answer keeps the banner from loading, so its state before any ad
        // can be seen.
        server.hold();
        final ActivityController<BrowserActivity> controller = open(DOWNLOAD, "Download Play Store");
        final RelativeLayout banner = (RelativeLayout) controller.get().findViewById(R.id.webViewBanner);
        assertEquals(View.GONE, banner.getVisibility());

        server.release();
        // After release the banner loads; AdView posts onAdLoaded to the main looper, which await
        // runs until the container is visible.
        await(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(logs("Ads").contains("Banner load: psv-banner-browser"));

        ((AdView) banner.getChildAt(0)).getAdListener().onAdFailedToLoad(2);
        // The container's first child is the AdView, and reporting a failure through its listener
        // hides the container at once.
        assertEquals(View.GONE, banner.getVisibility());

        // Pausing the activity must reach the banner's pause, which the AdView logs under its unit
        // id.
        controller.pause();
        assertTrue(logs("Ads").contains("Banner pause: psv-banner-browser"));
    }
}

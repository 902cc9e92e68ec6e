/*
 * Home screen that shows the device's Android and Play Store versions and lets the user swap that
 * panel for a list of Android versions or for a download panel. The menu, the back key and the
 * panels' buttons drive the swaps through onClickAndroidVersions, onClickDownload and
 * toggleVisibilityAndAnimate, which fade one panel out and another in. The download buttons open
 * pages in BrowserActivity or in a chooser. Clicks are reported to GoogleAnalyticsTracker. The ad
 * network stored by mAdManagerCallback receives each lifecycle event, and it also gets the list
 * and background clicks for its interstitial decisions.
 */
package de.gartenix.playstoreversion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.gartenix.playstoreversion.advertisment.AdManagerCallback;
import de.gartenix.playstoreversion.advertisment.AdNetwork;
import de.gartenix.playstoreversion.advertisment.AdNetworkManager;
import de.gartenix.playstoreversion.tracking.GoogleAnalyticsTracker;
import de.gartenix.playstoreversion.tracking.TrackingEvent;
import de.gartenix.playstoreversion.utils.Version;
import de.gartenix.playstoreversion.utils.VersionAdapter;
import de.gartenix.playstoreversion.utils.VersionUtils;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Fade timing for toggleVisibilityAndAnimate. A fade-in waits 200 ms and then runs for 300 ms,
     * so it ends 500 ms after the click, while a fade-out ends at 300 ms.
     */
    private static final int ANIMATION_DURATION_IN_MS = 300;
    private static final int ANIMATION_OFFSET_IN_MS = 200;
    /**
     * Opacity for the toolbar in initActionBar. At 0.75 a quarter of what lies behind it shows
     * through.
     */
    private static final float ACTION_BAR_ALPHA = 0.75f;

    @BindView(R.id.parentLayout)
    protected View mParentLayout;

    @BindView(R.id.banner)
    protected RelativeLayout mParentLayoutAdBanner;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.androidversion)
    protected TextView mAndroidVersionTextView;

    @BindView(R.id.playstoreversion)
    protected TextView mStoreVersionTextView;

    @BindView(R.id.background)
    protected ImageView mBackground;

    @BindView(R.id.versionContainer)
    protected View mVersionContainer;

    @BindView(R.id.android_versions_list)
    protected ListView mAndroidVersionsListView;

    @BindView(R.id.downloadContainer)
    protected View mDownloadContainer;

    @BindView(R.id.mainDownloadPlayServicesTxt)
    protected View mDownloadPlayServicesText;

    @BindView(R.id.mainDownloadPlayServicesBtn)
    protected View mDownloadPlayServicesButton;

    private AdNetwork mAdNetwork;
    /**
     * Counts list selections made by this activity instance. It only grows, and each selection
     * passes it to showInterstitialInList.
     */
    private int mClickCount = 0;

    /**
     * Same bridge as in BrowserActivity. mAdNetwork is set only through onAdNetworkReady here, and
     * the lifecycle methods and click listeners read it later.
     */
    private final AdManagerCallback mAdManagerCallback = new AdManagerCallback() {
        @Override
        public void onAdNetworkReady(AdNetwork adNetwork) {
            mAdNetwork = adNetwork;
        }

        @Override
        public boolean isCallbackActivityStillThere() {
            return MainActivity.this != null && !MainActivity.this.isFinishing();
        }

        @Override
        public Activity getCallbackActivity() {
            return MainActivity.this;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // init ActionBar
        initActionBar();

        // init View
        initViews();

        // init Ads
        initAdNetwork();

        // The listeners set up in initViews read mAdNetwork when a click happens, so they see a
        // network delivered at any time. CREATE, however, is forwarded only if the network is
        // already set at this point.
        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.CREATE, MainActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever alternate panel is open, which brings the version panel
        // back. Only when neither the list nor the download panel is visible does it leave the
        // activity.
        if (isViewVisible(mAndroidVersionsListView)) {
            onClickAndroidVersions();
        } else if (isViewVisible(mDownloadContainer)) {
            onClickDownload();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAdNetwork != null) {
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.START, MainActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.RESUME, MainActivity.this);
        }
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy notify the ad network before the superclass call, while start
        // and resume notify it after.
        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.PAUSE, MainActivity.this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.STOP, MainActivity.this);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {

        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.DESTROY, MainActivity.this);
        }

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean stop;
        // Each of the three menu items is tracked, handled and reported as consumed. Any other id
        // goes to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_android_version:
                GoogleAnalyticsTracker.track(this, TrackingEvent.CLICK_ON_VERSION);
                onClickAndroidVersions();
                stop = true;
                break;
            case R.id.menu_share:
                GoogleAnalyticsTracker.track(this, TrackingEvent.CLICK_ON_SHARE);
                onClickShare();
                stop = true;
                break;
            case R.id.menu_download:
                GoogleAnalyticsTracker.track(this, TrackingEvent.CLICK_ON_DOWNLOAD);
                onClickDownload();
                stop = true;
                break;
            default:
                stop = super.onOptionsItemSelected(item);
                break;
        }
        return stop;
    }

    @OnClick(R.id.mainDownloadPlayServicesBtn)
    public void onClickPlayServicesDownload() {
        GoogleAnalyticsTracker.track(this, TrackingEvent.CLICK_ON_DOWNLOAD_PLAYSERVICE);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VersionUtils.PLAY_SERVICE_DOWNLOAD_LINK));

        final Intent intentChooser = Intent.createChooser(intent, "Open");
        // The chooser is started only if some activity resolves the store page. Otherwise a toast is
        // shown and nothing is launched.
        if (intentChooser != null && intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intentChooser);
        } else {
            Toast.makeText(this, "No App found to show Google Play Services", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.mainDownloadPlayStoreBtn)
    public void onClickPlayStoreDownload() {
        GoogleAnalyticsTracker.track(this, TrackingEvent.CLICK_ON_DOWNLOAD_PLAYSTORE);
        // This URL is not VersionUtils.PLAY_STORE_HELP, so BrowserActivity leaves JavaScript
        // disabled for this page.
        final Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra(BrowserActivity.EXTRA_URL, "https://www.apkmirror.com/apk/google-inc/google-play-store/");
        intent.putExtra(BrowserActivity.EXTRA_TITLE, getString(R.string.webview_title_download));
        startActivity(intent);
    }

    @OnClick(R.id.mainHelpPlayServicesBtn)
    public void onClickPlayStoreHelp() {
        GoogleAnalyticsTracker.track(this, TrackingEvent.CLICK_ON_DOWNLOAD_HELP);
        final Intent intent = new Intent(this, BrowserActivity.class);
        // Passing the PLAY_STORE_HELP constant itself is what makes BrowserActivity enable
        // JavaScript, because it compares the URL to that constant with equals.
        intent.putExtra(BrowserActivity.EXTRA_URL, VersionUtils.PLAY_STORE_HELP);
        intent.putExtra(BrowserActivity.EXTRA_TITLE, getString(R.string.webview_title_playstore_help));
        startActivity(intent);
    }

    private void initActionBar() {
        // From Honeycomb on the toolbar takes its opacity directly. Earlier versions lack
        // View.setAlpha, so a zero-length AlphaAnimation with fillAfter holds the toolbar at 0.75
        // after it ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            toolbar.setAlpha(ACTION_BAR_ALPHA);
        } else {

            final AlphaAnimation alphaAnimation= new AlphaAnimation(ACTION_BAR_ALPHA,ACTION_BAR_ALPHA);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            toolbar.startAnimation(alphaAnimation);
        }

        // set up ActionBar
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setIcon(R.drawable.ic_launcher);
            }
        }
    }

    private void initViews() {

        mAndroidVersionTextView.setText(VersionUtils.getVersionString());

        mStoreVersionTextView.setText(VersionUtils.getPlayStoreVersionString(this));

        // init android versions
        mAndroidVersionsListView.setAdapter(new VersionAdapter(this));
        mAndroidVersionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long id) {
                // The clicked adapter item is cast to Version, and its position is sent as the
                // tracking value.
                final Version version = (Version) adapterView.getItemAtPosition(position);

                // TRACK DATA
                GoogleAnalyticsTracker.track(MainActivity.this, TrackingEvent.CLICK_ON_ANDROID_VERSION.setValue(position));

                // load Android version background picture
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    Picasso.with(MainActivity.this)
                            .load(version.getBackgroundUrl())
                            .noPlaceholder()
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(mBackground);
                } else {
                    Picasso.with(MainActivity.this)
                            .load(version.getBackgroundUrl())
                            .noPlaceholder()
                            .into(mBackground);
                }

                // count the background changes
                mClickCount++;

                // the ad network decides on an interstitial by the click count
                if (mAdNetwork != null) {
                    // The count grows even while no ad network is set. A network that arrives
                    // after three selections therefore receives 4 on the next one.
                    mAdNetwork.showInterstitialInList(mClickCount);
                }
            }
        });

        // Clicks on the parent layout that no child consumes land here. Each one is tracked and
        // offered to the ad network as a home-screen interstitial chance.
        mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TRACK DATA
                GoogleAnalyticsTracker.track(MainActivity.this, TrackingEvent.CLICK_ON_HOMESCREEN_IMAGE);

                // display interstitial on click on background image
                if (mAdNetwork != null) {
                    mAdNetwork.showInterstitialOnHome();
                }
            }
        });

        // Play services download is shown only if the Play Store is installed
        mDownloadPlayServicesText.setVisibility(VersionUtils.hasPlayStore(this) ? View.VISIBLE : View.GONE);
        // Both views use the same check, so the text and the button appear or disappear together.
        // GONE removes them from the layout rather than leaving a gap.
        mDownloadPlayServicesButton.setVisibility(VersionUtils.hasPlayStore(this) ? View.VISIBLE : View.GONE);
    }

    private void initAdNetwork() {
        new AdNetworkManager(mAdManagerCallback, mParentLayoutAdBanner);
    }

    private void onClickShare() {

        final String url = getString(R.string.app_url);
        // The shared text is the version string followed by the app URL in spaced parentheses,
        // e.g. "V ( U )" for version V and URL U.
        final String shareString = VersionUtils.getVersionString() + " ( " + url + " )";
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareString);

        Intent sharedIntent = Intent.createChooser(intent, getString(R.string.share_title));

        if (sharedIntent != null) {
            startActivity(sharedIntent);
        }
    }

    /**
     * Toggles the version list and then swaps the other side. If the download panel is open, it is
     * closed in place of toggling the version panel, so going from downloads to the list leaves
     * only the list visible.
     */
    private void onClickAndroidVersions() {
        if (mAndroidVersionsListView != null) {
            toggleVisibilityAndAnimate(mAndroidVersionsListView);
        }
        if (isViewVisible(mDownloadContainer)) {
            toggleVisibilityAndAnimate(mDownloadContainer);
        } else if (mVersionContainer != null) {
            toggleVisibilityAndAnimate(mVersionContainer);
        }
    }

    /**
     * Mirror of onClickAndroidVersions with the two panels' roles exchanged. If exactly one of the
     * three panels is visible before, exactly one is visible after.
     */
    private void onClickDownload() {
        if (mDownloadContainer != null) {
            toggleVisibilityAndAnimate(mDownloadContainer);
        }

        if (isViewVisible(mAndroidVersionsListView)) {
            toggleVisibilityAndAnimate(mAndroidVersionsListView);
        } else if (mVersionContainer != null) {
            toggleVisibilityAndAnimate(mVersionContainer);
        }
    }

    private void toggleVisibilityAndAnimate(final View view) {
        // Visibility is read before it is changed. Reading it afterwards would pick the opposite
        // animation.
        final boolean isGoneAnim = isViewVisible(view);
        view.setVisibility(isViewVisible(view) ? View.GONE : View.VISIBLE);

        final Animation animation;
        // A shown view fades out from 1 to 0 on an accelerating curve. A hidden one fades in from
        // 0 to 1, decelerating, after the 200 ms offset.
        if (isGoneAnim) {
            animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(ANIMATION_DURATION_IN_MS);
        } else {
            animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(ANIMATION_DURATION_IN_MS);
            animation.setStartOffset(ANIMATION_OFFSET_IN_MS);
        }

        view.startAnimation(animation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // on very old platforms, touches on the ad banner are consumed here
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1 && mParentLayoutAdBanner != null) {
            final int[] location = new int[2];
            mParentLayoutAdBanner.getLocationOnScreen(location);
            final Rect rect = new Rect(location[0], location[1],
                    location[0] + mParentLayoutAdBanner.getWidth(),
                    location[1] + mParentLayoutAdBanner.getHeight());

            if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean isViewVisible(View view) {
        // A null view counts as not visible, and INVISIBLE is treated the same as GONE.
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}

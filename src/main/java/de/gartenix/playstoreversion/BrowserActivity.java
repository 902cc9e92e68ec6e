/*
 * Shows one web page in a WebView under a toolbar with an up arrow, next to a container for an ad
 * banner. A caller passes the URL and title as intent extras under EXTRA_URL and EXTRA_TITLE.
 * onCreate binds the views, sets up the toolbar, starts AdNetworkManager with mAdManagerCallback
 * and then loads the URL. After the callback has stored a network in mAdNetwork, each lifecycle
 * method forwards its matching AdNetwork.Lifecycle event to it.
 */
package de.gartenix.playstoreversion;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.gartenix.playstoreversion.advertisment.AdManagerCallback;
import de.gartenix.playstoreversion.advertisment.AdNetwork;
import de.gartenix.playstoreversion.advertisment.AdNetworkManager;
import de.gartenix.playstoreversion.utils.VersionUtils;

public class BrowserActivity extends AppCompatActivity {

    /**
     * Extra keys are prefixed with the class's simple name, e.g. "BrowserActivity:url", so they do
     * not clash with other extras on the same intent. Callers must use these constants.
     */
    public static final String EXTRA_URL = BrowserActivity.class.getSimpleName() + ":url";
    public static final String EXTRA_TITLE = BrowserActivity.class.getSimpleName() + ":title";

    @BindView(R.id.webView)
    protected WebView webView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.webViewBanner)
    protected RelativeLayout adBanner;

    private AdNetwork mAdNetwork;

    /**
     * Bridge handed to AdNetworkManager: it stores whatever network it is given, possibly null,
     * and tells the ad code whether this activity is finishing.
     */
    private final AdManagerCallback mAdManagerCallback = new AdManagerCallback() {
        @Override
        public void onAdNetworkReady(@Nullable AdNetwork adNetwork) {
            mAdNetwork = adNetwork;
        }

        @Override
        public boolean isCallbackActivityStillThere() {
            return BrowserActivity.this != null && !BrowserActivity.this.isFinishing();
        }

        @Override
        public Activity getCallbackActivity() {
            return BrowserActivity.this;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_browser);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout and initToolbar needs them.
        ButterKnife.bind(this);
        initToolbar();

        // init Ads
        initAdNetwork();

        // init View
        initViews();

        // CREATE is forwarded only if onAdNetworkReady already ran during initAdNetwork. A network
        // delivered later gets only the events after its arrival.
        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.CREATE, BrowserActivity.this);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.START, BrowserActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.RESUME, BrowserActivity.this);
        }
    }

    @Override
    public void onPause() {
        // Teardown events reach the ad network before the superclass call. Create, start and
        // resume forward theirs after it.
        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.PAUSE, BrowserActivity.this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.STOP, BrowserActivity.this);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {

        if (mAdNetwork != null) {
            // send LifecycleEvent to AdNetwork
            mAdNetwork.onLifecycleCalled(AdNetwork.Lifecycle.DESTROY, BrowserActivity.this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean stop;
        // The up arrow enabled in initToolbar closes this page and returns to the caller. Other
        // items get the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            stop = true;
        } else {
            stop = super.onOptionsItemSelected(item);
        }
        return stop;
    }

    private void initToolbar() {

        //set up ActionBar
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        if (getIntent() != null && getIntent().hasExtra(EXTRA_TITLE)) {
            actionBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
    }

    private void initViews() {
        // A missing URL extra ends the activity at once, so an empty WebView is never left on
        // screen.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_URL)) {
            String url = getIntent().getStringExtra(EXTRA_URL);

            // JavaScript is enabled only for the Play Store support page
            if (VersionUtils.PLAY_STORE_HELP.equals(url)) {
                webView.getSettings().setJavaScriptEnabled(true);
            }

            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    private void initAdNetwork() {
        new AdNetworkManager(mAdManagerCallback, adBanner);
    }
}

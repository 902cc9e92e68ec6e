/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) interstitial, which no registry serves here. A
 * load completes later on the main thread, as a network load does; the ad is loaded from then on
 * until it is shown. Load and show are written to the Android log with the ad unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(AdView.TAG, "Interstitial load: " + adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i(AdView.TAG, "Interstitial show: " + adUnitId);
    }
}

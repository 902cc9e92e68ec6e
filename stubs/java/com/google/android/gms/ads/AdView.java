/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) banner, which no registry serves here. It is a
 * plain empty view of the banner's size that the banner layout holds. A load completes later on the
 * main thread, as a network load does, and then tells the listener set by that time that the ad
 * loaded, unless the view was destroyed. Loads and lifecycle calls are written to the Android log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    static final String TAG = "Ads";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round((adSize == null ? 0 : adSize.widthDp) * density), widthMeasureSpec),
                resolveSize(Math.round((adSize == null ? 0 : adSize.heightDp) * density), heightMeasureSpec));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "Banner load: " + adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void resume() {
        Log.i(TAG, "Banner resume: " + adUnitId);
    }

    public void pause() {
        Log.i(TAG, "Banner pause: " + adUnitId);
    }

    public void destroy() {
        destroyed = true;
        Log.i(TAG, "Banner destroy: " + adUnitId);
    }
}

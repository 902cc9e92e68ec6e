/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves here: the callbacks of
 * an ad load; both do nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves here: the banner size
 * the app asks for, in dp.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}

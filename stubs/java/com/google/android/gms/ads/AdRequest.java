/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves here: a request with no
 * targeting options, as the app builds it.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

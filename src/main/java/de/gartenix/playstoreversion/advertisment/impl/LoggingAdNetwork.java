/*
 * Stands in for an ad network by only writing each AdNetwork call to the Crashlytics log at
 * verbose level, so callers can hold it exactly like AdMob and call every method without checks.
 * AdNetworkManager picks it when the settings turn AdMob off or when the device SDK is below
 * AdMob.MIN_SDK.
 */
package de.gartenix.playstoreversion.advertisment.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;

import de.gartenix.playstoreversion.advertisment.AdNetwork;

/**
 * Dummy AdNetwork: Implements the interface by only logging the calls (for SDK versions not providing a AdMob or other AdNetworks)
 */
public class LoggingAdNetwork implements AdNetwork {

	private static final String TAG = LoggingAdNetwork.class.getSimpleName();

	@Override
	public void onLifecycleCalled( Lifecycle lifecycle, Context context ) {

		// The lifecycle argument must not be null, because toString is called on it; the context
		// is ignored.
		Crashlytics.log( Log.VERBOSE, TAG, "AdNetwork: onLifecycleCalled with: " + lifecycle.toString() );

	}

	@Override
	public void initBanner( Activity activity, RelativeLayout parentLayout ) {

		// No view is added to parentLayout, so the banner layout keeps whatever visibility it
		// already had.
		Crashlytics.log( Log.VERBOSE, TAG, "AdNetwork: initBanner" );

	}

	@Override
	public void initInterstitial( Activity activity ) {

		Crashlytics.log( Log.VERBOSE, TAG, "AdNetwork: initInterstitial" );

	}

	@Override
	public void initInterstitialInList( Activity activity ) {

		Crashlytics.log( Log.VERBOSE, TAG, "AdNetwork: initInterstitialInList" );

	}

	@Override
	public void showInterstitialInList( int position ) {

		// Only the call is logged, not the position.
		Crashlytics.log( Log.VERBOSE, TAG, "AdNetwork: showInterstitialInList" );

	}

	@Override
	public void showInterstitialOnHome() {

		Crashlytics.log( Log.VERBOSE, TAG, "AdNetwork: showInterstitialOnHome" );

	}

}

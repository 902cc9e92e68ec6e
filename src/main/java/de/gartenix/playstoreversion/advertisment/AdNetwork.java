package de.gartenix.playstoreversion.advertisment;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Contract for one ad provider. AdNetworkManager calls initBanner first, then the interstitial
 * initializers enabled in the settings, and only then hands the instance to the callback.
 */
public interface AdNetwork {

	/**
	 * Method to react to Activity State Changes
	 *
	 * @param lifecycle
	 * 		The State
	 */
	public void onLifecycleCalled( Lifecycle lifecycle, Context context );

	/**
	 * AdNetwork: Initialize the Banner.
	 *
	 * @param activity
	 * 		The target Activity
	 * @param parentLayout
	 * 		Layout containing the Banner for changing the visibility State
	 */
	public void initBanner( Activity activity, RelativeLayout parentLayout );

	/**
	 * AdNetwork: Initialize the fullsized Interstitial
	 *
	 * @param activity
	 * 		The target Activity
	 */
	public void initInterstitial( Activity activity );

	/**
	 * AdNetwork: Initialize all fullsized Interstitials Intersitials which are shown in the Modulelist
	 *
	 * @param activity
	 * 		The target Activity
	 */
	public void initInterstitialInList( Activity activity );

	/**
	 * AdNetwork: Displays the fullsized Interstitial on the MainActivity
	 */
	public void showInterstitialOnHome();

	/**
	 * AdNetwork: Displays a fullsized Interstitial in the Modulelist
	 *
	 * @param position
	 * 		Interstitial visible at this position
	 */
	public void showInterstitialInList( int position );

	/**
	 * Lifecycle States
	 */
	public enum Lifecycle {
		/**
		 * AdMob acts only on RESUME, PAUSE and DESTROY. The other values are accepted but ignored
		 * there.
		 */
		START, STOP, RESUME, PAUSE, DESTROY, CREATE
	}
}

package de.gartenix.playstoreversion.advertisment.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.gartenix.playstoreversion.BrowserActivity;
import de.gartenix.playstoreversion.MainActivity;
import de.gartenix.playstoreversion.R;
import de.gartenix.playstoreversion.advertisment.AdNetwork;

/**
 * This class manages everything regarding the Ads and displays it in the MainActivity
 */
public class AdMob implements AdNetwork {

	/**
	 * Lowest API level at which AdNetworkManager constructs this class. It is also the lowest
	 * level with its own settings file in NetworkAdapter.
	 */
	public static final int MIN_SDK = 7;

	private static final String TAG = AdMob.class.getSimpleName();

	// AdNetwork
	private AdView mAdView;
	private InterstitialAd mInterstitial;
	/**
	 * There are two separate list interstitials. They are shown only at list positions 2 and 5
	 * respectively.
	 */
	private InterstitialAd mInterstitialForList1;
	private InterstitialAd mInterstitialForList2;

	public void onLifecycleCalled( Lifecycle lifecycle, Context context ) {

		switch ( lifecycle ) {
			case START:

				break;
			case STOP:

				break;
			case RESUME:

				// Null if initBanner was never called or if creating the view threw.
				if ( mAdView != null ) {

					mAdView.resume();

				}

				break;
			case PAUSE:

				if ( mAdView != null ) {

					mAdView.pause();

				}

				break;
			case DESTROY:

				if ( mAdView != null ) {

					// The field stays set after destroy, so a later initBanner reuses this AdView
					// instead of creating a new one.
					mAdView.destroy();

				}

				break;
			case CREATE:

				break;
		}

	}

	/**
	 * AdNetwork: Initialize the Banners
	 */
	public void initBanner( final Activity activity, final RelativeLayout parentLayout ) {

		// The AdView is created once per instance, and later calls only reload it. A null
		// parentLayout throws on addView, and that is swallowed, so mAdView stays set but
		// unattached.
		if ( mAdView == null ) {

			try {

				// Create an banner programatically
				mAdView = new AdView( activity );
				mAdView.setLayoutParams( new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
				mAdView.setAdSize( AdSize.BANNER );

				// Refer to the correct Administration Section
				if ( activity instanceof MainActivity ) {

					// Set AdUnit ID for the List Ad
					mAdView.setAdUnitId( activity.getString( R.string.admob_adunit_banner ) );

				} else {

					// Set AdUnit ID for the Instruction Ad
					mAdView.setAdUnitId( activity.getString( R.string.admob_adunit_browser ) );

				}

				// And put the Banner in the Layout which was hidden to avoid dissapearing/appeared elements while the app started
				parentLayout.addView( mAdView );

			} catch ( Exception e ) {

				// To bad
			}

		}

		// Create and load an ad
		if ( mAdView != null ) {

			// NoSuchMethodError is an Error, not an Exception, so it must be listed separately.
			// Failures are only logged to Crashlytics.
			try {

				mAdView.loadAd( getAdRequest() );

				// Especially when returning to the app
				mAdView.resume();

				// For displaying the Banners in the Instruction Activity when loaded successfully (or hide it)
				if ( activity instanceof BrowserActivity ) {

					// Visibility is toggled only for BrowserActivity. This method never changes
					// the visibility of a MainActivity banner layout.
					if ( parentLayout != null ) {

						// Set Listener on AdView: is displayed or not
						mAdView.setAdListener( new AdListener() {
							@Override
							public void onAdFailedToLoad( int errorCode ) {

								super.onAdFailedToLoad( errorCode );

								// When no ad got loaded from the Server, do not display the Banner Layout in the Instructions
								if ( parentLayout != null ) {

									parentLayout.setVisibility( View.GONE );

								}

							}

							@Override
							public void onAdLoaded() {

								super.onAdLoaded();

								// Since an Advertisment got loaded properly - display the Banner Layout in the Instructions
								if ( parentLayout != null ) {

									parentLayout.setVisibility( View.VISIBLE );

								}

							}
						} );

					}

				}

			} catch ( Exception | NoSuchMethodError e ) {

				// This sometimes leads to an error - we just want to know where. It is the loadRad Method for the AdView - assume, that there is some thing missing on the System itself. 'Debugging the Code from the Inside Out'
				Crashlytics.log( Log.ERROR, TAG, "AdMob: loadAd = " + e.getMessage() );

			}

		}

	}

	/**
	 * AdNetwork: Initialize the Interstitial
	 */
	public void initInterstitial( Activity activity ) {

		// Each call replaces the previous interstitial and starts a new load. Any failure is
		// swallowed, and showInterstitialOnHome then finds nothing loaded.
		try {

			// Create the interstitial
			mInterstitial = new InterstitialAd( activity );
			mInterstitial.setAdUnitId( activity.getString( R.string.admob_adunit_interstitial ) );

			// Create ad request
			mInterstitial.loadAd( getAdRequest() );

		} catch ( Exception e ) {

			// To bad
		}

	}

	/**
	 * AdNetwork: Displays the fullsized Interstitial on the MainActivity
	 */
	public void showInterstitialOnHome() {

		// Nothing is shown until the load has finished. After it is shown, the same object is not
		// reloaded here.
		if ( mInterstitial != null && mInterstitial.isLoaded() ) {

			mInterstitial.show();

		}

	}

	/**
	 * AdNetwork: Initialize the Interstitial
	 */
	public void initInterstitialInList( Activity activity ) {

		// Both ads load in one try block, so a failure on the first skips the second.
		try {

			// Create the interstitial
			mInterstitialForList1 = new InterstitialAd( activity );
			mInterstitialForList1.setAdUnitId( activity.getString( R.string.admob_adunit_interstitial_list_1 ) );

			// Create ad request
			mInterstitialForList1.loadAd( getAdRequest() );

			// Create the interstitial
			mInterstitialForList2 = new InterstitialAd( activity );
			mInterstitialForList2.setAdUnitId( activity.getString( R.string.admob_adunit_interstitial_list_2 ) );

			// Create ad request
			mInterstitialForList2.loadAd( getAdRequest() );

		} catch ( Exception e ) {

			// To bad
		}

	}

	/**
	 * AdNetwork: Displays the fullsized Interstitial in the Modulelist
	 */
	public void showInterstitialInList( int position ) {

		// Only positions 2 and 5 can show an ad. Every other position is ignored.
		if ( position == 2 && mInterstitialForList1 != null && mInterstitialForList1.isLoaded() ) {

			mInterstitialForList1.show();

		} else if ( position == 5 && mInterstitialForList2 != null && mInterstitialForList2.isLoaded() ) {

			mInterstitialForList2.show();

		}

	}

	/**
	 * A new request with no targeting options is built for every load.
	 */
	private AdRequest getAdRequest() {

		return new AdRequest.Builder().build();

	}

	@Override
	public String toString() {

		return "AdMob";

	}

}

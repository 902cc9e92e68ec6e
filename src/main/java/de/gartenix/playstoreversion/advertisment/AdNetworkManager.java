package de.gartenix.playstoreversion.advertisment;

import android.app.Activity;
import android.os.Build;
import android.widget.RelativeLayout;

import de.gartenix.playstoreversion.advertisment.impl.AdMob;
import de.gartenix.playstoreversion.advertisment.impl.LoggingAdNetwork;
import de.gartenix.playstoreversion.network.AdResponse;
import de.gartenix.playstoreversion.network.NetworkAdapter;
import de.gartenix.playstoreversion.utils.ErrorReporter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Downloads the ad settings asynchronously when it is constructed, then prepares one AdNetwork and
 * passes it to the callback. Nothing is delivered if the Activity is gone by then.
 */
public class AdNetworkManager {

	private static final String TAG = AdNetworkManager.class.getSimpleName();

	private RelativeLayout mParentBannerLayout;
	private AdManagerCallback mAdManagerCallback;

	private ErrorReporter mReporter;

	/**
	 * AdNetworkmanager for Providing a AdUnit object (any, except for LoggingAdNetwork) that works properly with the given MainActivity
	 *
	 * @param adManagerCallback
	 * 		callback Activity
	 * @param parentBannerLayout
	 * 		Layout containing the Banner for changing the visibility State
	 */
	public AdNetworkManager( AdManagerCallback adManagerCallback, RelativeLayout parentBannerLayout ) {

		mReporter = new ErrorReporter( TAG );

		// Remember the Activity where to call back
		mAdManagerCallback = adManagerCallback;

		// Remember the Layout Variable
		mParentBannerLayout = parentBannerLayout;

		// Load the Settings of the AdNetwork
		loadAdNetworkSettings();

	}

	/**
	 * Nothing is cached, so every new manager triggers another download.
	 */
	private void loadAdNetworkSettings() {

		// Retrofit delivers these callbacks on the Android main thread, so initAds and the view
		// work in initBanner run there.
		NetworkAdapter.requestAdNetworkSettings( new Callback<AdResponse>() {

			@Override
			public void success( AdResponse adResponse, Response response ) {

				// A null body delivers nothing to the callback. Unlike the failure path, it does
				// not fall back to defaults.
				if ( adResponse != null )
					initAds( adResponse.isAdmob(), adResponse.isInterstitial(), adResponse.isListInterstitial() );

			}

			@Override
			public void failure( RetrofitError error ) {

				// Error loading Settings -> Preceed with Default Values
				mReporter.error( "loadAdNetworkSettings: Loading AdNetwork settings failed!" );
				// Failure enables everything, so AdMob with both interstitial types is used
				// wherever the SDK level allows it.
				initAds( true, true, true );

			}

		} );

	}

	/**
	 * Method for selecting the best AdNetwork from the advailable options
	 */
	private void initAds( Boolean isAdMobActive, Boolean loadInterstitial, Boolean loadListInterstitial ) {

		// The Activity is checked here and again before delivery, because banner and interstitial
		// setup runs in between.
		if ( mAdManagerCallback != null && mAdManagerCallback.isCallbackActivityStillThere() ) {

			// Get an reference to the Callback Activity (we are sure it exists until here)
			Activity activity = mAdManagerCallback.getCallbackActivity();

			// Attempt to get the selected Adnetwork
			AdNetwork adNetwork = getAdNetwork( isAdMobActive );

			// Null only when the Activity check inside getAdNetwork fails.
			if ( adNetwork != null ) {

				// Inform
				mReporter.debug( "initAds: AdNetwork selected: " + adNetwork.toString() );

				// Load the Banner
				adNetwork.initBanner( activity, mParentBannerLayout );

				// Load the Interstitial?
				if ( loadInterstitial != null && loadInterstitial ) {

					// A null flag counts as false here. A null AdMob flag in getAdNetwork counts
					// as true.
					adNetwork.initInterstitial( activity );

				}

				// Load List interstitial?
				if ( loadListInterstitial != null && loadListInterstitial ) {

					adNetwork.initInterstitialInList( activity );

				}

				// Maybe the MainActivity already closed? Make sure though, because it could since take longer to load the settings (String), we would probably not notice
				if ( mAdManagerCallback == null || !mAdManagerCallback.isCallbackActivityStillThere() ) {

					mReporter.debug( "initAds (1): Callback Activity is already finishing!" );

				} else {

					// Send the Adnetwork to the MainActivity.java (UI-Thread)
					mAdManagerCallback.onAdNetworkReady( adNetwork );

				}

			} else {

				mReporter.debug( "initAds: adNetwork was null!" );

			}

		} else {

			// Maybe the MainActivity reference couldn't be got anymore because the MainActivity already closed (or we have been trapped here.)
			mReporter.debug( "initAds (2): Callback Activity is already finishing!" );

		}

	}

	/**
	 * @return AdNetwork Object for interacting with the Ads and displaying it in the MainActivity
	 */
	private AdNetwork getAdNetwork( Boolean isAdMobEnabled ) {

		AdNetwork adNetwork;

		// Check whether the Activity is still existing (Maybe the MainActivity already closed)
		if ( mAdManagerCallback != null && mAdManagerCallback.isCallbackActivityStillThere() ) {

			// Get Current API Level to select the correct Adnetwork
			int currentAPIVersion = Build.VERSION.SDK_INT;

			// A null or true flag selects AdMob. Only an explicit false selects the logging
			// network.
			if ( ( isAdMobEnabled != null && isAdMobEnabled ) || isAdMobEnabled == null ) {

				// AdMob is constructed only at API level MIN_SDK or above.
				if ( currentAPIVersion >= AdMob.MIN_SDK ) {

					adNetwork = new AdMob();

				} else {

					adNetwork = new LoggingAdNetwork();

				}

			} else {

				adNetwork = new LoggingAdNetwork();

			}

		} else {

			// Since the Context of the Activity could not be obtained, display error immediately (if a problem would have occured later, we wouldn't noticed as well)
			mReporter.debug( "getAdNetwork: Callback Activity is already finishing!" );
			// Null makes initAds skip all initialization and delivery.
			adNetwork = null;

		}

		return adNetwork;

	}

}
